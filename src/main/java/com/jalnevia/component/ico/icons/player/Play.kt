/*
 * Builds an 18 by 18 dp play icon as a Compose ImageVector, exposed as an extension property on
 * PlayerGroup and kept in a file-private cache. On the first read the getter builds two paths: an
 * outlined circle and a filled triangle pointing right. Every later read returns that same
 * instance.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.PlayerGroup

/**
 * Stays null until Play is first read. After that the getter fills it and never reassigns it.
 */
private var _play: ImageVector? = null

public val PlayerGroup.Play: ImageVector
    get() {
        if (_play != null) {
            return _play!!
        }
        _play = Builder(
            name = "Play",
            defaultWidth = 18.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 18.0f
        ).apply {
            // This path is the ring. Its transparent fill leaves only the 1.3-wide stroke. With a
            // radius of 8.35, the stroke's outer edge reaches 8.35 + 0.65 = 9.0 from the centre,
            // so it touches the edges of the 18-unit viewport exactly.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.3f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(9.0f, 9.0f)
                // The path starts at the circle's leftmost point (0.65, 9). Two half-circle arcs,
                // each 16.7 across, go over and back to close the ring, because a single arc
                // cannot end where it starts.
                moveToRelative(-8.35f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, 16.7f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, isMoreThanHalf = true, isPositiveArc = true, -16.7f, 0.0f)
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This is a filled triangle with its flat side at x = 7 and its tip near (13, 9).
                // Each curveTo rounds one corner so the edges do not meet at a sharp point.
                moveTo(12.7273f, 9.5589f)
                curveTo(13.0909f, 9.3105f, 13.0909f, 8.6895f, 12.7273f, 8.4411f)
                lineTo(7.8182f, 5.0874f)
                curveTo(7.4545f, 4.839f, 7.0f, 5.1495f, 7.0f, 5.6464f)
                lineTo(7.0f, 12.3536f)
                curveTo(7.0f, 12.8505f, 7.4545f, 13.161f, 7.8182f, 12.9126f)
                lineTo(12.7273f, 9.5589f)
                close()
            }
        }.build()
        return _play!!
    }
