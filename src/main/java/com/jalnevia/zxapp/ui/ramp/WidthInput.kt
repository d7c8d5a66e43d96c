/*
 * Shows a ramp's width in a float field and turns each change into an UpdateRampCommand run
 * through the domain's history command manager.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.ramp.UpdateRampCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

// Width is edited in centimetres and stored in metres
@Composable
internal fun RowScope.widthInput(state: RampEntityState){
    fun setRampWidth(state: RampEntityState, start: Float, end: Float) {
        val cmd = UpdateRampCommand(state.rampEntity)
        // Both ends are divided by 100, so an entry of 250 is stored as 2.5.
        cmd.width = Pair(start / 100, end / 100)
        state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
    }

    // The stored 2.5 is shown as 250; non-positive entries fail the validator.
    ZXFloatInput(
        state.width.value * 100,
        { }, "cm",
        validator = { it -> it > 0 },
                onChanged = { start, end ->
            setRampWidth(state, start, end)
        })
}
