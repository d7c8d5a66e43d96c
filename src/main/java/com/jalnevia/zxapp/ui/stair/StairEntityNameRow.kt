/*
 * Edits the stair name through ZXTextInput. Typing is not previewed, because the per-keystroke
 * callback does nothing. Blank names are rejected by the validator. Each accepted commit becomes
 * an UpdateStairCommand carrying the old and new name, which the history manager executes.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.stair.UpdateStairCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * 封装楼梯名称编辑的行组件。
 *
 * 说明：
 * - 使用 remember 提高跨重组稳定性（不会每次 recomposition 重新创建）。
 * - onCommit 基于 `state.stairEntity` 创建 UpdateStairCommand，并交由历史命令管理器执行。
 */
@Composable
internal fun RowScope.StairEntityNameRow(state: StairEntityState) {
    // 稳定的 lambda：previewValue/ validate / onCommit 使用 remember，减少不必要的重新创建
    val previewValue: (String) -> Unit = remember { { _ -> } }

    // isNotBlank rejects both "" and whitespace-only input such as "   ".
    val validateName: (String) -> Boolean = remember { { it.isNotBlank() } }

    val commitName: (String, String) -> Unit = remember(state) {
        { old: String, new: String ->
            // 通过命令修改名称，以支持撤销/重做
            val changes = UpdateStairCommand(state.stairEntity)
            // The old name comes from the input's commit callback, not from the entity.
            changes.name = Pair(old, new)
            state.mainWindowState.domain.historyCommandManager.executeCommand(changes)
        }
    }

    ZXTextInput(
        value = state.name.value,
        onValueChange = previewValue,
        onChanged = commitName,
        validator = validateName
    )
}
