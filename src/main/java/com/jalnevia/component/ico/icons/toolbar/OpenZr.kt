/*
 * Supplies a 20-by-20 vector icon as a lazily built extension property on ToolbarGroup, with the
 * same four-layer structure as its 21-wide sibling but different coordinates. The first read
 * builds the vector and caches it in _openZr, and later reads return the cached instance. Shapes
 * are painted in the order declared, so the filled shapes cover the stroked ones.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

val ToolbarGroup.OpenZr: ImageVector
    get() {
        // Returns the cached vector when an earlier read has already built it.
        if (_openZr != null) {
            return _openZr!!
        }
        _openZr = ImageVector.Builder(
            name = "OpenZr",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        ).apply {
            // The closed outline has a transparent fill, so only its 1-unit gray stroke shows.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline starts on the left edge at x = 0.8, so the stroke covers x 0.3 to
                // 1.3, and its outer edge lines up with the bar's start at x = 0.3.
                moveTo(0.8f, 3.5f)
                curveTo(0.8f, 2.9477f, 1.2478f, 2.5f, 1.8001f, 2.5f)
                horizontalLineTo(5.55f)
                curveTo(6.0222f, 2.5f, 6.4668f, 2.7223f, 6.7501f, 3.1f)
                lineTo(8.1f, 4.9f)
                curveTo(8.3833f, 5.2777f, 8.8279f, 5.5f, 9.3f, 5.5f)
                horizontalLineTo(15.8f)
                curveTo(16.3523f, 5.5f, 16.8f, 5.9477f, 16.8f, 6.5f)
                verticalLineTo(14.0f)
                // Corner of radius 3.5, from (16.8, 14.0) to (13.3, 17.5).
                curveTo(16.8f, 15.933f, 15.233f, 17.5f, 13.3f, 17.5f)
                horizontalLineTo(2.3001f)
                curveTo(1.4716f, 17.5f, 0.8f, 16.8284f, 0.8f, 16.0f)
                verticalLineTo(3.5f)
                close()
            }
            // An unclosed stroked arc with round caps; the cap reaches 0.5 past the end at x =
            // 19.2898, to about 19.79, so it stays inside the 20-wide viewport.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.5146f, 2.0f)
                curveTo(16.0134f, 2.0358f, 19.0057f, 2.2504f, 19.2898f, 5.2785f)
            }
            // A solid slanted shape painted after the outline, so it covers the outline's lower
            // region where the two overlap.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(2.9986f, 8.1053f)
                curveTo(3.1766f, 7.4527f, 3.7693f, 7.0f, 4.4457f, 7.0f)
                horizontalLineTo(17.3362f)
                curveTo(18.3252f, 7.0f, 19.0436f, 7.9405f, 18.7833f, 8.8947f)
                lineTo(16.903f, 15.7894f)
                curveTo(16.547f, 17.0945f, 15.3615f, 18.0f, 14.0087f, 18.0f)
                horizontalLineTo(2.9186f)
                curveTo(1.5998f, 18.0f, 0.642f, 16.746f, 0.989f, 15.4738f)
                lineTo(2.9986f, 8.1053f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Filled bar spanning x 0.3 to 10.3 and y 5.0 to 6.0, drawn with relative steps of
                // 10 and 1.
                moveTo(0.3f, 5.0f)
                horizontalLineToRelative(10.0f)
                verticalLineToRelative(1.0f)
                horizontalLineToRelative(-10.0f)
                close()
            }
        }.build()

        return _openZr!!
    }

/**
 * Cache for the built icon; null until OpenZr is first read.
 */
private var _openZr: ImageVector? = null
