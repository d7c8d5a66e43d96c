/*
 * Lazily builds a 23 by 23 dp vector icon on the first read of SelectObjectRs and caches it in a
 * private top-level variable for every later read. It draws the same frame band and blue arrow as
 * SelectObject. The only difference is the frame's stroke colour: a light grey instead of the fill
 * colour.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * The receiver is unused, so all GraphicstopGroup values get the same cached ImageVector.
 */
public val GraphicstopGroup.SelectObjectRs: ImageVector
    get() {
        // Returns early when the cache is set, so the builder runs only on the first read.
        if (_selectObjectRs != null) {
            return _selectObjectRs!!
        }
        // The viewport equals the dp size, so path coordinates map one-to-one to dp at default
        // size.
        _selectObjectRs = Builder(
            name = "SelectObjectRs",
            defaultWidth = 23.0.dp,
            defaultHeight = 23.0.dp,
            viewportWidth = 23.0f,
            viewportHeight = 23.0f,
        ).apply {
            // The light grey 0.2-unit stroke is centred on the edge over a dark grey fill. It
            // gives the band a thin, roughly 0.1-unit light rim on both edges.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = SolidColor(Color(0xFFB5B5B6)),
                strokeLineWidth = 0.2f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // The band starts on its inner top edge and reaches the outer edge through a round
                // cap at y 12.03 on the right side. A second cap at x 10.23 on the bottom leaves
                // the lower-right corner open.
                moveTo(4.9231f, 2.2617f)
                horizontalLineTo(18.654f)
                curveTo(20.1167f, 2.2617f, 21.3002f, 3.4317f, 21.3002f, 4.8723f)
                verticalLineTo(12.0284f)
                curveTo(21.3002f, 12.4086f, 21.6084f, 12.7169f, 21.9887f, 12.7169f)
                curveTo(22.3689f, 12.7169f, 22.6771f, 12.4086f, 22.6771f, 12.0284f)
                verticalLineTo(4.8723f)
                curveTo(22.6771f, 2.6772f, 20.8747f, 0.9f, 18.654f, 0.9f)
                horizontalLineTo(4.9231f)
                curveTo(2.7024f, 0.9f, 0.9f, 2.6772f, 0.9f, 4.8723f)
                verticalLineTo(18.4253f)
                curveTo(0.9f, 20.6203f, 2.7024f, 22.3976f, 4.9231f, 22.3976f)
                horizontalLineTo(10.2269f)
                curveTo(10.603f, 22.3976f, 10.9078f, 22.0927f, 10.9078f, 21.7167f)
                curveTo(10.9078f, 21.3407f, 10.603f, 21.0359f, 10.2269f, 21.0359f)
                horizontalLineTo(4.9231f)
                curveTo(3.4604f, 21.0359f, 2.2769f, 19.8658f, 2.2769f, 18.4253f)
                verticalLineTo(4.8723f)
                curveTo(2.2769f, 3.4317f, 3.4604f, 2.2617f, 4.9231f, 2.2617f)
                close()
            }
            // Drawn after the frame, so where the two overlap the arrow covers the band; the
            // stroke settings are inert because the stroke is null.
            path(
                fill = SolidColor(Color(0xFF409EFF)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Starting from the tail notch, the outline passes the tip near (11.3, 8.15) and
                // the barb near (22.0, 15.5) before closing.
                moveTo(18.2123f, 16.4997f)
                lineTo(20.8433f, 20.397f)
                curveTo(20.9916f, 20.618f, 20.9265f, 20.9093f, 20.6958f, 21.0537f)
                lineTo(19.0388f, 22.0972f)
                curveTo(18.8081f, 22.2416f, 18.506f, 22.1811f, 18.3575f, 21.9602f)
                lineTo(15.6677f, 17.977f)
                lineTo(13.4693f, 20.7892f)
                curveTo(13.3041f, 21.0006f, 12.9981f, 21.0436f, 12.7799f, 20.8861f)
                curveTo(12.6759f, 20.8112f, 12.6085f, 20.6997f, 12.5902f, 20.5726f)
                lineTo(10.8754f, 8.6924f)
                curveTo(10.838f, 8.4335f, 11.0267f, 8.1921f, 11.2961f, 8.1542f)
                curveTo(11.4195f, 8.1369f, 11.5399f, 8.1647f, 11.6426f, 8.2308f)
                lineTo(21.8702f, 14.8927f)
                curveTo(22.0965f, 15.04f, 22.1526f, 15.3321f, 21.9978f, 15.5509f)
                curveTo(21.9283f, 15.6502f, 21.8178f, 15.724f, 21.6958f, 15.75f)
                lineTo(18.2123f, 16.4997f)
                close()
            }
        }.build()
        return _selectObjectRs!!
    }

/**
 * Stays null until the getter first builds the icon; only that getter can write it.
 */
private var _selectObjectRs: ImageVector? = null
