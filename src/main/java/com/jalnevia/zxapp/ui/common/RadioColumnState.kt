/*
 * Holds whether a radio option is selected and the callback run on click.
 */
package com.jalnevia.zxapp.ui.common

data class RadioColumnState (
    val isSelected: Boolean,
    val onClick: () -> Unit
)
