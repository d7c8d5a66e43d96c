/*
 * Holds the Compose state behind the extract-room operation panel: a picked point and three
 * extraction limits. Tool messages named "point" fill the point, and other message names are
 * ignored. The limits start from ExtractProperties, but reset() sets fixed literals, so the two
 * sets of values can differ.
 */
package com.jalnevia.zxapp.ui.extractRoom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.graphic.control.operation.ExtractProperties
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class ExtractRoomOperationState(
    mainWindowState: MainWindowState
): OperationViewState(mainWindowState, ToolType.ExtractRoomTool) {
    val x: MutableState<Float> = mutableStateOf(0.0f)
    val y: MutableState<Float> = mutableStateOf(0.0f)
    val z: MutableState<Float> = mutableStateOf(0.0f)

    val maxSlope: MutableState<Float> = mutableStateOf(ExtractProperties.maxSlope)
    val maxHeadHeight: MutableState<Float> = mutableStateOf(ExtractProperties.maxHeadHeight)
    val gapTolerance: MutableState<Float> = mutableStateOf(ExtractProperties.gapTolerance)

    /**
     * Refers to the domain's record, and this class never writes to it.
     */
    val domainRecord: ExtractRoomDomainRecord = mainWindowState.domain.extractRoomDomainRecord

    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "point" -> {
                (data as Vector3f).let {
                    x.value = it.x
                    y.value = it.y
                    z.value = it.z
                }
            }
        }
    }

    /**
     * The literals are meters: 1.8288 m is 6 ft, and 0.1524 m is 0.5 ft, the gap default in
     * ExtractRoomDomainRecord.
     */
    override fun reset() {
        x.value = 0.0f
        y.value = 0.0f
        z.value = 0.0f
        maxSlope.value = 45.0f
        maxHeadHeight.value = 1.8288f
        gapTolerance.value = 0.1524f
    }
}
