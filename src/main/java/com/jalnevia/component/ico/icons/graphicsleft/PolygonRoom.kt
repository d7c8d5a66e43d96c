/*
 * Builds a single-colour 24 by 24 vector icon the first time GraphicsleftGroup.PolygonRoom is
 * read, then caches it in a file-private variable so every later read returns the same
 * ImageVector. Its one filled path has two closed subpaths: a hexagon with rounded corners and a
 * smaller hexagon inside it. The two are wound in opposite directions, which leaves the inner area
 * unfilled.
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
 * Null until the first read of PolygonRoom, and set exactly once after that.
 */
private var _polygonRoom: ImageVector? = null

public val GraphicsleftGroup.PolygonRoom: ImageVector
    get() {
        if (_polygonRoom != null) {
            return _polygonRoom!!
        }
        // The default size equals the 24-unit viewport, so one path unit draws as one dp at the
        // natural size.
        _polygonRoom = ImageVector.Builder(
            name = "PolygonRoom",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect and only the fill is painted.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer outline runs leftward along the bottom edge, through the left vertex
                // near x = 0, across the top and round the right vertex near x = 24. A pair of
                // cubic curves rounds each corner.
                moveTo(16.2398f, 22.8661f)
                horizontalLineTo(7.7598f)
                curveTo(7.1423f, 22.8652f, 6.536f, 22.7021f, 6.0013f, 22.3932f)
                curveTo(5.4666f, 22.0844f, 5.0224f, 21.6405f, 4.7131f, 21.1061f)
                lineTo(0.4665f, 13.7595f)
                curveTo(0.1614f, 13.2231f, 0.001f, 12.6166f, 0.001f, 11.9995f)
                curveTo(0.001f, 11.3824f, 0.1614f, 10.7759f, 0.4665f, 10.2395f)
                lineTo(4.7131f, 2.9062f)
                curveTo(5.0208f, 2.3693f, 5.4642f, 1.9228f, 5.999f, 1.6115f)
                curveTo(6.5338f, 1.3002f, 7.141f, 1.1351f, 7.7598f, 1.1328f)
                horizontalLineTo(16.2398f)
                curveTo(16.8573f, 1.1338f, 17.4636f, 1.2969f, 17.9983f, 1.6057f)
                curveTo(18.533f, 1.9146f, 18.9772f, 2.3584f, 19.2865f, 2.8928f)
                lineTo(23.5331f, 10.2261f)
                curveTo(23.8382f, 10.7626f, 23.9986f, 11.369f, 23.9986f, 11.9861f)
                curveTo(23.9986f, 12.6032f, 23.8382f, 13.2097f, 23.5331f, 13.7461f)
                lineTo(19.2865f, 21.0795f)
                curveTo(18.9811f, 21.6193f, 18.5384f, 22.0688f, 18.0034f, 22.3826f)
                curveTo(17.4684f, 22.6963f, 16.86f, 22.8631f, 16.2398f, 22.8661f)
                close()
                // The inner hexagon goes top-left, left, bottom, right, the opposite way round
                // from the outline, so NonZero leaves its interior empty. The wall is about 2.6
                // units thick, from 1.1328 outside to 3.7395 inside along the top edge.
                moveTo(7.7598f, 3.7395f)
                curveTo(7.5997f, 3.7401f, 7.4424f, 3.7821f, 7.3034f, 3.8616f)
                curveTo(7.1643f, 3.941f, 7.0483f, 4.0551f, 6.9665f, 4.1928f)
                lineTo(2.7265f, 11.5261f)
                curveTo(2.6475f, 11.6642f, 2.606f, 11.8205f, 2.606f, 11.9795f)
                curveTo(2.606f, 12.1385f, 2.6475f, 12.2948f, 2.7265f, 12.4328f)
                lineTo(6.9665f, 19.7661f)
                curveTo(7.0483f, 19.9038f, 7.1643f, 20.0179f, 7.3034f, 20.0974f)
                curveTo(7.4424f, 20.1768f, 7.5997f, 20.2189f, 7.7598f, 20.2195f)
                horizontalLineTo(16.2398f)
                curveTo(16.3999f, 20.2189f, 16.5572f, 20.1768f, 16.6962f, 20.0974f)
                curveTo(16.8353f, 20.0179f, 16.9513f, 19.9038f, 17.0331f, 19.7661f)
                lineTo(21.2731f, 12.4328f)
                curveTo(21.3521f, 12.2948f, 21.3936f, 12.1385f, 21.3936f, 11.9795f)
                curveTo(21.3936f, 11.8205f, 21.3521f, 11.6642f, 21.2731f, 11.5261f)
                lineTo(17.0331f, 4.1928f)
                curveTo(16.9513f, 4.0551f, 16.8353f, 3.941f, 16.6962f, 3.8616f)
                curveTo(16.5572f, 3.7821f, 16.3999f, 3.7401f, 16.2398f, 3.7395f)
                horizontalLineTo(7.7598f)
                close()
            }
        }.build()
        // Cannot be null here because the assignment above has just stored the built vector.
        return _polygonRoom!!
    }
