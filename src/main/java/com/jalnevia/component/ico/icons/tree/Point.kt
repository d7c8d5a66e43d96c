/*
 * Builds a 16 by 16 vector icon on first read and caches it in a file-level variable for later
 * reads. Two paths share one fill color: a solid disc centered at (8, 8), and a single contour
 * tracing a ring of outer radius 8 and inner radius about 6.86. The ring carries three small round
 * knobs and is left open across its upper right.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

// Built on first access and cached afterwards.
private var _point: ImageVector? = null

/**
 * Returns the cached instance when present; otherwise the builder fills the cache first, which the
 * final non-null assertion relies on.
 */
public val TreeGroup.Point: ImageVector
    get() {
        if (_point != null) {
            return _point!!
        }
        _point = ImageVector.Builder(
            name = "Point",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Eight cubic segments approximate a circle; x runs from 4.5718 to 11.4289, a
                // diameter of about 4.86, so the radius is about 3.43.
                moveTo(4.5718f, 7.9999f)
                curveTo(4.5718f, 8.9092f, 4.933f, 9.7813f, 5.576f, 10.4242f)
                curveTo(6.219f, 11.0672f, 7.091f, 11.4284f, 8.0003f, 11.4284f)
                curveTo(8.9097f, 11.4284f, 9.7817f, 11.0672f, 10.4247f, 10.4242f)
                curveTo(11.0677f, 9.7813f, 11.4289f, 8.9092f, 11.4289f, 7.9999f)
                curveTo(11.4289f, 7.0905f, 11.0677f, 6.2185f, 10.4247f, 5.5755f)
                curveTo(9.7817f, 4.9325f, 8.9097f, 4.5713f, 8.0003f, 4.5713f)
                curveTo(7.091f, 4.5713f, 6.219f, 4.9325f, 5.576f, 5.5755f)
                curveTo(4.933f, 6.2185f, 4.5718f, 7.0905f, 4.5718f, 7.9999f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The contour starts on the outer edge at (16, 8) and climbs to about (15.51,
                // 5.23), where the ring ends.
                moveTo(16.0f, 8.0f)
                curveTo(16.0f, 7.0429f, 15.832f, 6.1086f, 15.5069f, 5.2286f)
                curveTo(15.4522f, 5.0894f, 15.3452f, 4.9773f, 15.2088f, 4.9161f)
                // A rounded cap of radius about 0.57 turns the contour from the outer edge onto
                // the inner edge at about (14.43, 5.62).
                curveTo(15.0724f, 4.855f, 14.9175f, 4.8497f, 14.7772f, 4.9014f)
                curveTo(14.637f, 4.9531f, 14.5226f, 5.0578f, 14.4586f, 5.1929f)
                curveTo(14.3946f, 5.3279f, 14.3861f, 5.4827f, 14.4349f, 5.624f)
                // Inner edge: 14.8571 - 8 gives a radius of 6.8571, followed clockwise through the
                // bottom and the left.
                curveTo(14.7131f, 6.3783f, 14.8571f, 7.1789f, 14.8571f, 8.0f)
                curveTo(14.8571f, 8.3937f, 14.8166f, 8.7777f, 14.7526f, 9.1531f)
                // Wraps a knob centered near (14.86, 10.29) with radius about 1.14. Its 2.29
                // diameter exceeds the band's 1.14 width, so it sticks out past both ring edges.
                curveTo(14.4694f, 9.1784f, 14.2059f, 9.3085f, 14.0138f, 9.5181f)
                curveTo(13.8217f, 9.7276f, 13.7149f, 10.0014f, 13.7143f, 10.2857f)
                curveTo(13.7143f, 10.6229f, 13.8629f, 10.9229f, 14.0954f, 11.132f)
                curveTo(12.9571f, 13.3423f, 10.6577f, 14.8571f, 8.0f, 14.8571f)
                curveTo(4.2131f, 14.8571f, 1.1429f, 11.7869f, 1.1429f, 8.0f)
                curveTo(1.1429f, 7.6063f, 1.1834f, 7.2223f, 1.2474f, 6.8469f)
                // Same knob mirrored through the center, at (16 - 14.857, 16 - 10.286) = (1.14,
                // 5.71).
                curveTo(1.5306f, 6.8216f, 1.7941f, 6.6915f, 1.9862f, 6.4819f)
                curveTo(2.1783f, 6.2724f, 2.2851f, 5.9986f, 2.2857f, 5.7143f)
                curveTo(2.2857f, 5.3771f, 2.1371f, 5.0771f, 1.9046f, 4.868f)
                curveTo(3.0429f, 2.6577f, 5.3423f, 1.1429f, 8.0f, 1.1429f)
                // From about (9.74, 1.37) the contour leaves the inner edge and wraps a knob
                // centered near (10.86, 1.14), which forms the other end of the opening.
                curveTo(8.5949f, 1.1429f, 9.1754f, 1.2274f, 9.7377f, 1.3743f)
                curveTo(9.797f, 1.6496f, 9.9558f, 1.8933f, 10.1836f, 2.0588f)
                curveTo(10.4115f, 2.2243f, 10.6923f, 2.3f, 10.9725f, 2.2713f)
                curveTo(11.2526f, 2.2427f, 11.5123f, 2.1117f, 11.7019f, 1.9035f)
                curveTo(11.8915f, 1.6953f, 11.9976f, 1.4245f, 12.0f, 1.1429f)
                curveTo(12.0f, 0.8398f, 11.8796f, 0.5491f, 11.6653f, 0.3347f)
                curveTo(11.4509f, 0.1204f, 11.1602f, 0.0f, 10.8571f, 0.0f)
                curveTo(10.5669f, 0.0f, 10.3046f, 0.112f, 10.1029f, 0.2903f)
                // Back on the outer edge, the contour runs counterclockwise through the top, left
                // and bottom, passing the outer sides of the two side knobs, and returns to (16,
                // 8).
                curveTo(9.4179f, 0.1007f, 8.7107f, 0.0031f, 8.0f, 0.0f)
                curveTo(4.7806f, 0.0f, 2.0131f, 1.9057f, 0.744f, 4.6469f)
                curveTo(0.526f, 4.7277f, 0.3378f, 4.8733f, 0.2049f, 5.0641f)
                curveTo(0.0719f, 5.2549f, 0.0004f, 5.4817f, 0.0f, 5.7143f)
                curveTo(0.0f, 5.9389f, 0.0669f, 6.1469f, 0.1789f, 6.3234f)
                curveTo(0.0605f, 6.8745f, 0.0006f, 7.4364f, 0.0f, 8.0f)
                curveTo(0.0f, 12.4183f, 3.5817f, 16.0f, 8.0f, 16.0f)
                curveTo(11.2194f, 16.0f, 13.9869f, 14.0943f, 15.256f, 11.3531f)
                curveTo(15.474f, 11.2723f, 15.6622f, 11.1267f, 15.7951f, 10.9359f)
                curveTo(15.9281f, 10.7451f, 15.9996f, 10.5183f, 16.0f, 10.2857f)
                curveTo(16.0f, 10.0611f, 15.9331f, 9.8531f, 15.8211f, 9.6766f)
                curveTo(15.9366f, 9.1354f, 16.0f, 8.5754f, 16.0f, 8.0f)
                close()
            }
        }.build()
        return _point!!
    }
