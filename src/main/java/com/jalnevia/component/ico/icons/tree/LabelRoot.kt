/*
 * Builds a 16×16 vector icon as an extension property on TreeGroup: a rounded square with a
 * colored fill, overlaid with two white bars, a wide horizontal one near the top and a tall
 * vertical one through the middle, together forming a T. The getter assembles the ImageVector on
 * first read, keeps it in a private file-level field, and returns that same instance on every
 * later read.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until LabelRoot is first read, then holds the built icon so the paths are assembled only
 * once.
 */
private var _labelRoot: ImageVector? = null

val TreeGroup.LabelRoot: ImageVector
    get() {
        _labelRoot?.let {
            return it
        }
        val vector = ImageVector.Builder(
            name = "LabelRoot",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).addPath(
            pathData = PathBuilder().apply {
                // Outer square filling the whole viewport: each straight edge stops 2 units short
                // of a corner and a radius-2 arc joins it to the next edge, e.g. the top edge ends
                // at (14,0) and the arc turns down to (16,2).
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 16.0f,
                    y1 = 2.0f
                )
                lineTo(16.0f, 14.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 14.0f,
                    y1 = 16.0f
                )
                lineTo(2.0f, 16.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 0.0f,
                    y1 = 14.0f
                )
                lineTo(0.0f, 2.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 2.0f,
                    y1 = 0.0f
                )
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF2DC492))
        ).addPath(
            pathData = PathBuilder().apply {
                // Horizontal bar from x 3 to 13 and y 3 to 5.2727; its height of 2.2727 is twice
                // the 1.1364 arc radius, so each pair of quarter arcs closes a semicircular end,
                // and being added after the square it paints on top of it.
                moveTo(4.1364f, 3.0f)
                lineTo(11.8636f, 3.0f)
                arcTo(1.1364f, 1.1364f, 0.0f, false, true, 13.0f, 4.1364f)
                lineTo(13.0f, 4.1364f)
                arcTo(1.1364f, 1.1364f, 0.0f, false, true, 11.8636f, 5.2727f)
                lineTo(4.1364f, 5.2727f)
                arcTo(1.1364f, 1.1364f, 0.0f, false, true, 3.0f, 4.1364f)
                lineTo(3.0f, 4.1364f)
                arcTo(1.1364f, 1.1364f, 0.0f, false, true, 4.1364f, 3.0f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF))
        ).addPath(
            pathData = PathBuilder().apply {
                // Vertical bar from y 3 to 13, width 9.0869 − 6.913 ≈ 2.174, twice the 1.087
                // radius, so its ends are round too; with equal radii the ellipse is a circle, so
                // the 89.6371 rotation leaves each arc unchanged.
                moveTo(9.0869f, 4.087f)
                lineTo(9.0869f, 11.913f)
                arcTo(1.087f, 1.087f, 89.6371f, false, true, 8.0f, 13.0f)
                lineTo(8.0f, 13.0f)
                arcTo(1.087f, 1.087f, 89.6371f, false, true, 6.913f, 11.913f)
                lineTo(6.913f, 4.087f)
                arcTo(1.087f, 1.087f, 89.6371f, false, true, 8.0f, 3.0f)
                lineTo(8.0f, 3.0f)
                arcTo(1.087f, 1.087f, 89.6371f, false, true, 9.0869f, 4.087f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF))
        ).build()

        // Stored before returning so the next read takes the early return above.
        _labelRoot = vector
        return vector
    }
