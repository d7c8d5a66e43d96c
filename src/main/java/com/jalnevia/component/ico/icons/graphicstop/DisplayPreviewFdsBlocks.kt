/*
 * Builds a 22 by 22 vector icon with Compose's ImageVector builder and exposes it as an extension
 * property on GraphicstopGroup, caching the result in a file-private variable. The first read runs
 * the builder, which adds six filled paths in order and then builds the image; later reads return
 * that stored instance. Five paths share an opaque slate-grey fill and one uses an opaque blue
 * fill. None of the paths is stroked. Paths added later draw over earlier ones.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built icon. It is null until the getter's first build completes, and nothing in this
 * file clears it afterwards.
 */
private var _displayPreviewFdsBlocks: ImageVector? = null

/**
 * The icon is exposed as an extension on GraphicstopGroup, so callers reach it as a member of that
 * group. This getter is the only place the cached value is written.
 */
public val GraphicstopGroup.DisplayPreviewFdsBlocks: ImageVector
    get() {
        // Fast path: once a build has been stored, the getter returns it without re-running any
        // path commands.
        if (_displayPreviewFdsBlocks != null) {
            return _displayPreviewFdsBlocks!!
        }
        // The default size equals the viewport, so at the natural 22dp size one viewport unit maps
        // to one dp. Drawing the icon at another size scales every coordinate below together.
        _displayPreviewFdsBlocks = Builder(name = "DisplayPreviewFdsBlocks", defaultWidth =
                22.0.dp, defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight =
                22.0f).apply {
            // Rounded horizontal bar below the other shapes. It spans x 3.3303 to 10.3945 and y
            // 14.9358 to 16.1468, a height of 1.211. Each end arc therefore uses radius 0.6055,
            // exactly half that height, which makes both caps full semicircles.
            path(
                fill = SolidColor(Color(0xFF50576a)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The path starts where the left cap meets the straight top edge and runs
                // clockwise on screen. It goes along the top edge, round the right cap as two
                // quarter arcs, back along the bottom edge and round the left cap.
                moveTo(3.9358f, 14.9358f)
                lineTo(9.789f, 14.9358f)
                arcTo(0.6055f, 0.6055f, 0.0f, false, true, 10.3945f, 15.5413f)
                lineTo(10.3945f, 15.5413f)
                arcTo(0.6055f, 0.6055f, 0.0f, false, true, 9.789f, 16.1468f)
                lineTo(3.9358f, 16.1468f)
                arcTo(0.6055f, 0.6055f, 0.0f, false, true, 3.3303f, 15.5413f)
                lineTo(3.3303f, 15.5413f)
                arcTo(0.6055f, 0.6055f, 0.0f, false, true, 3.9358f, 14.9358f)
                close()
            }
            // A single closed curved contour covering roughly x 13.91 to 18.47 and y 4.84 to
            // 10.89, to the right of the hollow block drawn by the third path. It is built from
            // cubic curves and short straight segments and has no inner contour.
            path(
                fill = SolidColor(Color(0xFF50576a)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(17.7572f, 6.6161f)
                curveTo(17.4385f, 6.6161f, 17.1947f, 6.3351f, 16.9571f, 6.1226f)
                curveTo(16.939f, 6.1064f, 16.9199f, 6.091f, 16.8998f, 6.0761f)
                curveTo(16.7256f, 5.9479f, 16.4892f, 5.8837f, 16.1905f, 5.8837f)
                curveTo(15.9875f, 5.8837f, 15.8162f, 5.9125f, 15.6764f, 5.9699f)
                curveTo(15.5366f, 6.0254f, 15.4294f, 6.103f, 15.3548f, 6.2025f)
                curveTo(15.282f, 6.3021f, 15.2456f, 6.415f, 15.2456f, 6.5414f)
                curveTo(15.2418f, 6.6467f, 15.2638f, 6.7386f, 15.3117f, 6.8171f)
                curveTo(15.3615f, 6.8956f, 15.4294f, 6.9636f, 15.5156f, 7.021f)
                curveTo(15.6017f, 7.0765f, 15.7013f, 7.1253f, 15.8143f, 7.1675f)
                curveTo(15.9272f, 7.2077f, 16.0478f, 7.2421f, 16.1761f, 7.2709f)
                lineTo(16.7045f, 7.3972f)
                curveTo(16.9611f, 7.4547f, 17.1966f, 7.5312f, 17.411f, 7.627f)
                curveTo(17.6255f, 7.7227f, 17.8112f, 7.8404f, 17.9682f, 7.9802f)
                curveTo(18.1252f, 8.12f, 18.2467f, 8.2846f, 18.3329f, 8.4742f)
                curveTo(18.421f, 8.6637f, 18.466f, 8.881f, 18.4679f, 9.1261f)
                curveTo(18.466f, 9.486f, 18.3741f, 9.7981f, 18.1922f, 10.0623f)
                curveTo(18.0122f, 10.3246f, 17.7518f, 10.5285f, 17.411f, 10.674f)
                curveTo(17.0721f, 10.8176f, 16.6634f, 10.8894f, 16.1847f, 10.8894f)
                curveTo(15.7099f, 10.8894f, 15.2964f, 10.8167f, 14.9441f, 10.6712f)
                curveTo(14.5937f, 10.5257f, 14.3199f, 10.3103f, 14.1227f, 10.025f)
                curveTo(14.0317f, 9.8912f, 13.9609f, 9.7425f, 13.9102f, 9.5792f)
                curveTo(13.808f, 9.2497f, 14.0993f, 8.9595f, 14.4443f, 8.9595f)
                horizontalLineTo(14.489f)
                curveTo(14.7872f, 8.9595f, 15.0087f, 9.2154f, 15.1882f, 9.4535f)
                verticalLineTo(9.4535f)
                curveTo(15.2897f, 9.5837f, 15.4246f, 9.6823f, 15.5931f, 9.7493f)
                curveTo(15.7635f, 9.8144f, 15.9559f, 9.8469f, 16.1704f, 9.8469f)
                curveTo(16.381f, 9.8469f, 16.5638f, 9.8163f, 16.7189f, 9.755f)
                curveTo(16.8759f, 9.6938f, 16.9975f, 9.6086f, 17.0836f, 9.4994f)
                curveTo(17.1698f, 9.3903f, 17.2129f, 9.2649f, 17.2129f, 9.1232f)
                curveTo(17.2129f, 8.9911f, 17.1736f, 8.8801f, 17.0951f, 8.7901f)
                curveTo(17.0185f, 8.7001f, 16.9056f, 8.6235f, 16.7562f, 8.5603f)
                curveTo(16.6088f, 8.4972f, 16.4279f, 8.4397f, 16.2135f, 8.388f)
                lineTo(15.573f, 8.2272f)
                curveTo(15.0771f, 8.1066f, 14.6856f, 7.918f, 14.3984f, 7.6614f)
                curveTo(14.1112f, 7.4049f, 13.9686f, 7.0593f, 13.9705f, 6.6247f)
                curveTo(13.9686f, 6.2686f, 14.0634f, 5.9574f, 14.2548f, 5.6913f)
                curveTo(14.4482f, 5.4252f, 14.7134f, 5.2175f, 15.0503f, 5.0681f)
                curveTo(15.3873f, 4.9188f, 15.7702f, 4.8441f, 16.1991f, 4.8441f)
                curveTo(16.6356f, 4.8441f, 17.0166f, 4.9188f, 17.3421f, 5.0681f)
                curveTo(17.6695f, 5.2175f, 17.9241f, 5.4252f, 18.106f, 5.6913f)
                curveTo(18.1726f, 5.7887f, 18.2273f, 5.8917f, 18.2703f, 6.0003f)
                curveTo(18.3977f, 6.3224f, 18.1036f, 6.6161f, 17.7572f, 6.6161f)
                verticalLineTo(6.6161f)
                close()
            }
            // Hollow rounded block spanning x 7.9932 to 12.9558 and y 4.9246 to 10.8062. Its left
            // corners use radius 0.5, since 7.9932 + 0.5 = 8.4932, while its right side is one
            // long curved edge.
            path(
                fill = SolidColor(Color(0xFF50576a)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The outer contour runs leftward along the bottom, up the left side and back
                // round the curved right side, which is clockwise on screen.
                moveTo(10.0782f, 10.8062f)
                horizontalLineTo(8.4932f)
                curveTo(8.217f, 10.8062f, 7.9932f, 10.5823f, 7.9932f, 10.3062f)
                verticalLineTo(5.4246f)
                curveTo(7.9932f, 5.1484f, 8.217f, 4.9246f, 8.4932f, 4.9246f)
                horizontalLineTo(10.0954f)
                curveTo(10.687f, 4.9246f, 11.1963f, 5.0423f, 11.6232f, 5.2778f)
                curveTo(12.0502f, 5.5114f, 12.3785f, 5.8474f, 12.6083f, 6.2858f)
                curveTo(12.8399f, 6.7243f, 12.9558f, 7.2489f, 12.9558f, 7.8596f)
                curveTo(12.9558f, 8.4723f, 12.8399f, 8.9988f, 12.6083f, 9.4392f)
                curveTo(12.3785f, 9.8795f, 12.0483f, 10.2174f, 11.6175f, 10.4529f)
                curveTo(11.1886f, 10.6884f, 10.6755f, 10.8062f, 10.0782f, 10.8062f)
                close()
                // The second contour runs the opposite way: down-right, then along its bottom and
                // up. Under the NonZero rule the winding counts cancel, so this inner area, x
                // 9.2367 to about 11.7151, stays unfilled and the block is hollow.
                moveTo(9.2367f, 9.5407f)
                curveTo(9.2367f, 9.6512f, 9.3262f, 9.7407f, 9.4367f, 9.7407f)
                horizontalLineTo(10.0265f)
                curveTo(10.3941f, 9.7407f, 10.7033f, 9.6756f, 10.9541f, 9.5454f)
                curveTo(11.2068f, 9.4133f, 11.3963f, 9.2094f, 11.5227f, 8.9337f)
                curveTo(11.651f, 8.6561f, 11.7151f, 8.2981f, 11.7151f, 7.8596f)
                curveTo(11.7151f, 7.425f, 11.651f, 7.0699f, 11.5227f, 6.7942f)
                curveTo(11.3963f, 6.5185f, 11.2078f, 6.3155f, 10.9569f, 6.1853f)
                curveTo(10.7061f, 6.0551f, 10.3969f, 5.99f, 10.0293f, 5.99f)
                horizontalLineTo(9.4367f)
                curveTo(9.3262f, 5.99f, 9.2367f, 6.0796f, 9.2367f, 6.19f)
                verticalLineTo(9.5407f)
                close()
            }
            // Outline of a vertical stroke with two arms extending right. The stroke covers x
            // 3.3303 to 4.5739. The top arm reaches x 7.2246 between y 4.9246 and 5.9498, and the
            // shorter middle arm reaches x 6.9661 between y 7.3513 and 8.3766.
            path(
                fill = SolidColor(Color(0xFF50576a)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Outer corners are rounded with radius 0.5, for example 3.3303 + 0.5 = 3.8303.
                // Inside corners use radius 0.2, for example 4.5739 + 0.2 ≈ 4.7738. All of these
                // corners are drawn as cubic curves.
                moveTo(3.8303f, 10.8062f)
                curveTo(3.5542f, 10.8062f, 3.3303f, 10.5823f, 3.3303f, 10.3062f)
                verticalLineTo(5.4246f)
                curveTo(3.3303f, 5.1484f, 3.5542f, 4.9246f, 3.8303f, 4.9246f)
                horizontalLineTo(6.7246f)
                curveTo(7.0007f, 4.9246f, 7.2246f, 5.1484f, 7.2246f, 5.4246f)
                // The top arm is 5.9498 - 4.9246 = 1.0252 tall. Its two 0.5-radius corners use up
                // 1.0 of that, leaving this 0.0252 straight edge on the right.
                verticalLineTo(5.4498f)
                curveTo(7.2246f, 5.726f, 7.0007f, 5.9498f, 6.7246f, 5.9498f)
                horizontalLineTo(4.7738f)
                curveTo(4.6634f, 5.9498f, 4.5739f, 6.0394f, 4.5739f, 6.1498f)
                verticalLineTo(7.1513f)
                curveTo(4.5739f, 7.2618f, 4.6634f, 7.3513f, 4.7738f, 7.3513f)
                horizontalLineTo(6.4661f)
                curveTo(6.7423f, 7.3513f, 6.9661f, 7.5752f, 6.9661f, 7.8513f)
                verticalLineTo(7.8766f)
                curveTo(6.9661f, 8.1527f, 6.7423f, 8.3766f, 6.4661f, 8.3766f)
                horizontalLineTo(4.7738f)
                curveTo(4.6634f, 8.3766f, 4.5739f, 8.4661f, 4.5739f, 8.5766f)
                verticalLineTo(10.3062f)
                curveTo(4.5739f, 10.5823f, 4.35f, 10.8062f, 4.0739f, 10.8062f)
                horizontalLineTo(3.8303f)
                close()
            }
            // Blue disc in the bottom-right corner, centred at (17.4588, 17.4588) with a radius of
            // about 4.541, so it touches the viewport's right and bottom edges at 22.0.
            path(
                fill = SolidColor(Color(0xFF409eff)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // The circle is made of four cubic quarter-arcs. They start at its top point and
                // run counterclockwise on screen through the left, bottom and right points.
                moveTo(17.4588f, 12.9175f)
                curveTo(14.9507f, 12.9175f, 12.9175f, 14.9507f, 12.9175f, 17.4588f)
                curveTo(12.9175f, 19.9668f, 14.9507f, 22.0f, 17.4588f, 22.0f)
                curveTo(19.9668f, 22.0f, 22.0f, 19.9668f, 22.0f, 17.4588f)
                curveTo(22.0f, 14.9507f, 19.9668f, 12.9175f, 17.4588f, 12.9175f)
                close()
                // The inner contour is a triangle with rounded corners whose tip points right,
                // near x 19.5229. It is traced clockwise on screen, opposite to the circle, so
                // NonZero leaves it unfilled and it shows as a cut-out in the disc.
                moveTo(19.3605f, 17.7603f)
                lineTo(16.7803f, 19.4632f)
                curveTo(16.7258f, 19.4991f, 16.6627f, 19.5196f, 16.5975f, 19.5225f)
                curveTo(16.5324f, 19.5254f, 16.4676f, 19.5106f, 16.4102f, 19.4797f)
                curveTo(16.3528f, 19.4488f, 16.3048f, 19.4029f, 16.2714f, 19.3469f)
                curveTo(16.2379f, 19.2909f, 16.2202f, 19.2269f, 16.2202f, 19.1617f)
                verticalLineTo(15.7561f)
                curveTo(16.2202f, 15.6909f, 16.2379f, 15.6268f, 16.2714f, 15.5708f)
                curveTo(16.3048f, 15.5148f, 16.3528f, 15.4689f, 16.4103f, 15.438f)
                curveTo(16.4677f, 15.4071f, 16.5324f, 15.3923f, 16.5976f, 15.3952f)
                curveTo(16.6628f, 15.3982f, 16.726f, 15.4187f, 16.7804f, 15.4546f)
                lineTo(19.3607f, 17.1576f)
                curveTo(19.4105f, 17.1905f, 19.4515f, 17.2353f, 19.4798f, 17.2879f)
                curveTo(19.5081f, 17.3405f, 19.5229f, 17.3993f, 19.5229f, 17.4591f)
                curveTo(19.5229f, 17.5188f, 19.5081f, 17.5777f, 19.4798f, 17.6303f)
                curveTo(19.4515f, 17.6829f, 19.4105f, 17.7277f, 19.3607f, 17.7606f)
                lineTo(19.3605f, 17.7603f)
                close()
            }
            // A frame 1.6147 units wide runs fully along the viewport's top and left edges. Its
            // right side stops at y 11.9082 and its bottom side at x 11.9082, leaving the
            // bottom-right corner open for the disc. The disc begins at 12.9175, so a gap of about
            // 1.0093 separates it from each frame end.
            path(
                fill = SolidColor(Color(0xFF50576a)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // The frame is one closed outline. It is walked from the origin around the outer
                // edge, then back along the inner edge. The thickness is the difference between
                // the two edges, for example 21.7981 - 20.1834 = 1.6147 on the right.
                moveTo(0.0f, 0.0f)
                horizontalLineTo(21.7981f)
                verticalLineTo(11.9082f)
                horizontalLineTo(20.1834f)
                verticalLineTo(1.6147f)
                horizontalLineTo(1.6147f)
                verticalLineTo(20.1834f)
                horizontalLineTo(11.9082f)
                verticalLineTo(21.7981f)
                horizontalLineTo(0.0f)
                verticalLineTo(0.0f)
                close()
            }
        }
        .build()
        // The value is non-null here because the assignment just above stored the built vector.
        return _displayPreviewFdsBlocks!!
    }
