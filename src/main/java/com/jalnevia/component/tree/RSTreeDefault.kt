/*
 * Builds default colour sets and item sizes for a tree, filling any colour left unset from the
 * current MaterialTheme.
 */
package com.jalnevia.component.tree

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.jalnevia.component.theme.border

object RSTreeDefault {

    @Composable
    fun treeColors(
        backgroundColor: Color = MaterialTheme.colors.primaryVariant,
        contentColor: Color = contentColorFor(backgroundColor),
        borderColor: Color = MaterialTheme.colors.border,
        leftClickColor: Color = Color(218, 235, 254),
        rightClickColor: Color = Color(218, 235, 254)
    ): RSTreeColors {
        return DefaultRSTreeColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            borderColor = borderColor,
            leftClickColor = leftClickColor,
            rightClickColor = rightClickColor
        )
    }

    @Composable
    fun itemSize(
        width: Dp = 30.dp,
        height: Dp = 18.dp,
        iconSize: DpSize = DpSize(16.dp, 16.dp),
        textColor: Color = Color(79, 87, 106),
        backgroundColor: Color = Color.Unspecified
    ): RSTreeItemSize {
        // Passed by position, so this argument order is what lines up with RSTreeItemSize's
        // parameters.
        return RSTreeItemSize(
            width, height, iconSize,
            textColor, backgroundColor
        )
    }

}
