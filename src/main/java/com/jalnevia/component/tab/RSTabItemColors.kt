/*
 * Holds the colors for a tab item: background and text colors for the selected and unselected
 * states, plus one color for the disabled state.
 */
package com.jalnevia.component.tab

import androidx.compose.ui.graphics.Color

data class RSTabItemColors(
    val selectedColor: Color = Color.Blue,
    val selectedColor2: Color = Color(110, 168, 235),
    val unSelectedColor: Color = Color.White,
    val selectedTextColor: Color = Color.White,
    val selectedTextColor2: Color = Color(110, 168, 235),
    val unSelectedTextColor: Color = Color.Black,
    val unSelectedTextColor2: Color = Color.Gray,
    val disableColor: Color = Color.Gray,
)
