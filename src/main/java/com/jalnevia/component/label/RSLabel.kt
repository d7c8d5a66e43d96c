/*
 * Gives the library one entry point for text by wrapping Material Text. Every parameter is passed
 * straight through except the colour, which is merged from two parameters.
 */
package com.jalnevia.component.label

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The library's text label: one line of text in the library's style. [textColor] is the older
 * name of [color]; [color] wins when both are given.
 */
@Composable
fun RSLabel(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    textColor: Color = Color.Unspecified,
) {
    // takeOrElse keeps color when it is specified and falls back to textColor otherwise: color Red
    // with textColor Blue gives Red, while an unspecified color with textColor Blue gives Blue.
    // When both are unspecified, Text gets Color.Unspecified and takes its colour from style, then
    // from Material's content colour.
    Text(
        text = text,
        modifier = modifier,
        color = color.takeOrElse { textColor },
        fontSize = fontSize,
        fontWeight = fontWeight,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
        style = style
    )
}
