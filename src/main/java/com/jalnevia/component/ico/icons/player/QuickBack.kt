/*
 * Builds an 18 by 18 dp quick-back icon as a Compose ImageVector on PlayerGroup and caches it in a
 * file-private variable. The first read assembles four paths: the same outlined circle as Play,
 * two filled triangles pointing left side by side, and a narrow bar at their left. Later reads
 * return the cached instance. Paths are painted in the order they are added, so each one sits on
 * top of the ones before it.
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
 * Stays null until QuickBack is first read. The getter fills it once and returns it from then on.
 */
private var _quickBack: ImageVector? = null

public val PlayerGroup.QuickBack: ImageVector
    get() {
        // This early return keeps later reads from building the paths again.
        if (_quickBack != null) {
            return _quickBack!!
        }
        _quickBack = Builder(
            name = "QuickBack",
            defaultWidth = 18.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 18.0f
        ).apply {
            // This ring has a radius of 8.35 and a 1.3 stroke, whose outer edge lands 9.0 from the
            // centre, so it fills the viewport without clipping. It is drawn as two arcs, from
            // (0.65, 9) to (17.35, 9) and back.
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
                // The left triangle has its tip near (5.67, 9.08) and its flat side at x = 10.25.
                // The curveTo segments round its corners.
                moveTo(5.8748f, 9.4433f)
                curveTo(5.5971f, 9.2829f, 5.5971f, 8.882f, 5.8748f, 8.7216f)
                lineTo(9.6248f, 6.5565f)
                curveTo(9.9026f, 6.3962f, 10.2498f, 6.5966f, 10.2498f, 6.9174f)
                lineTo(10.2498f, 11.2475f)
                curveTo(10.2498f, 11.5683f, 9.9026f, 11.7687f, 9.6248f, 11.6084f)
                lineTo(5.8748f, 9.4433f)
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
                // The right triangle spans x from about 9.42 to 14.0, so it overlaps the first
                // triangle by roughly 0.8 units. Both are solid black, so the overlap does not
                // show.
                moveTo(9.6248f, 9.6081f)
                curveTo(9.3471f, 9.4477f, 9.3471f, 9.0468f, 9.6248f, 8.8864f)
                lineTo(13.3748f, 6.7213f)
                curveTo(13.6526f, 6.561f, 13.9998f, 6.7614f, 13.9998f, 7.0822f)
                lineTo(13.9998f, 11.4123f)
                curveTo(13.9998f, 11.7331f, 13.6526f, 11.9335f, 13.3748f, 11.7731f)
                lineTo(9.6248f, 9.6081f)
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
                // This bar is 1.25 wide and 5 tall, running from (4, 6.6648) to (5.25, 11.6648).
                // It sits just left of the first triangle's tip.
                moveTo(4.0f, 6.6648f)
                horizontalLineToRelative(1.25f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(-1.25f)
                close()
            }
        }.build()
        return _quickBack!!
    }
