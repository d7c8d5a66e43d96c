/*
 * Builds a 36 by 36 dp vector image once and serves it as an extension property on TreeGroup. The
 * getter checks a file-private nullable cache, builds the ImageVector with the Compose Builder on
 * the first read, stores it, and returns that same instance on every later read. The drawing is a
 * fully transparent full-viewport square followed by six filled paths in one colour: three circles
 * near the top and three rounded shapes below them.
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

public val TreeGroup.MovementGroup: ImageVector
    get() {
        // When the cache is already set, the path data is not rebuilt, so the Builder work runs
        // only on the first read.
        if (_movementGroup != null) {
            return _movementGroup!!
        }
        // The viewport size equals the default dp size, so at default size one path unit is one dp
        // and (36, 36) is the bottom-right corner.
        _movementGroup = Builder(name = "MovementGroup", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // Fully transparent square spanning the whole viewport
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 0.0f,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Two arcs join (11.88, 10.86) and (18.36, 4.77), the first with the large-arc
                // flag, to close a circle of radius about 6.1 near the top centre.
                moveTo(11.88f, 10.86f)
                arcToRelative(6.1f, 6.1f, 0.0f, true, false, 6.48f, -6.09f)
                arcToRelative(6.09f, 6.09f, 0.0f, false, false, -6.48f, 6.09f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // A relative arc runs to (24.91, 13.28) and an absolute arc returns to (26.91,
                // 16.8), giving a circle of radius about 4.06 on the right.
                moveTo(26.91f, 16.8f)
                arcToRelative(4.06f, 4.06f, 0.0f, true, false, -2.0f, -3.52f)
                arcTo(4.07f, 4.07f, 0.0f, false, false, 26.91f, 16.8f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This path starts on the right edge and ends there too, since the closing curveTo
                // ends at (36, 24.17); the first curve reaches (28.93, 18.5), and the later arcs
                // pass (25.35, 19.2) and (29.89, 26.57).
                moveTo(36.0f, 24.17f)
                curveToRelative(0.0f, -3.54f, -3.17f, -5.67f, -7.07f, -5.67f)
                arcToRelative(8.93f, 8.93f, 0.0f, false, false, -3.58f, 0.7f)
                arcToRelative(0.11f, 0.11f, 0.0f, false, false, 0.0f, 0.2f)
                arcToRelative(7.87f, 7.87f, 0.0f, false, true, 4.54f, 7.17f)
                arcToRelative(0.23f, 0.23f, 0.0f, false, false, 0.05f, 0.18f)
                curveToRelative(0.0f, 0.06f, 0.08f, 0.05f, 0.15f, 0.05f)
                curveTo(33.2f, 26.62f, 36.0f, 25.75f, 36.0f, 24.17f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Mirrors the right-hand circle: it runs from (5.0, 16.8) to (3.0, 13.29) and
                // back, with the same radius of about 4.06.
                moveTo(5.0f, 16.8f)
                arcToRelative(4.06f, 4.06f, 0.0f, true, false, -2.0f, -3.51f)
                arcTo(4.07f, 4.07f, 0.0f, false, false, 5.0f, 16.8f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(10.66f, 19.38f)
                arcToRelative(0.1f, 0.1f, 0.0f, false, false, 0.0f, -0.18f)
                arcToRelative(9.12f, 9.12f, 0.0f, false, false, -3.59f, -0.7f)
                // This curve ends on the left edge at (0, 24.17), which mirrors the right-hand
                // lower shape.
                curveTo(3.16f, 18.5f, 0.0f, 20.63f, 0.0f, 24.17f)
                curveToRelative(0.0f, 1.57f, 2.77f, 2.45f, 5.87f, 2.62f)
                curveToRelative(0.07f, 0.0f, 0.11f, 0.0f, 0.16f, 0.0f)
                // The first control point is the reflection of the previous curve's second control
                // point, so the outline stays smooth at the join.
                reflectiveCurveToRelative(0.0f, -0.1f, 0.0f, -0.18f)
                arcTo(7.89f, 7.89f, 0.0f, false, true, 10.66f, 19.38f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The outline arcs through (18, 18.71) to (12.13, 20) and then down to (7.35,
                // 27.28); the later relative curve spans 21.2 units to (28.55, 27.51), so the
                // shape is centred near x = 18.
                moveTo(23.85f, 20.0f)
                arcTo(13.43f, 13.43f, 0.0f, false, false, 18.0f, 18.71f)
                arcTo(13.38f, 13.38f, 0.0f, false, false, 12.13f, 20.0f)
                arcToRelative(7.9f, 7.9f, 0.0f, false, false, -4.78f, 7.28f)
                arcToRelative(1.6f, 1.6f, 0.0f, false, false, 0.0f, 0.23f)
                curveToRelative(0.62f, 5.0f, 20.58f, 5.0f, 21.2f, 0.0f)
                arcToRelative(2.0f, 2.0f, 0.0f, false, false, 0.0f, -0.24f)
                arcTo(7.92f, 7.92f, 0.0f, false, false, 23.85f, 20.0f)
                close()
            }
        }
        .build()
        // The cache was assigned just above, so the non-null assertion holds at this point.
        return _movementGroup!!
    }

/**
 * Cache shared by every read of MovementGroup; it is null until the first read builds the image.
 */
private var _movementGroup: ImageVector? = null
