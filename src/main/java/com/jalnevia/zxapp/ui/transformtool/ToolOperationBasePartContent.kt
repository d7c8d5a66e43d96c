package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.graphic.control.operation.ToolMode
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.ZXIntInput

/**
 * Column panel content for picking move or copy mode; as a composable ColumnPanelScope lambda it
 * can be passed wherever panel content is expected.
 */
class ToolOperationBasePartContent(private val state: ToolOperationState) :
    @Composable ColumnPanelScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnPanelScope) {
        RadioColumnCell(
            localZhiXingStrings.current.normalMode,
            RadioColumnState(state.toolMode == ToolMode.Move) {
                // Skips writing an unchanged mode, so clicking the already selected option causes
                // no state write.
                if (state.toolMode != ToolMode.Move) {
                    state.toolMode = ToolMode.Move
                }
            },
        )
        // 复制模式，带复制数量输入
        if (state.copyCountAble) {
            // Read once so the radio, label colour and count input all agree within one
            // composition.
            val isSelected = state.toolMode == ToolMode.Copy
            RadioColumnCell(
                localZhiXingStrings.current.copyMode,
                RadioColumnState(isSelected) {
                    if (state.toolMode != ToolMode.Copy) {
                        state.toolMode = ToolMode.Copy
                    }
                },
            ) {
                // Grey at 60% alpha marks the count as inactive outside copy mode; Unspecified
                // keeps the label's default colour.
                val contentColor = if (isSelected) Color.Unspecified else Color.Gray.copy(alpha = 0.6f)
                RSLabel(localZhiXingStrings.current.copy, color = contentColor, fontSize = 12.sp)
                Spacer(modifier = Modifier.width(2.dp))
                // The input stays visible but disabled outside copy mode, so the entered count is
                // kept.
                ZXIntInput(
                    state.copyCount,
                    {
                        state.copyCount = it
                    },
                    enabled = isSelected,
                )
            }
        } else {
            // 不显示数值的
            RadioColumnCell(
                localZhiXingStrings.current.copyMode,
                RadioColumnState(state.toolMode == ToolMode.Copy) {
                    if (state.toolMode != ToolMode.Copy) {
                        state.toolMode = ToolMode.Copy
                    }
                },
            )
        }
        // 随机复制
        CheckboxColumnCell(
            localZhiXingStrings.current.parametricRandomCopyObject,
            CheckboxColumnState(state.randomCopyObject) {
                // Enabled only in copy mode, but the flag keeps its value when disabled.
                state.randomCopyObject = !state.randomCopyObject
            },
            enabled = state.toolMode == ToolMode.Copy
        )
    }

}
