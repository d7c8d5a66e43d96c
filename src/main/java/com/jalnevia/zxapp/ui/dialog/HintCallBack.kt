package com.jalnevia.zxapp.ui.dialog

/**
 * 提示对话框回调事件
 * */
enum class HintCallBack{
    /** 确认 */
    YES,
    /**
     * Unlike CANCEL, DIALOG_CLOSE only closes the popup.
     */
    NO,
    CANCEL,
    /** 只关闭弹窗 */
    DIALOG_CLOSE
}
