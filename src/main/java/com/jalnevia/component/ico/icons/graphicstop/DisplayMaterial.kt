/*
 * Builds the DisplayMaterial image on the first read of the extension property on a
 * GraphicstopGroup, caches it in a private file-level variable and returns that same instance
 * afterwards. The image is three EvenOdd-filled paths over a 22 by 22 viewport. Two of them are a
 * right face and a left face, each with two rounded vertical bars cut out of it. The third is a
 * top rhombus with two diagonal slots cut out of it.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * The underscore-prefixed name would trip the ObjectPropertyName inspection. Being private, the
 * field is touched only by the getter below.
 */
@Suppress("ObjectPropertyName")
private var _displayMaterial: ImageVector? = null

/**
 * The receiver is not read, so every GraphicstopGroup shares the one cached vector.
 */
public val GraphicstopGroup.DisplayMaterial: ImageVector
    get() {
        // A null field means the image has not been built yet. After the first build, reads return
        // here without rebuilding.
        if (_displayMaterial != null) {
            return _displayMaterial!!
        }
        // The viewport equals the default size in dp, so one path unit maps to one dp at default
        // size.
        _displayMaterial =
            Builder(
                name = "DisplayMaterial", defaultWidth
                = 22.0.dp, defaultHeight = 22.0.dp,
                viewportWidth = 22.0f, viewportHeight = 22.0f
            ).apply {
                // EvenOdd fills a point only if a ray from it crosses the path's outlines an odd
                // number of times. A point such as (13, 15) lies inside the face but outside both
                // bars, crosses one outline and is filled. A point such as (15.5, 15) crosses both
                // the face and a bar outline and stays empty. Under NonZero, the bars would depend
                // on their winding direction.
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    // Right face outline: its inner edge is at x = 11.85, its outer edge is at x =
                    // 22, and its top edge rises from y 11.40 to 7.46 toward the right.
                    moveTo(20.4769f, 7.464f)
                    lineTo(12.9631f, 11.4003f)
                    curveTo(12.2692f, 11.7596f, 11.8462f, 12.4783f, 11.8462f, 13.2786f)
                    verticalLineTo(20.89f)
                    curveTo(11.8462f, 21.7066f, 12.6754f, 22.2456f, 13.3692f, 21.87f)
                    lineTo(20.8831f, 17.9336f)
                    curveTo(21.56f, 17.5743f, 22.0f, 16.8556f, 22.0f, 16.0553f)
                    verticalLineTo(8.4603f)
                    curveTo(22.0f, 7.6273f, 21.1708f, 7.1047f, 20.4769f, 7.464f)
                    close()
                    // First cut-out bar, x 14.5 to 16.5 and y 12.24 to 19.61. The 0.5523 handle
                    // offsets are the usual cubic approximation of a quarter ellipse, giving
                    // rounded ends with half-width 1 and height 0.957 (13.1994 − 12.2428).
                    moveTo(15.5f, 12.2428f)
                    curveTo(16.0523f, 12.2428f, 16.5f, 12.6711f, 16.5f, 13.1994f)
                    verticalLineTo(18.6515f)
                    curveTo(16.5f, 19.1798f, 16.0523f, 19.608f, 15.5f, 19.608f)
                    curveTo(14.9477f, 19.608f, 14.5f, 19.1798f, 14.5f, 18.6515f)
                    verticalLineTo(13.1994f)
                    curveTo(14.5f, 12.6711f, 14.9477f, 12.2428f, 15.5f, 12.2428f)
                    close()
                    // Second bar, x 18 to 20 and y 9.95 to 17.31, starts 2.3 units higher than the
                    // first, as the face's top edge also rises toward x = 22. It is traced in the
                    // opposite direction, which EvenOdd ignores.
                    moveTo(20.0f, 10.9035f)
                    curveTo(20.0f, 10.3752f, 19.5523f, 9.9469f, 19.0f, 9.9469f)
                    curveTo(18.4477f, 9.9469f, 18.0f, 10.3752f, 18.0f, 10.9035f)
                    verticalLineTo(16.3556f)
                    curveTo(18.0f, 16.8839f, 18.4477f, 17.3121f, 19.0f, 17.3121f)
                    curveTo(19.5523f, 17.3121f, 20.0f, 16.8839f, 20.0f, 16.3556f)
                    verticalLineTo(10.9035f)
                    close()
                }
                // Left face, the mirror of the right face about x = 11. EvenOdd again turns its
                // two bars into holes.
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(9.0369f, 11.384f)
                    lineTo(1.5231f, 7.464f)
                    curveTo(0.8292f, 7.1047f, 0.0f, 7.6273f, 0.0f, 8.444f)
                    verticalLineTo(16.088f)
                    curveTo(0.0f, 16.8883f, 0.4231f, 17.607f, 1.1169f, 17.9663f)
                    lineTo(8.6308f, 21.8863f)
                    curveTo(9.3246f, 22.2456f, 10.1538f, 21.7066f, 10.1538f, 20.89f)
                    verticalLineTo(13.2623f)
                    curveTo(10.1538f, 12.462f, 9.7308f, 11.7433f, 9.0369f, 11.384f)
                    close()
                    // This bar spans x 5.5 to 7.5, mirroring the right face's bar at 14.5 to 16.5
                    // (11 − 5.5 = 16.5 − 11). It starts about 0.096 lower (12.3385 against
                    // 12.2428).
                    moveTo(6.5f, 12.3385f)
                    curveTo(5.9477f, 12.3385f, 5.5f, 12.7668f, 5.5f, 13.2951f)
                    verticalLineTo(18.7472f)
                    curveTo(5.5f, 19.2755f, 5.9477f, 19.7037f, 6.5f, 19.7037f)
                    curveTo(7.0523f, 19.7037f, 7.5f, 19.2755f, 7.5f, 18.7472f)
                    verticalLineTo(13.2951f)
                    curveTo(7.5f, 12.7668f, 7.0523f, 12.3385f, 6.5f, 12.3385f)
                    close()
                    // Outer bar, x 2 to 4, mirroring the bar at 18 to 20; it likewise starts
                    // higher, at y 10.04.
                    moveTo(2.0f, 11.0001f)
                    curveTo(2.0f, 10.4719f, 2.4477f, 10.0436f, 3.0f, 10.0436f)
                    curveTo(3.5523f, 10.0436f, 4.0f, 10.4719f, 4.0f, 11.0001f)
                    verticalLineTo(16.4523f)
                    curveTo(4.0f, 16.9806f, 3.5523f, 17.4088f, 3.0f, 17.4088f)
                    curveTo(2.4477f, 17.4088f, 2.0f, 16.9806f, 2.0f, 16.4523f)
                    verticalLineTo(11.0001f)
                    close()
                }
                // Top rhombus, drawn last, whose two inner outlines below become holes under
                // EvenOdd.
                path(
                    fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(19.783f, 5.684f)
                    curveTo(20.1383f, 5.5043f, 20.3076f, 5.194f, 20.2737f, 4.9f)
                    curveTo(20.3076f, 4.5897f, 20.1383f, 4.2957f, 19.783f, 4.116f)
                    lineTo(12.1337f, 0.2613f)
                    curveTo(11.7953f, 0.0817f, 11.3891f, 0.0f, 10.983f, 0.0f)
                    curveTo(10.5768f, 0.0f, 10.1706f, 0.0817f, 9.8322f, 0.2613f)
                    lineTo(2.183f, 4.0997f)
                    curveTo(1.8276f, 4.2793f, 1.6753f, 4.5897f, 1.6922f, 4.8837f)
                    curveTo(1.6753f, 5.194f, 1.8276f, 5.5043f, 2.183f, 5.684f)
                    lineTo(9.8322f, 9.5223f)
                    curveTo(10.1706f, 9.702f, 10.5768f, 9.7837f, 10.983f, 9.7837f)
                    curveTo(11.3891f, 9.7837f, 11.7953f, 9.702f, 12.1337f, 9.5223f)
                    lineTo(19.783f, 5.684f)
                    close()
                    // First slot: a rounded stroke from about (12.64, 2.9) down-left to (6.7,
                    // 5.6), roughly parallel to the rhombus's upper-left edge.
                    moveTo(13.0059f, 2.3914f)
                    curveTo(12.7297f, 1.9339f, 12.1181f, 1.7771f, 11.6398f, 2.0412f)
                    lineTo(6.7035f, 4.7673f)
                    curveTo(6.2252f, 5.0315f, 6.0613f, 5.6165f, 6.3375f, 6.074f)
                    curveTo(6.6136f, 6.5315f, 7.2252f, 6.6882f, 7.7035f, 6.4241f)
                    lineTo(12.6398f, 3.698f)
                    curveTo(13.1181f, 3.4339f, 13.282f, 2.8489f, 13.0059f, 2.3914f)
                    close()
                    // Second slot, the same shape offset by (3.5, 2.1) toward the lower right. For
                    // example, its low point (9.84, 8.18) is still inside the rhombus, whose width
                    // at y 8.18 runs from x ≈ 7.95 to 14.03. Staying inside keeps it a hole rather
                    // than an extra filled shape.
                    moveTo(15.1398f, 4.1457f)
                    curveTo(15.6181f, 3.8816f, 16.2297f, 4.0384f, 16.5059f, 4.4959f)
                    curveTo(16.782f, 4.9533f, 16.6181f, 5.5383f, 16.1398f, 5.8025f)
                    lineTo(11.2035f, 8.5286f)
                    curveTo(10.7252f, 8.7927f, 10.1136f, 8.636f, 9.8375f, 8.1785f)
                    curveTo(9.5613f, 7.721f, 9.7252f, 7.136f, 10.2035f, 6.8718f)
                    lineTo(15.1398f, 4.1457f)
                    close()
                }
            }
            .build()
        // The field is non-null here because of the assignment above.
        return _displayMaterial!!
    }
