/*
 * Supplies a 22 by 22 dp vector icon as an extension property on GraphicstopGroup, built on first
 * read and then reused. The getter checks a file-private nullable cache, and on a miss runs the
 * Compose ImageVector.Builder, adds filled paths and stores the built image before returning it.
 * Every path fills one opaque dark color except the last, a lighter quadrilateral drawn over the
 * left part of the outline. Later reads return the same cached ImageVector instance without
 * rebuilding.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * The lint inspection is silenced because the cache's name starts with an underscore; the field
 * stays null until the first read of DisplayGeometry fills it.
 */
@Suppress("ObjectPropertyName")
private var _displayGeometry: ImageVector? = null

/**
 * Callers reach the icon through GraphicstopGroup, but the receiver is not used, so every read
 * shares the one cached instance.
 */
public val GraphicstopGroup.DisplayGeometry: ImageVector
    get() {
        // A non-null cache means the vector was already built, so the whole builder block below is
        // skipped.
        if (_displayGeometry != null) {
            return _displayGeometry!!
        }
        // Viewport and default size are both 22, so one path unit maps to one dp; a point at (11,
        // 22) lands at 11 dp across and on the bottom edge at default size.
        _displayGeometry = Builder(name = "DisplayGeometry", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Stroke is null, so the cap, join, miter and zero width settings have no visible
            // effect; only the fill draws. The color literal is ARGB with alpha FF, fully opaque.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The first subpath traces the rounded outer outline, touching x 0 and 22 and y 0
                // and 22 so it spans the whole viewport.
                moveTo(20.6572f, 3.5273f)
                lineTo(11.7219f, 0.1313f)
                curveTo(11.4898f, 0.0438f, 11.2449f, 0.0f, 11.0021f, 0.0f)
                curveTo(10.7572f, 0.0f, 10.5123f, 0.0438f, 10.2781f, 0.1335f)
                lineTo(1.3385f, 3.547f)
                curveTo(0.5328f, 3.8556f, 0.0f, 4.6389f, 0.0f, 5.5142f)
                verticalLineTo(14.9912f)
                curveTo(0.0f, 15.7659f, 0.4168f, 16.477f, 1.0871f, 16.8425f)
                lineTo(10.059f, 21.7505f)
                curveTo(10.3641f, 21.9168f, 10.6992f, 22.0f, 11.0344f, 22.0f)
                curveTo(11.3502f, 22.0f, 11.666f, 21.9256f, 11.9561f, 21.779f)
                lineTo(20.8592f, 17.2451f)
                curveTo(21.5574f, 16.8884f, 22.0f, 16.1619f, 22.0f, 15.3654f)
                verticalLineTo(5.4967f)
                curveTo(22.0f, 4.6193f, 21.465f, 3.8337f, 20.6572f, 3.5273f)
                close()
                // This subpath winds opposite to the outer outline, so under the NonZero fill rule
                // its area nets to zero winding and stays unfilled, leaving the upper inner face
                // as a hole.
                moveTo(10.7594f, 1.4442f)
                curveTo(10.8367f, 1.4158f, 10.9184f, 1.4004f, 11.0f, 1.4004f)
                curveTo(11.0816f, 1.4004f, 11.1633f, 1.4158f, 11.2406f, 1.4442f)
                lineTo(19.0953f, 4.4289f)
                curveTo(19.3209f, 4.5142f, 19.3188f, 4.8403f, 19.091f, 4.9212f)
                lineTo(11.6896f, 7.6127f)
                curveTo(11.241f, 7.7768f, 10.7504f, 7.7768f, 10.3018f, 7.6127f)
                lineTo(2.9283f, 4.93f)
                curveTo(2.7027f, 4.8468f, 2.7006f, 4.523f, 2.924f, 4.4376f)
                lineTo(10.7594f, 1.4442f)
                close()
                // The right inner face is wound the same way as the upper face, so it is also cut
                // out of the filled outline rather than painted.
                moveTo(20.625f, 15.3654f)
                curveTo(20.625f, 15.6324f, 20.4789f, 15.8731f, 20.2447f, 15.9912f)
                lineTo(12.433f, 19.9694f)
                curveTo(12.0893f, 20.1444f, 11.6875f, 19.8906f, 11.6875f, 19.4989f)
                verticalLineTo(9.8446f)
                curveTo(11.6875f, 9.4004f, 11.9625f, 9.0044f, 12.3729f, 8.8556f)
                lineTo(19.9375f, 6.105f)
                curveTo(20.2727f, 5.9825f, 20.6271f, 6.2363f, 20.6271f, 6.5996f)
                verticalLineTo(15.3654f)
                // The final step moves x from 20.6271 to 20.625, a 0.0021-unit segment that brings
                // the pen back to the subpath's start before close.
                horizontalLineTo(20.625f)
                close()
            }
            // Same dark color, fill rule and commands as the path above, drawn again at the same
            // position.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(20.6572f, 3.5273f)
                lineTo(11.7219f, 0.1313f)
                curveTo(11.4898f, 0.0438f, 11.2449f, 0.0f, 11.0021f, 0.0f)
                curveTo(10.7572f, 0.0f, 10.5123f, 0.0438f, 10.2781f, 0.1335f)
                lineTo(1.3385f, 3.547f)
                curveTo(0.5328f, 3.8556f, 0.0f, 4.6389f, 0.0f, 5.5142f)
                verticalLineTo(14.9912f)
                curveTo(0.0f, 15.7659f, 0.4168f, 16.477f, 1.0871f, 16.8425f)
                lineTo(10.059f, 21.7505f)
                curveTo(10.3641f, 21.9168f, 10.6992f, 22.0f, 11.0344f, 22.0f)
                curveTo(11.3502f, 22.0f, 11.666f, 21.9256f, 11.9561f, 21.779f)
                lineTo(20.8592f, 17.2451f)
                curveTo(21.5574f, 16.8884f, 22.0f, 16.1619f, 22.0f, 15.3654f)
                verticalLineTo(5.4967f)
                curveTo(22.0f, 4.6193f, 21.465f, 3.8337f, 20.6572f, 3.5273f)
                close()
                moveTo(10.7594f, 1.4442f)
                curveTo(10.8367f, 1.4158f, 10.9184f, 1.4004f, 11.0f, 1.4004f)
                curveTo(11.0816f, 1.4004f, 11.1633f, 1.4158f, 11.2406f, 1.4442f)
                lineTo(19.0953f, 4.4289f)
                curveTo(19.3209f, 4.5142f, 19.3188f, 4.8403f, 19.091f, 4.9212f)
                lineTo(11.6896f, 7.6127f)
                curveTo(11.241f, 7.7768f, 10.7504f, 7.7768f, 10.3018f, 7.6127f)
                lineTo(2.9283f, 4.93f)
                curveTo(2.7027f, 4.8468f, 2.7006f, 4.523f, 2.924f, 4.4376f)
                lineTo(10.7594f, 1.4442f)
                close()
                moveTo(20.625f, 15.3654f)
                curveTo(20.625f, 15.6324f, 20.4789f, 15.8731f, 20.2447f, 15.9912f)
                lineTo(12.433f, 19.9694f)
                curveTo(12.0893f, 20.1444f, 11.6875f, 19.8906f, 11.6875f, 19.4989f)
                verticalLineTo(9.8446f)
                curveTo(11.6875f, 9.4004f, 11.9625f, 9.0044f, 12.3729f, 8.8556f)
                lineTo(19.9375f, 6.105f)
                curveTo(20.2727f, 5.9825f, 20.6271f, 6.2363f, 20.6271f, 6.5996f)
                verticalLineTo(15.3654f)
                horizontalLineTo(20.625f)
                close()
            }
            // A further path with the same color and geometry, painted before the lighter shape so
            // the lighter one ends up on top.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(20.6572f, 3.5273f)
                lineTo(11.7219f, 0.1313f)
                curveTo(11.4898f, 0.0438f, 11.2449f, 0.0f, 11.0021f, 0.0f)
                curveTo(10.7572f, 0.0f, 10.5123f, 0.0438f, 10.2781f, 0.1335f)
                lineTo(1.3385f, 3.547f)
                curveTo(0.5328f, 3.8556f, 0.0f, 4.6389f, 0.0f, 5.5142f)
                verticalLineTo(14.9912f)
                curveTo(0.0f, 15.7659f, 0.4168f, 16.477f, 1.0871f, 16.8425f)
                lineTo(10.059f, 21.7505f)
                curveTo(10.3641f, 21.9168f, 10.6992f, 22.0f, 11.0344f, 22.0f)
                curveTo(11.3502f, 22.0f, 11.666f, 21.9256f, 11.9561f, 21.779f)
                lineTo(20.8592f, 17.2451f)
                curveTo(21.5574f, 16.8884f, 22.0f, 16.1619f, 22.0f, 15.3654f)
                verticalLineTo(5.4967f)
                curveTo(22.0f, 4.6193f, 21.465f, 3.8337f, 20.6572f, 3.5273f)
                close()
                moveTo(10.7594f, 1.4442f)
                curveTo(10.8367f, 1.4158f, 10.9184f, 1.4004f, 11.0f, 1.4004f)
                curveTo(11.0816f, 1.4004f, 11.1633f, 1.4158f, 11.2406f, 1.4442f)
                lineTo(19.0953f, 4.4289f)
                curveTo(19.3209f, 4.5142f, 19.3188f, 4.8403f, 19.091f, 4.9212f)
                lineTo(11.6896f, 7.6127f)
                curveTo(11.241f, 7.7768f, 10.7504f, 7.7768f, 10.3018f, 7.6127f)
                lineTo(2.9283f, 4.93f)
                curveTo(2.7027f, 4.8468f, 2.7006f, 4.523f, 2.924f, 4.4376f)
                lineTo(10.7594f, 1.4442f)
                close()
                moveTo(20.625f, 15.3654f)
                curveTo(20.625f, 15.6324f, 20.4789f, 15.8731f, 20.2447f, 15.9912f)
                lineTo(12.433f, 19.9694f)
                curveTo(12.0893f, 20.1444f, 11.6875f, 19.8906f, 11.6875f, 19.4989f)
                verticalLineTo(9.8446f)
                curveTo(11.6875f, 9.4004f, 11.9625f, 9.0044f, 12.3729f, 8.8556f)
                lineTo(19.9375f, 6.105f)
                curveTo(20.2727f, 5.9825f, 20.6271f, 6.2363f, 20.6271f, 6.5996f)
                verticalLineTo(15.3654f)
                horizontalLineTo(20.625f)
                close()
            }
            // Drawn last, so it covers whatever the dark paths painted in this region; it is a
            // four-corner shape from about (1, 5.2) to (10, 19.9) over the left inner face.
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Straight edges only; the explicit lineTo back to (1.002, 5.2354) returns to the
                // start, so close adds no extra length.
                moveTo(1.002f, 5.2354f)
                lineTo(9.997f, 9.4348f)
                lineTo(9.9871f, 19.9099f)
                lineTo(0.992f, 15.7104f)
                lineTo(1.002f, 5.2354f)
                close()
            }
        }
        .build()

        // The cache was assigned just above, so the non-null assertion cannot fail on this path.
        return _displayGeometry!!
    }
