/*
 * Builds a 22-by-22 vector icon from four filled paths and caches it in a file-private variable,
 * so the GraphicstopGroup.DisplayQueue getter creates the ImageVector only on its first read. On a
 * cache miss the getter runs the Builder, adds the paths in order, stores the built result and
 * returns it. Paths are painted in the order they are added, so later shapes cover earlier ones
 * wherever they overlap. The first and last paths share one colour, and the middle two share the
 * other.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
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
 * Null until the first read of DisplayQueue, then set once and returned on every later read.
 */
private var _displayQueue: ImageVector? = null

public val GraphicstopGroup.DisplayQueue: ImageVector
    get() {
        // Once the icon is built, every read returns this same instance instead of building the
        // paths again.
        if (_displayQueue != null) {
            return _displayQueue!!
        }
        // The 22-by-22 viewport maps onto 22dp by 22dp, so one path unit equals one dp at the
        // default size.
        _displayQueue = Builder(name = "DisplayQueue", defaultWidth = 22.0.dp,
                defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Circle of radius 2.75 centred at (16, 8.9883), made of eight cubic segments; it
            // spans x 13.25 to 18.75 and y 6.2383 to 11.7383. With a null stroke only the fill
            // paints.
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.25f, 8.9883f)
                curveTo(13.25f, 9.3494f, 13.3211f, 9.707f, 13.4593f, 10.0407f)
                curveTo(13.5975f, 10.3743f, 13.8001f, 10.6775f, 14.0555f, 10.9328f)
                curveTo(14.3108f, 11.1882f, 14.614f, 11.3907f, 14.9476f, 11.5289f)
                curveTo(15.2813f, 11.6672f, 15.6389f, 11.7383f, 16.0f, 11.7383f)
                curveTo(16.3611f, 11.7383f, 16.7187f, 11.6672f, 17.0524f, 11.5289f)
                curveTo(17.386f, 11.3907f, 17.6892f, 11.1882f, 17.9445f, 10.9328f)
                curveTo(18.1999f, 10.6775f, 18.4025f, 10.3743f, 18.5407f, 10.0407f)
                curveTo(18.6789f, 9.707f, 18.75f, 9.3494f, 18.75f, 8.9883f)
                curveTo(18.75f, 8.2589f, 18.4603f, 7.5595f, 17.9445f, 7.0437f)
                curveTo(17.4288f, 6.528f, 16.7293f, 6.2383f, 16.0f, 6.2383f)
                curveTo(15.2707f, 6.2383f, 14.5712f, 6.528f, 14.0555f, 7.0437f)
                curveTo(13.5397f, 7.5595f, 13.25f, 8.2589f, 13.25f, 8.9883f)
                close()
            }
            // Larger circle built the same way: the bounds x 3.1665 to 12.3332 and y 2.0 to 11.17
            // give a radius of about 4.58 around (7.7498, 6.585).
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(3.1665f, 6.585f)
                curveTo(3.1665f, 7.1871f, 3.2851f, 7.7833f, 3.5154f, 8.3396f)
                curveTo(3.7457f, 8.8959f, 4.0833f, 9.4013f, 4.5089f, 9.8271f)
                curveTo(4.9345f, 10.2528f, 5.4398f, 10.5906f, 5.9959f, 10.821f)
                curveTo(6.5519f, 11.0514f, 7.148f, 11.17f, 7.7498f, 11.17f)
                curveTo(8.3517f, 11.17f, 8.9477f, 11.0514f, 9.5038f, 10.821f)
                curveTo(10.0599f, 10.5906f, 10.5651f, 10.2528f, 10.9907f, 9.8271f)
                curveTo(11.4163f, 9.4013f, 11.754f, 8.8959f, 11.9843f, 8.3396f)
                curveTo(12.2146f, 7.7833f, 12.3332f, 7.1871f, 12.3332f, 6.585f)
                curveTo(12.3332f, 5.369f, 11.8503f, 4.2028f, 10.9907f, 3.3429f)
                curveTo(10.1312f, 2.4831f, 8.9654f, 2.0f, 7.7498f, 2.0f)
                curveTo(6.5343f, 2.0f, 5.3685f, 2.4831f, 4.5089f, 3.3429f)
                curveTo(3.6494f, 4.2028f, 3.1665f, 5.369f, 3.1665f, 6.585f)
                close()
            }
            // Body shape spanning x 0.5 to 15.0 and y 12.5234 to 20.9996. Its last two curves form
            // a rounded top that peaks at (7.75, 12.5234), directly below the larger circle's
            // centre.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.0f, 18.8565f)
                verticalLineTo(18.8591f)
                curveTo(15.0f, 18.8813f, 14.9753f, 19.062f, 14.5233f, 19.3892f)
                curveTo(14.1248f, 19.6777f, 13.6192f, 19.9188f, 13.1311f, 20.1516f)
                lineTo(13.0675f, 20.1819f)
                curveTo(12.253f, 20.5707f, 10.68f, 20.9996f, 7.75f, 20.9996f)
                curveTo(4.6369f, 20.9996f, 3.0539f, 20.6112f, 2.2791f, 20.2547f)
                curveTo(1.8958f, 20.0784f, 1.3887f, 19.7883f, 0.9956f, 19.4572f)
                curveTo(0.7997f, 19.2923f, 0.6614f, 19.1414f, 0.5782f, 19.0163f)
                curveTo(0.5095f, 18.913f, 0.5009f, 18.8619f, 0.5f, 18.8562f)
                curveTo(0.5018f, 15.4815f, 3.6428f, 12.5234f, 7.75f, 12.5234f)
                curveTo(11.8523f, 12.5234f, 15.0086f, 15.4771f, 15.0f, 18.8565f)
                close()
            }
            // Smaller shape on the right, spanning x about 13.37 to 21.5 and y 12.5713 to 18.857,
            // painted in the first colour.
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(15.9998f, 18.8524f)
                curveTo(16.003f, 16.741f, 14.9886f, 14.8351f, 13.3721f, 13.4964f)
                curveTo(14.2256f, 12.9171f, 15.2966f, 12.5713f, 16.458f, 12.5713f)
                curveTo(19.2309f, 12.5713f, 21.5059f, 14.5464f, 21.4996f, 16.9727f)
                curveTo(21.4996f, 17.594f, 20.628f, 18.001f, 20.0406f, 18.2752f)
                curveTo(20.0169f, 18.2863f, 19.9937f, 18.2971f, 19.9711f, 18.3078f)
                curveTo(19.3614f, 18.5935f, 18.2999f, 18.857f, 16.458f, 18.857f)
                curveTo(16.2995f, 18.857f, 16.1469f, 18.8554f, 15.9998f, 18.8524f)
                close()
            }
        }
        .build()
        // This cannot be null, because the assignment above has just finished.
        return _displayQueue!!
    }
