/*
 * Builds a 22 by 22 dp vector icon the first time the extension property is read, then caches it
 * in a private file-level field so later reads return the same ImageVector. The drawing is one
 * unclipped group of five paths: a stroked rounded square that fills the whole viewport, then four
 * filled arrowheads pointing left, up, right and down around the centre.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

public val GraphicstopGroup.PanViewRs: ImageVector
    get() {
        // A non-null cache means the vector was already built, so the path data is not rebuilt on
        // each read.
        if (_panViewRs != null) {
            return _panViewRs!!
        }
        // The viewport is 22 units across 22 dp, so each path coordinate below is a dp offset from
        // the top-left corner.
        _panViewRs = Builder(name = "PanViewRs", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // EmptyPath as clip data means the group clips nothing and only bundles the paths. The
            // paths draw in order, so the arrows paint over the outline.
            group(clipPathData = EmptyPath) {
                // The zero-alpha fill leaves the square's inside transparent, so only the 3.6-unit
                // stroke shows. The stroke is centred on the edge, so 1.8 units of it fall inside
                // the 0..22 square.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFF50576A)), strokeLineWidth = 3.6f,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero
                ) {
                    // Each arcTo has radius 1 with the sweep flag set, so it turns clockwise
                    // around a corner. For example, the arc from (21,0) to (22,1) rounds the
                    // top-right corner about the centre (21,1).
                    moveTo(1.0f, 0.0f)
                    lineTo(21.0f, 0.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 22.0f, 1.0f)
                    lineTo(22.0f, 21.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 21.0f, 22.0f)
                    lineTo(1.0f, 22.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 0.0f, 21.0f)
                    lineTo(0.0f, 1.0f)
                    arcTo(1.0f, 1.0f, 0.0f, false, true, 1.0f, 0.0f)
                    close()
                }
                // Left arrowhead, with its flat base on x = 5.9 from y of about 8.55 to 13.42 and
                // its tip near (2.78, 11). The curves soften its three corners.
                path(fill = SolidColor(Color(0xFF409EFF)), pathFillType = NonZero) {
                    moveTo(5.9f, 8.5509f)
                    curveTo(5.9f, 8.1945f, 5.4692f, 8.0161f, 5.2172f, 8.2681f)
                    lineTo(2.7828f, 10.7024f)
                    curveTo(2.6266f, 10.8586f, 2.6266f, 11.1119f, 2.7828f, 11.2681f)
                    lineTo(5.2172f, 13.7024f)
                    curveTo(5.4692f, 13.9544f, 5.9f, 13.7759f, 5.9f, 13.4196f)
                    verticalLineTo(8.5509f)
                    close()
                }
                // Up arrowhead, with its base along y = 6.0952 and its tip near (11, 2.78).
                path(fill = SolidColor(Color(0xFF409EFF)), pathFillType = NonZero) {
                    moveTo(8.0729f, 5.4124f)
                    curveTo(7.8209f, 5.6644f, 7.9994f, 6.0952f, 8.3558f, 6.0952f)
                    horizontalLineTo(13.6148f)
                    curveTo(13.9712f, 6.0952f, 14.1496f, 5.6644f, 13.8977f, 5.4124f)
                    lineTo(11.2681f, 2.7828f)
                    curveTo(11.1119f, 2.6266f, 10.8587f, 2.6266f, 10.7024f, 2.7828f)
                    lineTo(8.0729f, 5.4124f)
                    close()
                }
                // Right arrowhead, with its base on x = 15.9 and its tip near (19.19, 11).
                path(fill = SolidColor(Color(0xFF409EFF)), pathFillType = NonZero) {
                    moveTo(16.5829f, 8.0975f)
                    curveTo(16.3309f, 7.8455f, 15.9f, 8.024f, 15.9f, 8.3804f)
                    verticalLineTo(13.5901f)
                    curveTo(15.9f, 13.9465f, 16.3309f, 14.1249f, 16.5829f, 13.8729f)
                    lineTo(19.1877f, 11.2681f)
                    curveTo(19.3439f, 11.1119f, 19.3439f, 10.8586f, 19.1877f, 10.7024f)
                    lineTo(16.5829f, 8.0975f)
                    close()
                }
                // Down arrowhead, with its base along y = 16.0952 and its tip near (11, 19.19).
                // Each of the four tips sits about 8.2 units from the centre (11, 11).
                path(fill = SolidColor(Color(0xFF409EFF)), pathFillType = NonZero) {
                    moveTo(13.6777f, 16.7781f)
                    curveTo(13.9297f, 16.5261f, 13.7512f, 16.0952f, 13.3948f, 16.0952f)
                    horizontalLineTo(8.5757f)
                    curveTo(8.2194f, 16.0952f, 8.0409f, 16.5261f, 8.2929f, 16.7781f)
                    lineTo(10.7024f, 19.1876f)
                    curveTo(10.8587f, 19.3438f, 11.1119f, 19.3438f, 11.2681f, 19.1876f)
                    lineTo(13.6777f, 16.7781f)
                    close()
                }
            }
        }
        .build()
        // The value is non-null here because the assignment above just stored the built vector.
        return _panViewRs!!
    }

/**
 * Backing cache for PanViewRs. It stays null until the first read builds the icon, and nothing in
 * this file resets it.
 */
private var _panViewRs: ImageVector? = null
