/*
 * Builds a 36 by 36 dp icon the first time WaringStatus is read, stores it in a file-private
 * cache, and returns that same instance on every later read. Its visible content is one dark gray
 * path of three subpaths: a triangle with rounded corners, with an exclamation mark formed by a
 * bar and a dot.
 */
package com.jalnevia.component.ico.icons.dropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.DropmenuGroup

val DropmenuGroup.WaringStatus: ImageVector
    get() {
        if (waringStatusCache != null) {
            return waringStatusCache!!
        }
        waringStatusCache = Builder(name = "WaringStatus", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // This square covers the full viewport, but fillAlpha is 0, so it is invisible.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 0.0f, stroke = null,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(71.23f, 4.74f)
            }
            // The bar and the dot are traced in the opposite turning direction to the triangle.
            // Under the NonZero fill rule they therefore cancel out and show as holes; reversing
            // the direction of either one would fill it solid.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Triangle outline: it runs from the right base corner up to the apex and down to
                // the left corner, with curves that round the apex and both base corners. The base
                // lies at y 33.66.
                moveTo(35.27f, 28.13f)
                lineTo(21.13f, 4.65f)
                curveToRelative(-1.73f, -3.08f, -4.54f, -3.08f, -6.26f, 0.0f)
                lineTo(0.73f, 28.13f)
                curveTo(-1.0f, 31.21f, 0.45f, 33.66f, 3.9f, 33.66f)
                lineTo(32.19f, 33.66f)
                curveToRelative(3.35f, 0.0f, 4.8f, -2.54f, 3.08f, -5.53f)
                close()
                // Bar: it runs from y 11.72 down to 21.24 (11.72 plus 9.52) and is 2.72 wide, with
                // half-circle ends of radius 1.36.
                moveTo(16.68f, 11.72f)
                arcToRelative(1.36f, 1.36f, 0.0f, true, true, 2.72f, 0.0f)
                verticalLineToRelative(9.52f)
                arcToRelative(1.36f, 1.36f, 0.0f, false, true, -2.72f, 0.0f)
                close()
                // Dot: a circle of radius about 1.9 centred near (18, 26.5), with its lowest point
                // at (18, 28.4), drawn as three arcs.
                moveTo(18.0f, 28.4f)
                arcToRelative(1.91f, 1.91f, 0.0f, false, true, -1.9f, -1.9f)
                arcToRelative(1.91f, 1.91f, 0.0f, false, true, 3.81f, 0.0f)
                arcTo(1.91f, 1.91f, 0.0f, false, true, 18.0f, 28.4f)
                close()
                moveTo(18.0f, 28.4f)
            }
        }.build()
        return waringStatusCache!!
    }

private var waringStatusCache: ImageVector? = null
