/*
 * Builds a 24 by 24 icon of a group of people once, then keeps it in a private file-level field so
 * that later reads reuse the same ImageVector. The getter checks that field and builds only when
 * it is null. It draws six filled paths with no stroke: the gray side heads and bodies come first,
 * then the green middle head and body. Because the green shapes come last, they paint over any
 * gray they overlap.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * -  人员分组图标，多人群组形象
 */

private var _occupantsToRegion: ImageVector? = null

/**
 * The property extends GraphicsleftGroup but never uses the receiver, so every read shares the one
 * cached vector.
 */
val GraphicsleftGroup.OccupantsToRegion: ImageVector
    get() {
        if (_occupantsToRegion != null) {
            return _occupantsToRegion!!
        }
        // The viewport matches the default size, so one path unit is one dp when drawn at 24.dp.
        _occupantsToRegion = ImageVector.Builder(
            name = "OccupantsToRegion",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // 右上方头部
            path(
                fill = SolidColor(Color(0xFF52576C)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Head circle: start at the centre (17.1429, 5.1429) and step left by the radius
                // to x=14.0. Two arcs with chord 6.2857 then go to x=20.2857 and back, closing a
                // circle of radius 3.1429.
                moveTo(17.1429f, 5.1429f)
                moveToRelative(-3.1429f, 0f)
                arcToRelative(3.1429f, 3.1429f, 0f, true, true, 6.2857f, 0f)
                arcToRelative(3.1429f, 3.1429f, 0f, true, true, -6.2857f, 0f)
            }
            // 左上方头部
            path(
                fill = SolidColor(Color(0xFF52576C)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // This uses the same circle recipe as the right head, centred at x=6.8567, so it
                // spans x 3.7138 to 9.9995.
                moveTo(6.8567f, 5.1429f)
                moveToRelative(-3.1429f, 0f)
                arcToRelative(3.1429f, 3.1429f, 0f, true, true, 6.2857f, 0f)
                arcToRelative(3.1429f, 3.1429f, 0f, true, true, -6.2857f, 0f)
            }
            // 右侧身体
            path(
                fill = SolidColor(Color(0xFF52576C)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outline starts at the right edge x=22 and runs down to the bottom edge y=22.
                // Its inner edge, from (17.0246, 22) up to (13.0371, 12.4488), follows the right
                // side of the green middle body.
                moveTo(22.0003f, 16.5717f)
                curveTo(22.0003f, 18.6887f, 21.4634f, 20.6065f, 20.5941f, 22.0003f)
                horizontalLineTo(17.0246f)
                curveTo(17.1021f, 21.4481f, 17.1429f, 20.8745f, 17.1429f, 20.2861f)
                curveTo(17.1429f, 16.4204f, 15.3803f, 13.1951f, 13.0371f, 12.4488f)
                curveTo(13.8981f, 10.2903f, 15.4153f, 8.8574f, 17.1431f, 8.8574f)
                curveTo(19.8256f, 8.8574f, 22.0003f, 12.3112f, 22.0003f, 16.5717f)
                close()
            }
            // 左侧身体
            path(
                fill = SolidColor(Color(0xFF52576C)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // There are two contours under EvenOdd: the outer body outline and a second piece
                // starting at (11.159, 12.9866). Any area inside both would stay unfilled, while
                // area inside just one is painted.
                moveTo(10.3082f, 22.0002f)
                curveTo(10.3082f, 22.0002f, 10.3082f, 22.0003f, 10.3082f, 22.0003f)
                horizontalLineTo(3.4062f)
                curveTo(2.5369f, 20.6065f, 2.0f, 18.6887f, 2.0f, 16.5717f)
                curveTo(2.0f, 12.3112f, 4.1746f, 8.8574f, 6.8572f, 8.8574f)
                curveTo(8.585f, 8.8574f, 10.102f, 10.2902f, 10.9631f, 12.4485f)
                // This inner edge runs down the left side of where the green body sits, mirroring
                // the right body's inner edge.
                curveTo(8.6198f, 13.1948f, 6.8571f, 16.4201f, 6.8571f, 20.2859f)
                curveTo(6.8571f, 20.8743f, 6.8979f, 21.4479f, 6.9754f, 22.0002f)
                horizontalLineTo(10.3082f)
                close()
                moveTo(11.159f, 12.9866f)
                curveTo(11.5137f, 14.0577f, 11.7143f, 15.2775f, 11.7143f, 16.5717f)
                curveTo(11.7143f, 18.4125f, 11.3084f, 20.1027f, 10.631f, 21.4288f)
                horizontalLineTo(7.4831f)
                curveTo(7.4472f, 21.0564f, 7.4285f, 20.6747f, 7.4285f, 20.2859f)
                curveTo(7.4285f, 18.1697f, 7.981f, 16.2806f, 8.8441f, 14.938f)
                curveTo(9.4993f, 13.9188f, 10.3043f, 13.2517f, 11.159f, 12.9866f)
                close()
            }
            // 中间头部
            path(
                fill = SolidColor(Color(0xFF88DAA3)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The path starts on the circle's left edge, and two arcs with chord 6.8572 make a
                // circle of radius 3.4286 centred at (12, 8.2855). That is larger than either side
                // head.
                moveTo(8.5713f, 8.2855f)
                arcToRelative(3.4286f, 3.4286f, 0f, true, false, 6.8572f, 0f)
                arcToRelative(3.4286f, 3.4286f, 0f, true, false, -6.8572f, 0f)
                close()
            }
            // 中间身体
            path(
                fill = SolidColor(Color(0xFF88DAA3)),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The top sits at (12.0003, 12.2856) and the base spans x 6.9758 to 17.0248 along
                // the bottom edge y=22.
                moveTo(17.0248f, 22.0f)
                curveTo(17.1023f, 21.4477f, 17.1432f, 20.8741f, 17.1432f, 20.2857f)
                curveTo(17.1432f, 15.8674f, 14.8406f, 12.2856f, 12.0003f, 12.2856f)
                curveTo(9.16f, 12.2856f, 6.8574f, 15.8674f, 6.8574f, 20.2857f)
                curveTo(6.8574f, 20.8741f, 6.8983f, 21.4477f, 6.9758f, 22.0f)
                horizontalLineTo(17.0248f)
                close()
            }
        }.build()

        // The field was assigned just above, so the non-null assertion holds here.
        return _occupantsToRegion!!
    }
