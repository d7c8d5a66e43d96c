/*
 * Builds an 8 by 10 dp grey vector icon on the first read of DropmenuGroup.Copy and keeps it in a
 * file-private variable, so later reads return the same instance. The icon is one NonZero-filled
 * path made of four subpaths. They form a rounded front sheet, two horizontal bars cut out of that
 * sheet by their opposite winding, and an L-shaped strip above and to the right of the sheet.
 */
package com.jalnevia.component.ico.icons.dropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.DropmenuGroup

/**
 * Null until the getter first runs; after that it holds the built icon.
 */
private var _copy: ImageVector? = null

public val DropmenuGroup.Copy: ImageVector
    get() {
        // On a cache hit the icon is not built again, so every caller shares one ImageVector.
        if (_copy != null) {
            return _copy!!
        }
        // Default size equals the 8 by 10 viewport, so path units are dp; the rightmost point, x
        // 7.5094, leaves about half a unit of margin on the right.
        _copy = Builder(name = "Copy", defaultWidth = 8.0.dp, defaultHeight = 10.0.dp,
                viewportWidth = 8.0f, viewportHeight = 10.0f).apply {
            // The group uses its default parameters, so it applies no transform to its one path.
            group {
                // NonZero fill decides the holes: a point is painted only when the windings of the
                // subpaths around it do not sum to zero.
                path(fill = SolidColor(Color(0xFF636A80)), fillAlpha = 1.0f, stroke = null,
                        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                        = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // Front sheet, spanning x 0.0278 to 6.0179 and y 1.8744 to 10. It is traced
                    // right side down, bottom leftward, left side up, then top rightward, which is
                    // clockwise on screen with y pointing down.
                    moveTo(4.9889f, 1.8744f)
                    curveTo(5.1485f, 1.8744f, 5.2907f, 1.9176f, 5.4157f, 2.004f)
                    curveTo(5.5406f, 2.0904f, 5.6483f, 2.1967f, 5.7387f, 2.323f)
                    curveTo(5.8291f, 2.4493f, 5.8982f, 2.5856f, 5.9461f, 2.7318f)
                    curveTo(5.9939f, 2.878f, 6.0179f, 3.0076f, 6.0179f, 3.1206f)
                    verticalLineTo(8.7537f)
                    curveTo(6.0179f, 8.9465f, 5.9873f, 9.1193f, 5.9261f, 9.2722f)
                    curveTo(5.865f, 9.4251f, 5.7852f, 9.5547f, 5.6869f, 9.661f)
                    curveTo(5.5885f, 9.7674f, 5.4781f, 9.8504f, 5.3559f, 9.9103f)
                    curveTo(5.2336f, 9.9701f, 5.1112f, 10.0f, 4.9889f, 10.0f)
                    horizontalLineTo(1.0568f)
                    curveTo(0.9557f, 10.0f, 0.8454f, 9.9634f, 0.7257f, 9.8903f)
                    curveTo(0.6061f, 9.8172f, 0.4944f, 9.7208f, 0.3907f, 9.6012f)
                    curveTo(0.2871f, 9.4816f, 0.2006f, 9.3436f, 0.1315f, 9.1874f)
                    curveTo(0.0624f, 9.0312f, 0.0278f, 8.8734f, 0.0278f, 8.7139f)
                    verticalLineTo(3.1605f)
                    curveTo(0.0278f, 3.0209f, 0.0544f, 2.8764f, 0.1076f, 2.7268f)
                    curveTo(0.1608f, 2.5773f, 0.2299f, 2.4393f, 0.315f, 2.3131f)
                    curveTo(0.4f, 2.1868f, 0.4984f, 2.0821f, 0.6101f, 1.999f)
                    curveTo(0.7218f, 1.9159f, 0.8387f, 1.8744f, 0.961f, 1.8744f)
                    horizontalLineTo(4.9889f)
                    close()
                    // Lower bar, spanning x 1.0248 to 5.0209 and y 6.8594 to 8.1057, traced
                    // counterclockwise. Inside the sheet its winding cancels the sheet's clockwise
                    // winding (+1 and -1 sum to 0), so the bar is left unpainted.
                    moveTo(4.5184f, 8.1057f)
                    curveTo(4.6566f, 8.1057f, 4.7749f, 8.0459f, 4.8733f, 7.9262f)
                    curveTo(4.9717f, 7.8066f, 5.0209f, 7.6603f, 5.0209f, 7.4875f)
                    curveTo(5.0209f, 7.3147f, 4.9717f, 7.1668f, 4.8733f, 7.0439f)
                    curveTo(4.7749f, 6.9209f, 4.6566f, 6.8594f, 4.5184f, 6.8594f)
                    horizontalLineTo(1.5273f)
                    curveTo(1.3891f, 6.8594f, 1.2708f, 6.9209f, 1.1724f, 7.0439f)
                    curveTo(1.074f, 7.1668f, 1.0248f, 7.3147f, 1.0248f, 7.4875f)
                    curveTo(1.0248f, 7.6603f, 1.074f, 7.8066f, 1.1724f, 7.9262f)
                    curveTo(1.2708f, 8.0459f, 1.3891f, 8.1057f, 1.5273f, 8.1057f)
                    horizontalLineTo(4.5184f)
                    close()
                    // Upper bar, the same shape as the lower one moved up by 8.1057 - 5.6132 =
                    // 2.4925 units and traced in the same counterclockwise order, so it is cut out
                    // too; reversing either bar's point order would fill it instead.
                    moveTo(4.5184f, 5.6132f)
                    curveTo(4.6566f, 5.6132f, 4.7749f, 5.5533f, 4.8733f, 5.4337f)
                    curveTo(4.9717f, 5.3141f, 5.0209f, 5.1678f, 5.0209f, 4.995f)
                    curveTo(5.0209f, 4.8222f, 4.9717f, 4.6743f, 4.8733f, 4.5514f)
                    curveTo(4.7749f, 4.4284f, 4.6566f, 4.3669f, 4.5184f, 4.3669f)
                    horizontalLineTo(1.5273f)
                    curveTo(1.3891f, 4.3669f, 1.2708f, 4.4284f, 1.1724f, 4.5514f)
                    curveTo(1.074f, 4.6743f, 1.0248f, 4.8222f, 1.0248f, 4.995f)
                    curveTo(1.0248f, 5.1678f, 1.074f, 5.3141f, 1.1724f, 5.4337f)
                    curveTo(1.2708f, 5.5533f, 1.3891f, 5.6132f, 1.5273f, 5.6132f)
                    horizontalLineTo(4.5184f)
                    close()
                    // Back strip, traced clockwise like the sheet so it is painted. Its inner
                    // edges at x 6.5124 and y 1.2463 stay clear of the sheet's edges at 6.0179 and
                    // 1.8744, leaving gaps of about 0.49 and 0.63 units.
                    moveTo(5.9301f, 0.0f)
                    curveTo(6.1588f, 0.0f, 6.3688f, 0.0847f, 6.5602f, 0.2542f)
                    curveTo(6.7517f, 0.4237f, 6.9178f, 0.6331f, 7.0587f, 0.8824f)
                    curveTo(7.1996f, 1.1316f, 7.31f, 1.4008f, 7.3898f, 1.6899f)
                    curveTo(7.4695f, 1.9791f, 7.5094f, 2.2433f, 7.5094f, 2.4825f)
                    verticalLineTo(7.7767f)
                    curveTo(7.5094f, 7.9163f, 7.4762f, 8.0442f, 7.4097f, 8.1605f)
                    curveTo(7.3432f, 8.2768f, 7.2621f, 8.3765f, 7.1664f, 8.4596f)
                    curveTo(7.0707f, 8.5427f, 6.967f, 8.6092f, 6.8554f, 8.659f)
                    curveTo(6.7437f, 8.7089f, 6.64f, 8.7338f, 6.5443f, 8.7338f)
                    horizontalLineTo(6.5124f)
                    verticalLineTo(2.7817f)
                    curveTo(6.4698f, 2.323f, 6.3555f, 1.9707f, 6.1694f, 1.7248f)
                    curveTo(5.9833f, 1.4789f, 5.736f, 1.3194f, 5.4276f, 1.2463f)
                    horizontalLineTo(1.5353f)
                    curveTo(1.5406f, 1.233f, 1.5433f, 1.2097f, 1.5433f, 1.1765f)
                    curveTo(1.5433f, 1.0435f, 1.5752f, 0.9073f, 1.639f, 0.7677f)
                    curveTo(1.7028f, 0.6281f, 1.7866f, 0.5018f, 1.8902f, 0.3888f)
                    curveTo(1.9939f, 0.2758f, 2.1096f, 0.1828f, 2.2372f, 0.1097f)
                    curveTo(2.3648f, 0.0366f, 2.4924f, 0.0f, 2.6201f, 0.0f)
                    // Returns to the subpath's start point explicitly, so the close() that follows
                    // adds no visible edge.
                    lineTo(5.9301f, 0.0f)
                    close()
                }
            }
        }
        .build()
        // The assertion cannot fail here because the built icon was assigned just above.
        return _copy!!
    }
