/*
 * Defines another lazily built, cached 16 by 16 dp TreeGroup icon. It first paints a rounded
 * square filling the whole viewport in one opaque colour, then three white bands on top of it.
 * Paths are painted in the order they are added, so the background must come first or it would
 * cover the bands. The white bands are the band outlines of Isosurface scaled by 0.75 and shifted
 * into the square, so the geometry of the two icons must change together.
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

public val TreeGroup.IsosurfaceRoot: ImageVector
    get() {
        // After the first build, every read returns the stored instance.
        if (_isosurfaceRoot != null) {
            return _isosurfaceRoot!!
        }
        _isosurfaceRoot = Builder(name = "IsosurfaceRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF2DC492)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Each straight edge stops 2 units short of a corner, and an arcTo with radius 2
                // and the large-arc flag off draws the quarter circle that joins it to the next
                // edge. For example, the top edge ends at (14, 0) and its arc reaches (16, 2).
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Each coordinate is the matching Isosurface value times 0.75, plus 2 on x and
                // 2.152 on y. So x 0 becomes 2 and 15.9329 becomes 13.9497, while y 2.4641 becomes
                // 4.0 and 1.0001 becomes 2.902.
                moveTo(13.9497f, 2.902f)
                lineTo(2.0f, 4.0f)
                verticalLineTo(8.4709f)
                curveTo(2.3576f, 8.2601f, 2.8129f, 7.9859f, 3.309f, 7.6841f)
                curveTo(4.4119f, 7.0134f, 5.7102f, 6.2104f, 6.5692f, 5.6756f)
                lineTo(6.7376f, 5.5708f)
                lineTo(9.1269f, 6.7247f)
                lineTo(13.9497f, 3.9872f)
                verticalLineTo(2.902f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The same mapping holds for the second band: the Isosurface bottom at y 12.3314
                // times 0.75 plus 2.152 gives the 11.4005 used below.
                moveTo(13.9497f, 4.7811f)
                lineTo(9.0966f, 7.5357f)
                lineTo(6.7242f, 6.39f)
                curveTo(5.8684f, 6.922f, 4.6614f, 7.6679f, 3.6254f, 8.298f)
                curveTo(3.0727f, 8.6342f, 2.567f, 8.9384f, 2.1888f, 9.1599f)
                curveTo(2.1221f, 9.199f, 2.059f, 9.2357f, 2.0f, 9.2697f)
                verticalLineTo(11.4005f)
                curveTo(2.3576f, 11.1897f, 2.8129f, 10.9154f, 3.309f, 10.6137f)
                curveTo(4.4119f, 9.9429f, 5.7102f, 9.14f, 6.5692f, 8.6052f)
                lineTo(6.7376f, 8.5004f)
                lineTo(9.1269f, 9.6543f)
                lineTo(13.9497f, 6.9168f)
                verticalLineTo(4.7811f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The straight bottom edge runs from (2, 13) to (13.9497, 11.902). This leaves at
                // least 3 units of background below the bands and about 2 units on the left and
                // right sides.
                moveTo(13.9497f, 7.7106f)
                lineTo(9.0966f, 10.4653f)
                lineTo(6.7242f, 9.3195f)
                curveTo(5.8684f, 9.8516f, 4.6614f, 10.5974f, 3.6254f, 11.2275f)
                curveTo(3.0727f, 11.5637f, 2.567f, 11.868f, 2.1888f, 12.0894f)
                curveTo(2.1221f, 12.1286f, 2.059f, 12.1653f, 2.0f, 12.1993f)
                verticalLineTo(13.0f)
                lineTo(13.9497f, 11.902f)
                verticalLineTo(7.7106f)
                close()
            }
        }
        .build()
        return _isosurfaceRoot!!
    }

/**
 * Stays null until the first read of IsosurfaceRoot.
 */
private var _isosurfaceRoot: ImageVector? = null
