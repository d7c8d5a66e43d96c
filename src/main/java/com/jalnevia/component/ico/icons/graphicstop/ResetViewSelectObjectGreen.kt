/*
 * Builds a 22 by 22 vector icon and caches it, exposing it as an extension property on
 * GraphicstopGroup. The getter builds the ImageVector on its first access, keeps it in a
 * file-private variable, and returns that same instance on later reads. The image is made of five
 * filled paths. The first is a green pointer shape near the centre. The other four are grey
 * L-shaped brackets, one in each corner of the viewport.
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
 * Holds the built icon. It is null until the getter first runs and is never reset afterwards, so
 * the path data below is turned into an ImageVector only once per process.
 */
private var _resetViewSelectObjectGreen: ImageVector? = null

val GraphicstopGroup.ResetViewSelectObjectGreen: ImageVector
    get() {
        // Once the cache is filled, every later read returns the stored instance without
        // rebuilding it.
        if (_resetViewSelectObjectGreen != null) {
            return _resetViewSelectObjectGreen!!
        }
        // The default size in dp matches the viewport units, so at default size one path unit is
        // drawn as one dp; scaling the icon scales all five paths together.
        _resetViewSelectObjectGreen = Builder(name = "ResetViewSelectObjectGreen", defaultWidth = 22.0.dp,
                defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Green pointer shape with no stroke. Its tip sits near (6.6, 3.6) and its tail
            // reaches down to about y 16.9, so it stays inside the region the corner brackets
            // frame.
            path(fill = SolidColor(Color(0xFF41CC9E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline starts at the inner notch (12.3, 11.3), runs down the tail and back,
                // climbs to the tip, crosses to the right-hand point near (17, 10.9), and returns
                // to the notch.
                moveTo(12.3042f, 11.2972f)
                lineTo(15.3147f, 15.1948f)
                curveTo(15.4592f, 15.4129f, 15.3958f, 15.7005f, 15.171f, 15.8429f)
                lineTo(13.5566f, 16.8731f)
                curveTo(13.3317f, 17.0156f, 13.0374f, 16.9558f, 12.8927f, 16.7378f)
                lineTo(10.393f, 12.7306f)
                lineTo(8.6861f, 16.0568f)
                curveTo(8.5252f, 16.2654f, 8.2271f, 16.3079f, 8.0144f, 16.1525f)
                curveTo(7.9131f, 16.0785f, 7.8475f, 15.9685f, 7.8296f, 15.8429f)
                lineTo(6.1588f, 4.1158f)
                curveTo(6.1224f, 3.8602f, 6.3063f, 3.6219f, 6.5687f, 3.5845f)
                curveTo(6.6889f, 3.5674f, 6.8063f, 3.5949f, 6.9063f, 3.6602f)
                lineTo(16.8714f, 10.2363f)
                curveTo(17.0918f, 10.3816f, 17.1466f, 10.67f, 16.9957f, 10.886f)
                curveTo(16.9279f, 10.984f, 16.8203f, 11.0568f, 16.7015f, 11.0825f)
                lineTo(12.3042f, 11.2972f)
                close()
            }
            // Bottom-right bracket covering x 13 to 22 and y 13 to 22. Each arm is 1.8 units
            // thick, from 20.2 to 22. Each open end is capped by a half-round of radius 0.9; for
            // example, the cap runs from (13, 21.1) to (13.9, 22).
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.0f, 21.1f)
                curveTo(13.0f, 21.5971f, 13.4029f, 22.0f, 13.9f, 22.0f)
                horizontalLineTo(20.0f)
                // The outer corner is rounded with radius 2, from (20, 22) to (22, 20). The inner
                // corner at (20.2, 20.2) uses a radius of 0.2 instead.
                curveTo(21.1046f, 22.0f, 22.0f, 21.1046f, 22.0f, 20.0f)
                verticalLineTo(13.9f)
                curveTo(22.0f, 13.4029f, 21.5971f, 13.0f, 21.1f, 13.0f)
                verticalLineTo(13.0f)
                curveTo(20.6029f, 13.0f, 20.2f, 13.4029f, 20.2f, 13.9f)
                verticalLineTo(20.0f)
                curveTo(20.2f, 20.1105f, 20.1105f, 20.2f, 20.0f, 20.2f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 20.2f, 13.0f, 20.6029f, 13.0f, 21.1f)
                verticalLineTo(21.1f)
                close()
            }
            // Top-right bracket, the bottom-right bracket mirrored vertically, covering x 13 to 22
            // and y 0 to 9.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.0f, 0.9f)
                curveTo(13.0f, 1.3971f, 13.4029f, 1.8f, 13.9f, 1.8f)
                horizontalLineTo(20.0f)
                curveTo(20.1105f, 1.8f, 20.2f, 1.8895f, 20.2f, 2.0f)
                verticalLineTo(8.1f)
                curveTo(20.2f, 8.5971f, 20.6029f, 9.0f, 21.1f, 9.0f)
                verticalLineTo(9.0f)
                curveTo(21.5971f, 9.0f, 22.0f, 8.5971f, 22.0f, 8.1f)
                verticalLineTo(2.0f)
                curveTo(22.0f, 0.8954f, 21.1046f, 0.0f, 20.0f, 0.0f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 0.0f, 13.0f, 0.4029f, 13.0f, 0.9f)
                verticalLineTo(0.9f)
                close()
            }
            // Top-left bracket covering x 0 to 9 and y 0 to 9. It is traced from the end of its
            // top arm at (8.1, 0).
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.1f, 0.0f)
                curveTo(8.5971f, 0.0f, 9.0f, 0.4029f, 9.0f, 0.9f)
                verticalLineTo(0.9f)
                curveTo(9.0f, 1.3971f, 8.5971f, 1.8f, 8.1f, 1.8f)
                horizontalLineTo(2.0f)
                curveTo(1.8895f, 1.8f, 1.8f, 1.8895f, 1.8f, 2.0f)
                verticalLineTo(8.1f)
                curveTo(1.8f, 8.5971f, 1.3971f, 9.0f, 0.9f, 9.0f)
                verticalLineTo(9.0f)
                curveTo(0.4029f, 9.0f, 0.0f, 8.5971f, 0.0f, 8.1f)
                verticalLineTo(2.0f)
                curveTo(0.0f, 0.8954f, 0.8954f, 0.0f, 2.0f, 0.0f)
                horizontalLineTo(8.1f)
                close()
            }
            // Bottom-left bracket covering x 0 to 9 and y 13 to 22. Together the four brackets
            // leave the central span from 9 to 13 open on every side.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.1f, 20.2f)
                curveTo(8.5971f, 20.2f, 9.0f, 20.6029f, 9.0f, 21.1f)
                verticalLineTo(21.1f)
                curveTo(9.0f, 21.5971f, 8.5971f, 22.0f, 8.1f, 22.0f)
                horizontalLineTo(2.0f)
                curveTo(0.8954f, 22.0f, 0.0f, 21.1046f, 0.0f, 20.0f)
                verticalLineTo(13.9f)
                curveTo(0.0f, 13.4029f, 0.4029f, 13.0f, 0.9f, 13.0f)
                verticalLineTo(13.0f)
                curveTo(1.3971f, 13.0f, 1.8f, 13.4029f, 1.8f, 13.9f)
                verticalLineTo(20.0f)
                curveTo(1.8f, 20.1105f, 1.8895f, 20.2f, 2.0f, 20.2f)
                horizontalLineTo(8.1f)
                close()
            }
        }
        .build()
        // The builder result has just been assigned, so this non-null assertion reads the instance
        // that was stored above.
        return _resetViewSelectObjectGreen!!
    }
