/*
 * Nests app content inside the library theme, then the string provider with its default Lyricist,
 * then a Material Surface, so the content sees the theme and LocalRsGuiStrings.
 */
package com.jalnevia.component

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.jalnevia.component.i18n.ProvideRsGuiStrings
import com.jalnevia.component.theme.RSTheme
import com.jalnevia.component.theme.ThemeState

/**
 * The frame of an application of the library: its theme and strings, on a surface.
 */
@Composable
fun RSApp(themeState: ThemeState = ThemeState(), content: @Composable () -> Unit) {
    RSTheme(themeState) {
        ProvideRsGuiStrings {
            Surface(content = content)
        }
    }
}
