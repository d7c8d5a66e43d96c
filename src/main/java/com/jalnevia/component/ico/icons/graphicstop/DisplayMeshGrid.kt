/*
 * Draws a 22 by 22 dp vector icon from filled shapes and exposes it as an extension property on
 * GraphicstopGroup. Sixteen paths share the fill colour 0xFF409EFF and make up the mesh: thin
 * upright bars, horizontal bands and slanted strips. The remaining path is filled with 0xFFF5B207.
 * The first read builds the ImageVector and stores it in the file-private field, and every later
 * read returns that stored instance.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built icon and stays null until the first read of DisplayMeshGrid; it is private to
 * this file, so only the getter below fills it.
 */
private var _displayMeshGrid: ImageVector? = null

/**
 * Checks the stored vector first and only builds one when nothing is stored yet, so the path data
 * below runs at most once per stored instance.
 */
val GraphicstopGroup.DisplayMeshGrid: ImageVector get() {
    // On a repeat read this returns at once, skipping the Builder work.
    if (_displayMeshGrid != null) {
        return _displayMeshGrid!!
    }
    // The viewport matches the default size, so one viewport unit is one dp at default size; every
    // coordinate below lies between 0 and 22.
    _displayMeshGrid = Builder(name = "DisplayMeshGrid", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
        // One group with no transform gathers all paths, so they draw in the order listed and
        // later paths paint over earlier ones.
        group {
            // Upright bar on the left edge, x 0 to 0.9167 and y 6.4167 to 20.1667, giving a strip
            // 0.9167 wide and 13.75 tall; stroke is null, so only the fill is drawn and the stroke
            // settings have no visible effect.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(0.9167f, 20.1667f)
                verticalLineTo(6.4167f)
                horizontalLineTo(0.0f)
                verticalLineTo(20.1667f)
                horizontalLineTo(0.9167f)
                close()
            }
            // Slanted strip from the top of the left bar at (0, 6.4167) up to the top point (11,
            // 0).
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(0.9167f, 7.3333f)
                lineTo(11.5527f, 0.6921f)
                lineTo(11.0f, 0.0f)
                lineTo(0.0f, 6.4167f)
                lineTo(0.9167f, 7.3333f)
                close()
            }
            // Middle upright bar, x 9.1666 to 10.0833 and y 8.25 to 21.0833, with the same 0.9167
            // width as the left bar.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(10.0833f, 21.0833f)
                verticalLineTo(8.25f)
                horizontalLineTo(9.1666f)
                verticalLineTo(21.0833f)
                horizontalLineTo(10.0833f)
                close()
            }
            // Diagonal strip from the top of the middle bar near (9.58, 9.19) up and to the right
            // to about (19.08, 2.50).
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(9.5792f, 9.1941f)
                lineTo(19.0795f, 2.496f)
                lineTo(18.5515f, 1.7471f)
                lineTo(9.0503f, 8.4452f)
                lineTo(9.5792f, 9.1941f)
                close()
            }
            // Short strip from the foot of the middle bar at (10.0833, 22) up to (15.5833,
            // 17.4167).
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(10.0833f, 22.0f)
                lineTo(15.5833f, 17.4167f)
                lineTo(14.6666f, 16.5f)
                lineTo(9.1666f, 21.0833f)
                lineTo(10.0833f, 22.0f)
                close()
            }
            // Upright bar between the left and middle bars, x 4.5834 to 5.5, over the same y range
            // as the middle bar, 8.25 to 21.0833.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(5.5f, 21.0833f)
                verticalLineTo(8.25f)
                horizontalLineTo(4.5834f)
                verticalLineTo(21.0833f)
                horizontalLineTo(5.5f)
                close()
            }
            // Strip from the top of that bar at (5.5, 8.25) up to about (15.73, 1.16).
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(5.5f, 8.25f)
                lineTo(15.7273f, 1.1615f)
                lineTo(14.8079f, 0.606f)
                lineTo(4.5834f, 7.3334f)
                lineTo(5.5f, 8.25f)
                close()
            }
            // Short strip from the middle bar at y about 15 to (13.75, 12.8334).
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(10.0833f, 15.5834f)
                lineTo(13.75f, 12.8334f)
                lineTo(12.8333f, 11.9167f)
                lineTo(9.1666f, 14.6667f)
                lineTo(10.0833f, 15.5834f)
                close()
            }
            // Bottom band from (0, 19.251) to (10.0833, 22.0001); its ends run upright, so the
            // band is 0.9157 to 0.9167 tall along its length.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(10.0833f, 21.0843f)
                lineTo(0.0f, 19.251f)
                verticalLineTo(20.1667f)
                lineTo(10.0833f, 22.0001f)
                verticalLineTo(21.0843f)
                close()
            }
            // Band from (4.5834, 4.5834) to (15.5834, 4.5834); it bulges to y 3.6667 on one side
            // and 5.5001 on the other.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(15.5834f, 4.5834f)
                lineTo(5.5f, 3.6667f)
                lineTo(4.5834f, 4.5834f)
                lineTo(14.6667f, 5.5001f)
                lineTo(15.5834f, 4.5834f)
                close()
            }
            // Top band of the left face, running from y 6.4175 at x 0 down to y 9.1666 at x
            // 10.0833.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(10.0833f, 8.2508f)
                lineTo(0.0f, 6.4175f)
                verticalLineTo(7.3332f)
                lineTo(10.0833f, 9.1666f)
                verticalLineTo(8.2508f)
                close()
            }
            // Middle band of the left face, parallel to the one above and 6.4167 lower at x 0
            // (12.8342 against 6.4175).
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(10.0833f, 14.6676f)
                lineTo(0.0f, 12.8342f)
                verticalLineTo(13.75f)
                lineTo(10.0833f, 15.5833f)
                verticalLineTo(14.6676f)
                close()
            }
            // Upright bar at the right, x 18.3334 to 19.2528 and y 0.9167 to 9.1695.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(19.2528f, 9.1695f)
                verticalLineTo(0.9167f)
                horizontalLineTo(18.3334f)
                verticalLineTo(9.1695f)
                horizontalLineTo(19.2528f)
                close()
            }
            // Shorter upright bar, x 13.75 to 14.6694 and y 5.5 to 11.0018.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(14.6694f, 11.0018f)
                verticalLineTo(5.5f)
                horizontalLineTo(13.75f)
                verticalLineTo(11.0018f)
                horizontalLineTo(14.6694f)
                close()
            }
            // Top-right band from the top point (11, 0) to x 19.25, ending between y 0.9167 and
            // 1.8333.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(19.25f, 0.9167f)
                lineTo(11.0f, 0.0f)
                verticalLineTo(0.9167f)
                lineTo(19.25f, 1.8333f)
                verticalLineTo(0.9167f)
                close()
            }
            // The 0xFFF5B207 shape is drawn after all the mesh paths, so it paints over any of
            // them it overlaps; it is a pin of a rectangle 16.5 to 20.1667 wide below a rounded
            // head.
            path(fill = SolidColor(Color(0xFFF5B207)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(20.0292f, 17.4166f)
                horizontalLineTo(20.1667f)
                verticalLineTo(19.2499f)
                horizontalLineTo(16.5f)
                verticalLineTo(17.4166f)
                horizontalLineTo(16.6494f)
                // Cubic curves trace the head as a near circle centred on (18.34, 13.74); its
                // right edge is at 22, so the radius is about 22 minus 18.34, which is 3.66.
                curveTo(15.6897f, 16.2671f, 14.6786f, 14.8068f, 14.6786f, 13.7435f)
                curveTo(14.6786f, 11.7223f, 16.3176f, 10.0833f, 18.3398f, 10.0833f)
                curveTo(20.361f, 10.0833f, 22.0f, 11.7223f, 22.0f, 13.7435f)
                curveTo(22.0f, 14.8068f, 20.9889f, 16.2671f, 20.0292f, 17.4166f)
                close()
            }
            // Half-disc below the pin, from x 16.5 to 20.1667 at y 20.1667, curving down to
            // (18.3333, 22.0001), so its radius is about 1.83.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(16.5f, 20.1667f)
                horizontalLineTo(20.1667f)
                curveTo(20.1667f, 21.1797f, 19.3463f, 22.0001f, 18.3333f, 22.0001f)
                curveTo(17.3204f, 22.0001f, 16.5f, 21.1797f, 16.5f, 20.1667f)
                close()
            }
        }
    }
    .build()
    // The field is non-null here because it was assigned earlier in this same call.
    return _displayMeshGrid!!
}
