/*
 * Offers three overloads of one icon composable, all handing off to the Material Icon: one from an
 * ImageVector, one from a Painter, and one from a resource path loaded with painterResource. Only
 * the vector overload defaults to Color.Unspecified, which Material Icon takes as no tint. The
 * painter overload tints with the current content colour unless told otherwise.
 */
package com.jalnevia.component.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * The library's icon. [color] tints the icon; [Color.Unspecified] draws the icon in its own
 * colours. [tint] and [tip] are the older names of [color] and [contentDescription].
 */
@Composable
fun RSIcon(
    icon: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    tint: Color = Color.Unspecified,
    tip: String? = null,
) {
    // color is used when it is specified, and tint otherwise. So color Blue with tint Red gives
    // Blue, color Unspecified with tint Red gives Red, and both Unspecified draws the icon
    // untinted. A null contentDescription falls back to tip.
    Icon(icon, contentDescription ?: tip, modifier, color.takeOrElse { tint })
}

/**
 * The library's icon drawn from a painter, tinted with [tint] (the content colour by default).
 */
@Composable
fun RSIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
) {
    Icon(painter, contentDescription, modifier, tint)
}

/**
 * The library's icon read from a resource file (e.g. an svg under src/main/resources), [size]
 * wide and high.
 */
@Composable
fun RSIcon(
    iconSource: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp,
    color: Color = Color.Unspecified,
) {
    // The size modifier is appended after the caller's modifier, so it applies on top of whatever
    // the caller chained.
    Icon(painterResource(iconSource), contentDescription, modifier.size(size), color)
}
