/*
 * Defines a 16 by 16 dp vector icon as an extension property on TreeGroup, made of three stacked,
 * filled bands in one opaque colour. The first read builds the paths and stores the result in a
 * private file-level field, and every later read returns that same object. Each band has a wavy
 * lower edge that rises to a peak near x 6.3, dips near x 9.5 and climbs to the right edge. The
 * bands are separated by thin gaps of empty space.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Isosurface: ImageVector
    get() {
        // Once _isosurface is set, every later read skips the builder and returns the same
        // ImageVector.
        if (_isosurface != null) {
            return _isosurface!!
        }
        // The viewport matches the default size, so one path unit is one dp; for example, x
        // 15.9329 sits about 0.07 dp inside the right edge.
        _isosurface = Builder(name = "Isosurface", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The top edge falls 1.464 units from right to left, from y 1.0001 to y 2.4641.
                // The lower edge curves up to (6.3168, 4.5585), drops to (9.5025, 6.0971) and then
                // rises to the right edge.
                moveTo(15.9329f, 1.0001f)
                lineTo(0.0f, 2.4641f)
                verticalLineTo(8.4254f)
                curveTo(0.4767f, 8.1443f, 1.0838f, 7.7786f, 1.7453f, 7.3763f)
                curveTo(3.2158f, 6.4819f, 4.9469f, 5.4113f, 6.0923f, 4.6983f)
                lineTo(6.3168f, 4.5585f)
                lineTo(9.5025f, 6.0971f)
                lineTo(15.9329f, 2.447f)
                verticalLineTo(1.0001f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The lower edge repeats the first band's lower edge shifted 3.9061 units down, so
                // 8.4254 becomes 12.3314. At x about 9.5 the upper edge sits at y 7.1784, about
                // 1.08 below the first band's 6.0971, which leaves the gap.
                moveTo(15.9329f, 3.5055f)
                lineTo(9.4622f, 7.1784f)
                lineTo(6.2989f, 5.6507f)
                curveTo(5.1579f, 6.3602f, 3.5486f, 7.3546f, 2.1672f, 8.1947f)
                curveTo(1.4302f, 8.643f, 0.756f, 9.0486f, 0.2518f, 9.3439f)
                curveTo(0.1628f, 9.3961f, 0.0786f, 9.445f, 0.0f, 9.4904f)
                verticalLineTo(12.3314f)
                curveTo(0.4767f, 12.0504f, 1.0838f, 11.6847f, 1.7453f, 11.2824f)
                curveTo(3.2158f, 10.388f, 4.9469f, 9.3174f, 6.0923f, 8.6044f)
                lineTo(6.3168f, 8.4646f)
                lineTo(9.5025f, 10.0032f)
                lineTo(15.9329f, 6.3531f)
                verticalLineTo(3.5055f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The top profile is the second band's top shifted by the same 3.9061 (3.5055 to
                // 7.4116). The bottom is a straight line parallel to the first band's top edge,
                // exactly 12 units lower (2.4641 to 14.4641).
                moveTo(15.9329f, 7.4116f)
                lineTo(9.4622f, 11.0845f)
                lineTo(6.2989f, 9.5568f)
                curveTo(5.1579f, 10.2663f, 3.5486f, 11.2607f, 2.1672f, 12.1008f)
                curveTo(1.4302f, 12.5491f, 0.756f, 12.9547f, 0.2518f, 13.25f)
                curveTo(0.1628f, 13.3022f, 0.0786f, 13.3511f, 0.0f, 13.3965f)
                verticalLineTo(14.4641f)
                lineTo(15.9329f, 13.0001f)
                verticalLineTo(7.4116f)
                close()
            }
        }
        .build()
        return _isosurface!!
    }

/**
 * Stays null until the first read of Isosurface.
 */
private var _isosurface: ImageVector? = null
