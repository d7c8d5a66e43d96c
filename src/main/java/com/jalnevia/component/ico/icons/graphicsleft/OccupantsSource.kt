/*
 * Builds a 24 by 25 dp vector icon on the first read of an extension property and caches it in a
 * file-level variable, so every later read returns that same instance. On a cache miss the getter
 * runs ImageVector.Builder over one group of five filled, unstroked paths, stores the built result
 * and returns it. The first four paths share one opaque colour and form two round shapes, each
 * above a wider rounded shape. The fifth path is a bracket in another colour at 60% alpha, and
 * because it is added last it paints over anything it overlaps.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the getter first completes. Only the getter writes it, after which it holds the built
 * icon.
 */
private var _occupantsSource: ImageVector? = null

/**
 * The GraphicsleftGroup receiver only scopes where the property is visible. The getter body never
 * reads it.
 */
public val GraphicsleftGroup.OccupantsSource: ImageVector
    get() {
        // Reading the variable once into a local means the null check and the early return use the
        // same value.
        val existing = _occupantsSource
        if (existing != null) return existing
        // The viewport matches the default size, so one path unit equals one dp. The coordinates
        // below stay within x 1.54 to 22.47 and y 0.5 to 24.5.
        val created = ImageVector.Builder(
                name = "OccupantsSource",
                defaultWidth = 24.dp,
                defaultHeight = 25.dp,
                viewportWidth = 24f,
                viewportHeight = 25f,
            ).apply {
                // The group has no arguments, so it applies no transform.
                group {
                    // Ten cubic curves form a closed loop spanning x 12.97 to 19.99 and y 4.97 to
                    // 11.99. At about 7 units across, it is the larger round shape.
                    path(fill = SolidColor(Color(0xFF52576C)), fillAlpha = 1.0f, stroke =
                            null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                            StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                            4.0f, pathFillType = PathFillType.NonZero) {
                        moveTo(18.1602f, 11.4471f)
                        curveTo(17.4683f, 11.8452f, 16.6601f, 11.9923f, 15.8723f, 11.8635f)
                        curveTo(15.0844f, 11.7347f, 14.3652f, 11.338f, 13.836f, 10.7403f)
                        curveTo(13.3068f, 10.1426f, 13.0001f, 9.3806f, 12.9677f, 8.5829f)
                        curveTo(12.9353f, 7.7853f, 13.1792f, 7.0009f, 13.6582f, 6.3623f)
                        curveTo(14.1372f, 5.7236f, 14.8219f, 5.2698f, 15.5967f, 5.0776f)
                        curveTo(16.3715f, 4.8854f, 17.1889f, 4.9664f, 17.9109f, 5.3071f)
                        curveTo(18.6328f, 5.6478f, 19.2151f, 6.2272f, 19.5593f, 6.9474f)
                        curveTo(19.9036f, 7.6677f, 19.9887f, 8.4847f, 19.8002f, 9.2605f)
                        curveTo(19.6893f, 9.7171f, 19.4868f, 10.1464f, 19.2048f, 10.5223f)
                        curveTo(18.9229f, 10.8982f, 18.5675f, 11.2128f, 18.1602f, 11.4471f)
                        close()
                    }
                    // This loop is smaller, spanning x 7.94 to 12.51 and y 7.48 to 12.17, so it is
                    // about 4.6 units across.
                    path(fill = SolidColor(Color(0xFF52576C)), fillAlpha = 1.0f, stroke =
                            null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                            StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                            4.0f, pathFillType = PathFillType.NonZero) {
                        moveTo(11.3334f, 11.8335f)
                        curveTo(10.8933f, 12.0778f, 10.385f, 12.1706f, 9.8869f, 12.0975f)
                        curveTo(9.3889f, 12.0244f, 8.9287f, 11.7894f, 8.5774f, 11.4288f)
                        curveTo(8.2261f, 11.0682f, 8.0032f, 10.602f, 7.9432f, 10.1022f)
                        curveTo(7.8831f, 9.6024f, 7.9891f, 9.0967f, 8.2449f, 8.6631f)
                        curveTo(8.5007f, 8.2296f, 8.8921f, 7.8922f, 9.3586f, 7.7031f)
                        curveTo(9.8252f, 7.514f, 10.341f, 7.4837f, 10.8265f, 7.6168f)
                        curveTo(11.312f, 7.7499f, 11.7402f, 8.0391f, 12.0451f, 8.4396f)
                        curveTo(12.3499f, 8.8403f, 12.5145f, 9.33f, 12.5134f, 9.8335f)
                        curveTo(12.5118f, 10.2415f, 12.4017f, 10.6418f, 12.1944f, 10.9933f)
                        curveTo(11.987f, 11.3448f, 11.6899f, 11.6347f, 11.3334f, 11.8335f)
                        close()
                    }
                    // This shape sits below the smaller loop and spans x 6.2 to 12.27 and y 12.79
                    // to 17.45.
                    path(fill = SolidColor(Color(0xFF52576C)), fillAlpha = 1.0f, stroke =
                            null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                            StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                            4.0f, pathFillType = PathFillType.NonZero) {
                        moveTo(10.2132f, 12.7864f)
                        curveTo(10.9105f, 12.7795f, 11.6021f, 12.9132f, 12.2465f, 13.1797f)
                        // These two tiny curves round the right-hand tip at x 12.27. The edge then
                        // turns down-left toward (9.67, 17.34), which keeps this shape clear of
                        // the next one's left edge, starting at (13.09, 13.62).
                        curveTo(12.2587f, 13.1922f, 12.2656f, 13.2089f, 12.2656f, 13.2264f)
                        curveTo(12.2656f, 13.2438f, 12.2587f, 13.2606f, 12.2465f, 13.2731f)
                        curveTo(11.4729f, 13.6336f, 10.8187f, 14.2082f, 10.3615f, 14.9289f)
                        curveTo(9.9042f, 15.6496f, 9.663f, 16.4862f, 9.6665f, 17.3397f)
                        verticalLineTo(17.4464f)
                        curveTo(9.6665f, 17.4797f, 9.6265f, 17.4464f, 9.5798f, 17.4464f)
                        curveTo(7.8198f, 17.3464f, 6.2465f, 16.8531f, 6.2465f, 15.9597f)
                        curveTo(6.1998f, 13.9931f, 7.9998f, 12.7864f, 10.2132f, 12.7864f)
                        close()
                    }
                    // This is the wider shape under the first loop, spanning x 10.43 to 22.47.
                    path(fill = SolidColor(Color(0xFF52576C)), fillAlpha = 1.0f, stroke =
                            null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                            StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                            4.0f, pathFillType = PathFillType.NonZero) {
                        moveTo(13.0932f, 13.6201f)
                        curveTo(14.1361f, 13.1327f, 15.2754f, 12.8866f, 16.4265f, 12.9001f)
                        curveTo(17.5771f, 12.8849f, 18.7163f, 13.1287f, 19.7599f, 13.6134f)
                        curveTo(20.5655f, 13.9626f, 21.2513f, 14.5401f, 21.7323f, 15.2747f)
                        curveTo(22.2133f, 16.0093f, 22.4686f, 16.8687f, 22.4665f, 17.7467f)
                        curveTo(22.4732f, 17.7909f, 22.4732f, 17.8359f, 22.4665f, 17.8801f)
                        // A single curve draws the whole base. Both ends sit at y 17.8801, and its
                        // control points at y 20.7267 pull it downward into a rounded bottom.
                        curveTo(22.1132f, 20.7267f, 10.7865f, 20.7267f, 10.4332f, 17.8801f)
                        verticalLineTo(17.7401f)
                        curveTo(10.4272f, 16.8689f, 10.6758f, 16.015f, 11.1483f, 15.2831f)
                        curveTo(11.6208f, 14.5512f, 12.2968f, 13.9732f, 13.0932f, 13.6201f)
                        close()
                    }
                    // The fill alpha is 0.6 here, while the other paths use 1.0.
                    path(fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke =
                            null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                            StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                            4.0f, pathFillType = PathFillType.NonZero) {
                        // One continuous outline traces the bottom arm, the left bar and the top
                        // arm of a bracket that opens to the right, then comes back along the
                        // inner edge.
                        moveTo(13.8334f, 24.5f)
                        horizontalLineTo(2.9667f)
                        curveTo(2.5883f, 24.5f, 2.2255f, 24.3497f, 1.9579f, 24.0821f)
                        curveTo(1.6904f, 23.8146f, 1.54f, 23.4517f, 1.54f, 23.0733f)
                        // The outer edge of the left bar runs at x 1.54 and the inner edge at x
                        // 4.3934, so the bar is 2.8534 units thick.
                        verticalLineTo(1.9267f)
                        curveTo(1.54f, 1.5483f, 1.6904f, 1.1854f, 1.9579f, 0.9179f)
                        curveTo(2.2255f, 0.6503f, 2.5883f, 0.5f, 2.9667f, 0.5f)
                        lineTo(13.8334f, 0.5f)
                        curveTo(14.2117f, 0.5f, 14.5746f, 0.6503f, 14.8422f, 0.9179f)
                        curveTo(15.1097f, 1.1854f, 15.26f, 1.5483f, 15.26f, 1.9267f)
                        // These curves cap the end of the top arm with a half-round. The arm runs
                        // from y 0.5 to 3.3533, a thickness of 2.8533, which gives a radius of
                        // 1.4267. That matches 15.26 − 13.8334 = 1.4266.
                        curveTo(15.26f, 2.305f, 15.1097f, 2.6679f, 14.8422f, 2.9355f)
                        curveTo(14.5746f, 3.203f, 14.2117f, 3.3533f, 13.8334f, 3.3533f)
                        // The inner edge returns left to x 4.3934, runs down to 21.6467, then goes
                        // right to the bottom cap. Because this is one outline, NonZero fills only
                        // the band and leaves the inside of the bracket empty.
                        horizontalLineTo(4.3934f)
                        verticalLineTo(21.6467f)
                        horizontalLineTo(13.8334f)
                        curveTo(14.2117f, 21.6467f, 14.5746f, 21.797f, 14.8422f, 22.0645f)
                        curveTo(15.1097f, 22.3321f, 15.26f, 22.695f, 15.26f, 23.0733f)
                        curveTo(15.26f, 23.4517f, 15.1097f, 23.8146f, 14.8422f, 24.0821f)
                        curveTo(14.5746f, 24.3497f, 14.2117f, 24.5f, 13.8334f, 24.5f)
                        close()
                    }
                }
            }.build()
        // The result is stored before it is returned, so the next read takes the early return
        // instead of rebuilding.
        _occupantsSource = created
        return created
    }
