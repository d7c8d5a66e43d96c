/*
 * Lazily builds a 16×16 dp vector icon and exposes it as an extension property on TreeGroup. The
 * first read of ViewRootRs builds the ImageVector and stores it in a file-private field, and every
 * later read returns that same instance. The image stacks two layers. An opaque white square fills
 * the whole viewport. On top sits a rounded square in a second colour whose inner cut-out lets the
 * white show through.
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
 * Cache for the built icon; it is private to this file, so only the getter below ever assigns it,
 * and it stays null until the first read.
 */
private var _viewRootRs: ImageVector? = null

val TreeGroup.ViewRootRs: ImageVector
    get() {
        // Once the icon has been built, this returns the stored instance instead of running the
        // builder again.
        if (_viewRootRs != null) {
            return _viewRootRs!!
        }
        // A viewport of 16×16 matched to 16 dp means one path unit equals one dp, so every
        // coordinate below lies in the range 0 to 16.
        _viewRootRs = Builder(name = "ViewRootRs", defaultWidth = 16.dp, defaultHeight = 16.dp,
                viewportWidth = 16f, viewportHeight = 16f).apply {
            // 0xFFFFFFFF is opaque white in ARGB. This path is the square (0,0)–(16,16) covering
            // the full viewport, painted first so it sits beneath everything added after it.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            // Every transform argument here is the identity: rotation 0, scale 1, translation 0
            // and no clip paths. Children therefore draw in plain viewport coordinates.
            group(name = "", rotate = 0.0f, pivotX = 0.0f, pivotY = 0.0f,
                    scaleX = 1.0f, scaleY = 1.0f, translationX = 0.0f, translationY = 0.0f, clipPathData
                    = listOf()) {
                // One path holds two subpaths. Because the fill type is NonZero, the direction
                // each subpath winds decides whether the inner one is filled or left as a hole.
                path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The outer outline runs from (13.8489, 0) leftward along the top edge. Each
                    // corner is a cubic curve with a radius of about 2.15, for example from
                    // (2.1511, 0) round to (0, 2.1511). The outline covers the whole 16×16 square.
                    moveTo(13.8489f, 0.0f)
                    horizontalLineTo(2.1511f)
                    curveTo(1.5806f, 0.0f, 1.0335f, 0.2266f, 0.63f, 0.63f)
                    curveTo(0.2266f, 1.0335f, 0.0f, 1.5806f, 0.0f, 2.1511f)
                    lineTo(0.0f, 13.8489f)
                    curveTo(0.0f, 14.4194f, 0.2266f, 14.9665f, 0.63f, 15.37f)
                    curveTo(1.0335f, 15.7734f, 1.5806f, 16.0f, 2.1511f, 16.0f)
                    horizontalLineTo(13.8489f)
                    curveTo(14.4194f, 16.0f, 14.9665f, 15.7734f, 15.37f, 15.37f)
                    curveTo(15.7734f, 14.9665f, 16.0f, 14.4194f, 16.0f, 13.8489f)
                    verticalLineTo(2.1511f)
                    curveTo(16.0f, 1.5806f, 15.7734f, 1.0335f, 15.37f, 0.63f)
                    curveTo(14.9665f, 0.2266f, 14.4194f, 0.0f, 13.8489f, 0.0f)
                    close()
                    // This second subpath runs the opposite way to the outer one: its bottom edge
                    // at y≈11.97 goes leftward and its top edge at y≈4.03 goes rightward, while
                    // the outer top edge goes leftward. Under NonZero the winding inside it sums
                    // to zero, so this region stays unfilled and the white square shows through.
                    moveTo(14.2222f, 9.9911f)
                    curveTo(14.2211f, 10.0711f, 14.2042f, 10.15f, 14.1725f, 10.2235f)
                    curveTo(14.1408f, 10.2969f, 14.095f, 10.3634f, 14.0376f, 10.4191f)
                    curveTo(13.9802f, 10.4748f, 13.9125f, 10.5187f, 13.8381f, 10.5482f)
                    curveTo(13.7638f, 10.5777f, 13.6844f, 10.5923f, 13.6044f, 10.5911f)
                    curveTo(13.51f, 10.5912f, 13.417f, 10.5683f, 13.3333f, 10.5244f)
                    // This straight diagonal, together with the one to (13.3333, 5.4756) further
                    // down, links the rounded body from x≈1.78 to 11.36 to the narrower right-hand
                    // section that ends at x = 14.2222.
                    lineTo(11.4889f, 9.4933f)
                    curveTo(11.4785f, 9.4871f, 11.4669f, 9.4831f, 11.4549f, 9.4816f)
                    curveTo(11.4429f, 9.48f, 11.4306f, 9.4809f, 11.419f, 9.4842f)
                    curveTo(11.4073f, 9.4876f, 11.3965f, 9.4932f, 11.3871f, 9.5009f)
                    curveTo(11.3777f, 9.5086f, 11.37f, 9.5181f, 11.3644f, 9.5289f)
                    curveTo(11.3605f, 9.5434f, 11.3605f, 9.5588f, 11.3644f, 9.5733f)
                    verticalLineTo(10.3067f)
                    curveTo(11.365f, 10.5251f, 11.3224f, 10.7415f, 11.2391f, 10.9435f)
                    curveTo(11.1558f, 11.1454f, 11.0334f, 11.3289f, 10.8789f, 11.4833f)
                    curveTo(10.7244f, 11.6378f, 10.541f, 11.7602f, 10.339f, 11.8436f)
                    curveTo(10.1371f, 11.9269f, 9.9207f, 11.9695f, 9.7022f, 11.9689f)
                    horizontalLineTo(3.4667f)
                    curveTo(3.249f, 11.973f, 3.0326f, 11.9342f, 2.8298f, 11.8547f)
                    curveTo(2.6271f, 11.7752f, 2.4421f, 11.6565f, 2.2852f, 11.5054f)
                    curveTo(2.1284f, 11.3544f, 2.0029f, 11.1739f, 1.9158f, 10.9743f)
                    curveTo(1.8287f, 10.7747f, 1.7818f, 10.5599f, 1.7778f, 10.3422f)
                    verticalLineTo(5.6933f)
                    curveTo(1.7772f, 5.4756f, 1.8195f, 5.2599f, 1.9023f, 5.0586f)
                    curveTo(1.985f, 4.8572f, 2.1067f, 4.6742f, 2.2602f, 4.5198f)
                    curveTo(2.4137f, 4.3654f, 2.5961f, 4.2428f, 2.797f, 4.159f)
                    curveTo(2.998f, 4.0752f, 3.2134f, 4.0317f, 3.4311f, 4.0311f)
                    horizontalLineTo(9.6533f)
                    curveTo(9.8718f, 4.0305f, 10.0882f, 4.0731f, 10.2901f, 4.1564f)
                    curveTo(10.4921f, 4.2398f, 10.6755f, 4.3622f, 10.83f, 4.5167f)
                    curveTo(10.9845f, 4.6711f, 11.1069f, 4.8546f, 11.1902f, 5.0565f)
                    curveTo(11.2735f, 5.2585f, 11.3161f, 5.4749f, 11.3156f, 5.6933f)
                    verticalLineTo(6.4267f)
                    curveTo(11.3156f, 6.4514f, 11.3254f, 6.4752f, 11.3429f, 6.4927f)
                    curveTo(11.3604f, 6.5102f, 11.3841f, 6.52f, 11.4089f, 6.52f)
                    curveTo(11.4236f, 6.5226f, 11.4386f, 6.5226f, 11.4533f, 6.52f)
                    lineTo(13.3333f, 5.4756f)
                    curveTo(13.4045f, 5.4386f, 13.4823f, 5.4161f, 13.5622f, 5.4093f)
                    curveTo(13.6421f, 5.4024f, 13.7225f, 5.4115f, 13.7989f, 5.4358f)
                    curveTo(13.8753f, 5.4602f, 13.9462f, 5.4994f, 14.0074f, 5.5512f)
                    curveTo(14.0686f, 5.6031f, 14.1189f, 5.6665f, 14.1556f, 5.7378f)
                    curveTo(14.1975f, 5.8221f, 14.2202f, 5.9147f, 14.2222f, 6.0089f)
                    // The right-hand edge rises at x = 14.2222 from y≈6.01 to 9.9911, and close()
                    // returns the outline to its starting point.
                    verticalLineTo(9.9911f)
                    close()
                }
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return _viewRootRs!!
    }
