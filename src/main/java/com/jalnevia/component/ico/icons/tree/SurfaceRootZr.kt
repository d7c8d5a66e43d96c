/*
 * Supplies a 16 by 16 dp icon as an extension property on TreeGroup, built once on first read and
 * cached in a file-private variable for later reads. It draws an opaque amber rounded square
 * filling the viewport. A group of three white shapes goes on top: a flat diamond near the top and
 * two chevron-shaped bands stacked below it.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until first access; afterwards it holds the one built instance.
 */
private var _surfaceRootZr: ImageVector? = null

public val TreeGroup.SurfaceRootZr: ImageVector
    get() {
        if (_surfaceRootZr != null) {
            return _surfaceRootZr!!
        }
        _surfaceRootZr = Builder(
            name = "SurfaceRootZr", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
            viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // Background square: the straight edges stop 2 units short of each corner and are
            // joined by quarter arcs of radius 2, so the fill touches all four viewport edges with
            // rounded corners.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                // Large-arc false with sweep true draws the short clockwise quarter turn from
                // (14,0) to (16,2) in the y-down viewport.
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            group {
                // Diamond spanning x from about 2 to 14 and y from about 1.94 to 7.05, with its
                // four corners softened by cubic curves.
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                    moveTo(8.9245f, 2.159f)
                    lineTo(13.598f, 4.1061f)
                    curveTo(14.114f, 4.3215f, 14.114f, 4.6701f, 13.598f,
                        4.885f)
                    lineTo(8.9245f, 6.8326f)
                    curveTo(8.408f, 7.0476f, 7.571f, 7.0476f, 7.055f,
                        6.8326f)
                    lineTo(2.3815f, 4.885f)
                    curveTo(1.8655f, 4.6701f, 1.8655f, 4.3215f, 2.3815f,
                        4.1061f)
                    lineTo(7.055f, 2.159f)
                    curveTo(7.571f, 1.944f, 8.408f, 1.944f, 8.9245f,
                        2.159f)
                    close()
                }
                // Chevron band 1.5 units thick. Its upper edge dips from y 6.5 at the sides to 9.0
                // in the middle, and its lower edge from 8.0 to 10.5, with rounded ends at x 2 and
                // 14.
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                    moveTo(2.75f, 6.5f)
                    lineTo(7.987f, 9.0f)
                    lineTo(13.25f, 6.5f)
                    curveTo(13.664f, 6.5f, 14.0f, 6.836f, 14.0f, 7.25f)
                    curveTo(14.0f, 7.664f, 13.25f, 8.0f, 13.25f, 8.0f)
                    lineTo(7.971f, 10.5f)
                    lineTo(2.75f, 8.0f)
                    curveTo(2.75f, 8.0f, 2.0f, 7.664f, 2.0f, 7.25f)
                    curveTo(2.0f, 6.836f, 2.336f, 6.5f, 2.75f, 6.5f)
                    close()
                }
                // The same band moved down 3.5 units: 6.5 plus 3.5 gives 10.0, and 10.5 plus 3.5
                // gives 14.0, which is 2 units above the bottom edge.
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                    moveTo(2.75f, 10.0f)
                    lineTo(7.987f, 12.5f)
                    lineTo(13.25f, 10.0f)
                    curveTo(13.664f, 10.0f, 14.0f, 10.336f, 14.0f,
                        10.75f)
                    curveTo(14.0f, 11.164f, 13.25f, 11.5f, 13.25f, 11.5f)
                    lineTo(7.971f, 14.0f)
                    lineTo(2.75f, 11.5f)
                    curveTo(2.75f, 11.5f, 2.0f, 11.164f, 2.0f, 10.75f)
                    curveTo(2.0f, 10.336f, 2.336f, 10.0f, 2.75f, 10.0f)
                    close()
                }
            }
        }
            .build()
        // Non-null because the builder result was assigned above whenever the early return was
        // skipped.
        return _surfaceRootZr!!
    }
