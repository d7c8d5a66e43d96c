package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.MutableState

/**
 * Holds a text input cell's value with its change handler; only text whose length lies within
 * minLength..maxLength reaches onChange.
 */
data class InputColumnState(
    val value: MutableState<String>,
    val placeholder: String = "",
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val onChange: (String) -> Unit
)
