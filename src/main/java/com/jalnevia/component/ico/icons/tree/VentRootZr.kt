/*
 * Supplies a 16 by 16 dp vector icon as an extension property on TreeGroup, built once and then
 * reused from a file-private cache. The getter checks _ventRootZr first. Only when it is null does
 * it run ImageVector.Builder, store the built vector in the field and return it. The picture is a
 * filled rounded square with a white glyph on top. The glyph has the same outlines as VentZr,
 * scaled by about 0.729 and shifted by (2.1667, 2.75) so that it sits inside the square.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Every read after the field has been set returns the instance stored in _ventRootZr rather than
 * building a new ImageVector.
 */
public val TreeGroup.VentRootZr: ImageVector
    get() {
        // This is the fast path: once the field holds a vector, the builder is skipped entirely.
        if (_ventRootZr != null) {
            return _ventRootZr!!
        }
        // Viewport and default size are both 16, so one path unit maps to one dp at the default
        // size, and all coordinates below lie within 0..16.
        _ventRootZr = Builder(
            name = "VentRootZr", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp, viewportWidth =
            16.0f, viewportHeight = 16.0f
        ).apply {
            // This is the background layer, drawn first so that the white glyph paints over it. It
            // is fill only, since stroke is null and strokeLineWidth is 0.
            path(
                fill = SolidColor(Color(0xFF2DC492)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Traces a square with corners of radius 2: the straight edges run from 2 to 14 on
                // each side, and each arcTo turns one corner.
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                // For example, from (14, 0) an arc of radii 2 with the sweep flag true ends at
                // (16, 2), rounding the top-right corner. The large-arc flag is false because each
                // corner is only a quarter turn.
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            group {
                // The group takes default parameters, so it applies no transform and the glyph
                // stays in the same 16-unit viewport as the background. Its coordinates are
                // VentZr's scaled by 11.6667/16 ≈ 0.729 and offset by 2.1667 in x and 2.75 in y.
                // For example, VentZr's start point (6.4, 12.24) becomes 6.4 × 0.729 + 2.1667 ≈
                // 6.8334 and 12.24 × 0.729 + 2.75 ≈ 11.675.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero
                ) {
                    // This is the first of three wavy vertical strands. Each strand goes down one
                    // edge as a chain of cubic curves and back up the other edge, then close()
                    // seals it so it fills as a solid band.
                    moveTo(6.8334f, 11.675f)
                    curveTo(6.8334f, 12.9583f, 5.6083f, 14.125f, 5.4917f, 14.2417f)
                    curveTo(5.375f, 14.3583f, 5.2f, 14.4167f, 5.0834f, 14.4167f)
                    curveTo(4.9083f, 14.4167f, 4.7917f, 14.3583f, 4.6167f, 14.1833f)
                    curveTo(4.4417f, 13.95f, 4.4417f, 13.6f, 4.675f, 13.3667f)
                    curveTo(4.9667f, 13.1333f, 5.6667f, 12.3167f, 5.6667f, 11.675f)
                    curveTo(5.6667f, 11.325f, 5.4334f, 10.975f, 5.2f, 10.5667f)
                    curveTo(4.85f, 10.1f, 4.5f, 9.5167f, 4.5f, 8.8167f)
                    curveTo(4.5f, 7.475f, 5.2583f, 6.95f, 5.375f, 6.8917f)
                    curveTo(5.6083f, 6.775f, 6.0167f, 6.8333f, 6.1333f, 7.0667f)
                    curveTo(6.3084f, 7.3583f, 6.25f, 7.7083f, 5.9584f, 7.8833f)
                    curveTo(5.9584f, 7.8833f, 5.6667f, 8.1167f, 5.6667f, 8.8167f)
                    curveTo(5.6667f, 9.225f, 5.9f, 9.575f, 6.1333f, 9.925f)
                    curveTo(6.4833f, 10.3917f, 6.8334f, 10.975f, 6.8334f, 11.675f)
                    close()
                    // The middle strand is built the same way, starting from a new moveTo so that
                    // it forms its own closed subpath.
                    moveTo(8.0f, 8.8167f)
                    curveTo(8.0f, 8.1167f, 8.2917f, 7.8833f, 8.2917f, 7.8833f)
                    curveTo(8.5834f, 7.7083f, 8.6417f, 7.3583f, 8.4667f, 7.0667f)
                    curveTo(8.2917f, 6.775f, 7.9417f, 6.7167f, 7.65f, 6.8917f)
                    curveTo(7.5333f, 6.95f, 6.775f, 7.475f, 6.775f, 8.8167f)
                    curveTo(6.775f, 9.5167f, 7.125f, 10.1f, 7.475f, 10.5667f)
                    curveTo(7.7084f, 10.975f, 7.9417f, 11.325f, 7.9417f, 11.675f)
                    curveTo(7.9417f, 12.3167f, 7.2417f, 13.1333f, 6.95f, 13.3667f)
                    curveTo(6.7167f, 13.6f, 6.7167f, 13.95f, 6.8917f, 14.1833f)
                    curveTo(7.0083f, 14.3f, 7.1834f, 14.3583f, 7.3f, 14.3583f)
                    curveTo(7.5333f, 14.4167f, 7.7084f, 14.3583f, 7.825f, 14.2417f)
                    curveTo(7.9417f, 14.125f, 9.1667f, 12.9583f, 9.1667f, 11.675f)
                    curveTo(9.1667f, 10.975f, 8.8167f, 10.3917f, 8.4667f, 9.925f)
                    curveTo(8.2333f, 9.5167f, 8.0f, 9.1667f, 8.0f, 8.8167f)
                    close()
                    // The frame outline is one closed subpath. The outer edge spans x
                    // 2.1667..13.8334 and y 2.75..11.5, and the inner edge spans x 3.3333..12.6667
                    // and y 3.9167..10.3333, giving a bar about 1.1667 thick with curved outer
                    // corners.
                    moveTo(12.6667f, 2.75f)
                    horizontalLineTo(3.3333f)
                    curveTo(3.0239f, 2.75f, 2.7272f, 2.8729f, 2.5084f, 3.0917f)
                    curveTo(2.2896f, 3.3105f, 2.1667f, 3.6072f, 2.1667f, 3.9167f)
                    verticalLineTo(10.3333f)
                    curveTo(2.1667f, 10.6428f, 2.2896f, 10.9395f, 2.5084f, 11.1583f)
                    curveTo(2.7272f, 11.3771f, 3.0239f, 11.5f, 3.3333f, 11.5f)
                    // The frame is open along the bottom: only tabs from x 3.3333 to 3.9167 and
                    // from 12.0834 to 12.6667 close the corners. The strands hang down through
                    // this gap to about y 14.4.
                    horizontalLineTo(3.9167f)
                    verticalLineTo(10.3333f)
                    horizontalLineTo(3.3333f)
                    verticalLineTo(3.9167f)
                    horizontalLineTo(12.6667f)
                    verticalLineTo(10.3333f)
                    horizontalLineTo(12.0834f)
                    verticalLineTo(11.5f)
                    horizontalLineTo(12.6667f)
                    curveTo(12.9761f, 11.5f, 13.2729f, 11.3771f, 13.4916f, 11.1583f)
                    curveTo(13.7104f, 10.9395f, 13.8334f, 10.6428f, 13.8334f, 10.3333f)
                    verticalLineTo(3.9167f)
                    curveTo(13.8334f, 3.6072f, 13.7104f, 3.3105f, 13.4916f, 3.0917f)
                    curveTo(13.2729f, 2.8729f, 12.9761f, 2.75f, 12.6667f, 2.75f)
                    close()
                    // The third strand ends the path. Like the others, it starts below the frame's
                    // top edge and extends past the frame's open bottom.
                    moveTo(10.45f, 8.875f)
                    curveTo(10.45f, 8.175f, 10.7417f, 7.9417f, 10.7417f, 7.9417f)
                    curveTo(10.975f, 7.7667f, 11.0917f, 7.4167f, 10.9167f, 7.125f)
                    curveTo(10.7417f, 6.8917f, 10.3917f, 6.775f, 10.1f, 6.95f)
                    curveTo(9.9833f, 7.0083f, 9.225f, 7.5333f, 9.225f, 8.875f)
                    curveTo(9.225f, 9.575f, 9.6334f, 10.1583f, 9.925f, 10.625f)
                    curveTo(10.1584f, 11.0333f, 10.3917f, 11.3833f, 10.3917f, 11.7333f)
                    curveTo(10.3917f, 12.375f, 9.6917f, 13.1917f, 9.4f, 13.425f)
                    curveTo(9.1667f, 13.6583f, 9.1083f, 14.0083f, 9.3417f, 14.2417f)
                    curveTo(9.4584f, 14.3583f, 9.575f, 14.4167f, 9.75f, 14.4167f)
                    curveTo(9.8667f, 14.4167f, 10.0417f, 14.3583f, 10.275f, 14.3f)
                    curveTo(10.3917f, 14.1833f, 11.6167f, 13.0167f, 11.6167f, 11.7333f)
                    curveTo(11.6167f, 11.0333f, 11.2084f, 10.45f, 10.9167f, 9.9833f)
                    curveTo(10.6834f, 9.575f, 10.45f, 9.225f, 10.45f, 8.875f)
                    close()
                }
            }
        }
            .build()
        // The field is non-null here because the builder result was stored in it just above.
        return _ventRootZr!!
    }

/**
 * Caches the built icon. It is null until the getter first runs, and it is file-private, so only
 * that getter sets it.
 */
private var _ventRootZr: ImageVector? = null
