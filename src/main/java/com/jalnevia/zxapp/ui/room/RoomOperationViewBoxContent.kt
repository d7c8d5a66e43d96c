/*
 * Draws a row of three buttons that send polygon-editing commands through the shared
 * RoomOperationState. The commands are adding a point at the current coordinates, closing the
 * polygon and cancelling it. Each click calls sendToListener with a string key and a payload.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXButtonGreen
import com.jalnevia.zxapp.ui.common.ZXButtonWhite

class RoomOperationViewBoxContent(private val state: RoomOperationState) {
    @Composable
    fun invoke(scope: BoxScope) {
        // Buttons are laid out from the start edge with 8 dp gaps: the add button's box is 51 dp
        // wide and the other two are 76 dp, all 25 dp high.
        Row(Modifier, Arrangement.Start, Alignment.Top){
            Box(Modifier.height(25.dp).width(51.dp), Alignment.TopStart){
                ZXButtonGreen(LocalZhiXingStrings.current.addPoint,{
                    // Coordinates are read at click time and converted with toFloat(), so values
                    // 3, 4 and 1 give Vector3f(3f, 4f, 1f).
                    state.sendToListener("point", Vector3f(state.x.value.toFloat(),state.y.value.toFloat(),state.zValue.value.toFloat()))
                },true)
            }
            Spacer(Modifier.width(8.dp))
            Box(Modifier.height(25.dp).width(76.dp), Alignment.TopStart){
                ZXButtonWhite(LocalZhiXingStrings.current.closePolygon,{
                    // Close and cancel both pass 0, so they differ only by their key.
                    state.sendToListener("close", 0)
                },true)
            }
            Spacer(Modifier.width(8.dp))
            Box(Modifier.height(25.dp).width(76.dp), Alignment.TopStart){
                ZXButtonWhite(LocalZhiXingStrings.current.cancelPolygon,{
                    state.sendToListener("cancel", 0)
                },true)
            }
        }
    }
}
