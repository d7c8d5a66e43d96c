/*
 * Models one cell of a form, holding its text, size, style and edit state, mostly in Compose
 * MutableState holders so composables reading them recompose on change. The left, right, up and
 * down links join cells into a grid, and clone gives a copy that shares some holders with the
 * original.
 */
package com.jalnevia.component.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue

class FormNode(
    /**
     * 单元格文本内容
     */
    var text: MutableState<String>,
    /**
     * 单元格高度
     */
    var height: MutableState<Float>,
    /**
     * 单元格宽度
     */
    var width: MutableState<Float>,
    var fillWidth: MutableState<Float> = mutableStateOf(0f),
    var position: Pair<MutableState<Int>, MutableState<Int>> = Pair(mutableStateOf(1), mutableStateOf(1)),
    /**
     * 单元格对齐方式
     */
    var alignment: Align = Align.Center,
    /**
     * 单元格线条颜色
     */
    var color: Color = defaultLineColor,
    /**
     * 单元格线条粗细
     */
    var lineSize: Float = 0.5f,
    /**
     * 单元格字体大小
     */
    var textSize: Float = 12f,
    /**
     * 下拉框列表
     */
    var listItems: List<String> = listOf(""),
    /**
     * 单元格是否为标题格式
     */
    var title: Boolean = false,
    /**
     * 单元格编辑状态
     */
    var state: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue("")),
    /**
     * 单元格内容变化回调
     */
    var onChangeValue: MutableState<((String) -> Unit)?> = mutableStateOf(null),
    /**
     * 单元格内容模块
     */
    var content: MutableState<(@Composable (FormNode) -> Unit)?> = mutableStateOf(null),
    ) {
    var left: FormNode? = null
    var right: FormNode? = null
    var up: FormNode? = null
    var down: FormNode? = null
    fun clone(): FormNode {
        // Text, position and edit state get fresh holders, so editing the copy leaves the original
        // alone; height, width, fillWidth, onChangeValue and content holders stay shared, so
        // changing one changes both. The new TextFieldValue keeps only the text, not the
        // selection.
        val temp = FormNode(
            mutableStateOf(text.value),
            height,
            width,
            fillWidth,
            position = Pair(mutableStateOf(position.first.value), mutableStateOf(position.second.value)),
            alignment = alignment,
            color = color,
            lineSize = lineSize,
            textSize = textSize,
            listItems = listItems,
            title = title,
            state = mutableStateOf(
                TextFieldValue(state.value.text)
            ),
            onChangeValue = onChangeValue,
            content = content,
        )
        // The copy links to the same neighbours, but they still link back to the original.
        temp.left = left
        temp.right = right
        temp.up = up
        temp.down = down
        return temp
    }
}
