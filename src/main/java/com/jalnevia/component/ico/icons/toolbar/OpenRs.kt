/*
 * Supplies a 21-by-20 vector icon as a lazily built extension property on ToolbarGroup. The first
 * read builds an ImageVector from four paths and stores it in the file-private _openRs. Later
 * reads return that stored instance instead of rebuilding it. Paths paint in declaration order, so
 * the two filled shapes sit on top of the stroked outline and arc.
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

val ToolbarGroup.OpenRs: ImageVector
    get() {
        // A non-null cache means an earlier read already built the icon, so it is reused.
        if (_openRs != null) {
            return _openRs!!
        }
        // Viewport and default size use the same numbers, so one viewport unit equals one dp at
        // the default size.
        _openRs = ImageVector.Builder(
            name = "OpenRs",
            defaultWidth = 21.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 21.0f,
            viewportHeight = 20.0f
        ).apply {
            // Fill alpha is 0, so only the 1-unit gray stroke of this closed outline is visible.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.2043f, 6.1875f)
                verticalLineTo(14.5f)
                // Rounds the bottom-right corner with radius 3.5, going from (17.2043, 14.5) to
                // (13.7043, 18.0).
                curveTo(17.2043f, 16.433f, 15.6373f, 18.0f, 13.7043f, 18.0f)
                horizontalLineTo(2.0f)
                curveTo(1.1716f, 18.0f, 0.5f, 17.3284f, 0.5f, 16.5f)
                // The left edge runs at x = 0.5, so the 1-unit stroke centered on it covers x 0 to
                // 1 and meets the viewport's left border.
                verticalLineTo(3.0f)
                curveTo(0.5f, 2.4477f, 0.9477f, 2.0f, 1.5f, 2.0f)
                horizontalLineTo(5.4969f)
                // This curve, the next line and the following curve step the top edge down from y
                // = 2.0 to y = 5.1875, forming a raised tab at the upper left.
                curveTo(5.9741f, 2.0f, 6.4229f, 2.2271f, 6.7055f, 2.6115f)
                lineTo(8.1496f, 4.5760f)
                curveTo(8.4322f, 4.9604f, 8.8810f, 5.1875f, 9.3582f, 5.1875f)
                horizontalLineTo(16.2043f)
                curveTo(16.7566f, 5.1875f, 17.2043f, 5.6352f, 17.2043f, 6.1875f)
                close()
            }
            // An open arc that is never closed, so only its stroke draws; the round cap adds 0.5
            // past the end point at x = 19.7767, reaching about 20.28, inside the 21-wide
            // viewport.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(15.8452f, 1.5f)
                curveTo(16.3646f, 1.538f, 19.4809f, 1.766f, 19.7767f, 4.9834f)
            }
            // This solid slanted shape is drawn after the outline, so it hides the outline
            // wherever they overlap (about x 0.67 to 19.28, y 6.8125 to 18.5).
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(2.8269f, 7.9251f)
                curveTo(3.0023f, 7.2689f, 3.5968f, 6.8125f, 4.276f, 6.8125f)
                horizontalLineTo(17.8335f)
                curveTo(18.8195f, 6.8125f, 19.5373f, 7.7474f, 19.2827f, 8.6999f)
                lineTo(17.2577f, 16.2748f)
                curveTo(16.9069f, 17.5871f, 15.718f, 18.5f, 14.3595f, 18.5f)
                horizontalLineTo(2.6049f)
                curveTo(1.2903f, 18.5f, 0.3332f, 17.2535f, 0.6727f, 15.9835f)
                lineTo(2.8269f, 7.9251f)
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
                // Thin bar from x = 0 to 10.4143 and from y = 4.6875 to 5.75 (4.6875 + 1.0625),
                // given with relative steps.
                moveTo(0.0f, 4.6875f)
                horizontalLineToRelative(10.4143f)
                verticalLineToRelative(1.0625f)
                horizontalLineToRelative(-10.4143f)
                close()
            }
        }.build()

        return _openRs!!
    }

/**
 * Holds the built icon; stays null until OpenRs is first read.
 */
private var _openRs: ImageVector? = null
