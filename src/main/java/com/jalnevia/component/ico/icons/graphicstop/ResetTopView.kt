/*
 * Defines a 24 by 24 vector icon as an extension property on GraphicstopGroup and builds it only
 * once. The first read assembles six filled or stroked paths with ImageVector.Builder, stores the
 * result in the private top-level _resetTopView, and every later read returns that stored
 * instance. The paths are added in order, so each one paints over the ones before it.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Because the getter reads and writes the shared _resetTopView, every caller gets the same
 * ImageVector object after the first build, whichever GraphicstopGroup receiver it is read
 * through.
 */
public val GraphicstopGroup.ResetTopView: ImageVector
    get() {
        // The cached value is returned whenever it exists, so the Builder code below runs only
        // while _resetTopView is still null.
        if (_resetTopView != null) {
            return _resetTopView!!
        }
        // The viewport and the default size are both 24, so one path unit equals one dp at the
        // default size, and all the coordinates below lie inside 0 to 24.
        _resetTopView = Builder(name = "ResetTopView", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The fill has alpha 0 in its ARGB value, so only the 1-unit stroke of this open
            // three-point line is visible.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f) {
                moveTo(16.0f, 2.5f)
                horizontalLineTo(16.5f)
                lineTo(17.5f, 3.0f)
            }
            // This single path holds eight closed subpaths that are filled and then outlined with
            // a 0.2 stroke. Each subpath starts with moveTo and ends with close, so how the inner
            // shapes combine with the outer outline depends on the path's fill rule.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0.2f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f) {
                moveTo(17.2251f, 0.9f)
                lineTo(17.3251f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(23.038f, 6.6894f)
                horizontalLineTo(23.1f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(23.0f)
                horizontalLineTo(15.5881f)
                verticalLineTo(23.1f)
                horizontalLineTo(15.4881f)
                horizontalLineTo(6.7749f)
                horizontalLineTo(6.6749f)
                verticalLineTo(23.0378f)
                lineTo(0.962f, 17.3105f)
                horizontalLineTo(0.9f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                horizontalLineTo(1.0f)
                horizontalLineTo(8.2091f)
                lineTo(17.2251f, 0.9f)
                close()
                moveTo(8.2091f, 21.7421f)
                horizontalLineTo(20.7876f)
                lineTo(16.3694f, 17.3105f)
                horizontalLineTo(8.0299f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.1091f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.2091f)
                close()
                moveTo(8.2091f, 15.9526f)
                horizontalLineTo(15.9701f)
                verticalLineTo(8.0474f)
                horizontalLineTo(8.0299f)
                verticalLineTo(15.9526f)
                horizontalLineTo(8.1091f)
                verticalLineTo(15.9526f)
                horizontalLineTo(8.2091f)
                close()
                moveTo(8.2091f, 6.6894f)
                horizontalLineTo(15.9701f)
                verticalLineTo(2.258f)
                horizontalLineTo(3.2124f)
                lineTo(7.6307f, 6.6895f)
                horizontalLineTo(8.1091f)
                verticalLineTo(6.6894f)
                horizontalLineTo(8.2091f)
                close()
                moveTo(21.1236f, 6.6895f)
                lineTo(17.3251f, 2.8804f)
                verticalLineTo(6.6895f)
                horizontalLineTo(21.1236f)
                close()
                moveTo(21.745f, 8.0473f)
                horizontalLineTo(17.3251f)
                verticalLineTo(16.3505f)
                lineTo(21.745f, 20.7816f)
                verticalLineTo(8.0473f)
                close()
                moveTo(2.8764f, 17.3105f)
                lineTo(6.6749f, 21.1197f)
                verticalLineTo(17.3105f)
                horizontalLineTo(2.8764f)
                close()
                moveTo(2.255f, 15.9526f)
                horizontalLineTo(6.6749f)
                verticalLineTo(7.6495f)
                lineTo(2.255f, 3.2184f)
                verticalLineTo(15.9526f)
                close()
            }
            // The fill is opaque and the stroke is null, so this small quadrilateral is covered
            // only by the paths drawn after it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                moveTo(17.4496f, 2.105f)
                lineTo(15.8496f, 2.3719f)
                verticalLineTo(6.5999f)
                horizontalLineTo(17.4496f)
                verticalLineTo(2.105f)
                close()
            }
            // The parallelogram runs from x 5 to 15.5 along the top edge at y 3 and from x 8.5 to
            // 19 along the bottom edge at y 6, so both sides slant by 3.5 units across a height of
            // 3.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                moveTo(5.0f, 3.0f)
                horizontalLineTo(15.5f)
                lineTo(19.0f, 6.0f)
                horizontalLineTo(8.5f)
                lineTo(5.0f, 3.0f)
                close()
            }
            // The relative steps are multiples of 0.7071, about 1/√2. The first step is about 1
            // unit long at 45°, and the 4.2426 step is about 6 units, so this is a bar 1 wide and
            // 6 long set diagonally from (16, 1.707).
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                moveTo(16.0f, 1.707f)
                lineToRelative(0.7071f, -0.7071f)
                lineToRelative(4.2426f, 4.2426f)
                lineToRelative(-0.7071f, 0.7071f)
                close()
            }
            // Starting at (10, 2.3501), the steps go up by 1.1, right by 7 and down by 1.1, which
            // gives a 7 by 1.1 rectangle whose top edge is at y 1.2501.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f) {
                moveTo(10.0f, 2.3501f)
                lineToRelative(0.0f, -1.1f)
                lineToRelative(7.0f, -0.0f)
                lineToRelative(0.0f, 1.1f)
                close()
            }
        }
        .build()
        // The !! cannot fail at this point, because _resetTopView was either non-null on entry or
        // was just assigned the result of build().
        return _resetTopView!!
    }

/**
 * This holds the single cached instance. It stays null until the first read of ResetTopView, and
 * nothing shown here clears it afterwards.
 */
private var _resetTopView: ImageVector? = null
