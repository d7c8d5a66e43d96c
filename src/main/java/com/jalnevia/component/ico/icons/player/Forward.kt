/*
 * Supplies an 18 by 18 forward icon as an extension property on PlayerGroup: a black circle
 * outline with two overlapping right-pointing triangles, the mirror image of Back across x 9. The
 * getter builds the ImageVector once, keeps it in the file-private _forward field and hands back
 * that stored instance on later reads. The ring path is drawn first and the two filled triangles
 * after it.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.PlayerGroup

public val PlayerGroup.Forward: ImageVector
    get() {
        // Reuse the stored vector instead of rebuilding it.
        if (_forward != null) {
            return _forward!!
        }
        _forward = Builder(name = "Forward", defaultWidth = 18.0.dp, defaultHeight = 18.0.dp,
                viewportWidth = 18.0f, viewportHeight = 18.0f).apply {
            // Transparent fill with a 1.3-wide black stroke; the radius of 8.35 plus half the
            // stroke puts the ring's outer edge exactly at the viewport border.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.3f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(9.0f, 9.0f)
                // Start on the rim at the circle's right point (17.35, 9) and not at the left,
                // mirroring Back.
                moveToRelative(8.35f, 0.0f)
                // Two half arcs of 16.7 each close the circle, since a single arc back to its own
                // start point would draw nothing.
                arcToRelative(8.35f, 8.35f, 0.0f, true, false, -16.7f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, true, false, 16.7f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Front triangle with its tip at (12.82, 9) and its back edge at x 9; this is
                // Back's front triangle reflected across x 9 (18 − 5.18 = 12.82).
                moveTo(12.8182f, 9.4192f)
                curveTo(13.0606f, 9.2329f, 13.0606f, 8.7671f, 12.8182f, 8.5808f)
                lineTo(9.5455f, 6.0656f)
                curveTo(9.303f, 5.8793f, 9.0f, 6.1122f, 9.0f, 6.4848f)
                lineTo(9.0f, 11.5152f)
                curveTo(9.0f, 11.8878f, 9.303f, 12.1207f, 9.5455f, 11.9344f)
                lineTo(12.8182f, 9.4192f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Second triangle, with its tip at x 10.77 and its back edge at x 6, mirrors
                // Back's second triangle and overlaps the first.
                moveTo(10.7727f, 9.4192f)
                curveTo(11.0758f, 9.2329f, 11.0758f, 8.7671f, 10.7727f, 8.5808f)
                lineTo(6.6818f, 6.0656f)
                curveTo(6.3788f, 5.8793f, 6.0f, 6.1122f, 6.0f, 6.4848f)
                lineTo(6.0f, 11.5152f)
                curveTo(6.0f, 11.8878f, 6.3788f, 12.1207f, 6.6818f, 11.9344f)
                lineTo(10.7727f, 9.4192f)
                close()
            }
        }
        .build()
        // Set by the assignment above, so the assertion holds.
        return _forward!!
    }

/**
 * Cache for Forward; it is null until the getter first runs.
 */
private var _forward: ImageVector? = null
