/*
 * Shows the stair's selected color as a small clickable swatch. Clicking it opens the shared color
 * picker, preset to that color. The picked color is applied through an UpdateStairCommand that the
 * history command manager executes, which keeps it undoable. The swatch only reads
 * state.selectedColor and never writes it.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.model.entity.stair.UpdateStairCommand

/**
 * 封装楼梯颜色预览盒与打开颜色选择器的行组件。
 *
 * 说明：
 * - 顶层实现，使用 remember 生成的 onClick 避免重复创建。
 * - 选色后基于 `state.stairEntity` 创建 UpdateStairCommand 修改颜色。
 */
@Composable
internal fun RowScope.StairEntityColorBox(state: StairEntityState) {
    val shapeColor = RoundedCornerShape(6.dp)

    // Keyed on state, so the lambda is rebuilt only when a different state object is passed. It
    // reads state fields when clicked, so it sees their current values.
    val onClick: () -> Unit = remember(state) {
        {
            val dialog = state.mainWindowState.domain.dialogMgr.colorPickDiolog
            dialog.show(state.selectedColor.value) { picked ->
                val changes = UpdateStairCommand(state.stairEntity)
                // The pair is (previous, picked). The previous color comes from the entity itself,
                // not from selectedColor.
                changes.color = Pair(state.stairEntity.color.copy(), picked)
                // The command runs only inside the picker callback, so cancelling the dialog
                // without a pick leaves the entity untouched.
                state.mainWindowState.domain.historyCommandManager.executeCommand(changes)
            }
        }
    }

    Box(
        modifier = Modifier
            .background(state.selectedColor.value, shape = shapeColor)
            .clip(shape = shapeColor)
            .height(20.dp)
            .width(50.dp)
            .border(1.dp, Color(0xffabadb3))
            .clickable(onClick = onClick)
    )
}
