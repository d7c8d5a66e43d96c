package com.jalnevia.zxapp.ui.font

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Typography of the main window's theme: Material's text styles in the platform's default font.
 * The window's titles (panel and section headings, bar items) use h1 at their own small sizes, so
 * h1 keeps no line height of its own (Material's 112 sp would push them out of their rows).
 */
val zxTypography = Typography(defaultFontFamily = FontFamily.Default, h1 = TextStyle(fontWeight = FontWeight.Medium))
