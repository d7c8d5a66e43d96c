package com.jalnevia.zxapp.ui.font

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.FontFamily

/**
 * Typography of the main window's theme: Material's text styles in the platform's default font.
 */
val zxTypography = Typography(defaultFontFamily = FontFamily.Default)
