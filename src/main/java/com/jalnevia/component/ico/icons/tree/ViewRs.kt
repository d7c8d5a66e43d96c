/*
 * Lazily builds a 16×16 dp single-colour vector icon and exposes it as an extension property on
 * TreeGroup, caching it after the first read. It draws only one filled outline with no background
 * layer. That outline is a rounded rectangle spanning x 0–12.28 and y ≈2.86–13.06, joined on its
 * right by a section reaching x = 16 between y ≈4.62 and 11.31.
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

/**
 * Holds the built icon between reads. Only this file's getter assigns it, and it is null until the
 * first access.
 */
private var _viewRs: ImageVector? = null

val TreeGroup.ViewRs: ImageVector
    get() {
        // Later reads skip the builder and reuse the stored instance.
        if (_viewRs != null) {
            return _viewRs!!
        }
        _viewRs = Builder(name = "ViewRs", defaultWidth = 16.dp, defaultHeight = 16.dp,
                viewportWidth = 16f, viewportHeight = 16f).apply {
            // This is a single NonZero path with one closed subpath and therefore no holes.
            // Everything outside the outline stays transparent, because no backing square is drawn
            // here.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline starts on the upper diagonal at (14.8356, 4.715) and first runs
                // toward the body at (12.4444, 6.0483).
                moveTo(14.8356f, 4.715f)
                lineTo(12.4444f, 6.0483f)
                curveTo(12.416f, 6.0628f, 12.3831f, 6.0658f, 12.3525f, 6.0567f)
                curveTo(12.3218f, 6.0476f, 12.2959f, 6.0271f, 12.28f, 5.9994f)
                curveTo(12.2755f, 5.9819f, 12.2755f, 5.9636f, 12.28f, 5.9461f)
                verticalLineTo(4.9905f)
                // Each corner of the rounded body is a cubic curve with a radius of about 2.13
                // units, for example from (2.1333, 2.8572) round to (0, 4.9905).
                curveTo(12.28f, 4.4247f, 12.0552f, 3.8821f, 11.6552f, 3.482f)
                curveTo(11.2551f, 3.0819f, 10.7125f, 2.8572f, 10.1467f, 2.8572f)
                horizontalLineTo(2.1333f)
                curveTo(1.5675f, 2.8572f, 1.0249f, 3.0819f, 0.6248f, 3.482f)
                curveTo(0.2248f, 3.8821f, 0.0f, 4.4247f, 0.0f, 4.9905f)
                lineTo(0.0f, 10.9283f)
                curveTo(0.0f, 11.4941f, 0.2248f, 12.0367f, 0.6248f, 12.4368f)
                curveTo(1.0249f, 12.8369f, 1.5675f, 13.0616f, 2.1333f, 13.0616f)
                horizontalLineTo(10.1333f)
                curveTo(10.4135f, 13.0622f, 10.691f, 13.0076f, 10.9501f, 12.9009f)
                curveTo(11.2091f, 12.7943f, 11.4446f, 12.6376f, 11.6431f, 12.4399f)
                curveTo(11.8416f, 12.2422f, 11.9993f, 12.0074f, 12.107f, 11.7488f)
                curveTo(12.2148f, 11.4902f, 12.2705f, 11.2129f, 12.2711f, 10.9327f)
                verticalLineTo(9.9816f)
                curveTo(12.2711f, 9.9657f, 12.2743f, 9.9499f, 12.2807f, 9.9353f)
                curveTo(12.287f, 9.9206f, 12.2963f, 9.9075f, 12.308f, 9.8966f)
                curveTo(12.3197f, 9.8857f, 12.3335f, 9.8774f, 12.3486f, 9.8722f)
                curveTo(12.3637f, 9.8669f, 12.3797f, 9.8648f, 12.3956f, 9.8661f)
                curveTo(12.4131f, 9.8621f, 12.4313f, 9.8621f, 12.4489f, 9.8661f)
                // This lower diagonal is the counterpart of the upper one and carries the outline
                // from the body back out to the right-hand section.
                lineTo(14.8222f, 11.1994f)
                curveTo(14.9411f, 11.2691f, 15.0763f, 11.3061f, 15.2141f, 11.3068f)
                curveTo(15.3519f, 11.3074f, 15.4874f, 11.2717f, 15.607f, 11.2031f)
                curveTo(15.7265f, 11.1345f, 15.8258f, 11.0356f, 15.8948f, 10.9163f)
                curveTo(15.9638f, 10.797f, 16.0001f, 10.6617f, 16.0f, 10.5238f)
                // The right edge at x = 16 runs upward from y = 10.5238 to 5.395. The curves that
                // follow bring it back to the starting point before close().
                verticalLineTo(5.395f)
                curveTo(16.0f, 5.2921f, 15.9796f, 5.1902f, 15.94f, 5.0953f)
                curveTo(15.9003f, 5.0003f, 15.8422f, 4.9142f, 15.7691f, 4.8418f)
                curveTo(15.6959f, 4.7695f, 15.6091f, 4.7124f, 15.5137f, 4.6738f)
                curveTo(15.4183f, 4.6353f, 15.3162f, 4.616f, 15.2133f, 4.6172f)
                curveTo(15.081f, 4.6163f, 14.9508f, 4.65f, 14.8356f, 4.715f)
                close()
            }
        }.build()
        // The field was assigned just above, so this assertion cannot fail here.
        return _viewRs!!
    }
