/*
 * Builds a 22 by 22 dp vector icon on first use and keeps it in a file-level cache, exposed as an
 * extension property on GraphicstopGroup. The icon has five filled paths: a green arrow pointer in
 * the middle and four grey corner brackets framing it. Later reads of the property return the same
 * ImageVector instance.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Stays null until the property is first read, and the getter stores the built vector here.
 */
private var _resetSelecteGreen: ImageVector? = null

val GraphicstopGroup.ResetSelecteGreen: ImageVector
    get() {
        // On every read after the first, this returns the cached instance without running the
        // builder again.
        if (_resetSelecteGreen != null) {
            return _resetSelecteGreen!!
        }
        // The viewport matches the default size, so one path unit equals one dp; for example, the
        // corner point (22, 22) lands on the bottom-right edge of the icon.
        _resetSelecteGreen = ImageVector.Builder(
            name = "ResetSelecteGreen",
            defaultWidth = 22.0.dp,
            defaultHeight = 22.0.dp,
            viewportWidth = 22.0f,
            viewportHeight = 22.0f
        ).apply {
            // 箭头
            path(
                fill = SolidColor(Color(0xFF41CC9E))
            ) {
                // Arrow outline: it starts at the inner notch (12.3042, 11.2972), runs down the
                // tail to about (15.3, 15.2), then goes up the left side to the rounded tip near
                // (6.57, 3.58). From there it crosses to the right barb near (16.87, 10.24) and
                // returns to the notch before close().
                moveTo(12.3042f, 11.2972f)
                lineTo(15.3147f, 15.1948f)
                curveTo(15.4592f, 15.4129f, 15.3958f, 15.7005f, 15.171f, 15.8429f)
                lineTo(13.5566f, 16.8731f)
                curveTo(13.3318f, 17.0155f, 13.0374f, 16.9558f, 12.8927f, 16.7378f)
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
            // 右下
            path(
                fill = SolidColor(Color(0xFF50576A))
            ) {
                // Bottom-right bracket: the outer edges sit on x = 22 and y = 22 with a corner of
                // radius 2. The inner edges sit at 20.2, which makes each arm 1.8 units thick. The
                // ends of the arms stop at 13 with rounded caps of radius 0.9.
                moveTo(13f, 21.1f)
                curveTo(13f, 21.5971f, 13.4029f, 22f, 13.9f, 22f)
                horizontalLineTo(20f)
                curveTo(21.1046f, 22f, 22f, 21.1046f, 22f, 20f)
                verticalLineTo(13.9f)
                curveTo(22f, 13.4029f, 21.5971f, 13f, 21.1f, 13f)
                curveTo(20.6029f, 13f, 20.2f, 13.4029f, 20.2f, 13.9f)
                verticalLineTo(20f)
                curveTo(20.2f, 20.1105f, 20.1105f, 20.2f, 20f, 20.2f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 20.2f, 13f, 20.6029f, 13f, 21.1f)
                close()
            }
            // 右上
            path(
                fill = SolidColor(Color(0xFF50576A))
            ) {
                // Top-right bracket is the bottom-right bracket mirrored vertically. Its outer
                // corner is (22, 0), and its inner edges are at y = 1.8 and x = 20.2.
                moveTo(13f, 0.9f)
                curveTo(13f, 1.3971f, 13.4029f, 1.8f, 13.9f, 1.8f)
                horizontalLineTo(20f)
                curveTo(20.1105f, 1.8f, 20.2f, 1.8895f, 20.2f, 2f)
                verticalLineTo(8.1f)
                curveTo(20.2f, 8.5971f, 20.6029f, 9f, 21.1f, 9f)
                curveTo(21.5971f, 9f, 22f, 8.5971f, 22f, 8.1f)
                verticalLineTo(2f)
                curveTo(22f, 0.8954f, 21.1046f, 0f, 20f, 0f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 0f, 13f, 0.4029f, 13f, 0.9f)
                close()
            }
            // 左上
            path(
                fill = SolidColor(Color(0xFF50576A))
            ) {
                // Top-left bracket is the top-right bracket mirrored horizontally. It starts at
                // the cap of its top arm at (8.1, 0) and has its inner edges at x = 1.8 and y =
                // 1.8.
                moveTo(8.1f, 0f)
                curveTo(8.5971f, 0f, 9f, 0.4029f, 9f, 0.9f)
                curveTo(9f, 1.3971f, 8.5971f, 1.8f, 8.1f, 1.8f)
                horizontalLineTo(2f)
                curveTo(1.8895f, 1.8f, 1.8f, 1.8895f, 1.8f, 2f)
                verticalLineTo(8.1f)
                curveTo(1.8f, 8.5971f, 1.3971f, 9f, 0.9f, 9f)
                curveTo(0.4029f, 9f, 0f, 8.5971f, 0f, 8.1f)
                verticalLineTo(2f)
                curveTo(0f, 0.8954f, 0.8954f, 0f, 2f, 0f)
                horizontalLineTo(8.1f)
                close()
            }
            // 左下
            path(
                fill = SolidColor(Color(0xFF50576A))
            ) {
                // Bottom-left bracket uses the same 1.8-unit thickness, with its outer corner at
                // (0, 22) and its arms ending at x = 9 and y = 13.
                moveTo(8.1f, 20.2f)
                curveTo(8.5971f, 20.2f, 9f, 20.6029f, 9f, 21.1f)
                curveTo(9f, 21.5971f, 8.5971f, 22f, 8.1f, 22f)
                horizontalLineTo(2f)
                curveTo(0.8954f, 22f, 0f, 21.1046f, 0f, 20f)
                verticalLineTo(13.9f)
                curveTo(0f, 13.4029f, 0.4029f, 13f, 0.9f, 13f)
                curveTo(1.3971f, 13f, 1.8f, 13.4029f, 1.8f, 13.9f)
                verticalLineTo(20f)
                curveTo(1.8f, 20.1105f, 1.8895f, 20.2f, 2f, 20.2f)
                horizontalLineTo(8.1f)
                close()
            }
        }.build()
        // The cache was assigned just above, so it is non-null at this point.
        return _resetSelecteGreen!!
    }
