/*
 * Builds a 16×16 vector icon as an extension property on TreeGroup: a rounded square with its own
 * fill, overlaid with white shapes, namely an ellipse at the top, two short vertical pills at the
 * left and right edges, and two curved bands beneath the ellipse. The getter assembles the paths
 * once, caches the ImageVector in a private file-level field, and returns that instance on later
 * reads. The white shapes sit inside one group that is opened by addGroup and ended by clearGroup
 * before build.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until MaterialRootZr is first read, then holds the built icon.
 */
private var _materialRootZr: ImageVector? = null

val TreeGroup.MaterialRootZr: ImageVector
    get() {
        // Returns the cached instance so the paths are built only once.
        _materialRootZr?.let {
            return it
        }
        val vector = ImageVector.Builder(
            name = "MaterialRootZr",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).addPath(
            pathData = PathBuilder().apply {
                // Same rounded-square outline as LabelRoot: edges stop 2 units short of each
                // corner and radius-2 arcs join them, e.g. from (14,0) round to (16,2).
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 16.0f,
                    y1 = 2.0f
                )
                lineTo(16.0f, 14.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 14.0f,
                    y1 = 16.0f
                )
                lineTo(2.0f, 16.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 0.0f,
                    y1 = 14.0f
                )
                lineTo(0.0f, 2.0f)
                arcTo(
                    horizontalEllipseRadius = 2.0f,
                    verticalEllipseRadius = 2.0f,
                    theta = 0.0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 2.0f,
                    y1 = 0.0f
                )
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFF5B207))
        ).addGroup().addPath(
            pathData = PathBuilder().apply {
                // addGroup gets no arguments, so the group applies no rotation, scale or
                // translation and these paths draw in viewport coordinates. This one is an ellipse
                // centered at (8,4.5) with radii 6 and 2.5, made of four cubic curves whose
                // control offsets are about 0.552 of the radius: 6 × 0.552 ≈ 3.3135 gives x
                // 11.3135 and 4.6865, 2.5 × 0.552 ≈ 1.3805 gives y 3.1195 and 5.8805.
                moveTo(8.0f, 2.0f)
                curveTo(11.3135f, 2.0f, 14.0f, 3.1195f, 14.0f, 4.5f)
                curveTo(14.0f, 5.8805f, 11.3135f, 7.0f, 8.0f, 7.0f)
                curveTo(4.6865f, 7.0f, 2.0f, 5.8805f, 2.0f, 4.5f)
                curveTo(2.0f, 3.1195f, 4.6865f, 2.0f, 8.0f, 2.0f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF)),
            pathFillType = PathFillType.EvenOdd
        ).addPath(
            pathData = PathBuilder().apply {
                // Left pill spanning x 2 to 3.5 and y 6.5 to 11.5: quarter circles of radius 0.75
                // (control offset 0.75 × 0.552 ≈ 0.414, hence 3.164 and 6.836) joined by straight
                // vertical sides.
                moveTo(2.75f, 6.5f)
                curveTo(3.164f, 6.5f, 3.5f, 6.836f, 3.5f, 7.25f)
                verticalLineTo(10.75f)
                curveTo(3.5f, 11.164f, 3.164f, 11.5f, 2.75f, 11.5f)
                curveTo(2.336f, 11.5f, 2.0f, 11.164f, 2.0f, 10.75f)
                verticalLineTo(7.25f)
                curveTo(2.0f, 6.836f, 2.336f, 6.5f, 2.75f, 6.5f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF)),
            pathFillType = PathFillType.EvenOdd
        ).addPath(
            pathData = PathBuilder().apply {
                // Right pill, the left one shifted 10.5 units along x.
                moveTo(13.25f, 6.5f)
                curveTo(13.664f, 6.5f, 14.0f, 6.836f, 14.0f, 7.25f)
                verticalLineTo(10.75f)
                curveTo(14.0f, 11.164f, 13.664f, 11.5f, 13.25f, 11.5f)
                curveTo(12.836f, 11.5f, 12.5f, 11.164f, 12.5f, 10.75f)
                verticalLineTo(7.25f)
                curveTo(12.5f, 6.836f, 12.836f, 6.5f, 13.25f, 6.5f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF)),
            pathFillType = PathFillType.EvenOdd
        ).addPath(
            pathData = PathBuilder().apply {
                // Curved band whose top edge sags from y 7 at the ends to 9 near x 8 and whose
                // bottom edge sags from 8.5 to 10.5, closed by half-circle caps of radius 0.75
                // centered on x 3.25 and 12.75.
                moveTo(3.25f, 7.0f)
                curveTo(3.25f, 7.0f, 4.0645f, 9.0f, 7.9885f, 9.0f)
                curveTo(12.0545f, 9.0f, 12.75f, 7.0f, 12.75f, 7.0f)
                curveTo(13.164f, 7.0f, 13.5f, 7.336f, 13.5f, 7.75f)
                curveTo(13.5f, 8.164f, 13.164f, 8.5f, 12.75f, 8.5f)
                curveTo(12.75f, 8.5f, 11.979f, 10.5f, 7.962f, 10.5f)
                curveTo(4.066f, 10.5f, 3.25f, 8.5f, 3.25f, 8.5f)
                curveTo(2.836f, 8.5f, 2.5f, 8.164f, 2.5f, 7.75f)
                curveTo(2.5f, 7.336f, 2.836f, 7.0f, 3.25f, 7.0f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF)),
            pathFillType = PathFillType.EvenOdd
        ).addPath(
            pathData = PathBuilder().apply {
                // Second band, the same shape moved down 3.5 units (7 → 10.5, 9 → 12.5), with
                // slightly different middle control points.
                moveTo(3.25f, 10.5f)
                curveTo(3.25f, 10.5f, 4.0775f, 12.5f, 7.9885f, 12.5f)
                curveTo(11.985f, 12.5f, 12.75f, 10.5f, 12.75f, 10.5f)
                curveTo(13.164f, 10.5f, 13.5f, 10.836f, 13.5f, 11.25f)
                curveTo(13.5f, 11.664f, 13.164f, 12.0f, 12.75f, 12.0f)
                curveTo(12.75f, 12.0f, 11.9675f, 14.0f, 7.962f, 14.0f)
                curveTo(3.982f, 14.0f, 3.25f, 12.0f, 3.25f, 12.0f)
                curveTo(2.836f, 12.0f, 2.5f, 11.664f, 2.5f, 11.25f)
                curveTo(2.5f, 10.836f, 2.836f, 10.5f, 3.25f, 10.5f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFFFFFFFF)),
            pathFillType = PathFillType.EvenOdd
        ).clearGroup().build()

        // Cached before returning so the next read takes the early return above.
        _materialRootZr = vector
        return vector
    }
