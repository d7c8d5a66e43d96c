/*
 * Pairs a checkbox's checked flag with the callback that receives each new checked value.
 */
package com.jalnevia.zxapp.ui.common

data class CheckboxColumnState(
    val isChecked:Boolean,
    val onCheckedChange:(Boolean)->Unit
)
