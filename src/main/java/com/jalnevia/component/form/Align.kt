/*
 * Lists the three horizontal alignments a form cell can take.
 */
package com.jalnevia.component.form

/**
 * 单元格对齐方式
 * */
enum class Align {
    Center,
    Left,
    Right;


}
