/*
 * Builds a 16 by 16 dp vector icon once and hands out the same instance afterwards. The getter on
 * TreeGroup checks the private nullable field below. Only while that field is null does it run the
 * ImageVector builder, store the result and return it. The drawing is one filled path: a rounded
 * square whose inner subpaths are traced in the opposite direction, so the NonZero fill rule
 * leaves them as cut-outs.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Extension property read as TreeGroup.ElevatorRoot; it uses nothing from the receiver, so every
 * receiver gets the same cached vector.
 */
public val TreeGroup.ElevatorRoot: ImageVector
    get() {
        // After the first build, each read returns the stored vector without building a new one.
        if (_elevatorRoot != null) {
            return _elevatorRoot!!
        }
        // Viewport units match the 16 dp default size one to one, so a path coordinate of 8.0
        // lands at 8 dp when drawn at default size.
        _elevatorRoot = Builder(name = "ElevatorRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // EmptyPath as the clip means the group does not clip its contents.
            group(clipPathData = EmptyPath) {
                // Only a fill is drawn; stroke is null, so the width, cap, join and miter values
                // have no visible effect.
                path(fill = SolidColor(Color(0xFF2DC492)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Outer rounded square covering the whole viewport. Each corner has radius
                    // 2.1511 and is built from two cubic curves that meet at the corner's
                    // midpoint, such as (0.63, 0.63) at the top left. Running leftward along the
                    // top sets the winding that the inner shapes oppose.
                    moveTo(13.8489f, 0.0f)
                    horizontalLineTo(2.1511f)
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
                    // Circle of radius about 1.27 centred near (4.67, 3.04), traced clockwise on
                    // screen against the outer square, so it becomes a hole.
                    moveTo(4.6711f, 1.7778f)
                    curveTo(4.9216f, 1.7778f, 5.1665f, 1.8521f, 5.3748f, 1.9913f)
                    curveTo(5.5831f, 2.1304f, 5.7455f, 2.3283f, 5.8414f, 2.5597f)
                    curveTo(5.9372f, 2.7912f, 5.9623f, 3.0459f, 5.9134f, 3.2916f)
                    curveTo(5.8646f, 3.5373f, 5.7439f, 3.763f, 5.5668f, 3.9401f)
                    curveTo(5.3896f, 4.1173f, 5.1639f, 4.2379f, 4.9182f, 4.2868f)
                    curveTo(4.6725f, 4.3356f, 4.4178f, 4.3106f, 4.1864f, 4.2147f)
                    curveTo(3.9549f, 4.1188f, 3.7571f, 3.9565f, 3.6179f, 3.7482f)
                    curveTo(3.4787f, 3.5399f, 3.4044f, 3.295f, 3.4044f, 3.0444f)
                    curveTo(3.4056f, 2.7089f, 3.5394f, 2.3874f, 3.7767f, 2.1501f)
                    curveTo(4.014f, 1.9128f, 4.3355f, 1.7789f, 4.6711f, 1.7778f)
                    close()
                    // Figure outline spanning y 4.72 to 14.22 and x 2.44 to 6.88, also traced
                    // opposite to the outer square and so cut out.
                    moveTo(6.6133f, 9.0f)
                    lineTo(5.9556f, 9.2489f)
                    curveTo(5.9141f, 9.2621f, 5.878f, 9.2882f, 5.8524f, 9.3234f)
                    curveTo(5.8269f, 9.3586f, 5.8132f, 9.401f, 5.8133f, 9.4444f)
                    lineTo(5.4711f, 13.7778f)
                    curveTo(5.4711f, 13.8957f, 5.4243f, 14.0087f, 5.3409f, 14.092f)
                    curveTo(5.2576f, 14.1754f, 5.1445f, 14.2222f, 5.0267f, 14.2222f)
                    horizontalLineTo(4.28f)
                    curveTo(4.1609f, 14.2192f, 4.0472f, 14.1721f, 3.961f, 14.09f)
                    curveTo(3.8747f, 14.0078f, 3.8221f, 13.8966f, 3.8133f, 13.7778f)
                    lineTo(3.5111f, 9.4444f)
                    curveTo(3.5068f, 9.4022f, 3.4914f, 9.3618f, 3.4664f, 9.3274f)
                    curveTo(3.4414f, 9.2931f, 3.4078f, 9.266f, 3.3689f, 9.2489f)
                    lineTo(2.7289f, 9.0f)
                    curveTo(2.6354f, 8.9658f, 2.5562f, 8.9012f, 2.5038f, 8.8166f)
                    curveTo(2.4514f, 8.732f, 2.429f, 8.6322f, 2.44f, 8.5333f)
                    lineTo(2.7111f, 5.9511f)
                    curveTo(2.7447f, 5.6185f, 2.8988f, 5.3096f, 3.1444f, 5.0828f)
                    curveTo(3.3901f, 4.8561f, 3.7102f, 4.727f, 4.0444f, 4.72f)
                    horizontalLineTo(5.24f)
                    curveTo(5.5781f, 4.7216f, 5.9036f, 4.8482f, 6.1539f, 5.0755f)
                    curveTo(6.4042f, 5.3028f, 6.5615f, 5.6147f, 6.5956f, 5.9511f)
                    lineTo(6.88f, 8.5156f)
                    curveTo(6.8884f, 8.6136f, 6.8676f, 8.712f, 6.8201f, 8.7982f)
                    curveTo(6.7727f, 8.8844f, 6.7007f, 8.9547f, 6.6133f, 9.0f)
                    close()
                    // Downward-pointing rounded triangle: flat top edge at y 8.60, tip at (11.43,
                    // 12.64).
                    moveTo(13.4978f, 9.2489f)
                    lineTo(11.4267f, 12.6356f)
                    curveTo(11.3594f, 12.7321f, 11.2566f, 12.798f, 11.1407f, 12.8188f)
                    curveTo(11.0249f, 12.8396f, 10.9056f, 12.8137f, 10.8089f, 12.7467f)
                    curveTo(10.7655f, 12.7165f, 10.7279f, 12.6789f, 10.6978f, 12.6356f)
                    lineTo(8.6444f, 9.2489f)
                    curveTo(8.5917f, 9.1439f, 8.5827f, 9.0224f, 8.6194f, 8.9108f)
                    curveTo(8.656f, 8.7992f, 8.7353f, 8.7066f, 8.84f, 8.6533f)
                    curveTo(8.8908f, 8.6258f, 8.9468f, 8.6092f, 9.0044f, 8.6044f)
                    horizontalLineTo(13.1378f)
                    curveTo(13.1962f, 8.6089f, 13.2532f, 8.6249f, 13.3054f, 8.6515f)
                    curveTo(13.3576f, 8.6781f, 13.4041f, 8.7148f, 13.4421f, 8.7594f)
                    curveTo(13.4801f, 8.804f, 13.5089f, 8.8557f, 13.5268f, 8.9115f)
                    curveTo(13.5448f, 8.9672f, 13.5515f, 9.026f, 13.5467f, 9.0844f)
                    curveTo(13.5393f, 9.1415f, 13.5228f, 9.197f, 13.4978f, 9.2489f)
                    close()
                    // Upward-pointing counterpart with its flat base at y 7.40 and its tip near y
                    // 3.18, leaving a gap of 1.2 units above the lower triangle.
                    moveTo(13.1378f, 7.3956f)
                    horizontalLineTo(9.0222f)
                    curveTo(8.9659f, 7.3992f, 8.9094f, 7.3913f, 8.8562f, 7.3725f)
                    curveTo(8.803f, 7.3537f, 8.7542f, 7.3243f, 8.7126f, 7.2861f)
                    curveTo(8.6711f, 7.2479f, 8.6377f, 7.2016f, 8.6145f, 7.1502f)
                    curveTo(8.5914f, 7.0987f, 8.5789f, 7.0431f, 8.5778f, 6.9867f)
                    curveTo(8.5775f, 6.9035f, 8.6006f, 6.8218f, 8.6444f, 6.7511f)
                    lineTo(10.7156f, 3.3644f)
                    curveTo(10.7828f, 3.2679f, 10.8857f, 3.202f, 11.0015f, 3.1812f)
                    curveTo(11.1173f, 3.1604f, 11.2366f, 3.1863f, 11.3333f, 3.2533f)
                    curveTo(11.3767f, 3.2835f, 11.4143f, 3.3211f, 11.4444f, 3.3644f)
                    lineTo(13.48f, 6.7511f)
                    curveTo(13.5327f, 6.8561f, 13.5417f, 6.9776f, 13.5051f, 7.0892f)
                    curveTo(13.4685f, 7.2008f, 13.3891f, 7.2934f, 13.2844f, 7.3467f)
                    curveTo(13.239f, 7.372f, 13.1893f, 7.3885f, 13.1378f, 7.3956f)
                    close()
                }
            }
        }.build()
        return _elevatorRoot!!
    }

/**
 * Cache for the getter; it stays null until the first read and nothing here resets it.
 */
private var _elevatorRoot: ImageVector? = null
