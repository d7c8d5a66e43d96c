/*
 * Renders a collapsible thick-wall panel with two float inputs in metres and a clickable link,
 * routing each action back through ThickWallOperationState. Each edit first stores the new value
 * in state, then calls sendToListener with a string key ("zValue", "thickness" or "pickupZValue").
 * The state is registered as a listener on mainWindowState only while this composable stays in
 * composition.
 */
package com.jalnevia.zxapp.ui.thickWall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun thickWallOperationView(state: ThickWallOperationState){
    // Keyed on state: if a different state object is passed, the old one is unregistered in
    // onDispose before the new one registers, so no state stays registered twice or after removal.
    DisposableEffect(state){
        state.mainWindowState.registerListener(state as IMessageState)
        onDispose {
            state.mainWindowState.unregisterListener(state as IMessageState)
        }
    }
    CollapsiblePanel(LocalZhiXingStrings.current.createThickWall){
        TitleColumnCell(title = LocalZhiXingStrings.current.zPlane.toString(), height = 40.dp) {
            ZXFloatInput(state.zValue.value.toFloat(),{
                state.zValue.value=it
                // Sends the value read back from state after the assignment, so listeners receive
                // exactly what was stored.
                state.sendToListener("zValue", state.zValue.value)
            },"m")
        }
        Spacer()
        TitleColumnCell(title = LocalZhiXingStrings.current.thickness, height = 40.dp) {
            ZXFloatInput(state.thickness.value.toFloat(),{
                state.thickness.value=it
                state.sendToListener("thickness", state.thickness.value)
            },"m")
        }
        Spacer()
        Box(modifier = Modifier
            .height(22.dp)
            .fillMaxWidth(),
            contentAlignment = Alignment.BottomEnd){
            RSLabel(LocalZhiXingStrings.current.pickZFromScene, modifier = Modifier.align(Alignment.BottomEnd).clickable {
                // Unlike the inputs, this sends the constant 0 and reads or changes no state
                // field.
                state.sendToListener("pickupZValue", 0)
            }, color = Color(64,142,231), fontSize = 12.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline)
        }
    }
}
