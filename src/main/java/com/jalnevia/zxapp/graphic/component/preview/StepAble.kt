package com.jalnevia.zxapp.graphic.component.preview

/**
 * [StepAble] 这里列出一些包含 StepByStep 的预览模式，则继承这里<br></br>
 */
interface StepAble {
    /**
     * 应用当前的临时点，完成一次递进
     * @return Boolean
     */
    fun apply(): Boolean

    /**
     * 取消回递当前的临时点，完成一次回退
     * @return Boolean
     */
    fun unApply():Boolean
}
