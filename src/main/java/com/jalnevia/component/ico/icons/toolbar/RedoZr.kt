/*
 * Exposes a 20 by 20 dp icon on ToolbarGroup and builds it lazily. The first read runs the Builder
 * and stores the result in a private top-level variable, and any read after that returns the
 * stored ImageVector. Two gray (0xFF666666) filled paths form the picture: a curved band wrapping
 * the left half and a rounded arrowhead on the right whose tip points toward +x.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Cache for the built icon, shared by all receivers; it stays null until the first getter call.
 */
private var _redoZr: ImageVector? = null

val ToolbarGroup.RedoZr: ImageVector
    get() {
        // Once the cache is filled, this check skips the whole Builder block.
        if (_redoZr != null) {
            return _redoZr!!
        }
        // A 20-unit viewport at 20 dp gives one dp per path unit.
        _redoZr = Builder(
            name = "RedoZr", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
            viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Band outline: down from the edge at x=11.1888, round the bottom near y=19.99, up
                // the left side to x about 0.65, across to (10.67, 2.41), then closed by the
                // vertical line back to y=7.3868.
                moveTo(11.1888f, 7.3868f)
                curveTo(11.1888f, 7.6563f, 10.9752f, 7.8756f, 10.7071f, 7.9033f)
                curveTo(7.2988f, 8.2563f, 3.7453f, 11.0709f, 3.6075f, 14.0738f)
                curveTo(3.4931f, 16.5694f, 5.142f, 18.7816f, 7.5866f, 19.8034f)
                curveTo(7.631f, 19.8219f, 7.6775f, 19.8582f, 7.6735f, 19.9323f)
                curveTo(7.6702f, 19.9928f, 7.6068f, 20.0106f, 7.5503f, 19.9942f)
                curveTo(3.6888f, 19.5881f, 0.7571f, 15.5956f, 0.6482f, 11.6462f)
                curveTo(0.5165f, 6.8568f, 5.4451f, 2.8337f, 10.672f, 2.4108f)
                curveTo(10.954f, 2.388f, 11.1888f, 2.6156f, 11.1888f, 2.8986f)
                verticalLineTo(7.3868f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Arrowhead with rounded corners: base along x=11.9388 between y 0.97 and 8.91,
                // tip near (19.6, 4.94).
                moveTo(19.0921f, 5.7209f)
                curveTo(19.636f, 5.3331f, 19.636f, 4.5444f, 19.0921f, 4.1566f)
                lineTo(13.5309f, 0.1902f)
                curveTo(12.8705f, -0.2809f, 11.9388f, 0.1769f, 11.9388f, 0.9723f)
                lineTo(11.9388f, 8.9052f)
                curveTo(11.9388f, 9.7007f, 12.8705f, 10.1584f, 13.5309f, 9.6874f)
                lineTo(19.0921f, 5.7209f)
                close()
            }
        }.build()
        // The `!!` holds because the assignment above has just run.
        return _redoZr!!
    }
