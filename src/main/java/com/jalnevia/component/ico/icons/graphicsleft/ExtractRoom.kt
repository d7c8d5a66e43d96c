/*
 * Builds a 24 by 25 unit icon as an extension property on GraphicsleftGroup and keeps it in a
 * file-private cache, so the construction runs only while the cache is empty. The getter either
 * returns the cached vector or runs an ImageVector Builder with one group of three filled paths,
 * drawn in order: a rounded frame with diagonal bands, a solid diagonal bar, then a translucent
 * bar over it.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the first read of ExtractRoom; only the getter below assigns it, so later reads
 * return that same stored vector.
 */
@Suppress("ObjectPropertyName")
private var cachedExtractRoom: ImageVector? = null

public val GraphicsleftGroup.ExtractRoom: ImageVector
    get() {
        // When the cache is set, the getter returns at once and the path data below is not run
        // again.
        if (cachedExtractRoom != null) return cachedExtractRoom!!
        // The default size equals the viewport, so one viewport unit renders as one dp; the shapes
        // span y 0.5 to 24.5, leaving half a unit above and below in the 25-unit height.
        cachedExtractRoom = Builder(
            name = "ExtractRoom", defaultWidth = 24.0.dp, defaultHeight = 25.0.dp,
            viewportWidth = 24.0f, viewportHeight = 25.0f
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Outer rounded square from x 0 to 24 and y 0.5 to 24.5 with corner radius 2,
                    // traced right, down, left, then up.
                    moveTo(1.9998f, 0.5f)
                    horizontalLineTo(21.9998f)
                    curveTo(22.5302f, 0.5f, 23.0389f, 0.7107f, 23.414f, 1.0858f)
                    curveTo(23.7891f, 1.4609f, 23.9998f, 1.9696f, 23.9998f, 2.5f)
                    verticalLineTo(22.5f)
                    curveTo(23.9998f, 23.0304f, 23.7891f, 23.5391f, 23.414f, 23.9142f)
                    curveTo(23.0389f, 24.2893f, 22.5302f, 24.5f, 21.9998f, 24.5f)
                    horizontalLineTo(1.9998f)
                    curveTo(1.4694f, 24.5f, 0.9607f, 24.2893f, 0.5856f, 23.9142f)
                    curveTo(0.2105f, 23.5391f, -0.0002f, 23.0304f, -0.0002f, 22.5f)
                    verticalLineTo(2.5f)
                    curveTo(-0.0002f, 1.9696f, 0.2105f, 1.4609f, 0.5856f, 1.0858f)
                    curveTo(0.9607f, 0.7107f, 1.4694f, 0.5f, 1.9998f, 0.5f)
                    close()
                    // The inner square is traced the opposite way (down, right, up, left), so
                    // under NonZero its winding cancels the outer one and its inside stays
                    // unfilled, leaving a 2-unit frame.
                    moveTo(1.9998f, 2.5f)
                    verticalLineTo(22.5f)
                    horizontalLineTo(21.9998f)
                    verticalLineTo(2.5f)
                    horizontalLineTo(1.9998f)
                    close()
                    // Diagonal bands whose ends follow the frame's rounded corners; being in the
                    // same path, they share its color and NonZero winding.
                    moveTo(12.3998f, 0.5f)
                    horizontalLineTo(15.2265f)
                    lineTo(10.8465f, 4.8867f)
                    lineTo(14.6198f, 8.6533f)
                    lineTo(22.6198f, 0.6533f)
                    lineTo(22.5731f, 0.58f)
                    curveTo(22.932f, 0.6803f, 23.2558f, 0.8789f, 23.5079f, 1.1533f)
                    curveTo(23.7599f, 1.4278f, 23.9303f, 1.7672f, 23.9998f, 2.1333f)
                    lineTo(22.0465f, 4.0533f)
                    lineTo(9.3331f, 16.7867f)
                    lineTo(13.0998f, 20.5533f)
                    lineTo(23.9998f, 9.64f)
                    verticalLineTo(12.5f)
                    lineTo(11.9998f, 24.5f)
                    horizontalLineTo(9.1398f)
                    lineTo(11.6731f, 21.9667f)
                    lineTo(7.8998f, 18.2f)
                    lineTo(1.6331f, 24.5f)
                    curveTo(1.1684f, 24.4134f, 0.7494f, 24.165f, 0.4504f, 23.7989f)
                    curveTo(0.1515f, 23.4328f, -0.0082f, 22.9726f, -0.0002f, 22.5f)
                    lineTo(0.4731f, 22.8f)
                    lineTo(13.1998f, 10.0667f)
                    lineTo(9.4331f, 6.3f)
                    lineTo(-0.0002f, 15.7267f)
                    verticalLineTo(12.9f)
                    lineTo(2.0531f, 10.8533f)
                    lineTo(12.3998f, 0.5f)
                    close()
                }
                // Edges are offset by 1.4142 in both x and y, so the bar is about 2 units thick:
                // sqrt(1.4142² + 1.4142²) ≈ 2.
                path(
                    fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(20.958f, 2.2998f)
                    lineTo(22.3722f, 3.714f)
                    lineTo(3.4578f, 22.6284f)
                    lineTo(2.0436f, 21.2142f)
                    lineTo(20.958f, 2.2998f)
                    close()
                }
                // Declared last, so it paints over the grey bar; fillAlpha 0.6 leaves that bar
                // partly visible underneath.
                path(
                    fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero
                ) {
                    moveTo(21.1836f, 2.0732f)
                    // Corners traced: (21.1836, 2.0732), (22.6033, 3.4819), (3.4198, 22.8152),
                    // (2.0001, 21.4065).
                    lineToRelative(1.4197f, 1.4087f)
                    lineToRelative(-19.1835f, 19.3333f)
                    lineToRelative(-1.4197f, -1.4087f)
                    close()
                }
            }
        }
            .build()
        // The assignment just above has stored a built vector, so the non-null assertion holds
        // here.
        return cachedExtractRoom!!
    }
