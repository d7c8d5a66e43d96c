/*
 * Builds a 16 by 16 dp vector icon on the first read of the SceneGeometry extension property on
 * TreeGroup, and keeps it in a file-private nullable field so later reads return the same
 * ImageVector. The getter checks the field. Only when the field is null does it run the Builder,
 * add three filled paths in one solid color, call build and store the result. Each path draws an
 * outer outline plus two inner subpaths that wind the other way, so under the NonZero rule those
 * two inner regions are left unfilled.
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
 * The receiver is not used inside the getter, so every TreeGroup access shares the one cached
 * field declared at the bottom of the file.
 */
public val TreeGroup.SceneGeometry: ImageVector
    get() {
        // Cache hit: nothing in this file resets the field after it is set, so each later read
        // returns the stored vector from this branch.
        if (_sceneGeometry != null) {
            return _sceneGeometry!!
        }
        // Viewport and default size both measure 16, so one path unit maps to one dp at the
        // default size, and every coordinate below lies between 0 and 16 on both axes.
        _sceneGeometry = Builder(name = "SceneGeometry", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // The stroke is null, so stroke width, cap, join and miter have no visible effect here
            // and the shape comes from the fill alone.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first subpath is the outer outline. It runs from the upper right to the top
                // point at (8.0, 0.0), down the left side at x = 0 from y 4.0103 to 10.9027, to
                // the bottom point at y = 16, then up the right side at x = 16. On screen, with y
                // pointing down, that is counterclockwise.
                moveTo(15.0234f, 2.5654f)
                lineTo(8.525f, 0.0955f)
                curveTo(8.3562f, 0.0318f, 8.1781f, 0.0f, 8.0016f, 0.0f)
                curveTo(7.8234f, 0.0f, 7.6453f, 0.0318f, 7.475f, 0.0971f)
                lineTo(0.9734f, 2.5797f)
                curveTo(0.3875f, 2.8041f, 0.0f, 3.3738f, 0.0f, 4.0103f)
                verticalLineTo(10.9027f)
                curveTo(0.0f, 11.4661f, 0.3031f, 11.9833f, 0.7906f, 12.2491f)
                lineTo(7.3156f, 15.8186f)
                curveTo(7.5375f, 15.9395f, 7.7813f, 16.0f, 8.025f, 16.0f)
                curveTo(8.2547f, 16.0f, 8.4844f, 15.9459f, 8.6953f, 15.8393f)
                lineTo(15.1703f, 12.5419f)
                curveTo(15.6781f, 12.2825f, 16.0f, 11.7541f, 16.0f, 11.1749f)
                verticalLineTo(3.9976f)
                curveTo(16.0f, 3.3595f, 15.6109f, 2.7881f, 15.0234f, 2.5654f)
                close()
                // The second subpath is the upper inner region. It runs from the top near (8.0,
                // 1.0185) right to (13.8875, 3.221), to the lower middle near y = 5.6, left to
                // (2.1297, 3.5854) and back. It runs clockwise, opposite to the outline, so the
                // nonzero winding count inside it is zero and it stays a hole.
                moveTo(7.825f, 1.0503f)
                curveTo(7.8812f, 1.0296f, 7.9406f, 1.0185f, 8.0f, 1.0185f)
                curveTo(8.0594f, 1.0185f, 8.1187f, 1.0296f, 8.175f, 1.0503f)
                lineTo(13.8875f, 3.221f)
                curveTo(14.0516f, 3.2831f, 14.05f, 3.5202f, 13.8844f, 3.5791f)
                lineTo(8.5016f, 5.5365f)
                curveTo(8.1753f, 5.6559f, 7.8184f, 5.6559f, 7.4922f, 5.5365f)
                lineTo(2.1297f, 3.5854f)
                curveTo(1.9656f, 3.525f, 1.9641f, 3.2894f, 2.1266f, 3.2274f)
                lineTo(7.825f, 1.0503f)
                close()
                // The third subpath is the right inner region, bounded by x = 8.5 on the left and
                // x about 15 on the right, from y about 4.4 at the top to about 14.5 at the
                // bottom. It also runs clockwise, so it is unfilled too, while the part left of x
                // = 8.5 below the upper hole stays filled.
                moveTo(15.0f, 11.1749f)
                curveTo(15.0f, 11.369f, 14.8937f, 11.5441f, 14.7234f, 11.63f)
                lineTo(9.0422f, 14.5232f)
                curveTo(8.7922f, 14.6505f, 8.5f, 14.4659f, 8.5f, 14.181f)
                verticalLineTo(7.1597f)
                curveTo(8.5f, 6.8367f, 8.7f, 6.5486f, 8.9984f, 6.4404f)
                lineTo(14.5f, 4.44f)
                curveTo(14.7437f, 4.3509f, 15.0016f, 4.5355f, 15.0016f, 4.7997f)
                verticalLineTo(11.1749f)
                // Steps from x 15.0016 back to 15.0 at the same height, joining the subpath's
                // starting point before close.
                horizontalLineTo(15.0f)
                close()
            }
            // Adds a second path with the same fill, fill rule and commands as the first.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.0234f, 2.5654f)
                lineTo(8.525f, 0.0955f)
                curveTo(8.3562f, 0.0318f, 8.1781f, 0.0f, 8.0016f, 0.0f)
                curveTo(7.8234f, 0.0f, 7.6453f, 0.0318f, 7.475f, 0.0971f)
                lineTo(0.9734f, 2.5797f)
                curveTo(0.3875f, 2.8041f, 0.0f, 3.3738f, 0.0f, 4.0103f)
                verticalLineTo(10.9027f)
                curveTo(0.0f, 11.4661f, 0.3031f, 11.9833f, 0.7906f, 12.2491f)
                lineTo(7.3156f, 15.8186f)
                curveTo(7.5375f, 15.9395f, 7.7813f, 16.0f, 8.025f, 16.0f)
                curveTo(8.2547f, 16.0f, 8.4844f, 15.9459f, 8.6953f, 15.8393f)
                lineTo(15.1703f, 12.5419f)
                curveTo(15.6781f, 12.2825f, 16.0f, 11.7541f, 16.0f, 11.1749f)
                verticalLineTo(3.9976f)
                curveTo(16.0f, 3.3595f, 15.6109f, 2.7881f, 15.0234f, 2.5654f)
                close()
                moveTo(7.825f, 1.0503f)
                curveTo(7.8812f, 1.0296f, 7.9406f, 1.0185f, 8.0f, 1.0185f)
                curveTo(8.0594f, 1.0185f, 8.1187f, 1.0296f, 8.175f, 1.0503f)
                lineTo(13.8875f, 3.221f)
                curveTo(14.0516f, 3.2831f, 14.05f, 3.5202f, 13.8844f, 3.5791f)
                lineTo(8.5016f, 5.5365f)
                curveTo(8.1753f, 5.6559f, 7.8184f, 5.6559f, 7.4922f, 5.5365f)
                lineTo(2.1297f, 3.5854f)
                curveTo(1.9656f, 3.525f, 1.9641f, 3.2894f, 2.1266f, 3.2274f)
                lineTo(7.825f, 1.0503f)
                close()
                moveTo(15.0f, 11.1749f)
                curveTo(15.0f, 11.369f, 14.8937f, 11.5441f, 14.7234f, 11.63f)
                lineTo(9.0422f, 14.5232f)
                curveTo(8.7922f, 14.6505f, 8.5f, 14.4659f, 8.5f, 14.181f)
                verticalLineTo(7.1597f)
                curveTo(8.5f, 6.8367f, 8.7f, 6.5486f, 8.9984f, 6.4404f)
                lineTo(14.5f, 4.44f)
                curveTo(14.7437f, 4.3509f, 15.0016f, 4.5355f, 15.0016f, 4.7997f)
                verticalLineTo(11.1749f)
                horizontalLineTo(15.0f)
                close()
            }
            // Adds a third path, again with the same fill, fill rule and commands.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.0234f, 2.5654f)
                lineTo(8.525f, 0.0955f)
                curveTo(8.3562f, 0.0318f, 8.1781f, 0.0f, 8.0016f, 0.0f)
                curveTo(7.8234f, 0.0f, 7.6453f, 0.0318f, 7.475f, 0.0971f)
                lineTo(0.9734f, 2.5797f)
                curveTo(0.3875f, 2.8041f, 0.0f, 3.3738f, 0.0f, 4.0103f)
                verticalLineTo(10.9027f)
                curveTo(0.0f, 11.4661f, 0.3031f, 11.9833f, 0.7906f, 12.2491f)
                lineTo(7.3156f, 15.8186f)
                curveTo(7.5375f, 15.9395f, 7.7813f, 16.0f, 8.025f, 16.0f)
                curveTo(8.2547f, 16.0f, 8.4844f, 15.9459f, 8.6953f, 15.8393f)
                lineTo(15.1703f, 12.5419f)
                curveTo(15.6781f, 12.2825f, 16.0f, 11.7541f, 16.0f, 11.1749f)
                verticalLineTo(3.9976f)
                curveTo(16.0f, 3.3595f, 15.6109f, 2.7881f, 15.0234f, 2.5654f)
                close()
                moveTo(7.825f, 1.0503f)
                curveTo(7.8812f, 1.0296f, 7.9406f, 1.0185f, 8.0f, 1.0185f)
                curveTo(8.0594f, 1.0185f, 8.1187f, 1.0296f, 8.175f, 1.0503f)
                lineTo(13.8875f, 3.221f)
                curveTo(14.0516f, 3.2831f, 14.05f, 3.5202f, 13.8844f, 3.5791f)
                lineTo(8.5016f, 5.5365f)
                curveTo(8.1753f, 5.6559f, 7.8184f, 5.6559f, 7.4922f, 5.5365f)
                lineTo(2.1297f, 3.5854f)
                curveTo(1.9656f, 3.525f, 1.9641f, 3.2894f, 2.1266f, 3.2274f)
                lineTo(7.825f, 1.0503f)
                close()
                moveTo(15.0f, 11.1749f)
                curveTo(15.0f, 11.369f, 14.8937f, 11.5441f, 14.7234f, 11.63f)
                lineTo(9.0422f, 14.5232f)
                curveTo(8.7922f, 14.6505f, 8.5f, 14.4659f, 8.5f, 14.181f)
                verticalLineTo(7.1597f)
                curveTo(8.5f, 6.8367f, 8.7f, 6.5486f, 8.9984f, 6.4404f)
                lineTo(14.5f, 4.44f)
                curveTo(14.7437f, 4.3509f, 15.0016f, 4.5355f, 15.0016f, 4.7997f)
                verticalLineTo(11.1749f)
                horizontalLineTo(15.0f)
                close()
            }
        }
        .build()
        // The field was assigned from build just above, so this returns the vector just built. If
        // build throws, the field stays null and the next read tries again.
        return _sceneGeometry!!
    }

/**
 * Holds the built vector. It is null until the first read of SceneGeometry, and only this file can
 * set it.
 */
private var _sceneGeometry: ImageVector? = null
