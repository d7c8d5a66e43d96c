/*
 * Desktop Compose demo screens for the ZX button, select and switch-row components. main opens one
 * window that shows only the button demo. The select demo is a private composable. The switch demo
 * is exposed both directly and as a window-content lambda in GuiSimpleWindowContents. Each screen
 * is a padded full-size Box holding a Column of fixed-height caption Boxes followed by the
 * components. The button and select screens each keep remembered state that every component on
 * that screen shares, so acting on one component changes the others.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.singleWindowApplication

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.cutZr
import com.jalnevia.component.input.RSSelect
import androidx.compose.ui.window.FrameWindowScope

/**
 * The window content is ButtonSimple alone; the lambda runs with a FrameWindowScope receiver.
 */
fun main() = singleWindowApplication {
    ButtonSimple()
}
@Composable
private fun ButtonSimple() {
    // buttonText and buttonEnabled are read by every button on this screen, in all three rows.
    // Clicking a green button sets the text and disables all buttons. Clicking a white or icon
    // button only disables them. Nothing sets buttonEnabled back to true, so after the first click
    // every button stays disabled for the rest of this composition.
    val buttonText = remember { mutableStateOf("确认") }
    val buttonEnabled = remember { mutableStateOf(true) }
    Box(modifier =Modifier.fillMaxSize().padding(30.dp) ){
        Column{
            Box(modifier =Modifier.fillMaxWidth().height(50.dp) ){
                Text("知行按钮案例展示", fontSize = 35.sp)
            }
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("本案例展示三种按钮的可用/不可用状态", fontSize = 14.sp)
            }
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("文本按钮", fontSize = 16.sp)
            }
            Row {
                // Each button in this row sits in a fixed 56 by 25 dp Box. The same pair appears
                // again below in 88 by 40 and 42 by 15 dp Boxes.
                Box(Modifier.width(56.dp).height(25.dp)) {
                    ZXButtonGreen(
                        buttonText.value, { buttonText.value = "已确认";buttonEnabled.value=false }, buttonEnabled.value
                    )
                }
                Spacer(Modifier.width(20.dp))
                Box(Modifier.width(56.dp).height(25.dp)) {
                    ZXButtonWhite("取消", { buttonEnabled.value = false}, buttonEnabled.value)
                }
            }
            Spacer(Modifier.height(20.dp))
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("icon+文本", fontSize = 16.sp)
            }
            Row {
                Box(Modifier.width(56.dp).height(25.dp)) {
                    // rememberVectorPainter keeps one painter for the cutZr vector across
                    // recompositions instead of rebuilding it each time.
                    ZXButtonIcon(rememberVectorPainter(Icons.toolbar.cutZr),"裁剪", { buttonEnabled.value = false}, buttonEnabled.value)
                }
            }
            Spacer(Modifier.height(20.dp))
            Box(modifier =Modifier.fillMaxWidth().height(40.dp) ){
                Text("使用ZXButtonIcon，ZXButtonGreen等按钮为尺寸自适应按钮，调用时用设置好尺寸的Box将其包裹起来，其按钮尺寸就是设置好的Box尺寸，示例：", fontSize = 12.sp)
            }
            Row {
                Box(Modifier.width(88.dp).height(40.dp)) {
                    // This button uses the same state and callback as the first green button, so
                    // both show the same text and change together.
                    ZXButtonGreen(
                        buttonText.value, { buttonText.value = "已确认";buttonEnabled.value=false }, buttonEnabled.value
                    )
                }
                Spacer(Modifier.width(20.dp))
                Box(Modifier.width(42.dp).height(15.dp)) {
                    ZXButtonWhite("取消", { buttonEnabled.value = false}, buttonEnabled.value)
                }
            }
            Spacer(Modifier.height(20.dp))
            Box(modifier =Modifier.fillMaxWidth().height(40.dp) ){
                Text("也可以调用标准尺寸按钮,如ZXStandardButtonGreen，此按钮尺寸适用于绝大部分使用情况，节省查找尺寸参数的时间", fontSize = 12.sp)
            }
            Spacer(Modifier.height(10.dp))
            Row {
                // The standard-size buttons are placed directly in the Row, with no sizing Box
                // around them.
                ZXStandardButtonGreen(buttonText.value,{ buttonText.value = "已确认";buttonEnabled.value=false },buttonEnabled.value)
                Spacer(Modifier.width(8.dp))
                ZXStandardButtonWhite("取消", { buttonEnabled.value = false},buttonEnabled.value)
            }
        }
    }
}
@Composable
private fun SelectSimple() {
    Box(modifier =Modifier.fillMaxSize().padding(30.dp) ){
        Column{
            Box(modifier =Modifier.fillMaxWidth().height(50.dp) ){
                Text("知行下拉菜单案例展示", fontSize = 35.sp)
            }
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("本案例展示下拉菜单的三种情况：正常显示正常操作，正常显示不可操作，禁用状态", fontSize = 14.sp)
            }
            Spacer(Modifier.height(20.dp))
            // items1 has ten entries, and the first is much longer than the rest. Several "d"
            // entries repeat, so any indexOf lookup would find only the first of them.
            val items1 = listOf("aaaaaaaaaaaaaaaaaaaaaa", "b", "c", "d", "d", "d", "d", "d", "d", "d")
            // This is remembered state. It starts as 1, and values written by the selection
            // callbacks persist across compositions and trigger
            // recomposition.
            var current by remember { mutableStateOf(items1.indexOf("b")) }
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("正常显示正常操作---超出设置的下拉栏宽度，整体下拉栏会找出最长的文本并自适应其宽度", fontSize = 14.sp)
            }
            ZXSelect(items1, current, { current = it }, true)
            Spacer(Modifier.height(20.dp))
            val items = listOf("a", "b", "c", "d", "d", "d", "d", "d", "d", "d")
            // current1 is a plain value, recomputed as 1 on every composition. This select's
            // callback writes current, which is the value the first, third, fourth and RSSelect
            // instances read.
            val current1 = items.indexOf("b")
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("正常显示正常操作---下拉栏文本都比较短的话，可以设置最小宽度来保持其美观性", fontSize = 14.sp)
            }
            ZXSelect(items, current1, { current = it }, true)
            Spacer(Modifier.height(20.dp))
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("正常显示不可操作", fontSize = 14.sp)
            }
            // This select shows the same items and state as the first one, with two extra
            // positional flags and a 40 by 400 dp modifier.
            ZXSelect(items1, current, { current = it }, true, false, modifier =Modifier.height(40.dp).width(400.dp))
            Spacer(Modifier.height(20.dp))
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("禁用状态", fontSize = 14.sp)
            }
            // With enabled = false the select is shown in its disabled state.
            ZXSelect(items1, current, { current = it }, enabled =false)
            Spacer(Modifier.height(20.dp))
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("RsButton可以正常运行", fontSize = 14.sp)
            }
            // RSSelect gets the same list and the same current, so a choice in any select that
            // writes current also moves this one, and the reverse.
            RSSelect(items1, current, { current = it }, true)
        }
    }
}
@Composable
fun SwitchColumnCellSimple() {
    Box(modifier =Modifier.fillMaxSize().padding(30.dp) ){
        Column{
            Box(modifier =Modifier.fillMaxWidth().height(50.dp) ){
                Text("知行横条栏", fontSize = 35.sp)
            }
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("本案例展示各种横条栏的用法", fontSize = 14.sp)
            }
            Box(modifier =Modifier.fillMaxWidth().height(30.dp) ){
                Text("左右滑动按钮横条栏,使用该组件时不用Row，文字和按钮分别在两个方向的端点", fontSize = 16.sp)
            }
            // Each SwitchColumnState is built inline with an initial on or off value and an empty
            // callback. The last two rows also pass enabled = false.
            SwitchColumnCell("可用状态下开启",SwitchColumnState(true){})
            SwitchColumnCell("可用状态下关闭",SwitchColumnState(false){})
            SwitchColumnCell("不可用状态下开启",SwitchColumnState(true){}, enabled = false)
            SwitchColumnCell("不可用状态下关闭",SwitchColumnState(false){}, enabled = false)
        }
    }
}

object GuiSimpleWindowContents {
    /**
     * Typed as a composable extension on FrameWindowScope, this value has the shape of window
     * content and renders the switch demo inside whatever window receives it.
     */
    internal val switchDemoWindowContent: @Composable FrameWindowScope.() -> Unit =
        {
            SwitchColumnCellSimple()
        }
}
