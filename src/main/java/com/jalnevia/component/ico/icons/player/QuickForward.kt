/*
 * Builds an 18 by 18 dp quick-forward icon as a Compose ImageVector on PlayerGroup and caches it
 * in a file-private variable after the first read. Its shapes mirror QuickBack across the vertical
 * line x = 9: an outlined circle, two filled triangles pointing right, and a bar at their right.
 * Each x coordinate equals 18 minus its QuickBack counterpart; for example, 5.8748 becomes
 * 12.1252. Paths paint in order, with later ones over earlier ones.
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
 * Stays null until QuickForward is first read. The getter sets it once and reuses it afterwards.
 */
private var _quickForward: ImageVector? = null

public val PlayerGroup.QuickForward: ImageVector
    get() {
        if (_quickForward != null) {
            return _quickForward!!
        }
        _quickForward = Builder(
            name = "QuickForward",
            defaultWidth = 18.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 18.0f
        ).apply {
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
                // Here the ring starts at its rightmost point (17.35, 9). The arcs run leftward
                // and then back with isPositiveArc set to false, tracing the same circle as
                // QuickBack from the other side.
                moveToRelative(8.35f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -16.7f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 16.7f, 0.0f)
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
                // The right triangle has its tip near (12.33, 9.08) and its flat side at x =
                // 7.7502, mirroring QuickBack's left triangle.
                moveTo(12.1252f, 9.4433f)
                curveTo(12.4029f, 9.2829f, 12.4029f, 8.882f, 12.1252f, 8.7216f)
                lineTo(8.3752f, 6.5565f)
                curveTo(8.0974f, 6.3962f, 7.7502f, 6.5966f, 7.7502f, 6.9174f)
                lineTo(7.7502f, 11.2475f)
                curveTo(7.7502f, 11.5683f, 8.0974f, 11.7687f, 8.3752f, 11.6084f)
                lineTo(12.1252f, 9.4433f)
                close()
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
                // The left triangle spans x from 4.0002 to about 8.58 and overlaps the first
                // triangle. Their shared black fill hides the overlap.
                moveTo(8.3752f, 9.6081f)
                curveTo(8.6529f, 9.4477f, 8.6529f, 9.0468f, 8.3752f, 8.8864f)
                lineTo(4.6252f, 6.7213f)
                curveTo(4.3474f, 6.561f, 4.0002f, 6.7614f, 4.0002f, 7.0822f)
                lineTo(4.0002f, 11.4123f)
                curveTo(4.0002f, 11.7331f, 4.3474f, 11.9335f, 4.6252f, 11.7731f)
                lineTo(8.3752f, 9.6081f)
                close()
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
                // The bar runs from x = 14 back to 12.75 and extends 5 units down, matching
                // QuickBack's bar from 4 to 5.25 under x → 18 − x. The -0.0f step is a purely
                // vertical move.
                moveTo(14.0f, 6.6648f)
                lineToRelative(-1.25f, 0.0f)
                lineToRelative(-0.0f, 5.0f)
                lineToRelative(1.25f, 0.0f)
                close()
            }
        }.build()
        return _quickForward!!
    }
