package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class StairOperationState(mainWindowState: MainWindowState): OperationViewState(mainWindowState, ToolType.StairOne) {

    val x: MutableState<Float> = mutableStateOf(0f)
    val y: MutableState<Float> = mutableStateOf(0f)
    val z: MutableState<Float> = mutableStateOf(0f)

    /**
     * Sizes appear to be in metres, e.g. a 1.2 width and a 0.18 by 0.28 step.
     */
    val width: MutableState<Float> = mutableStateOf(1.2f)

    val startDoorWidth: MutableState<Float> = mutableStateOf(1.2f)
    val endDoorWidth: MutableState<Float> = mutableStateOf(1.2f)

    val threadRise: MutableState<Float> = mutableStateOf(0.18f)
    val threadRun: MutableState<Float> = mutableStateOf(0.28f)

    val stepCount: MutableState<Int> = mutableStateOf(5)
    val totalRise: MutableState<Float> = mutableStateOf(5f)
    val totalRun: MutableState<Float> = mutableStateOf(5f)
    val totalLength: MutableState<Float> = mutableStateOf(5f)
    val calculateType: MutableState<Int> = mutableStateOf(0)

    /**
     * Names of the calculation types in calculateType order: 0 step count, 1 total rise, 2 total
     * run, 3 total length.
     */
    val calculateTypeItems: List<String> =
        I18NUtil.currentSetting.let { listOf(it.stepCount, it.totalRise, it.totalRun, it.totalLength) }

    /**
     * The tool builds straight runs only (the end keeps the start direction), so there is one run
     * type.
     */
    val runType: MutableState<Int> = mutableStateOf(0)
    val runTypeItems: List<String> = listOf(I18NUtil.currentSetting.straightRun)

    /**
     * Each step of the created stair rises threadRise and runs threadRun, so the results show
     * those two states.
     */
    val stepRise: MutableState<Float> = threadRise
    val stepRun: MutableState<Float> = threadRun

    val creatable: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Messages with any other name are ignored; data is cast without a check, so a wrong type
     * throws.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when(name) {
            // the tool reports the current picked point
            "point"-> {
                // The smart cast on the first line lets data be read as a Vector3f in the next two
                // lines.
                x.value = (data as Vector3f).x
                y.value = data.y
                z.value = data.z
            }
            "creatable"-> creatable.value = data as Boolean
        }
    }

    /**
     * Only the picked point is cleared; the stair size settings and creatable keep their values.
     */
    override fun reset() {
        x.value = 0f
        y.value = 0f
        z.value = 0f
    }
}
