/*
 * Pairs a switch's checked flag with a callback that takes a Boolean.
 */
package com.jalnevia.zxapp.ui.common

data class SwitchColumnState (
    val isChecked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
)
