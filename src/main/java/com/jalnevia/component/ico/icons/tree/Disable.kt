/*
 * Adds a lazily built 10×10 dp vector icon to TreeGroup, drawn as one filled path of three
 * subpaths in a single colour on a 10-unit viewport. The getter builds the ImageVector the first
 * time it is read, stores it in the file-private _disable, and returns that same instance on every
 * later read. The first and third subpaths wind in opposite directions, so under NonZero filling
 * the third cuts a hole out of the first. Together they leave three quarters of a ring crossed by
 * a diagonal bar, and the second subpath places a small cross in the ring's open lower-right
 * quarter.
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

public val TreeGroup.Disable: ImageVector
    get() {
        // The cache check comes first, so once _disable is set the Builder below never runs again
        // and later edits to the path data do not change an instance already cached in this
        // process.
        if (_disable != null) {
            return _disable!!
        }
        // The viewport equals the default size in dp, so one path unit is one dp at default size:
        // the outer circle of radius 4 about (5, 5) leaves a 1 dp margin on every side.
        _disable = Builder(name = "Disable", defaultWidth = 10.0.dp, defaultHeight = 10.0.dp,
                viewportWidth = 10.0f, viewportHeight = 10.0f).apply {
            group {
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The outer contour runs clockwise: an arc from the top (5, 1) to the right
                    // (9, 5), a short step in to x≈8.37, the inner arc of radius about 3.37 back
                    // up to (7.65, 2.91), the diagonal edge to (2.94, 7.64), the inner arc to the
                    // bottom (5, 8.37), out to (5, 9), then the outer arc round the left back to
                    // the top, which leaves the ring's lower-right quarter open.
                    moveTo(5.0f, 1.0f)
                    curveTo(7.2087f, 1.0f, 9.0f, 2.7913f, 9.0f, 5.0f)
                    lineTo(8.9991f, 5.0036f)
                    curveTo(8.9984f, 5.0047f, 8.9975f, 5.0056f, 8.9964f, 5.0062f)
                    curveTo(8.9953f, 5.0069f, 8.9941f, 5.0072f, 8.9928f, 5.0072f)
                    horizontalLineTo(8.3789f)
                    curveTo(8.3781f, 5.0072f, 8.3773f, 5.007f, 8.3765f, 5.0067f)
                    curveTo(8.3758f, 5.0064f, 8.3751f, 5.0059f, 8.3745f, 5.0054f)
                    curveTo(8.3739f, 5.0048f, 8.3735f, 5.0041f, 8.3731f, 5.0033f)
                    curveTo(8.3728f, 5.0026f, 8.3727f, 5.0018f, 8.3727f, 5.0009f)
                    curveTo(8.3727f, 4.5459f, 8.2839f, 4.1043f, 8.1079f, 3.6888f)
                    curveTo(7.9905f, 3.4115f, 7.8365f, 3.1512f, 7.65f, 2.9148f)
                    curveTo(7.638f, 2.9313f, 7.6247f, 2.9471f, 7.6099f, 2.9619f)
                    // This is the lower edge of the diagonal bar; the upper edge is the third
                    // subpath's line on x + y ≈ 9.43, against x + y ≈ 10.57 here, so the bar is
                    // about 1.14 / √2 ≈ 0.8 units across.
                    lineTo(2.9359f, 7.6359f)
                    curveTo(2.9299f, 7.6418f, 2.9237f, 7.6476f, 2.9173f, 7.6532f)
                    curveTo(3.1526f, 7.839f, 3.4118f, 7.9923f, 3.688f, 8.1088f)
                    curveTo(4.1031f, 8.2845f, 4.5493f, 8.3746f, 5.0f, 8.3736f)
                    curveTo(5.0149f, 8.3736f, 5.0269f, 8.3856f, 5.0269f, 8.4005f)
                    verticalLineTo(8.9731f)
                    curveTo(5.0269f, 8.988f, 5.0149f, 9.0f, 5.0f, 9.0f)
                    curveTo(2.7913f, 9.0f, 1.0f, 7.2087f, 1.0f, 5.0f)
                    curveTo(1.0f, 2.7913f, 2.7913f, 1.0f, 5.0f, 1.0f)
                    close()
                    // The second subpath is a cross of two rounded arms centred at (7.5847,
                    // 7.5847), spanning about 6.45 to 8.72 on both axes, inside the ring's open
                    // lower-right quarter.
                    moveTo(8.6132f, 6.5563f)
                    curveTo(8.68f, 6.6239f, 8.7175f, 6.7152f, 8.7175f, 6.8103f)
                    curveTo(8.7175f, 6.9054f, 8.68f, 6.9966f, 8.6132f, 7.0643f)
                    lineTo(8.0925f, 7.5847f)
                    lineTo(8.6132f, 8.1052f)
                    curveTo(8.6804f, 8.1726f, 8.7182f, 8.264f, 8.7182f, 8.3592f)
                    curveTo(8.7182f, 8.4544f, 8.6804f, 8.5458f, 8.6132f, 8.6132f)
                    curveTo(8.5458f, 8.6804f, 8.4544f, 8.7182f, 8.3592f, 8.7182f)
                    curveTo(8.264f, 8.7182f, 8.1726f, 8.6804f, 8.1052f, 8.6132f)
                    lineTo(7.5847f, 8.0925f)
                    lineTo(7.0641f, 8.6132f)
                    curveTo(6.9967f, 8.6804f, 6.9054f, 8.7182f, 6.8101f, 8.7182f)
                    curveTo(6.7149f, 8.7182f, 6.6236f, 8.6804f, 6.5561f, 8.6132f)
                    curveTo(6.4889f, 8.5458f, 6.4511f, 8.4544f, 6.4511f, 8.3592f)
                    curveTo(6.4511f, 8.264f, 6.4889f, 8.1726f, 6.5561f, 8.1052f)
                    lineTo(7.0767f, 7.5847f)
                    lineTo(6.5563f, 7.0641f)
                    curveTo(6.489f, 6.9967f, 6.4513f, 6.9054f, 6.4513f, 6.8101f)
                    curveTo(6.4513f, 6.7149f, 6.489f, 6.6236f, 6.5563f, 6.5561f)
                    curveTo(6.6239f, 6.4893f, 6.7152f, 6.4518f, 6.8103f, 6.4518f)
                    curveTo(6.9054f, 6.4518f, 6.9966f, 6.4893f, 7.0643f, 6.5561f)
                    lineTo(7.5847f, 7.0767f)
                    lineTo(8.1052f, 6.5563f)
                    curveTo(8.1726f, 6.489f, 8.264f, 6.4513f, 8.3592f, 6.4513f)
                    curveTo(8.4544f, 6.4513f, 8.5458f, 6.489f, 8.6132f, 6.5563f)
                    close()
                    // The third subpath runs counter-clockwise, opposite to the first, so their
                    // NonZero windings cancel where they overlap: it traces the inner circle from
                    // the top round the left to (2.35, 7.08), then the upper edge of the bar,
                    // emptying the upper-left half of the inside while the ring and bar stay
                    // solid.
                    moveTo(5.0f, 1.6283f)
                    curveTo(4.5449f, 1.6283f, 4.1035f, 1.7171f, 3.688f, 1.8929f)
                    curveTo(3.2875f, 2.0628f, 2.9236f, 2.3085f, 2.6163f, 2.6164f)
                    curveTo(2.3026f, 2.9292f, 2.0538f, 3.3008f, 1.8843f, 3.7101f)
                    curveTo(1.7147f, 4.1193f, 1.6277f, 4.558f, 1.6283f, 5.0009f)
                    curveTo(1.6283f, 5.4559f, 1.7171f, 5.8975f, 1.8929f, 6.3129f)
                    curveTo(2.0097f, 6.5889f, 2.1627f, 6.848f, 2.348f, 7.0835f)
                    lineTo(2.3651f, 7.0651f)
                    lineTo(7.0391f, 2.3911f)
                    curveTo(7.0539f, 2.3763f, 7.0697f, 2.3628f, 7.0861f, 2.3508f)
                    curveTo(6.8499f, 2.1641f, 6.5895f, 2.0101f, 6.3121f, 1.8929f)
                    curveTo(5.897f, 1.7173f, 5.4507f, 1.6272f, 5.0f, 1.6283f)
                    close()
                }
            }
        }.build()
        // The result of build() was stored just above, so the non-null assertion holds here.
        return _disable!!
    }

/**
 * This holds the built vector; it is null until the first read of Disable, and nothing in this
 * file clears it.
 */
private var _disable: ImageVector? = null
