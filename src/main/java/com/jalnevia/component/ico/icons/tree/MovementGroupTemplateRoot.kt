/*
 * Builds and caches a 16 by 16 ImageVector for TreeGroup.MovementGroupTemplateRoot. The getter is
 * the only way in: the first read runs the Builder and stores the result in the private backing
 * field, and later reads return that stored object without rebuilding. The picture has two layers.
 * An opaque white square lies under a rounded square. The rounded square's inner contours run the
 * opposite way to its outline, so under NonZero filling they become holes and the white shows
 * through them.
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

public val TreeGroup.MovementGroupTemplateRoot: ImageVector
    get() {
        // Once the backing field is set, every read returns that same ImageVector instance. The
        // field is private to this file and is only assigned below, so the path data runs once.
        if (_movementGroupTemplateRoot != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level property
            // after a null check.
            return _movementGroupTemplateRoot!!
        }
        // Default size and viewport are both 16, so one path unit equals one dp at the default
        // size. For example, the point (8, 8) lands 8dp in from each edge, at the centre.
        _movementGroupTemplateRoot = Builder(name = "MovementGroupTemplateRoot", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // This opaque white square covers the whole viewport: it starts at (0, 0), then goes
            // right 16, down 16 and left 16. It is drawn first so it sits beneath the next path
            // and fills whatever that path's holes leave uncovered.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            // The outline runs counter-clockwise on screen, leftward along the top edge and then
            // down the left side. Each later contour runs clockwise. Under NonZero their windings
            // cancel (-1 + 1 = 0), so those areas stay unfilled and show the white square beneath.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.8489f, 0.0f)
                horizontalLineTo(2.1511f)
                // Each corner is two cubic curves that meet at (0.63, 0.63). Together they bend
                // the edge from (2.1511, 0) round to (0, 2.1511), giving a corner of roughly 2.15
                // units radius.
                curveTo(1.5806f, 0.0f, 1.0335f, 0.2266f, 0.63f, 0.63f)
                curveTo(0.2266f, 1.0335f, 0.0f, 1.5806f, 0.0f, 2.1511f)
                lineTo(0.0f, 13.8489f)
                curveTo(0.0f, 14.4194f, 0.2266f, 14.9665f, 0.63f, 15.37f)
                curveTo(1.0335f, 15.7734f, 1.5806f, 16.0f, 2.1511f, 16.0f)
                horizontalLineTo(13.8489f)
                curveTo(14.4194f, 16.0f, 14.9665f, 15.7734f, 15.37f, 15.37f)
                curveTo(15.7734f, 14.9665f, 16.0f, 14.4194f, 16.0f, 13.8489f)
                verticalLineTo(2.1511f)
                curveTo(16.0f, 1.5806f, 15.7734f, 1.0335f, 15.37f, 0.63f)
                curveTo(14.9665f, 0.2266f, 14.4194f, 0.0f, 13.8489f, 0.0f)
                close()
                // This is the round cut-out on the right. It spans about x 10.6 to 13.26, so it is
                // roughly 2.6 units across, and it is traced clockwise from its top point at y
                // 5.07.
                moveTo(11.9556f, 5.0711f)
                curveTo(12.2811f, 5.0756f, 12.5937f, 5.1991f, 12.8345f, 5.4182f)
                curveTo(13.0753f, 5.6373f, 13.2275f, 5.9369f, 13.2626f, 6.2606f)
                curveTo(13.2977f, 6.5842f, 13.2132f, 6.9095f, 13.025f, 7.1751f)
                curveTo(12.8368f, 7.4408f, 12.5579f, 7.6284f, 12.2409f, 7.7026f)
                curveTo(11.9239f, 7.7768f, 11.5908f, 7.7324f, 11.3042f, 7.5779f)
                curveTo(11.0177f, 7.4234f, 10.7976f, 7.1694f, 10.6854f, 6.8637f)
                curveTo(10.5732f, 6.5581f, 10.5767f, 6.222f, 10.6953f, 5.9188f)
                curveTo(10.8138f, 5.6156f, 11.0392f, 5.3663f, 11.3289f, 5.2178f)
                curveTo(11.5227f, 5.1185f, 11.7378f, 5.0681f, 11.9556f, 5.0711f)
                close()
                // This is the largest round cut-out, spanning about x 6.03 to 10.14. Its closing
                // horizontalLineTo bridges the small step from 8.0311 back to the start at 8.1378.
                moveTo(8.1378f, 3.5244f)
                curveTo(8.6787f, 3.5385f, 9.1924f, 3.765f, 9.5675f, 4.155f)
                curveTo(9.9426f, 4.545f, 10.1491f, 5.0671f, 10.142f, 5.6082f)
                curveTo(10.135f, 6.1493f, 9.9152f, 6.6658f, 9.5301f, 7.046f)
                curveTo(9.1449f, 7.4261f, 8.6256f, 7.6393f, 8.0844f, 7.6393f)
                curveTo(7.5433f, 7.6393f, 7.024f, 7.4261f, 6.6388f, 7.046f)
                curveTo(6.2537f, 6.6658f, 6.0339f, 6.1493f, 6.0268f, 5.6082f)
                curveTo(6.0198f, 5.0671f, 6.2262f, 4.545f, 6.6014f, 4.155f)
                curveTo(6.9765f, 3.765f, 7.4902f, 3.5385f, 8.0311f, 3.5244f)
                horizontalLineTo(8.1378f)
                close()
                // This is the left round cut-out, about x 2.83 to 5.47 wide. Its top, at y 5.07,
                // is level with the right cut-out's top.
                moveTo(4.2133f, 5.0711f)
                curveTo(4.5006f, 5.091f, 4.7742f, 5.2015f, 4.9947f, 5.3868f)
                curveTo(5.2151f, 5.5721f, 5.371f, 5.8226f, 5.44f, 6.1022f)
                curveTo(5.5121f, 6.3857f, 5.4889f, 6.6851f, 5.374f, 6.9542f)
                curveTo(5.2592f, 7.2232f, 5.0591f, 7.447f, 4.8044f, 7.5911f)
                curveTo(4.6481f, 7.677f, 4.476f, 7.7306f, 4.2985f, 7.7488f)
                curveTo(4.121f, 7.767f, 3.9417f, 7.7494f, 3.7712f, 7.697f)
                curveTo(3.6006f, 7.6446f, 3.4423f, 7.5585f, 3.3056f, 7.4438f)
                curveTo(3.169f, 7.3291f, 3.0567f, 7.1882f, 2.9755f, 7.0293f)
                curveTo(2.8943f, 6.8705f, 2.8458f, 6.6969f, 2.8328f, 6.519f)
                curveTo(2.8199f, 6.341f, 2.8428f, 6.1623f, 2.9002f, 5.9934f)
                curveTo(2.9576f, 5.8245f, 3.0484f, 5.6688f, 3.167f, 5.5355f)
                curveTo(3.2857f, 5.4023f, 3.4299f, 5.2943f, 3.5911f, 5.2178f)
                curveTo(3.7836f, 5.1192f, 3.9971f, 5.0688f, 4.2133f, 5.0711f)
                close()
                // This wide cut-out lies below the three circles. Its lower edge runs leftward
                // from x 14.22 to 1.75 and dips to about y 12.47 under the middle. Its upper edge
                // returns rightward over three rises that peak near y 8.16, 8.23 and 8.16. It
                // therefore winds clockwise too and becomes a hole.
                moveTo(14.2222f, 10.0978f)
                curveTo(14.1511f, 10.6978f, 12.8267f, 10.9867f, 11.6f, 10.92f)
                curveTo(11.6044f, 10.9896f, 11.6044f, 11.0593f, 11.6f, 11.1289f)
                verticalLineTo(11.2133f)
                curveTo(11.3867f, 12.8889f, 4.6311f, 12.8889f, 4.4178f, 11.2089f)
                verticalLineTo(11.1111f)
                curveTo(4.4133f, 11.0416f, 4.4133f, 10.9718f, 4.4178f, 10.9022f)
                curveTo(3.1867f, 10.9556f, 1.8489f, 10.6844f, 1.7511f, 10.08f)
                verticalLineTo(10.0444f)
                curveTo(1.7583f, 9.7016f, 1.8645f, 9.3681f, 2.0569f, 9.0842f)
                curveTo(2.2493f, 8.8003f, 2.5197f, 8.5781f, 2.8356f, 8.4444f)
                curveTo(3.2399f, 8.2543f, 3.6821f, 8.1585f, 4.1289f, 8.1644f)
                curveTo(4.5785f, 8.159f, 5.0235f, 8.2547f, 5.4311f, 8.4444f)
                curveTo(5.5913f, 8.528f, 5.7406f, 8.631f, 5.8756f, 8.7511f)
                curveTo(5.9244f, 8.7244f, 5.9644f, 8.6978f, 6.0133f, 8.6756f)
                curveTo(6.6316f, 8.3783f, 7.3096f, 8.2263f, 7.9956f, 8.2311f)
                curveTo(8.6827f, 8.2284f, 9.3617f, 8.3803f, 9.9822f, 8.6756f)
                lineTo(10.1022f, 8.7422f)
                curveTo(10.2375f, 8.6249f, 10.3868f, 8.5249f, 10.5467f, 8.4444f)
                curveTo(10.9544f, 8.2598f, 11.3969f, 8.1644f, 11.8444f, 8.1644f)
                curveTo(12.292f, 8.1644f, 12.7345f, 8.2598f, 13.1422f, 8.4444f)
                curveTo(13.4592f, 8.576f, 13.7306f, 8.7977f, 13.9226f, 9.0822f)
                curveTo(14.1146f, 9.3666f, 14.2188f, 9.7013f, 14.2222f, 10.0444f)
                verticalLineTo(10.0978f)
                close()
            }
        }
        .build()
        // The field was assigned from build() just above, so it is non-null here.
        return _movementGroupTemplateRoot!!
    }

// Cached icon, built on first access
private var _movementGroupTemplateRoot: ImageVector? = null
