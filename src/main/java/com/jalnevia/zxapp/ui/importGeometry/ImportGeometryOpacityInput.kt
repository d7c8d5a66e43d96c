/*
 * Lets the user edit the import geometry's opacity as a whole percent, while the state stores it
 * as a fraction from 0 to 1. Each edit is clamped, written to the state and applied to the entity
 * at once. On commit, the start and end values go into an update command, which runs through the
 * history manager.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.util.clamp
import com.jalnevia.zxapp.model.entity.importGeometry.UpdateImportGeometryCommand
import com.jalnevia.zxapp.ui.common.ZXIntInput
import kotlin.math.roundToInt

internal class ImportGeometryOpacityInput(
    private val state: ImportGeometryEntityState
) {
    private fun opacityChanged(opacityInt: Int) {
        // Clamping in float and then truncating keeps the value within 0..100, so typing 150
        // stores 1.0 and -5 stores 0.0.
        val clampedInt = clamp(opacityInt.toFloat(), 0.0f, 100.0f).toInt()
        state.opacity.value = clampedInt / 100.0
        state.importGeometryEntity.setOpacityValue(state.opacity.value)
    }

    private fun isNonNegative(value: Int): Boolean = value >= 0

    private fun opacityCommitted(initValue: Int, committedValue: Int) {
        val command = UpdateImportGeometryCommand(state.importGeometryEntity)
        val clampedOpacity = clamp(committedValue.toFloat(), 0.0f, 100.0f)
        // The pair holds the old and new opacity as fractions, so committing 40 to 75 gives (0.4,
        // 0.75). Only the new value is clamped.
        command.opacity = Pair(initValue / 100.0, clampedOpacity / 100.0)
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)
    }

    @Composable
    operator fun invoke(modifier: RowScope) {
        // The fraction is shown as a rounded percent, so 0.456 displays as 46.
        ZXIntInput(
            value = (state.opacity.value * 100.0f).roundToInt(),
            onValueChange = ::opacityChanged,
            unit = "%",
            validator = ::isNonNegative,
            onChanged = ::opacityCommitted
        )
    }
}
