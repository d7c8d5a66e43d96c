/*
 * Builds one 22 by 22 vector image from eight filled shapes and hands it out as an extension
 * property on GraphicstopGroup. The getter fills a file-private cache on first read and returns
 * that same ImageVector on every later read, so the Builder and path calls run at most once per
 * cache fill. Paths are painted in the order they are added, so each later path covers earlier
 * ones where they overlap. Six of the paths share one fill color and two use a second color, and
 * those two are added after the shapes they sit on.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built image between reads; it stays null until the first read of DisplayBehavior.
 * Being private to the file, only the getter below writes it.
 */
private var _displayBehavior: ImageVector? = null

/**
 * The receiver is never read inside the getter, so every GraphicstopGroup value gets the same
 * cached instance from the single shared field.
 */
val GraphicstopGroup.DisplayBehavior: ImageVector
    get() {
        // The !! is needed because Kotlin will not smart-cast a mutable top-level property after a
        // null check. Once the field is set, this early return skips the whole build.
        if (_displayBehavior != null) return _displayBehavior!!
        // The viewport is 22 units and the default size is 22 dp, so one path unit equals one dp
        // at default size. For example, the point (7.6174, 17.4064) lands about 7.6 dp from the
        // left and 17.4 dp from the top; drawn at 44 dp, both values double to about 15.2 and
        // 34.8.
        _displayBehavior = ImageVector.Builder(
            name = "DisplayBehavior",
            defaultWidth = 22f.dp,
            defaultHeight = 22f.dp,
            viewportWidth = 22f,
            viewportHeight = 22f,
        ).apply {
            // With stroke set to null, no outline is drawn and the cap, join, miter and line-width
            // arguments have no visible effect. Only the solid fill at full fillAlpha shows.
            // NonZero decides which areas count as inside where subpaths cross.
            path(
                fill = SolidColor(Color(4281482067)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                // Starts the first closed outline, which spans roughly x 2.5 to 7.6 and y 17.0 to
                // 21.5, in the lower left of the viewport.
                moveTo(7.6174f, 17.4064f)
                // Each curveTo is a cubic Bézier: two control points followed by the end point.
                // Here it leaves (7.6174, 17.4064), is pulled toward (7.6267, 17.4537) and
                // (7.6302, 17.5036), and ends at (7.6295, 17.5529).
                curveTo(7.6267f, 17.4537f, 7.6302f, 17.5036f, 7.6295f, 17.5529f)
                curveTo(7.6158f, 18.2034f, 7.6206f, 18.8534f, 7.5821f, 19.5043f)
                curveTo(7.518f, 20.5864f, 6.5626f, 21.2613f, 5.4985f, 21.4767f)
                curveTo(4.121f, 21.7556f, 2.562f, 21.2666f, 2.5248f, 19.9009f)
                curveTo(2.5076f, 19.2407f, 2.4944f, 18.5797f, 2.4792f, 17.9192f)
                curveTo(2.4768f, 17.7692f, 2.6119f, 17.6009f, 2.8349f, 17.4781f)
                curveTo(2.9023f, 17.4407f, 2.9724f, 17.417f, 3.0422f, 17.4029f)
                curveTo(3.1421f, 17.3827f, 3.2478f, 17.3819f, 3.3555f, 17.3917f)
                curveTo(4.2821f, 17.4703f, 5.2358f, 17.4118f, 6.1701f, 17.2227f)
                curveTo(6.3797f, 17.1802f, 6.5881f, 17.1317f, 6.7951f, 17.0756f)
                curveTo(6.8304f, 17.0652f, 6.866f, 17.0565f, 6.9f, 17.0496f)
                curveTo(7.0317f, 17.0229f, 7.1554f, 17.0185f, 7.2785f, 17.0537f)
                curveTo(7.4349f, 17.0997f, 7.5407f, 17.1844f, 7.5869f, 17.3033f)
                // This last curve ends exactly at the moveTo point, so the close() that follows
                // adds a zero-length edge and only marks the outline as closed.
                curveTo(7.6017f, 17.3367f, 7.6106f, 17.3714f, 7.6174f, 17.4064f)
                close()
                // Starts a second, separate outline in the same path, spanning endpoints from
                // about y 5.85 to 16.7. It does not reach the first outline, which begins near y
                // 17.0, so both fill independently in one color.
                moveTo(9.2723f, 11.295f)
                curveTo(8.5644f, 13.1489f, 7.2371f, 14.1715f, 7.4306f, 15.6893f)
                curveTo(7.4629f, 15.9394f, 7.2207f, 16.1864f, 6.8774f, 16.2559f)
                // A short straight segment, about 0.012 units long, joins two curves whose ends do
                // not meet.
                lineTo(6.8654f, 16.2583f)
                curveTo(5.8765f, 16.4443f, 4.1047f, 16.6176f, 3.094f, 16.6607f)
                curveTo(2.7151f, 16.6756f, 2.4328f, 16.4635f, 2.4656f, 16.186f)
                curveTo(2.5594f, 15.383f, 2.6944f, 14.578f, 2.2404f, 13.5105f)
                curveTo(1.0957f, 9.7113f, 3.2214f, 6.4807f, 5.651f, 5.9888f)
                curveTo(6.3437f, 5.8486f, 7.0615f, 5.9314f, 7.7349f, 6.286f)
                // Returns to the moveTo point (9.2723, 11.295) so the outline closes on itself.
                curveTo(9.3223f, 7.1209f, 9.8236f, 9.8498f, 9.2723f, 11.295f)
                close()
            }
            // Repeats the previous path's commands and color value by value. Because it is added
            // later, it paints over the same area a second time.
            path(
                fill = SolidColor(Color(4281482067)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                moveTo(7.6174f, 17.4064f)
                curveTo(7.6267f, 17.4537f, 7.6302f, 17.5036f, 7.6295f, 17.5529f)
                curveTo(7.6158f, 18.2034f, 7.6206f, 18.8534f, 7.5821f, 19.5043f)
                curveTo(7.518f, 20.5864f, 6.5626f, 21.2613f, 5.4985f, 21.4767f)
                curveTo(4.121f, 21.7556f, 2.562f, 21.2666f, 2.5248f, 19.9009f)
                curveTo(2.5076f, 19.2407f, 2.4944f, 18.5797f, 2.4792f, 17.9192f)
                curveTo(2.4768f, 17.7692f, 2.6119f, 17.6009f, 2.8349f, 17.4781f)
                curveTo(2.9023f, 17.4407f, 2.9724f, 17.417f, 3.0422f, 17.4029f)
                curveTo(3.1421f, 17.3827f, 3.2478f, 17.3819f, 3.3555f, 17.3917f)
                curveTo(4.2821f, 17.4703f, 5.2358f, 17.4118f, 6.1701f, 17.2227f)
                curveTo(6.3797f, 17.1802f, 6.5881f, 17.1317f, 6.7951f, 17.0756f)
                curveTo(6.8304f, 17.0652f, 6.866f, 17.0565f, 6.9f, 17.0496f)
                curveTo(7.0317f, 17.0229f, 7.1554f, 17.0185f, 7.2785f, 17.0537f)
                curveTo(7.4349f, 17.0997f, 7.5407f, 17.1844f, 7.5869f, 17.3033f)
                curveTo(7.6017f, 17.3367f, 7.6106f, 17.3714f, 7.6174f, 17.4064f)
                close()
                moveTo(9.2723f, 11.295f)
                curveTo(8.5644f, 13.1489f, 7.2371f, 14.1715f, 7.4306f, 15.6893f)
                curveTo(7.4629f, 15.9394f, 7.2207f, 16.1864f, 6.8774f, 16.2559f)
                lineTo(6.8654f, 16.2583f)
                curveTo(5.8765f, 16.4443f, 4.1047f, 16.6176f, 3.094f, 16.6607f)
                curveTo(2.7151f, 16.6756f, 2.4328f, 16.4635f, 2.4656f, 16.186f)
                curveTo(2.5594f, 15.383f, 2.6944f, 14.578f, 2.2404f, 13.5105f)
                curveTo(1.0957f, 9.7113f, 3.2214f, 6.4807f, 5.651f, 5.9888f)
                curveTo(6.3437f, 5.8486f, 7.0615f, 5.9314f, 7.7349f, 6.286f)
                curveTo(9.3223f, 7.1209f, 9.8236f, 9.8498f, 9.2723f, 11.295f)
                close()
            }
            // A third shape pair, now on the right side of the viewport. Its first outline starts
            // near (12.8, 12.75), and its second reaches up to about y 0.77 near the top edge.
            path(
                fill = SolidColor(Color(4281482067)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                // Begins the lower-right outline, which spans endpoints from about x 12.6 to 18.2
                // and y 12.4 to 17.4.
                moveTo(12.8431f, 12.7507f)
                curveTo(12.828f, 12.7991f, 12.8186f, 12.8511f, 12.8138f, 12.9029f)
                curveTo(12.7544f, 13.5871f, 12.6756f, 14.2684f, 12.6422f, 14.9558f)
                curveTo(12.5868f, 16.0985f, 13.5126f, 16.9186f, 14.6045f, 17.2693f)
                curveTo(16.0181f, 17.7234f, 17.7092f, 17.3931f, 17.903f, 15.9647f)
                curveTo(17.9959f, 15.2741f, 18.0848f, 14.5822f, 18.1757f, 13.891f)
                curveTo(18.1952f, 13.7339f, 18.0725f, 13.5415f, 17.8525f, 13.3865f)
                curveTo(17.786f, 13.3394f, 17.7152f, 13.3063f, 17.6435f, 13.2833f)
                curveTo(17.5411f, 13.2504f, 17.4303f, 13.2372f, 17.3161f, 13.2349f)
                curveTo(16.3351f, 13.2086f, 15.3412f, 13.0355f, 14.3824f, 12.7276f)
                curveTo(14.1673f, 12.6585f, 13.9541f, 12.5831f, 13.7434f, 12.5f)
                curveTo(13.7075f, 12.485f, 13.6711f, 12.4716f, 13.6363f, 12.4604f)
                curveTo(13.5011f, 12.417f, 13.3718f, 12.3978f, 13.2386f, 12.4204f)
                curveTo(13.0694f, 12.4503f, 12.9487f, 12.5267f, 12.8869f, 12.6461f)
                curveTo(12.8675f, 12.6794f, 12.8543f, 12.7147f, 12.8431f, 12.7507f)
                close()
                // Begins the upper-right outline. It starts at (11.8001, 6.145) and returns there
                // at the end, passing through points as high as (16.2011, 1.0026).
                moveTo(11.8001f, 6.145f)
                curveTo(12.3325f, 8.173f, 13.609f, 9.4015f, 13.2339f, 10.9711f)
                curveTo(13.1716f, 11.2296f, 13.3977f, 11.5172f, 13.75f, 11.6304f)
                // A straight joint about 0.013 units long, like the one in the left-hand shape,
                // links the two neighbouring curve ends.
                lineTo(13.7623f, 11.6343f)
                curveTo(14.7787f, 11.9453f, 16.6179f, 12.3349f, 17.6733f, 12.4985f)
                curveTo(18.0692f, 12.5586f, 18.3895f, 12.3692f, 18.3865f, 12.0742f)
                curveTo(18.3791f, 11.2208f, 18.3288f, 10.3604f, 18.9262f, 9.2936f)
                curveTo(20.558f, 5.4419f, 18.6943f, 1.8034f, 16.2011f, 1.0026f)
                curveTo(15.4902f, 0.7743f, 14.7278f, 0.777f, 13.981f, 1.0701f)
                curveTo(12.221f, 1.7599f, 11.3856f, 4.5642f, 11.8001f, 6.145f)
                close()
            }
            // Repeats the previous path exactly, so the right-hand pair is painted twice in the
            // same order as the left-hand pair.
            path(
                fill = SolidColor(Color(4281482067)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                moveTo(12.8431f, 12.7507f)
                curveTo(12.828f, 12.7991f, 12.8186f, 12.8511f, 12.8138f, 12.9029f)
                curveTo(12.7544f, 13.5871f, 12.6756f, 14.2684f, 12.6422f, 14.9558f)
                curveTo(12.5868f, 16.0985f, 13.5126f, 16.9186f, 14.6045f, 17.2693f)
                curveTo(16.0181f, 17.7234f, 17.7092f, 17.3931f, 17.903f, 15.9647f)
                curveTo(17.9959f, 15.2741f, 18.0848f, 14.5822f, 18.1757f, 13.891f)
                curveTo(18.1952f, 13.7339f, 18.0725f, 13.5415f, 17.8525f, 13.3865f)
                curveTo(17.786f, 13.3394f, 17.7152f, 13.3063f, 17.6435f, 13.2833f)
                curveTo(17.5411f, 13.2504f, 17.4303f, 13.2372f, 17.3161f, 13.2349f)
                curveTo(16.3351f, 13.2086f, 15.3412f, 13.0355f, 14.3824f, 12.7276f)
                curveTo(14.1673f, 12.6585f, 13.9541f, 12.5831f, 13.7434f, 12.5f)
                curveTo(13.7075f, 12.485f, 13.6711f, 12.4716f, 13.6363f, 12.4604f)
                curveTo(13.5011f, 12.417f, 13.3718f, 12.3978f, 13.2386f, 12.4204f)
                curveTo(13.0694f, 12.4503f, 12.9487f, 12.5267f, 12.8869f, 12.6461f)
                curveTo(12.8675f, 12.6794f, 12.8543f, 12.7147f, 12.8431f, 12.7507f)
                close()
                moveTo(11.8001f, 6.145f)
                curveTo(12.3325f, 8.173f, 13.609f, 9.4015f, 13.2339f, 10.9711f)
                curveTo(13.1716f, 11.2296f, 13.3977f, 11.5172f, 13.75f, 11.6304f)
                lineTo(13.7623f, 11.6343f)
                curveTo(14.7787f, 11.9453f, 16.6179f, 12.3349f, 17.6733f, 12.4985f)
                curveTo(18.0692f, 12.5586f, 18.3895f, 12.3692f, 18.3865f, 12.0742f)
                curveTo(18.3791f, 11.2208f, 18.3288f, 10.3604f, 18.9262f, 9.2936f)
                curveTo(20.558f, 5.4419f, 18.6943f, 1.8034f, 16.2011f, 1.0026f)
                curveTo(15.4902f, 0.7743f, 14.7278f, 0.777f, 13.981f, 1.0701f)
                curveTo(12.221f, 1.7599f, 11.3856f, 4.5642f, 11.8001f, 6.145f)
                close()
            }
            // Holds only the lower-left outline, in the first color. Its numbers differ from the
            // first path's first outline by about 0.0001 in places, for example 17.4063 against
            // 17.4064.
            path(
                fill = SolidColor(Color(4281482067)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                moveTo(7.6174f, 17.4063f)
                curveTo(7.6266f, 17.4536f, 7.6302f, 17.5035f, 7.6295f, 17.5528f)
                curveTo(7.6158f, 18.2034f, 7.6206f, 18.8534f, 7.582f, 19.5042f)
                curveTo(7.5179f, 20.5863f, 6.5625f, 21.2612f, 5.4985f, 21.4766f)
                curveTo(4.121f, 21.7555f, 2.5619f, 21.2665f, 2.5248f, 19.9008f)
                curveTo(2.5076f, 19.2406f, 2.4944f, 18.5797f, 2.4791f, 17.9191f)
                curveTo(2.4767f, 17.7691f, 2.6119f, 17.6008f, 2.8348f, 17.4781f)
                curveTo(2.9022f, 17.4407f, 2.9723f, 17.417f, 3.0422f, 17.4028f)
                curveTo(3.142f, 17.3826f, 3.2477f, 17.3818f, 3.3555f, 17.3917f)
                curveTo(4.282f, 17.4702f, 5.2357f, 17.4117f, 6.17f, 17.2226f)
                curveTo(6.3797f, 17.1802f, 6.5881f, 17.1316f, 6.795f, 17.0755f)
                curveTo(6.8303f, 17.0652f, 6.866f, 17.0564f, 6.8999f, 17.0495f)
                curveTo(7.0317f, 17.0228f, 7.1554f, 17.0184f, 7.2785f, 17.0536f)
                curveTo(7.4349f, 17.0996f, 7.5407f, 17.1843f, 7.5868f, 17.3032f)
                curveTo(7.6017f, 17.3367f, 7.6105f, 17.3713f, 7.6174f, 17.4063f)
                close()
            }
            // The same outline as the previous path, filled with the second color value. Because
            // it is added after every path that covers this area, its color is what shows in the
            // lower-left shape.
            path(
                fill = SolidColor(Color(4281055704)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                moveTo(7.6174f, 17.4063f)
                curveTo(7.6266f, 17.4536f, 7.6302f, 17.5035f, 7.6295f, 17.5528f)
                curveTo(7.6158f, 18.2034f, 7.6206f, 18.8534f, 7.582f, 19.5042f)
                curveTo(7.5179f, 20.5863f, 6.5625f, 21.2612f, 5.4985f, 21.4766f)
                curveTo(4.121f, 21.7555f, 2.5619f, 21.2665f, 2.5248f, 19.9008f)
                curveTo(2.5076f, 19.2406f, 2.4944f, 18.5797f, 2.4791f, 17.9191f)
                curveTo(2.4767f, 17.7691f, 2.6119f, 17.6008f, 2.8348f, 17.4781f)
                curveTo(2.9022f, 17.4407f, 2.9723f, 17.417f, 3.0422f, 17.4028f)
                curveTo(3.142f, 17.3826f, 3.2477f, 17.3818f, 3.3555f, 17.3917f)
                curveTo(4.282f, 17.4702f, 5.2357f, 17.4117f, 6.17f, 17.2226f)
                curveTo(6.3797f, 17.1802f, 6.5881f, 17.1316f, 6.795f, 17.0755f)
                curveTo(6.8303f, 17.0652f, 6.866f, 17.0564f, 6.8999f, 17.0495f)
                curveTo(7.0317f, 17.0228f, 7.1554f, 17.0184f, 7.2785f, 17.0536f)
                curveTo(7.4349f, 17.0996f, 7.5407f, 17.1843f, 7.5868f, 17.3032f)
                curveTo(7.6017f, 17.3367f, 7.6105f, 17.3713f, 7.6174f, 17.4063f)
                close()
            }
            path(
                fill = SolidColor(Color(4281482067)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                // The outline closes back at this start point through the final curve, just as the
                // left-hand outlines do.
                moveTo(12.8434f, 12.7509f)
                curveTo(12.8283f, 12.7994f, 12.8189f, 12.8514f, 12.8141f, 12.9032f)
                curveTo(12.7547f, 13.5873f, 12.6759f, 14.2687f, 12.6425f, 14.956f)
                curveTo(12.5871f, 16.0988f, 13.5129f, 16.9189f, 14.6048f, 17.2696f)
                curveTo(16.0183f, 17.7237f, 17.7094f, 17.3934f, 17.9033f, 15.9649f)
                curveTo(17.9962f, 15.2744f, 18.085f, 14.5825f, 18.1759f, 13.8912f)
                curveTo(18.1955f, 13.7342f, 18.0728f, 13.5417f, 17.8528f, 13.3868f)
                curveTo(17.7863f, 13.3397f, 17.7155f, 13.3066f, 17.6438f, 13.2836f)
                curveTo(17.5413f, 13.2507f, 17.4305f, 13.2374f, 17.3163f, 13.2351f)
                curveTo(16.3354f, 13.2089f, 15.3415f, 13.0358f, 14.3827f, 12.7278f)
                curveTo(14.1676f, 12.6587f, 13.9544f, 12.5834f, 13.7437f, 12.5002f)
                curveTo(13.7078f, 12.4853f, 13.6714f, 12.4719f, 13.6366f, 12.4607f)
                curveTo(13.5013f, 12.4172f, 13.3721f, 12.3981f, 13.2389f, 12.4206f)
                curveTo(13.0697f, 12.4505f, 12.949f, 12.527f, 12.8871f, 12.6464f)
                curveTo(12.8678f, 12.6797f, 12.8545f, 12.715f, 12.8434f, 12.7509f)
                close()
            }
            // The last path paints the lower-right outline in the second color value. Nothing is
            // added after it, so this color is the top layer over that region.
            path(
                fill = SolidColor(Color(4281055704)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f,
                pathFillType = NonZero,
            ) {
                moveTo(12.8434f, 12.7509f)
                curveTo(12.8283f, 12.7994f, 12.8189f, 12.8514f, 12.8141f, 12.9032f)
                curveTo(12.7547f, 13.5873f, 12.6759f, 14.2687f, 12.6425f, 14.956f)
                curveTo(12.5871f, 16.0988f, 13.5129f, 16.9189f, 14.6048f, 17.2696f)
                curveTo(16.0183f, 17.7237f, 17.7094f, 17.3934f, 17.9033f, 15.9649f)
                curveTo(17.9962f, 15.2744f, 18.085f, 14.5825f, 18.1759f, 13.8912f)
                curveTo(18.1955f, 13.7342f, 18.0728f, 13.5417f, 17.8528f, 13.3868f)
                curveTo(17.7863f, 13.3397f, 17.7155f, 13.3066f, 17.6438f, 13.2836f)
                curveTo(17.5413f, 13.2507f, 17.4305f, 13.2374f, 17.3163f, 13.2351f)
                curveTo(16.3354f, 13.2089f, 15.3415f, 13.0358f, 14.3827f, 12.7278f)
                curveTo(14.1676f, 12.6587f, 13.9544f, 12.5834f, 13.7437f, 12.5002f)
                curveTo(13.7078f, 12.4853f, 13.6714f, 12.4719f, 13.6366f, 12.4607f)
                curveTo(13.5013f, 12.4172f, 13.3721f, 12.3981f, 13.2389f, 12.4206f)
                curveTo(13.0697f, 12.4505f, 12.949f, 12.527f, 12.8871f, 12.6464f)
                curveTo(12.8678f, 12.6797f, 12.8545f, 12.715f, 12.8434f, 12.7509f)
                close()
            }
        }.build()
        // The field was assigned just above from the built image, so the !! cannot fail on this
        // path. It is needed only because the mutable property cannot be smart-cast.
        return _displayBehavior!!
    }
