/*
 * Lists the input kinds, each paired with a fixed error message string.
 */
package com.jalnevia.component.input

/**
 * @description 输入框类型
 */
enum class RSInputType(val errorMessage: String) {
    Text("错误字符"),
    Number("不是数字"),
    Integer("不是整数"),
    Time("时间格式错误")
}
