/*
 * Builds the color set for a select input from the current Material theme, letting a caller
 * override any single color while the rest keep their theme defaults.
 */
package com.jalnevia.component.input

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

import com.jalnevia.component.theme.disableBorder
import com.jalnevia.component.theme.focusedBorderColor
import com.jalnevia.component.theme.inputBg

object RSSelectDefault {

    /**
     * Defaults are read at the call site, so they follow the surrounding MaterialTheme.
     * contentColor is derived from background, so overriding background alone also changes it.
     * selectedBackground is forced fully opaque, so compositing over surface leaves primaryVariant
     * unchanged. placeholderColor is a fixed constant that ignores the theme.
     */
    @Composable
    fun selectColors(
        background: Color = MaterialTheme.colors.inputBg,
        contentColor: Color = contentColorFor(background),
        selectedBackground: Color = MaterialTheme.colors.primaryVariant.copy(alpha = 1f)
            .compositeOver(MaterialTheme.colors.surface),
        disabledContentColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled),
        placeholderColor: Color = Color(0xE0, 0xE0, 0xE0),
        disabledBorderColor: Color = MaterialTheme.colors.disableBorder,
        focusedBorderColor: Color = MaterialTheme.colors.focusedBorderColor,
    ): RSSelectColors {
        // Arguments are passed by position and are all Color, so they must stay in
        // DefaultSelectColors' parameter order. A swap would still compile but would apply the
        // wrong colors.
        return DefaultSelectColors(
            background,
            contentColor,
            selectedBackground,
            disabledContentColor,
            placeholderColor,
            disabledBorderColor,
            focusedBorderColor
        )
    }

}
