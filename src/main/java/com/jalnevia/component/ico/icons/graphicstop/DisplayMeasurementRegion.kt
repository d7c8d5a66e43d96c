/*
 * Builds a 22-by-22 vector icon on the first read of an extension property on GraphicstopGroup,
 * then returns that same ImageVector on every later read. The getter checks a private file-level
 * field. Only when that field is null does it run ImageVector.Builder, store the result and return
 * it. The image is two fills painted in order: a cyan diagonal capsule first, then one dark path
 * inside a group. Dark areas therefore paint over cyan wherever the two overlap.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built icon. It is null until the first read of DisplayMeasurementRegion, then holds
 * the one instance returned from then on. Because it is private to the file, only the getter below
 * sets it.
 */
private var _displayMeasurementRegion: ImageVector? = null

/**
 * The receiver is never used while building the image, so every GraphicstopGroup receiver yields
 * the same cached ImageVector.
 */
public val GraphicstopGroup.DisplayMeasurementRegion: ImageVector
    get() {
        // Once the field has been filled, the icon is returned without being rebuilt. The !!
        // cannot fail here because the null check just passed on the same field, and nothing in
        // this file sets it back to null.
        if (_displayMeasurementRegion != null) return _displayMeasurementRegion!!

        // The 22.0.dp default size matches the 22-unit viewport, so at default size one path unit
        // is one dp. Drawn at 44 dp, the point (7, 2) lands at (14, 4) dp. The apply block adds
        // paths in order, and build() fixes them into the ImageVector.
        _displayMeasurementRegion = ImageVector.Builder(
            name = "DisplayMeasurementRegion",
            defaultWidth = 22.0.dp,
            defaultHeight = 22.0.dp,
            viewportWidth = 22.0f,
            viewportHeight = 22.0f,
        ).apply {
            // This path draws the cyan capsule. With a single closed, non-crossing contour,
            // EvenOdd fills the same area NonZero would. Stroke is null, so the stroke width, cap,
            // join and miter values do not change what is drawn.
            path(
                fill = SolidColor(Color(0xFF2BB9D8)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The capsule's two ends are half circles of radius about 1.1, centred on (8, 8)
                // and (14, 14). The start point (7.2221, 7.2226) sits about 0.78 left of and above
                // (8, 8), and 0.78 × √2 ≈ 1.1. The sides run parallel to the line joining those
                // centres, giving a bar about 2.2 units wide along the diagonal from top-left to
                // bottom-right.
                moveTo(7.2221f, 7.2226f)
                // The control points are offset 0.4296 on each axis, giving a handle of about
                // 0.6075, which is 1.1 × 0.5523. That is the usual factor for approximating a
                // quarter circle with one cubic. Each end cap is two such quarters, one here and
                // one on the closing curve below.
                curveTo(7.6517f, 6.793f, 8.3481f, 6.793f, 8.7777f, 7.2226f)
                // This straight side goes from the (8, 8) cap to the (14, 14) cap. Both of its end
                // points are offset (+0.78, −0.78) from their centres, so the line stays 1.1 units
                // off the centre line.
                lineTo(14.7777f, 13.2226f)
                // These are the two quarter arcs that round off the (14, 14) end, using the same
                // 0.4296 control offsets as the first cap.
                curveTo(15.2073f, 13.6521f, 15.2073f, 14.3486f, 14.7777f, 14.7782f)
                curveTo(14.3481f, 15.2078f, 13.6517f, 15.2078f, 13.2221f, 14.7782f)
                // The return side is offset (−0.78, +0.78) from the centres, mirroring the first
                // side across the centre line.
                lineTo(7.2221f, 8.7782f)
                curveTo(6.7925f, 8.3486f, 6.7925f, 7.6522f, 7.2221f, 7.2226f)
                // The last curve already ends at the start point (7.2221, 7.2226), so close() adds
                // a zero-length segment.
                close()
            }
            group {
                // The group is built with default arguments, which apply no rotation, scale,
                // translation or clip, so this path uses the same 22-unit viewport as the capsule.
                // Under NonZero fill, a point is filled when the subpath windings around it do not
                // sum to zero. Overlapping subpaths traced in the same direction therefore stay
                // filled instead of cancelling.
                path(
                    fill = SolidColor(Color(0xFF323B53)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // These are eight 2-by-2 squares, inset 2 units from the edges. They sit at x
                    // 5–7 and 15–17 along the top and bottom, and at y 5–7 and 15–17 along the
                    // left and right. Each is its own closed subpath starting with moveTo, so the
                    // squares never join one another.
                    moveTo(7.0f, 2.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(2.0f)
                    close()
                    moveTo(15.0f, 2.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(17.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(15.0f)
                    close()
                    moveTo(20.0f, 7.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(7.0f)
                    horizontalLineTo(20.0f)
                    close()
                    moveTo(20.0f, 15.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(15.0f)
                    close()
                    moveTo(15.0f, 20.0f)
                    horizontalLineTo(17.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(20.0f)
                    close()
                    moveTo(7.0f, 20.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(7.0f)
                    close()
                    moveTo(2.0f, 15.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(2.0f)
                    close()
                    moveTo(2.0f, 7.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(7.0f)
                    close()
                    // These eight subpaths retrace the same eight squares. Each starts at a
                    // different corner but turns in the same direction as its first tracing. Under
                    // NonZero the winding inside each square becomes 2, and the filled area is the
                    // same.
                    moveTo(18.0f, 15.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(18.0f)
                    close()
                    moveTo(15.0f, 18.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(17.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(15.0f)
                    close()
                    moveTo(7.0f, 18.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(18.0f)
                    close()
                    moveTo(4.0f, 15.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(15.0f)
                    close()
                    moveTo(4.0f, 7.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(7.0f)
                    horizontalLineTo(4.0f)
                    close()
                    moveTo(7.0f, 4.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(7.0f)
                    close()
                    moveTo(15.0f, 4.0f)
                    horizontalLineTo(17.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(4.0f)
                    close()
                    moveTo(18.0f, 7.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(7.0f)
                    close()
                    // From here the subpaths use coordinates from −2 to 24, beyond the 0–22
                    // viewport. They are built from 4-unit-wide rectangles and ring quarters. Each
                    // ring quarter pairs an outer arc of radius 3 with an inner arc of radius 1
                    // about one centre, here (1, 1), joined by straight lines.
                    moveTo(1.0f, -2.0f)
                    // This is the outer arc from (1, −2) to (−2, 1) about (1, 1). Its control
                    // points sit 1.6569 from the ends, which is 3 × 0.5523, so one cubic traces a
                    // quarter circle of radius 3. On the inner arc two lines down, the 0.5523
                    // offset gives radius 1.
                    curveTo(-0.6569f, -2.0f, -2.0f, -0.6569f, -2.0f, 1.0f)
                    horizontalLineTo(2.0f)
                    curveTo(2.0f, 1.5523f, 1.5523f, 2.0f, 1.0f, 2.0f)
                    verticalLineTo(-2.0f)
                    close()
                    // This rectangle spans x 1–6 and y −2 to 2. It fills the straight stretch
                    // between the ring pieces centred on (1, 1) and (6, 1).
                    moveTo(6.0f, -2.0f)
                    horizontalLineTo(1.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(-2.0f)
                    close()
                    // This is the ring piece about (6, 1), with radii 3 and 1. The same pattern
                    // repeats about (16, 1), (21, 1), (21, 6), (21, 16), (21, 21), (16, 21), (6,
                    // 21), (1, 21), (1, 16) and (1, 6) around the outer edge.
                    moveTo(9.0f, 1.0f)
                    curveTo(9.0f, -0.6569f, 7.6568f, -2.0f, 6.0f, -2.0f)
                    verticalLineTo(2.0f)
                    curveTo(5.4477f, 2.0f, 5.0f, 1.5523f, 5.0f, 1.0f)
                    horizontalLineTo(9.0f)
                    close()
                    // This thin 4-by-1 strip spans x 5–9 and y 1–2, and it overlaps the ring piece
                    // just above it.
                    moveTo(9.0f, 2.0f)
                    verticalLineTo(1.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(9.0f)
                    close()
                    // This rectangle spans x 7–15 and y 0–4 and lies wholly inside the viewport.
                    // It is the widest block of the top band.
                    moveTo(15.0f, 0.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(0.0f)
                    close()
                    moveTo(13.0f, 1.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(17.0f)
                    verticalLineTo(1.0f)
                    horizontalLineTo(13.0f)
                    close()
                    moveTo(16.0f, -2.0f)
                    curveTo(14.3431f, -2.0f, 13.0f, -0.6569f, 13.0f, 1.0f)
                    horizontalLineTo(17.0f)
                    curveTo(17.0f, 1.5523f, 16.5523f, 2.0f, 16.0f, 2.0f)
                    verticalLineTo(-2.0f)
                    close()
                    moveTo(21.0f, -2.0f)
                    horizontalLineTo(16.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(21.0f)
                    verticalLineTo(-2.0f)
                    close()
                    moveTo(24.0f, 1.0f)
                    curveTo(24.0f, -0.6569f, 22.6569f, -2.0f, 21.0f, -2.0f)
                    verticalLineTo(2.0f)
                    curveTo(20.4477f, 2.0f, 20.0f, 1.5523f, 20.0f, 1.0f)
                    horizontalLineTo(24.0f)
                    close()
                    moveTo(24.0f, 6.0f)
                    verticalLineTo(1.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(24.0f)
                    close()
                    moveTo(21.0f, 9.0f)
                    curveTo(22.6569f, 9.0f, 24.0f, 7.6568f, 24.0f, 6.0f)
                    horizontalLineTo(20.0f)
                    curveTo(20.0f, 5.4477f, 20.4477f, 5.0f, 21.0f, 5.0f)
                    verticalLineTo(9.0f)
                    close()
                    moveTo(20.0f, 9.0f)
                    horizontalLineTo(21.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(9.0f)
                    close()
                    // This rectangle spans x 18–22 and y 7–15, matching the top block at x 7–15 on
                    // the right side.
                    moveTo(22.0f, 15.0f)
                    verticalLineTo(7.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(22.0f)
                    close()
                    moveTo(20.0f, 17.0f)
                    horizontalLineTo(21.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(17.0f)
                    close()
                    moveTo(21.0f, 17.0f)
                    curveTo(20.4477f, 17.0f, 20.0f, 16.5523f, 20.0f, 16.0f)
                    horizontalLineTo(24.0f)
                    curveTo(24.0f, 14.3431f, 22.6569f, 13.0f, 21.0f, 13.0f)
                    verticalLineTo(17.0f)
                    close()
                    moveTo(20.0f, 16.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(24.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(20.0f)
                    close()
                    moveTo(20.0f, 21.0f)
                    curveTo(20.0f, 20.4477f, 20.4477f, 20.0f, 21.0f, 20.0f)
                    verticalLineTo(24.0f)
                    curveTo(22.6569f, 24.0f, 24.0f, 22.6569f, 24.0f, 21.0f)
                    horizontalLineTo(20.0f)
                    close()
                    moveTo(21.0f, 20.0f)
                    horizontalLineTo(16.0f)
                    verticalLineTo(24.0f)
                    horizontalLineTo(21.0f)
                    verticalLineTo(20.0f)
                    close()
                    moveTo(16.0f, 20.0f)
                    curveTo(16.5523f, 20.0f, 17.0f, 20.4477f, 17.0f, 21.0f)
                    horizontalLineTo(13.0f)
                    curveTo(13.0f, 22.6569f, 14.3431f, 24.0f, 16.0f, 24.0f)
                    verticalLineTo(20.0f)
                    close()
                    moveTo(17.0f, 21.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(13.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(17.0f)
                    close()
                    // This rectangle spans x 7–15 and y 18–22, matching the top block on the
                    // bottom side.
                    moveTo(7.0f, 22.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(22.0f)
                    close()
                    moveTo(9.0f, 21.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(9.0f)
                    close()
                    moveTo(6.0f, 24.0f)
                    curveTo(7.6568f, 24.0f, 9.0f, 22.6569f, 9.0f, 21.0f)
                    horizontalLineTo(5.0f)
                    curveTo(5.0f, 20.4477f, 5.4477f, 20.0f, 6.0f, 20.0f)
                    verticalLineTo(24.0f)
                    close()
                    moveTo(1.0f, 24.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(1.0f)
                    verticalLineTo(24.0f)
                    close()
                    moveTo(-2.0f, 21.0f)
                    curveTo(-2.0f, 22.6569f, -0.6569f, 24.0f, 1.0f, 24.0f)
                    verticalLineTo(20.0f)
                    curveTo(1.5523f, 20.0f, 2.0f, 20.4477f, 2.0f, 21.0f)
                    horizontalLineTo(-2.0f)
                    close()
                    moveTo(-2.0f, 16.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(-2.0f)
                    close()
                    moveTo(1.0f, 13.0f)
                    curveTo(-0.6569f, 13.0f, -2.0f, 14.3431f, -2.0f, 16.0f)
                    horizontalLineTo(2.0f)
                    curveTo(2.0f, 16.5523f, 1.5523f, 17.0f, 1.0f, 17.0f)
                    verticalLineTo(13.0f)
                    close()
                    moveTo(2.0f, 13.0f)
                    horizontalLineTo(1.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(13.0f)
                    close()
                    // This rectangle spans x 0–4 and y 7–15, matching the top block on the left
                    // side.
                    moveTo(0.0f, 7.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(7.0f)
                    horizontalLineTo(0.0f)
                    close()
                    moveTo(1.0f, 9.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(1.0f)
                    verticalLineTo(9.0f)
                    close()
                    moveTo(-2.0f, 6.0f)
                    curveTo(-2.0f, 7.6568f, -0.6569f, 9.0f, 1.0f, 9.0f)
                    verticalLineTo(5.0f)
                    curveTo(1.5523f, 5.0f, 2.0f, 5.4477f, 2.0f, 6.0f)
                    horizontalLineTo(-2.0f)
                    close()
                    moveTo(-2.0f, 1.0f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(1.0f)
                    horizontalLineTo(-2.0f)
                    close()
                    // From here the ring pieces and blocks sit further in, about the centres (16,
                    // 16), (6, 16), (6, 6) and (16, 6). Rectangles such as x 7–15, y 16–20 and x
                    // 2–6, y 7–15 lie wholly inside the viewport.
                    moveTo(16.0f, 17.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(16.0f)
                    verticalLineTo(17.0f)
                    close()
                    // This is the ring piece about (16, 16). The inner arc runs from (17, 16) to
                    // (16, 17) with the 0.5523 handle, and the outer arc runs from (16, 13) to
                    // (13, 16) with the 1.6569 handle, giving radii 1 and 3.
                    moveTo(17.0f, 16.0f)
                    curveTo(17.0f, 16.5523f, 16.5523f, 17.0f, 16.0f, 17.0f)
                    verticalLineTo(13.0f)
                    curveTo(14.3431f, 13.0f, 13.0f, 14.3431f, 13.0f, 16.0f)
                    horizontalLineTo(17.0f)
                    close()
                    moveTo(17.0f, 18.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(13.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(17.0f)
                    close()
                    moveTo(7.0f, 20.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(20.0f)
                    close()
                    moveTo(5.0f, 16.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(5.0f)
                    close()
                    moveTo(6.0f, 17.0f)
                    curveTo(5.4477f, 17.0f, 5.0f, 16.5523f, 5.0f, 16.0f)
                    horizontalLineTo(9.0f)
                    curveTo(9.0f, 14.3431f, 7.6568f, 13.0f, 6.0f, 13.0f)
                    verticalLineTo(17.0f)
                    close()
                    moveTo(4.0f, 17.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(17.0f)
                    close()
                    // This rectangle spans x 2–6 and y 7–15. It overlaps the left block at x 0–4
                    // in the strip x 2–4, which stays filled under NonZero.
                    moveTo(2.0f, 7.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(7.0f)
                    horizontalLineTo(2.0f)
                    close()
                    moveTo(6.0f, 5.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(5.0f)
                    close()
                    moveTo(5.0f, 6.0f)
                    curveTo(5.0f, 5.4477f, 5.4477f, 5.0f, 6.0f, 5.0f)
                    verticalLineTo(9.0f)
                    curveTo(7.6568f, 9.0f, 9.0f, 7.6568f, 9.0f, 6.0f)
                    horizontalLineTo(5.0f)
                    close()
                    moveTo(5.0f, 4.0f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(5.0f)
                    close()
                    // This rectangle spans x 7–15 and y 2–6. It is the inner counterpart of the
                    // top block at y 0–4, and the two overlap in y 2–4.
                    moveTo(15.0f, 2.0f)
                    horizontalLineTo(7.0f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(2.0f)
                    close()
                    moveTo(17.0f, 6.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(13.0f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(17.0f)
                    close()
                    moveTo(16.0f, 5.0f)
                    curveTo(16.5523f, 5.0f, 17.0f, 5.4477f, 17.0f, 6.0f)
                    horizontalLineTo(13.0f)
                    curveTo(13.0f, 7.6568f, 14.3431f, 9.0f, 16.0f, 9.0f)
                    verticalLineTo(5.0f)
                    close()
                    moveTo(18.0f, 5.0f)
                    horizontalLineTo(16.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(5.0f)
                    close()
                    // This last subpath is a rectangle spanning x 16–20 and y 7–15. It overlaps
                    // the right block at x 18–22 in x 18–20, and its close() ends the dark path
                    // before build() runs.
                    moveTo(20.0f, 15.0f)
                    verticalLineTo(7.0f)
                    horizontalLineTo(16.0f)
                    verticalLineTo(15.0f)
                    horizontalLineTo(20.0f)
                    close()
                }
            }
        }.build()

        // The field was assigned just above, so !! returns the newly built ImageVector. Every
        // later call takes the early return instead.
        return _displayMeasurementRegion!!
    }
