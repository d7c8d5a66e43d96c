/*
 * Holds the theme in Compose state and maps it to lightColor or darkColor. Composables reading
 * colors recompose when the theme changes.
 */
package com.jalnevia.component.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ThemeState(theme: Theme = Theme.Light) {
    private val theme: MutableState<Theme> = mutableStateOf(theme)

    val colors: Colors
        get() = when (theme.value) {
            Theme.Light -> lightColor
            Theme.Dark -> darkColor
        }
}
