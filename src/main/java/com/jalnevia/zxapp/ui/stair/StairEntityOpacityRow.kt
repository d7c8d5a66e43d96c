/*
 * Shows the stair's opacity as a whole-number percent and converts commits back to a 0-based
 * fraction, applied through an undoable UpdateStairCommand.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.stair.UpdateStairCommand
import com.jalnevia.zxapp.ui.common.ZXIntInput

/**
 * 封装透明度编辑的行组件（顶层函数 + remember），数值以百分比展示。
 */
@Composable
internal fun RowScope.StairEntityOpacityRow(state: StairEntityState) {
    // toInt truncates, so an opacity of 0.456 shows as 45.
    val percent = (state.opacity.value * 100).toInt()

    val previewValue: (Int) -> Unit = remember { { _ -> } }

    // Only negatives are rejected. 150 passes and is stored as 1.5f.
    val validate: (Int) -> Boolean = remember { { it >= 0 } }

    val onCommit: (Int, Int) -> Unit = remember(state) {
        { old: Int, new: Int ->
            val changes = UpdateStairCommand(state.stairEntity)
            // Dividing by 100f restores the fraction, so 45 becomes 0.45f. The old value is the
            // truncated percent, not the exact previous opacity.
            changes.opacity = Pair(old / 100f, new / 100f)
            state.mainWindowState.domain.historyCommandManager.executeCommand(changes)
        }
    }

    ZXIntInput(
        value = percent,
        onValueChange = previewValue,
        onChanged = onCommit,
        validator = validate,
        unit = "%",
    )
}
