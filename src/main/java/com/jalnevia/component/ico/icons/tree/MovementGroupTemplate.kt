/*
 * Builds a 36 by 36 vector icon once, as an extension property on TreeGroup, and keeps it in a
 * file-level cache. The getter checks the cache, otherwise runs ImageVector.Builder through seven
 * filled paths, builds the result and stores it before returning. The first path is fully
 * transparent. The other six share one opaque fill and form three groups of a circle above a
 * rounded shape: one large group in the middle and two smaller groups at the left and right edges.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Holds the built icon after first access. It is shared by every TreeGroup receiver, because the
 * getter never reads its receiver.
 */
private var movementGroupTemplateCache: ImageVector? = null

val TreeGroup.MovementGroupTemplate: ImageVector
    get() {
        // Once the cache is set, later reads return the same ImageVector instance and skip
        // rebuilding.
        movementGroupTemplateCache?.let {
            return it
        }

        // Path coordinates below are in viewport units. At the default 36.dp size, one unit maps
        // to one dp.
        return ImageVector.Builder(
            name = "MovementGroupTemplate",
            viewportWidth = 36f,
            viewportHeight = 36f,
            defaultWidth = 36.dp,
            defaultHeight = 36.dp
        ).apply {
            // Covers the whole viewport from (0,0) to (36,36), but fillAlpha is 0 and stroke is
            // null, so nothing is painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0f,
                stroke = null,
                strokeAlpha = 0f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(0f, 0f)
                horizontalLineToRelative(36f)
                verticalLineToRelative(36f)
                horizontalLineToRelative(-36f)
                close()
            }
            // Two arcs of radius 6 run between the same two points: from (12.05,11.0) to
            // (18.39,5.0) along the large arc, then back along the small arc. Together they draw
            // one full circle.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12.05f, 11.0f)
                arcToRelative(6.0f, 6.0f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 6.34f, -6.0f)
                arcToRelative(6.0f, 6.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -6.34f, 6.0f)
                close()
            }
            // Traced in absolute terms, the outline runs (23.78,19.93) → (18.0,18.69) →
            // (12.27,19.92) → (7.59,27.05) → (7.59,27.29). A cubic then runs to (28.36,27.29),
            // with control points 4.9 units lower, so the base bulges downward. The outline then
            // goes to (28.36,27.05) and arcs back to the start.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(23.78f, 19.93f)
                arcTo(13.25f, 13.25f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 18.0f, 18.69f)
                arcToRelative(13.11f, 13.11f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -5.73f, 1.23f)
                arcToRelative(7.76f, 7.76f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -4.68f, 7.13f)
                arcToRelative(2.0f, 2.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 0.24f)
                curveToRelative(0.61f, 4.9f, 20.15f, 4.9f, 20.77f, 0.0f)
                arcToRelative(1.75f, 1.75f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -0.24f)
                arcTo(7.77f, 7.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 23.78f, 19.93f)
                close()
            }
            // This circle ends at (25.30,13.43), 0.01 from the start point. close() joins the gap.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(25.29f, 13.43f)
                arcTo(3.91f, 3.91f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 33.0f, 12.5f)
                arcToRelative(3.91f, 3.91f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.7f, 0.93f)
                close()
            }
            // This shape follows the same outline pattern as the central one, at a smaller scale.
            // It runs (33.0,19.26) → (29.24,18.45) → (25.5,19.26) → (22.44,23.92), then along a
            // cubic base from (22.44,24.07) to (36.01,24.07).
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(33.0f, 19.26f)
                arcToRelative(8.66f, 8.66f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.76f, -0.81f)
                arcToRelative(8.46f, 8.46f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.74f, 0.81f)
                arcToRelative(5.05f, 5.05f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.06f, 4.66f)
                arcToRelative(0.77f, 0.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 0.15f)
                curveToRelative(0.4f, 3.2f, 13.17f, 3.21f, 13.57f, 0.0f)
                arcToRelative(0.77f, 0.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -0.15f)
                arcTo(5.07f, 5.07f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 33.0f, 19.26f)
                close()
            }
            // This circle is the left-side counterpart of the right one. It runs from (2.9,13.43)
            // to (10.6,12.5) and back.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(2.9f, 13.43f)
                arcToRelative(3.91f, 3.91f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 7.7f, -0.93f)
                arcToRelative(3.91f, 3.91f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -7.7f, 0.93f)
                close()
            }
            // This outline roughly mirrors the right-side shape, spanning x from 0 to 13.57. It
            // uses an absolute arcTo to (0,23.92) so its left edge lands exactly on the viewport
            // border.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.56f, 19.26f)
                arcToRelative(8.66f, 8.66f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.76f, -0.81f)
                arcToRelative(8.46f, 8.46f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, -3.74f, 0.81f)
                arcTo(5.05f, 5.05f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 23.92f)
                arcToRelative(0.77f, 0.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, 0.15f)
                curveToRelative(0.4f, 3.2f, 13.17f, 3.21f, 13.57f, 0.0f)
                arcToRelative(0.77f, 0.77f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 0.0f, -0.15f)
                arcTo(5.07f, 5.07f, 0.0f, isMoreThanHalf = false, isPositiveArc = false, 10.56f, 19.26f)
                close()
            }
        }.build()
            .also {
                // The cache is written only after build() succeeds, so a build that throws leaves
                // it null and the next read tries again.
                movementGroupTemplateCache = it
            }
    }
