/*
 * Supplies a 20 by 20 dp two-colour icon as a ToolbarGroup extension property. The vector is built
 * once and then reused. The first read builds it with ImageVector.Builder from a blue downward
 * arrow and a grey tray, stores it in the file-private cache and returns it. Later reads return
 * the stored instance.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Null until ImportZr is first read. After that, every read returns this same built vector.
 */
private var _importZr: ImageVector? = null

 val ToolbarGroup.ImportZr: ImageVector
        get() {
            if (_importZr != null) return _importZr!!

            // The viewport matches the default size, so one path unit is one dp at that size.
            _importZr = ImageVector.Builder(
                name = "ImportZr",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f,
            ).apply {
                path(
                    fill = SolidColor(Color(0xFF409EFF)),
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The arrow's sides meet near (10, 10.85) and the short curve rounds that tip.
                    // The shaft spans x 7.77 to 12.24, from y 2 down to about 5.95.
                    moveTo(14.8299f, 6.7219f)
                    lineTo(10.4972f, 10.8513f)
                    curveTo(10.2228f, 11.0496f, 9.7771f, 11.0496f, 9.5027f, 10.8513f)
                    lineTo(5.1725f, 6.7201f)
                    curveTo(4.7823f, 6.4381f, 5.1071f, 5.9451f, 5.6181f, 5.9451f)
                    horizontalLineTo(7.7656f)
                    verticalLineTo(2.4985f)
                    curveTo(7.7656f, 2.2238f, 8.0728f, 2.0f, 8.4554f, 2.0f)
                    horizontalLineTo(11.547f)
                    curveTo(11.9271f, 2.0f, 12.2368f, 2.222f, 12.2368f, 2.4985f)
                    verticalLineTo(5.9469f)
                    horizontalLineTo(14.3893f)
                    curveTo(14.9104f, 5.9469f, 15.2075f, 6.4472f, 14.8299f, 6.7219f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF666666)),
                    pathFillType = PathFillType.NonZero,
                ) {
                    // This is a single contour. It traces the outer rounded square from (0,0) to
                    // (20,20), then returns along an inner edge, so only the band between them is
                    // filled. The top stays open between x 5 and 15, around the arrow.
                    moveTo(5.0f, 1.0f)
                    curveTo(5.0f, 0.4477f, 4.5523f, 0.0f, 4.0f, 0.0f)
                    horizontalLineTo(2.0f)
                    curveTo(0.8954f, 0.0f, 0.0f, 0.8954f, 0.0f, 2.0f)
                    verticalLineTo(18.0f)
                    curveTo(0.0f, 19.1046f, 0.8954f, 20.0f, 2.0f, 20.0f)
                    horizontalLineTo(18.0f)
                    curveTo(19.1046f, 20.0f, 20.0f, 19.1046f, 20.0f, 18.0f)
                    verticalLineTo(2.0f)
                    curveTo(20.0f, 0.8954f, 19.1046f, 0.0f, 18.0f, 0.0f)
                    horizontalLineTo(16.0f)
                    curveTo(15.4477f, 0.0f, 15.0f, 0.4477f, 15.0f, 1.0f)
                    curveTo(15.0f, 1.5523f, 15.4478f, 1.9871f, 15.9999f, 2.0025f)
                    curveTo(16.9796f, 2.03f, 18.0f, 2.1895f, 18.0f, 3.0f)
                    verticalLineTo(11.0f)
                    curveTo(18.0f, 12.1046f, 17.1046f, 13.0f, 16.0f, 13.0f)
                    horizontalLineTo(13.4648f)
                    // These curves dip the inner edge from y 13 down to 15 around x 10, just below
                    // the arrow tip.
                    curveTo(12.7732f, 14.1956f, 11.4806f, 15.0f, 10.0f, 15.0f)
                    curveTo(8.5194f, 15.0f, 7.2268f, 14.1956f, 6.5352f, 13.0f)
                    horizontalLineTo(4.0f)
                    curveTo(2.8954f, 13.0f, 2.0f, 12.1046f, 2.0f, 11.0f)
                    verticalLineTo(3.0f)
                    curveTo(2.0f, 2.1895f, 3.0204f, 2.03f, 4.0001f, 2.0025f)
                    curveTo(4.5522f, 1.9871f, 5.0f, 1.5523f, 5.0f, 1.0f)
                    close()
                }
            }.build()


            return _importZr!!
        }
