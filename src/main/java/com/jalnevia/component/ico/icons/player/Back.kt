/*
 * Supplies an 18 by 18 back icon as an extension property on PlayerGroup: a thin black circle
 * outline with two overlapping left-pointing triangles inside. The getter builds the ImageVector
 * once, keeps it in the file-private _back field and returns the stored instance on later reads.
 * Three separate paths are drawn in order, the ring first and then the two triangles on top of it.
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

public val PlayerGroup.Back: ImageVector
    get() {
        // Reuse the stored vector instead of rebuilding it.
        if (_back != null) {
            return _back!!
        }
        _back = Builder(name = "Back", defaultWidth = 18.0.dp, defaultHeight = 18.0.dp,
                viewportWidth = 18.0f, viewportHeight = 18.0f).apply {
            // Fill is fully transparent, so only the 1.3-wide black stroke shows; with radius
            // 8.35, the stroke's outer edge lies 8.35 + 0.65 = 9.0 from the center, exactly at the
            // viewport edge.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF000000)),
                    strokeLineWidth = 1.3f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(9.0f, 9.0f)
                // Move from the center (9, 9) to the circle's left point (0.65, 9) so that the
                // arcs start on the rim.
                moveToRelative(-8.35f, 0.0f)
                // Two half arcs make the full circle because an arc whose end point equals its
                // start draws nothing; each spans the 16.7 diameter, and the second returns to the
                // start.
                arcToRelative(8.35f, 8.35f, 0.0f, true, true, 16.7f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, true, true, -16.7f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Front triangle: rounded tip at (5.18, 9) and a back edge at x 9 running from y
                // 6.48 to 11.52.
                moveTo(5.1818f, 9.4192f)
                curveTo(4.9394f, 9.2329f, 4.9394f, 8.7671f, 5.1818f, 8.5808f)
                lineTo(8.4545f, 6.0656f)
                curveTo(8.697f, 5.8793f, 9.0f, 6.1122f, 9.0f, 6.4848f)
                lineTo(9.0f, 11.5152f)
                curveTo(9.0f, 11.8878f, 8.697f, 12.1207f, 8.4545f, 11.9344f)
                lineTo(5.1818f, 9.4192f)
                close()
            }
            // Same triangle shifted right, with its tip at x 7.23 and its back edge at x 12, so
            // that it overlaps the first.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(7.2273f, 9.4192f)
                curveTo(6.9242f, 9.2329f, 6.9242f, 8.7671f, 7.2273f, 8.5808f)
                lineTo(11.3182f, 6.0656f)
                curveTo(11.6212f, 5.8793f, 12.0f, 6.1122f, 12.0f, 6.4848f)
                lineTo(12.0f, 11.5152f)
                curveTo(12.0f, 11.8878f, 11.6212f, 12.1207f, 11.3182f, 11.9344f)
                lineTo(7.2273f, 9.4192f)
                close()
            }
        }
        .build()
        // Set by the assignment above, so the assertion holds.
        return _back!!
    }

/**
 * Cache for Back; it is null until the getter first runs.
 */
private var _back: ImageVector? = null
