/*
 * Builds a 16 by 16 vector icon once and returns the same ImageVector on every later read of the
 * TreeGroup.RescureTeamRoot extension property. The getter checks a file-private cache. If the
 * cache is empty, it runs ImageVector.Builder to draw a white path over the whole viewport, then
 * one untransformed group holding two paths in a single green colour. The first green path is a
 * small cross with rounded arm ends, and the second is a rounded square with six inner contours
 * that stay unfilled. The cache is written when the builder returns, so the drawing code runs only
 * on reads that find it still null.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Holds the built vector after the first read; it stays null until the getter assigns it, and
 * nothing in this file resets it.
 */
private var _rescureTeamRoot: ImageVector? = null

val TreeGroup.RescureTeamRoot: ImageVector
    get() {
        // A cached vector short-circuits the build, so every read after the first returns the
        // identical instance.
        if (_rescureTeamRoot != null) return _rescureTeamRoot!!

        // The viewport is 16 by 16 units at a 16 dp default size, so one path unit maps to one dp;
        // for example, the corner radius of 2.1511 units is about 2.15 dp at default size.
        _rescureTeamRoot = ImageVector.Builder(
            name = "RescureTeamRoot",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // White 16x16 background
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Covers the whole viewport so that the rounded corners and the inner openings of
                // the green square show white, not whatever lies behind the icon.
                moveTo(x = 0f, y = 0f)
                horizontalLineToRelative(dx = 16f)
                verticalLineToRelative(dy = 16f)
                horizontalLineToRelative(dx = -16f)
                close()
            }

            // Scale 1, no rotation and zero translation leave the child paths' coordinates exactly
            // as written, so the group only bundles them.
            group(
                scaleX = 1f,
                scaleY = 1f,
                rotate = 0f,
                translationX = 0f,
                translationY = 0f
            ) {

                // Small cross mark
                path(
                    fill = SolidColor(Color(0xFF41CC9E)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Starts at the lower end of the vertical arm, which runs from x 6.2580 to
                    // 6.7558 (about 0.50 wide) and from y 3.3066 to 5.7955; the horizontal arm
                    // spans x 5.2358 to 7.7780 over y 4.2889 to 4.7911, so the arms cross near
                    // 6.51, 4.54.
                    moveTo(x = 6.7558f, y = 5.5466f)
                    verticalLineTo(y = 4.7911f)
                    horizontalLineTo(x = 7.5291f)
                    // Each run of cubics like this rounds one arm tip; the right tip reaches x
                    // 7.778 at its middle height, y 4.5422.
                    curveTo(x1 = 7.5947f, y1 = 4.7899f, x2 = 7.6574f, y2 = 4.7634f, x3 = 7.7038f, y3 = 4.7169f)
                    curveTo(x1 = 7.7502f, y1 = 4.6705f, x2 = 7.7768f, y2 = 4.6079f, x3 = 7.778f, y3 = 4.5422f)
                    curveTo(x1 = 7.7798f, y1 = 4.5113f, x2 = 7.7755f, y2 = 4.4803f, x3 = 7.7653f, y3 = 4.451f)
                    curveTo(x1 = 7.7551f, y1 = 4.4217f, x2 = 7.7392f, y2 = 4.3948f, x3 = 7.7185f, y3 = 4.3716f)
                    curveTo(x1 = 7.6979f, y1 = 4.3485f, x2 = 7.6729f, y2 = 4.3297f, x3 = 7.6449f, y3 = 4.3162f)
                    curveTo(x1 = 7.617f, y1 = 4.3028f, x2 = 7.5867f, y2 = 4.295f, x3 = 7.5557f, y3 = 4.2933f)
                    horizontalLineTo(x = 6.7558f)
                    verticalLineTo(y = 3.5555f)
                    curveTo(x1 = 6.7558f, y1 = 3.4895f, x2 = 6.7295f, y2 = 3.4262f, x3 = 6.6828f, y3 = 3.3795f)
                    curveTo(x1 = 6.6362f, y1 = 3.3329f, x2 = 6.5729f, y2 = 3.3066f, x3 = 6.5069f, y3 = 3.3066f)
                    curveTo(x1 = 6.4408f, y1 = 3.3066f, x2 = 6.3776f, y2 = 3.3329f, x3 = 6.3309f, y3 = 3.3795f)
                    curveTo(x1 = 6.2842f, y1 = 3.4262f, x2 = 6.258f, y2 = 3.4895f, x3 = 6.258f, y3 = 3.5555f)
                    verticalLineTo(y = 4.2889f)
                    horizontalLineTo(x = 5.4846f)
                    curveTo(x1 = 5.4182f, y1 = 4.29f, x2 = 5.3549f, y2 = 4.3172f, x3 = 5.3084f, y3 = 4.3646f)
                    curveTo(x1 = 5.2618f, y1 = 4.412f, x2 = 5.2357f, y2 = 4.4758f, x3 = 5.2358f, y3 = 4.5422f)
                    curveTo(x1 = 5.234f, y1 = 4.5731f, x2 = 5.2383f, y2 = 4.6041f, x3 = 5.2485f, y3 = 4.6334f)
                    curveTo(x1 = 5.2587f, y1 = 4.6627f, x2 = 5.2745f, y2 = 4.6897f, x3 = 5.2952f, y3 = 4.7128f)
                    curveTo(x1 = 5.3158f, y1 = 4.7359f, x2 = 5.3408f, y2 = 4.7547f, x3 = 5.3688f, y3 = 4.7681f)
                    curveTo(x1 = 5.3967f, y1 = 4.7816f, x2 = 5.427f, y2 = 4.7894f, x3 = 5.458f, y3 = 4.7911f)
                    horizontalLineTo(x = 6.258f)
                    verticalLineTo(y = 5.5466f)
                    // The last four curves round the bottom tip through 6.5069, 5.7955 and end
                    // back at the start point before closing.
                    curveTo(x1 = 6.258f, y1 = 5.6126f, x2 = 6.2842f, y2 = 5.676f, x3 = 6.3309f, y3 = 5.7226f)
                    curveTo(x1 = 6.3776f, y1 = 5.7693f, x2 = 6.4408f, y2 = 5.7955f, x3 = 6.5069f, y3 = 5.7955f)
                    curveTo(x1 = 6.5729f, y1 = 5.7955f, x2 = 6.6362f, y2 = 5.7693f, x3 = 6.6828f, y3 = 5.7226f)
                    curveTo(x1 = 6.7295f, y1 = 5.676f, x2 = 6.7558f, y2 = 5.6126f, x3 = 6.7558f, y3 = 5.5466f)
                    close()
                }

                // Rounded square with the team figures cut out
                path(
                    fill = SolidColor(Color(0xFF41CC9E)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer contour runs counterclockwise on screen: left along the top, down
                    // the left side, right along the bottom and up the right side, with a corner
                    // radius of 2.1511.
                    moveTo(x = 13.8489f, y = 0f)
                    horizontalLineTo(x = 2.1511f)
                    // Each corner uses two cubics that meet at 0.63, 0.63, which is 2.1511 times
                    // (1 minus cos 45°), about 0.630, so the joint lies on the circular arc.
                    curveTo(x1 = 1.5806f, y1 = 0f, x2 = 1.0335f, y2 = 0.2266f, x3 = 0.63f, y3 = 0.63f)
                    curveTo(x1 = 0.2266f, y1 = 1.0335f, x2 = 0f, y2 = 1.5806f, x3 = 0f, y3 = 2.1511f)
                    lineTo(x = 0f, y = 13.8489f)
                    curveTo(x1 = 0f, y1 = 14.4194f, x2 = 0.2266f, y2 = 14.9665f, x3 = 0.63f, y3 = 15.37f)
                    curveTo(x1 = 1.0335f, y1 = 15.7734f, x2 = 1.5806f, y2 = 16f, x3 = 2.1511f, y3 = 16f)
                    horizontalLineTo(x = 13.8489f)
                    curveTo(x1 = 14.4194f, y1 = 16f, x2 = 14.9665f, y2 = 15.7734f, x3 = 15.37f, y3 = 15.37f)
                    curveTo(x1 = 15.7734f, y1 = 14.9665f, x2 = 16f, y2 = 14.4194f, x3 = 16f, y3 = 13.8489f)
                    verticalLineTo(y = 2.1511f)
                    curveTo(x1 = 16f, y1 = 1.5806f, x2 = 15.7734f, y2 = 1.0335f, x3 = 15.37f, y3 = 0.63f)
                    curveTo(x1 = 14.9665f, y1 = 0.2266f, x2 = 14.4194f, y2 = 0f, x3 = 13.8489f, y3 = 0f)
                    close()
                    // Each later subpath runs clockwise, opposite to the outer contour; this one
                    // goes down its right edge to 12.9733, 7.1111 and then back left. Under
                    // NonZero, their windings cancel inside these shapes, which therefore stay
                    // unfilled and let the white background show.
                    moveTo(x = 12.4711f, y = 4.2267f)
                    lineTo(x = 12.9733f, y = 7.1111f)
                    curveTo(x1 = 12.9733f, y1 = 7.1111f, x2 = 11.8178f, y2 = 6.9289f, x3 = 10.6444f, y3 = 6.8756f)
                    curveTo(x1 = 10.8661f, y1 = 5.8343f, x2 = 10.6935f, y2 = 4.7479f, x3 = 10.16f, y3 = 3.8267f)
                    lineTo(x = 10.0978f, y = 3.72f)
                    curveTo(x1 = 10.9171f, y1 = 3.7068f, x2 = 11.7286f, y2 = 3.88f, x3 = 12.4711f, y3 = 4.2267f)
                    close()
                    // This opening lies to the right of the lower-middle one, bounded by roughly x
                    // 8.73 to 12.71 and y 7.38 to 10.03.
                    moveTo(x = 8.7467f, y = 9.6133f)
                    lineTo(x = 8.7911f, y = 9.5867f)
                    curveTo(x1 = 9.5762f, y1 = 9.0776f, x2 = 10.1726f, y2 = 8.3251f, x3 = 10.4889f, y3 = 7.4444f)
                    verticalLineTo(y = 7.3822f)
                    curveTo(x1 = 11.3244f, y1 = 7.3822f, x2 = 12.12f, y2 = 7.4533f, x3 = 12.7111f, y3 = 7.5111f)
                    curveTo(x1 = 12.6592f, y1 = 8.1996f, x2 = 12.3475f, y2 = 8.8426f, x3 = 11.8391f, y3 = 9.3097f)
                    curveTo(x1 = 11.3307f, y1 = 9.7768f, x2 = 10.6637f, y2 = 10.0331f, x3 = 9.9733f, y3 = 10.0267f)
                    curveTo(x1 = 9.5415f, y1 = 10.0257f, x2 = 9.1157f, y2 = 9.9253f, x3 = 8.7289f, y3 = 9.7333f)
                    lineTo(x = 8.7467f, y = 9.6133f)
                    close()
                    // This opening spans roughly x 3.46 to 9.61 and y 6.8 to 9.78; its top edge at
                    // y 6.8 sits just below the bottom of the opening above it.
                    moveTo(x = 6.5244f, y = 9.76f)
                    curveTo(x1 = 5.7529f, y1 = 9.7679f, x2 = 5.0071f, y2 = 9.482f, x3 = 4.4385f, y3 = 8.9604f)
                    curveTo(x1 = 3.8699f, y1 = 8.4388f, x2 = 3.5208f, y2 = 7.7205f, x3 = 3.4622f, y3 = 6.9511f)
                    curveTo(x1 = 4.2578f, y1 = 6.8756f, x2 = 5.3778f, y2 = 6.8f, x3 = 6.4978f, y3 = 6.8f)
                    curveTo(x1 = 7.5289f, y1 = 6.8f, x2 = 8.5659f, y2 = 6.8504f, x3 = 9.6089f, y3 = 6.9511f)
                    curveTo(x1 = 9.5531f, y1 = 7.7319f, x2 = 9.1988f, y2 = 8.4612f, x3 = 8.6194f, y3 = 8.9875f)
                    curveTo(x1 = 8.0401f, y1 = 9.5139f, x2 = 7.2803f, y2 = 9.7969f, x3 = 6.4978f, y3 = 9.7778f)
                    lineTo(x = 6.5244f, y = 9.76f)
                    close()
                    // This opening spans x 3.17 to 9.84 and y about 2.7 to 6.52, so it encloses
                    // the whole cross from the first path, and this later fill does not paint over
                    // the cross.
                    moveTo(x = 3.72f, y = 3.2889f)
                    curveTo(x1 = 4.5913f, y1 = 2.8841f, x2 = 5.5468f, y2 = 2.6936f, x3 = 6.5067f, y3 = 2.7333f)
                    curveTo(x1 = 7.4662f, y1 = 2.692f, x2 = 8.4217f, y2 = 2.881f, x3 = 9.2933f, y3 = 3.2844f)
                    lineTo(x = 9.84f, y = 6.5244f)
                    curveTo(x1 = 8.7687f, y1 = 6.3615f, x2 = 7.6878f, y2 = 6.2695f, x3 = 6.6044f, y3 = 6.2489f)
                    curveTo(x1 = 5.4561f, y1 = 6.2696f, x2 = 4.3102f, y2 = 6.3617f, x3 = 3.1733f, y3 = 6.5244f)
                    lineTo(x = 3.72f, y = 3.2889f)
                    close()
                    // The control points at y 13.6, below the endpoints at y 12.9956, bow the
                    // lower edge of this opening downward on both halves.
                    moveTo(x = 6.6667f, y = 12.9956f)
                    curveTo(x1 = 3.8044f, y1 = 12.9956f, x2 = 1.7778f, y2 = 13.6f, x3 = 1.7778f, y3 = 12.9956f)
                    curveTo(x1 = 1.7778f, y1 = 11.6622f, x2 = 3.2711f, y2 = 10.0356f, x3 = 4.84f, y3 = 10.0356f)
                    curveTo(x1 = 5.2844f, y1 = 10.0356f, x2 = 6.5067f, y2 = 11.6667f, x3 = 6.5067f, y3 = 11.6667f)
                    curveTo(x1 = 6.5067f, y1 = 11.6667f, x2 = 7.8f, y2 = 10.0356f, x3 = 8.1733f, y3 = 10.0356f)
                    curveTo(x1 = 9.5067f, y1 = 10.0356f, x2 = 11.2356f, y2 = 11.6933f, x3 = 11.2356f, y3 = 12.9956f)
                    curveTo(x1 = 11.2356f, y1 = 13.6f, x2 = 9.4933f, y2 = 12.9956f, x3 = 6.6667f, y3 = 12.9956f)
                    close()
                    // This last opening sits at the lower right, from x about 10.87 to 14.23 and y
                    // about 10.27 to 13.03.
                    moveTo(x = 12.2356f, y = 13.0311f)
                    verticalLineTo(y = 12.9956f)
                    curveTo(x1 = 12.2356f, y1 = 12.2311f, x2 = 11.6311f, y2 = 11.3378f, x3 = 10.8667f, y3 = 10.7378f)
                    curveTo(x1 = 11.12f, y1 = 10.48f, x2 = 11.36f, y2 = 10.2711f, x3 = 11.4889f, y3 = 10.2711f)
                    curveTo(x1 = 12.6667f, y1 = 10.2711f, x2 = 14.2267f, y2 = 11.7511f, x3 = 14.2267f, y3 = 12.9378f)
                    curveTo(x1 = 14.2267f, y1 = 13.2889f, x2 = 13.4978f, y2 = 13.1556f, x3 = 12.2267f, y3 = 13.0311f)
                    // Moves from 12.2267 to 12.2356, which lands exactly on the start point
                    // 12.2356, 13.0311, so close() adds no further segment.
                    horizontalLineTo(x = 12.2356f)
                    close()
                }
            }
        }.build()

        // Returns the vector just stored, so later reads take the early return above.
        return _rescureTeamRoot!!
    }
