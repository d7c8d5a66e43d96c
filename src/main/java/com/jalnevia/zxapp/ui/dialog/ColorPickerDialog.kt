/*
 * Builds the colour-picker dialog window and supplies the colour-mixing helpers used to fill it.
 * colorPickerWindowInfo opens a fixed-size, non-resizable DialogWindow and passes this instance,
 * the starting colour and the confirm callback to ColorPickerDialogContent. Every helper builds
 * colours by linear interpolation: a five-band hue palette that fades toward light grey above its
 * middle row and toward dark grey below it, a white-to-black ramp, and a two-colour ramp.
 * colorHistory lives on the instance rather than in composition.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings

class ColorPickerDialog{

    val historyNum = 32
    /**
     * Starts as 32 white slots; because it is a snapshot-state list, any change to it recomposes
     * the composables that read it.
     */
    var colorHistory = mutableStateListOf<Color>().apply { addAll(List(historyNum) { Color.White }) }

    @Composable
    fun colorPickerWindowInfo(colorValue:Color,onPositiveClick: (Color) -> Unit,onCloseRequest: () -> Unit) {
        // A horizontal bias of 0.7 places the window right of screen centre, and a vertical bias
        // of 0.4 places it a little below centre.
        val colorDialogState = rememberDialogState(position = WindowPosition(BiasAlignment(0.7f, 0.4f)), width = 415.dp, height = 300.dp)
        val colorMsg = LocalZhiXingStrings.current
        val titleIcon = useResource("icons/titleIcon.png") { loadImageBitmap(it) }
        DialogWindow(
            onCloseRequest = onCloseRequest,
            state = colorDialogState,
            title = colorMsg.selectColor,
            icon = BitmapPainter(titleIcon),
            resizable = false,
        ) {
            WindowDraggableArea {
                ColorPickerDialogContent(this@ColorPickerDialog,colorValue, onPositiveClick)
            }
        }
    }

    /**
     * Pixels are read row by row, so x = i % width and y = i / width. The width is split into five
     * bands of width/5, and each band blends one hue into the next. For example, with width 100
     * the band width is 20, and x = 25 falls in the Blue-to-Magenta band at ratio 5/19.
     */
    fun generateGradientColors(numColors: Int, width: Int, height: Int): List<Color> {
        val start1 = width/5

        // 创建存储渐变色的列表
        val gradientColors = mutableListOf<Color>()

        // 生成渐变色
        for (i in 0 until numColors) {
            // 当前像素的位置
            val x = i % width
            val y = i / width
            val y1 = height/2

            // 计算渐变系数
            val ratio = (i%start1).toFloat() / (start1-1)

            //计算调色盘背颜色
            val blackWhiteColors = generateBlackWhiteColors(height)
            val cyan = Color(0xFF00FFFF)
            val blue = Color(0xFF0000FF)

            // 根据当前像素位置选择插值颜色池
            val startColor = when {
                x < start1 -> Color.Cyan
                x < 2*start1 -> Color.Blue
                x < 3*start1-> Color.Magenta
                x < 4*start1 -> Color.Red
                else -> Color.Yellow
            }

            val endColor = when {
                x <  start1 -> Color.Blue
                x < 2 * start1 -> Color.Magenta
                x < 3 * start1 -> Color.Red
                x < 4 * start1 -> Color.Yellow
                else -> Color.Green
            }

            // Above the middle row the hue is mixed with light grey, and below it the hue is mixed
            // with dark grey. With height 100 the middle row is 50: y = 0 gives about 0.98 grey, y
            // = 49 gives almost pure hue, and y = 99 gives about 0.96 dark grey.
            val nowStartColor = if(y < y1){
                lerpColor(startColor,Color(0xFFE0E0E0),1-(y+1).toFloat()/(y1+1))
            } else if(y == y1){
                startColor
            }else{
                lerpColor(Color.DarkGray,startColor,1-(y+1-(y1+1)).toFloat()/(y1+1))
            }

            val nowEndColor = if(y < y1){
                lerpColor(endColor,Color(0xFFE0E0E0),1-(y+1).toFloat()/(y1+1))
            } else if(y == y1){
                endColor
            }else{
                lerpColor(Color.DarkGray,endColor,1-(y+1-(y1+1)).toFloat()/(y1+1))
            }

            // 使用 lerpColor 生成插值颜色
            gradientColors.add(lerpColor(nowStartColor, nowEndColor, ratio))
        }

        return gradientColors
    }
    fun generateBlackWhiteColors(height: Int): List<Color> {
        // 创建存储黑白渐变色的列表
        val blackWhiteColors = mutableListOf<Color>()

        // 生成黑白渐变色
        val startColor = Color.White
        val endColor = Color.Black
        for (i in 0 until height) {
            // For height 5 the ratios are 0, 0.25, 0.5, 0.75 and 1, so the first entry is pure
            // white and the last is pure black.
            val ratio = i.toFloat() / (height - 1)
            blackWhiteColors.add(lerpColor(startColor, endColor, ratio))
        }

        return blackWhiteColors
    }

    fun generateGradientColors(numColors: Int, startColor: Color, endColor: Color): List<Color> {
        // 创建存储渐变色的列表
        val gradientColors = mutableListOf<Color>()

        // 生成渐变色
        for (i in 0 until numColors) {
            // 计算渐变系数
            val ratio = i.toFloat() / (numColors - 1)

            // 使用 lerpColor 生成插值颜色
            gradientColors.add(lerpColor(startColor, endColor, ratio))
        }

        return gradientColors
    }


    /**
     * Mixes each channel separately and clamps it, builds an sRGB colour from the mixed channels,
     * and then converts the result into the end colour's colour space.
     */
    fun lerpColor(startColor: Color, endColor: Color, ratio: Float): Color {
        val startA = startColor.alpha
        val startR = startColor.red
        val startG = startColor.green
        val startB = startColor.blue

        val endA = endColor.alpha
        val endR = endColor.red
        val endG = endColor.green
        val endB = endColor.blue

        val resultA = lerp(startA, endA, ratio)
        val resultR = lerp(startR, endR, ratio)
        val resultG = lerp(startG, endG, ratio)
        val resultB = lerp(startB, endB, ratio)

        return (Color(
            red = resultR,
            green = resultG,
            blue = resultB,
            alpha = resultA,
        ).convert(endColor.colorSpace))
    }

    // 线性插值，结果限制在 [0, 1]
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        val result = (start * (1 - fraction)) + (stop * fraction)
        // Example: with start 0.2 and stop 0.8, a fraction of 0.5 gives 0.5, while a fraction of
        // 1.5 gives 1.1, which is clamped to 1.
        return if (result > 1f) 1f else if(result < 0f) 0.0f else result
    }
}
