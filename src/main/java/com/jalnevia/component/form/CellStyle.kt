package com.jalnevia.component.form

/**
 * 单元格风格
 * */
enum class CellStyle {
    /**
     * 单纯文本格式
     */
    Text,
    /**
     * 输入格式
     */
    Input,
    /**
     * 下拉格式
     */
    DropDown,

    /**
     * 其他格式
     */
    Other;
}
