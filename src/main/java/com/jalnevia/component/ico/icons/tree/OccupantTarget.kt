/*
 * Supplies a 14×14 dp vector icon as an extension property on TreeGroup. The icon is built on the
 * first read and then served from a file-private cache. The getter checks the cache first;
 * otherwise it runs the ImageVector Builder to record one group of three grey filled paths and
 * stores the built result, so every later read returns that same instance. The paths are a
 * vertical bar with rounded ends, a pointed shape joined to the bar's upper right side, and a flat
 * ellipse across the bottom.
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
 * Holds the built icon between reads. It is null only until the first access of OccupantTarget,
 * and nothing in this file clears it afterwards.
 */
private var _occupantTarget: ImageVector? = null

public val TreeGroup.OccupantTarget: ImageVector
    get() {
        // Once the field is set, the Builder below is skipped and the cached instance is returned.
        if (_occupantTarget != null) {
            return _occupantTarget!!
        }
        // The viewport and the default size are both 14, so one path unit maps to one dp at the
        // default size. The paths below are painted in the order listed, each later one over the
        // earlier ones.
        _occupantTarget = Builder(
            name = "OccupantTarget", defaultWidth = 14.0.dp, defaultHeight =
                    14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The bar's left edge is at x 4.7949 and its right edge at x 6.4049, a width
                    // of 1.61. The curve pairs at each end close it with roughly semicircular caps
                    // of radius about 0.8, and it spans y 1.167 to 11.7642.
                    moveTo(5.5999f, 1.167f)
                    curveTo(5.8088f, 1.1669f, 6.0095f, 1.2479f, 6.1597f, 1.3931f)
                    curveTo(6.3099f, 1.5382f, 6.3979f, 1.736f, 6.4049f, 1.9448f)
                    verticalLineTo(10.9592f)
                    curveTo(6.4049f, 11.0649f, 6.3841f, 11.1696f, 6.3436f, 11.2673f)
                    curveTo(6.3032f, 11.3649f, 6.2439f, 11.4537f, 6.1691f, 11.5284f)
                    curveTo(6.0944f, 11.6032f, 6.0057f, 11.6625f, 5.908f, 11.7029f)
                    curveTo(5.8103f, 11.7434f, 5.7056f, 11.7642f, 5.5999f, 11.7642f)
                    curveTo(5.4942f, 11.7642f, 5.3895f, 11.7434f, 5.2919f, 11.7029f)
                    curveTo(5.1942f, 11.6625f, 5.1055f, 11.6032f, 5.0307f, 11.5284f)
                    curveTo(4.9559f, 11.4537f, 4.8966f, 11.3649f, 4.8562f, 11.2673f)
                    curveTo(4.8157f, 11.1696f, 4.7949f, 11.0649f, 4.7949f, 10.9592f)
                    verticalLineTo(1.9448f)
                    curveTo(4.802f, 1.736f, 4.8899f, 1.5382f, 5.0401f, 1.3931f)
                    curveTo(5.1903f, 1.2479f, 5.3911f, 1.1669f, 5.5999f, 1.167f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Starts at the tip and runs back to x 6.4048, the bar's right edge, covering
                    // y 1.9756 down to 6.8056, so this shape meets the bar with no gap. The four
                    // curves round off the point near x 11.18.
                    moveTo(11.0287f, 4.4061f)
                    lineTo(6.4048f, 1.9756f)
                    verticalLineTo(6.8056f)
                    lineTo(11.0015f, 4.9389f)
                    curveTo(11.0376f, 4.924f, 11.0704f, 4.9021f, 11.098f, 4.8745f)
                    curveTo(11.1257f, 4.8468f, 11.1475f, 4.8139f, 11.1624f, 4.7778f)
                    curveTo(11.1772f, 4.7416f, 11.1847f, 4.7028f, 11.1844f, 4.6638f)
                    curveTo(11.1842f, 4.6247f, 11.1762f, 4.586f, 11.1609f, 4.55f)
                    curveTo(11.1337f, 4.4889f, 11.0872f, 4.4384f, 11.0287f, 4.4061f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // The ellipse is centred at (7, 11.5577). It reaches x 0 and 14, the full
                    // viewport width, and extends 12.845 − 11.5577 = 1.2873 above and below the
                    // centre, so it overlaps the bar's lower end at y 11.7642.
                    moveTo(7.0f, 12.845f)
                    curveTo(10.866f, 12.845f, 14.0f, 12.2686f, 14.0f, 11.5577f)
                    curveTo(14.0f, 10.8468f, 10.866f, 10.2705f, 7.0f, 10.2705f)
                    curveTo(3.134f, 10.2705f, 0.0f, 10.8468f, 0.0f, 11.5577f)
                    curveTo(0.0f, 12.2686f, 3.134f, 12.845f, 7.0f, 12.845f)
                    close()
                }
            }
        }.build()
        // The field was assigned just above, so the non-null assertion holds on this path.
        return _occupantTarget!!
    }
