package com.jalnevia.zxapp.ui.common

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Text style of the labels of the program's buttons; the colour comes from the button's content
 * colour.
 */
val ButtonTextStyle = TextStyle(fontSize = 12.sp)
