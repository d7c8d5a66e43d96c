/*
 * Builds a 16 by 16 dp vector icon from three filled shapes on the first read of
 * TreeGroup.Slcf3dZr and returns that same cached ImageVector on every later read. The getter
 * tests the file-private _slcf3dZr field and builds the image into it when it is null. All three
 * paths share one fill colour, full alpha and the NonZero rule. Each path is a single closed
 * outline, so the paths only add coverage and cut no holes.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Slcf3dZr: ImageVector
    get() {
        // A cached instance skips the build, so later reads cost only a null check.
        if (_slcf3dZr != null) return _slcf3dZr!!

        // Viewport and default size are both 16, so one path unit equals one dp. No stroke brush
        // is passed, so the stroke width, cap, join and miter values have no visible effect.
        _slcf3dZr = ImageVector.Builder(
            name = "Slcf3dZr",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // The group takes no transform, so it only nests the three paths and leaves their
            // coordinates as written.
            group {
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Left shape: a tall rectangle from x 2.6666 to 8.0158 and from y 5.5956 down
                    // to the bottom edge at 16.0, with curved corners. The top-right curve spans
                    // 0.633 horizontally (7.3828 to 8.0158), while the other three corners each
                    // span 0.5245.
                    moveTo(3.1911f, 5.5956f)
                    horizontalLineTo(7.3828f)
                    curveTo(7.4659f, 5.5956f, 7.5482f, 5.6117f, 7.6250f, 5.6429f)
                    curveTo(7.7018f, 5.6742f, 7.7716f, 5.7200f, 7.8304f, 5.7778f)
                    curveTo(7.8892f, 5.8356f, 7.9358f, 5.9042f, 7.9676f, 5.9797f)
                    curveTo(7.9994f, 6.0552f, 8.0158f, 6.1361f, 8.0158f, 6.2178f)
                    verticalLineTo(15.4845f)
                    curveTo(8.0158f, 15.6212f, 7.9605f, 15.7523f, 7.8622f, 15.8490f)
                    curveTo(7.7638f, 15.9457f, 7.6304f, 16.0000f, 7.4913f, 16.0000f)
                    horizontalLineTo(3.1911f)
                    curveTo(3.0520f, 16.0000f, 2.9186f, 15.9457f, 2.8203f, 15.8490f)
                    curveTo(2.7219f, 15.7523f, 2.6666f, 15.6212f, 2.6666f, 15.4845f)
                    verticalLineTo(6.1111f)
                    curveTo(2.6666f, 5.9744f, 2.7219f, 5.8433f, 2.8203f, 5.7466f)
                    curveTo(2.9186f, 5.6499f, 3.0520f, 5.5956f, 3.1911f, 5.5956f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Right shape: a slanted strip. Its left edge is vertical at x 9.2185 from y
                    // 15.1333 up to 5.8622, and its right edge is vertical at x 13.3287 from y
                    // 1.4622 down to 10.3511. Diagonal lines join the ends, for example from
                    // (13.0710, 11.0711) down-left to (9.7566, 15.3111).
                    moveTo(13.0710f, 11.0711f)
                    lineTo(9.7566f, 15.3111f)
                    curveTo(9.7191f, 15.3609f, 9.6664f, 15.3977f, 9.6063f, 15.4162f)
                    curveTo(9.5462f, 15.4348f, 9.4816f, 15.4341f, 9.4219f, 15.4144f)
                    curveTo(9.3621f, 15.3946f, 9.3103f, 15.3568f, 9.2737f, 15.3063f)
                    curveTo(9.2372f, 15.2558f, 9.2179f, 15.1953f, 9.2185f, 15.1333f)
                    verticalLineTo(5.8622f)
                    curveTo(9.2210f, 5.5374f, 9.3376f, 5.2234f, 9.5486f, 4.9733f)
                    lineTo(12.7138f, 1.2400f)
                    curveTo(12.7598f, 1.1860f, 12.8217f, 1.1473f, 12.8910f, 1.1292f)
                    curveTo(12.9602f, 1.1111f, 13.0335f, 1.1144f, 13.1007f, 1.1387f)
                    curveTo(13.1680f, 1.1630f, 13.2260f, 1.2071f, 13.2668f, 1.2650f)
                    curveTo(13.3076f, 1.3229f, 13.3292f, 1.3918f, 13.3287f, 1.4622f)
                    verticalLineTo(10.3511f)
                    curveTo(13.3242f, 10.6122f, 13.2338f, 10.8648f, 13.0710f, 11.0711f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Top shape: a slanted band between y 0 and 4.4133. Its lower edge runs from x
                    // 3.4761 to 7.8757 and its upper edge from 7.5863 to 11.5654. Two control
                    // points sit at y -0.0001 and -0.0002, just above the viewport's top edge.
                    moveTo(7.8757f, 4.4133f)
                    horizontalLineTo(3.4761f)
                    curveTo(3.4116f, 4.4123f, 3.3488f, 4.3927f, 3.2956f, 4.3570f)
                    curveTo(3.2423f, 4.3212f, 3.2008f, 4.2710f, 3.1763f, 4.2123f)
                    curveTo(3.1518f, 4.1537f, 3.1453f, 4.0893f, 3.1575f, 4.0271f)
                    curveTo(3.1698f, 3.9649f, 3.2004f, 3.9076f, 3.2455f, 3.8622f)
                    lineTo(6.9080f, 0.2756f)
                    curveTo(6.9971f, 0.1881f, 7.1029f, 0.1187f, 7.2193f, 0.0715f)
                    curveTo(7.3356f, 0.0242f, 7.4603f, -0.0001f, 7.5863f, 0.0000f)
                    horizontalLineTo(11.5654f)
                    curveTo(11.6262f, -0.0002f, 11.6858f, 0.0168f, 11.7371f, 0.0491f)
                    curveTo(11.7883f, 0.0813f, 11.8290f, 0.1274f, 11.8543f, 0.1818f)
                    curveTo(11.8796f, 0.2362f, 11.8884f, 0.2966f, 11.8797f, 0.3558f)
                    curveTo(11.8709f, 0.4150f, 11.8450f, 0.4705f, 11.8050f, 0.5156f)
                    lineTo(8.6398f, 4.0711f)
                    curveTo(8.5435f, 4.1770f, 8.4258f, 4.2621f, 8.2943f, 4.3210f)
                    curveTo(8.1627f, 4.3799f, 8.0202f, 4.4114f, 7.8757f, 4.4133f)
                    close()
                }
            }
        }.build()

        // The field was assigned just above, so the non-null assertion holds here.
        return _slcf3dZr!!
    }

/**
 * Private cache written only by the getter above and never reset.
 */
private var _slcf3dZr: ImageVector? = null
