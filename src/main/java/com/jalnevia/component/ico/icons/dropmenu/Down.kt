/*
 * Builds a 36 by 36 dp down-arrow icon beneath two stacked rounded bars, exposed as an extension
 * property on DropmenuGroup. The getter builds the ImageVector once with Compose's Builder and
 * stores it in the file-private _down field. Every later read returns that same instance. Paths
 * are added in drawing order, so later shapes paint over earlier ones, and all visible shapes
 * share one opaque gray-blue fill.
 */
package com.jalnevia.component.ico.icons.dropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.DropmenuGroup

public val DropmenuGroup.Down: ImageVector
    get() {
        // A non-null cache means the vector was already built, so all path construction below is
        // skipped.
        if (_down != null) {
            return _down!!
        }
        // The viewport matches the default size, so one path unit equals one dp.
        _down = Builder(name = "Down", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // This full-viewport square has fillAlpha 0, so it paints nothing visible yet spans
            // the whole 0 to 36 box.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 0.0f, stroke = null,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(71.23f, 4.74f)
            }
            // Vertical shaft from x 15.71 to 20.3 (width 4.59) and y 11.91 to 36. The arc radius
            // 2.29 is about half that width, so the quarter arcs round both ends and the 0.01
            // lines join them.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(18.0f, 11.91f)
                lineTo(18.01f, 11.91f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 20.3f, 14.2f)
                lineTo(20.3f, 33.71f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 18.01f, 36.0f)
                lineTo(18.0f, 36.0f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 15.71f, 33.71f)
                lineTo(15.71f, 14.2f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 18.0f, 11.91f)
                close()
            }
            // Left arrowhead stroke running down-right at 45 degrees: from (9.8309, 22.2821) to
            // (19.6244, 32.0755) both coordinates grow by about 9.79, and 2.29 arcs cap each end.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(6.5853f, 22.2891f)
                lineTo(6.5924f, 22.2821f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 9.8309f, 22.2821f)
                lineTo(19.6244f, 32.0755f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 19.6244f, 35.314f)
                lineTo(19.6173f, 35.3211f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 16.3787f, 35.3211f)
                lineTo(6.5853f, 25.5277f)
                arcTo(2.29f, 2.29f, 90.0f, false, true, 6.5853f, 22.2891f)
                close()
            }
            // Mirror image of the previous bar about x = 18, running down-left, so the two strokes
            // meet near (18, 35.3) at the arrow tip.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(29.4135f, 22.2879f)
                lineTo(29.4205f, 22.295f)
                arcTo(2.29f, 2.29f, 90.0f, false, true, 29.4205f, 25.5335f)
                lineTo(19.6271f, 35.3269f)
                arcTo(2.29f, 2.29f, 90.0f, false, true, 16.3885f, 35.3269f)
                lineTo(16.3815f, 35.3199f)
                arcTo(2.29f, 2.29f, 90.0f, false, true, 16.3815f, 32.0813f)
                lineTo(26.1749f, 22.2879f)
                arcTo(2.29f, 2.29f, 0.0f, false, true, 29.4135f, 22.2879f)
                close()
            }
            // Lower horizontal pill spanning y 9.44 to 16.58. Its 7.14 height halves to the 3.57
            // radius, so each end is a full semicircle built from two quarter arcs.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(30.86f, 16.58f)
                lineTo(5.14f, 16.58f)
                arcTo(3.57f, 3.57f, 0.0f, false, true, 1.57f, 13.01f)
                lineTo(1.57f, 13.01f)
                arcTo(3.57f, 3.57f, 0.0f, false, true, 5.14f, 9.44f)
                lineTo(30.86f, 9.44f)
                arcTo(3.57f, 3.57f, 0.0f, false, true, 34.43f, 13.01f)
                lineTo(34.43f, 13.01f)
                arcTo(3.57f, 3.57f, 0.0f, false, true, 30.86f, 16.58f)
                close()
            }
            // Upper pill, the same shape shifted up to y 0 to 7.14. Because rx equals ry, the 45
            // and 135 degree rotation values do not change these circular arcs.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(30.86f, 7.14f)
                lineTo(5.14f, 7.14f)
                arcTo(3.57f, 3.57f, 45.0f, false, true, 1.57f, 3.57f)
                lineTo(1.57f, 3.57f)
                arcTo(3.57f, 3.57f, 45.0f, false, true, 5.14f, 0.0f)
                lineTo(30.86f, 0.0f)
                arcTo(3.57f, 3.57f, 45.0f, false, true, 34.43f, 3.57f)
                lineTo(34.43f, 3.57f)
                arcTo(3.57f, 3.57f, 135.0f, false, true, 30.86f, 7.14f)
                close()
            }
        }
        .build()
        // _down was assigned just above, so it is non-null here, and later reads return this same
        // instance.
        return _down!!
    }

/**
 * Holds the built icon. It starts null, is set on the first read of Down, and is private to this
 * file, so only that getter fills it.
 */
private var _down: ImageVector? = null
