/*
 * Builds a 36 by 36 dp vector icon the first time RemoveRow is read, stores it in a file-private
 * cache, and returns that same instance on every later read. The getter checks the cache first;
 * otherwise it runs the Builder with one path block per shape and stores the built result. The
 * visible shapes are three dark gray horizontal bars with rounded ends, and a small X made of two
 * crossed rounded bars in the left column between the first and second bars.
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

/**
 * The DropmenuGroup receiver is never referenced, so every receiver gets the same cached icon.
 */
val DropmenuGroup.RemoveRow: ImageVector
    get() {
        // The !! cannot fail here: it follows the null check, and the cache is assigned only
        // inside this getter.
        if (removeRowCache != null) {
            return removeRowCache!!
        }
        // The viewport matches the default size one to one, so one path unit is one dp and the
        // 0..36 coordinates below span the whole icon.
        removeRowCache = Builder(name = "RemoveRow", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // This square covers the full viewport, but its fillAlpha is 0, so it paints nothing
            // visible.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 0.0f, stroke = null,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(71.23f, 4.74f)
            }
            // Top bar: y runs from 0 to 7.76, which is twice the 3.88 arc radius, so each end is a
            // half circle. x runs from 10.02 to 35.94, which leaves the left column free for the
            // X.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.9f, 0.0f)
                lineTo(32.06f, 0.0f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 35.94f, 3.88f)
                lineTo(35.94f, 3.88f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 32.06f, 7.76f)
                lineTo(13.9f, 7.76f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 10.02f, 3.88f)
                lineTo(10.02f, 3.88f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 13.9f, 0.0f)
                close()
            }
            // Middle bar: the same shape and x range as the top bar, moved down to y 17.84..25.6.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.9f, 17.84f)
                lineTo(32.06f, 17.84f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 35.94f, 21.72f)
                lineTo(35.94f, 21.72f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 32.06f, 25.6f)
                lineTo(13.9f, 25.6f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 10.02f, 21.72f)
                lineTo(10.02f, 21.72f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 13.9f, 17.84f)
                close()
            }
            // Bottom bar: it spans almost the full width, x 0.06 to 35.93, at y 28.24..36, so it
            // reaches the lower edge of the viewport.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(3.94f, 28.24f)
                lineTo(32.05f, 28.24f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 35.93f, 32.12f)
                lineTo(35.93f, 32.12f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 32.05f, 36.0f)
                lineTo(3.94f, 36.0f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 0.06f, 32.12f)
                lineTo(0.06f, 32.12f)
                arcTo(3.88f, 3.88f, 0.0f, false, true, 3.94f, 28.24f)
                close()
            }
            // First stroke of the X: a bar with end radius 1.47 running from near (0.5, 8) at the
            // upper left to near (10.35, 17.8) at the lower right. Each arc has equal x and y
            // radii, so its rotation argument has no effect on its shape.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.4957f, 7.9848f)
                lineTo(0.5027f, 7.9777f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 2.5816f, 7.9777f)
                lineTo(10.3457f, 15.7417f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 10.3457f, 17.8206f)
                lineTo(10.3386f, 17.8277f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 8.2597f, 17.8277f)
                lineTo(0.4957f, 10.0637f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 0.4957f, 7.9848f)
                close()
            }
            // Second stroke of the X: it mirrors the first, running from the lower left to the
            // upper right over the same square, so the two bars cross at its centre.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.5048f, 17.8243f)
                lineTo(0.4977f, 17.8173f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 0.4977f, 15.7384f)
                lineTo(8.2617f, 7.9743f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 10.3406f, 7.9743f)
                lineTo(10.3477f, 7.9814f)
                arcTo(1.47f, 1.47f, 0.0f, false, true, 10.3477f, 10.0603f)
                lineTo(2.5837f, 17.8243f)
                arcTo(1.47f, 1.47f, 90.0f, false, true, 0.5048f, 17.8243f)
                close()
            }
        }.build()
        return removeRowCache!!
    }

/**
 * Holds the built icon; it starts null and is set once by the getter, and nothing in this file
 * resets it.
 */
private var removeRowCache: ImageVector? = null
