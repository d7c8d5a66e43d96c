/*
 * Builds a 36 by 36 vector icon the first time it is read: two figures, each a circle above a
 * rounded body shape, with a thick bracket open to the right framing them on the left. As with
 * InsertRow, the getter returns the file-private _occupants cache when it is set. Otherwise it
 * runs the Builder, stores the result and returns it.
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

public val DropmenuGroup.Occupants: ImageVector
    get() {
        // This early return means the path steps below run only on the first read.
        if (_occupants != null) {
            return _occupants!!
        }
        _occupants = Builder(
            name = "Occupants",
            defaultWidth = 36.0.dp,
            defaultHeight = 36.0.dp,
            viewportWidth = 36.0f,
            viewportHeight = 36.0f
        ).apply {
            // This full-viewport square has an alpha of 0, so it paints nothing.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                fillAlpha = 0.0f,
                strokeAlpha = 0.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF52576C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is the larger head. Two arcs of radius 5.2 between the same two points
                // close a full circle. The chord from (27.24,16.42) to (19.59,10.69) is about
                // 9.56, shorter than the 10.4 diameter. So the first arc takes the short way
                // round, and the second, with largeArc true, takes the long way back.
                moveTo(27.24f, 16.42f)
                arcToRelative(5.2f, 5.2f, 0.0f, false, true, -7.65f, -5.73f)
                arcToRelative(5.2f, 5.2f, 0.0f, true, true, 7.65f, 5.73f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF52576C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is the smaller head: three arcs of radius about 3.45 pass through (12,13)
                // and (18.77,14) and return to (17,17), tracing a near-circle.
                moveTo(17.0f, 17.0f)
                arcToRelative(3.45f, 3.45f, 0.0f, false, true, -5.0f, -4.0f)
                arcToRelative(3.46f, 3.46f, 0.0f, false, true, 6.77f, 1.0f)
                arcTo(3.43f, 3.43f, 0.0f, false, true, 17.0f, 17.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF52576C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is the smaller body. Its right edge runs from (18.37,19.19) down to
                // (14.5,25.29), just left of the larger body's edge, which goes from (15.65,25.86)
                // up to (19.64,19.68).
                moveTo(15.32f, 18.43f)
                arcToRelative(7.68f, 7.68f, 0.0f, false, true, 3.05f, 0.59f)
                arcToRelative(0.1f, 0.1f, 0.0f, false, true, 0.0f, 0.17f)
                arcToRelative(6.7f, 6.7f, 0.0f, false, false, -3.87f, 6.1f)
                // This curve and its reflected twin add a tiny step, 0.16 down then 0.13 left, to
                // (14.37,25.45) before the lower edge sweeps back.
                curveToRelative(0.0f, 0.07f, 0.0f, 0.11f, 0.0f, 0.16f)
                reflectiveCurveToRelative(-0.06f, 0.0f, -0.13f, 0.0f)
                curveToRelative(-2.64f, -0.15f, -5.0f, -0.89f, -5.0f, -2.23f)
                curveTo(9.3f, 20.24f, 12.0f, 18.43f, 15.32f, 18.43f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF52576C)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(19.64f, 19.68f)
                // These arcs go over the shoulders through (24.64,18.6) and (29.64,19.67) to
                // (33.7,25.87).
                arcToRelative(11.41f, 11.41f, 0.0f, false, true, 5.0f, -1.08f)
                arcToRelative(11.54f, 11.54f, 0.0f, false, true, 5.0f, 1.07f)
                arcToRelative(6.74f, 6.74f, 0.0f, false, true, 4.06f, 6.2f)
                arcToRelative(1.23f, 1.23f, 0.0f, false, true, 0.0f, 0.2f)
                // This cubic runs 18.05 to the left with both control points 4.27 lower. The
                // bottom edge therefore bulges down by three quarters of that, about 3.2, to near
                // y 29.3.
                curveToRelative(-0.53f, 4.27f, -17.52f, 4.27f, -18.05f, 0.0f)
                arcToRelative(1.52f, 1.52f, 0.0f, false, true, 0.0f, -0.21f)
                arcTo(6.72f, 6.72f, 0.0f, false, true, 19.64f, 19.68f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // This is a bracket 4.28 thick. It runs left from (20.75,36), up the outer edge at
                // x 2.31, and right along the top to (20.75,0). It then comes back along the inner
                // edge at x 6.59, from y 4.28 to 31.72.
                moveTo(20.75f, 36.0f)
                horizontalLineTo(4.45f)
                arcToRelative(2.14f, 2.14f, 0.0f, false, true, -2.14f, -2.14f)
                verticalLineTo(2.14f)
                arcTo(2.14f, 2.14f, 0.0f, false, true, 4.45f, 0.0f)
                horizontalLineToRelative(16.3f)
                // The end cap arcs have radius 2.14 across a chord of 4.28, which is exactly the
                // diameter, so each is a half circle whatever its largeArc flag says.
                arcToRelative(2.14f, 2.14f, 0.0f, true, true, 0.0f, 4.28f)
                horizontalLineTo(6.59f)
                verticalLineTo(31.72f)
                horizontalLineTo(20.75f)
                arcToRelative(2.14f, 2.14f, 0.0f, false, true, 0.0f, 4.28f)
                close()
            }
        }.build()
        // The assertion holds because the cache was just assigned.
        return _occupants!!
    }

/**
 * This cache stays null until Occupants is first read, then holds that one vector; nothing here
 * resets it.
 */
private var _occupants: ImageVector? = null
