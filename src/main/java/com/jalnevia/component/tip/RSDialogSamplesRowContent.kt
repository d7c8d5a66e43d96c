/*
 * Shows a label in a row and, while the caller's boolean state is true, a hint dialog with a
 * warning icon and three buttons. Every button and the close action flip that same state, so any
 * of them hides the dialog again.
 */
package com.jalnevia.component.tip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.stateWarn
import com.jalnevia.component.label.RSLabel

internal class RSDialogSamplesRowContent(
    private val showDelegate: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            RSLabel(text = "点击弹框")
            // Reading the state here during composition subscribes to it, so flipping it from a
            // dialog callback recomposes this row and removes the dialog.
            if (showDelegate.value) {
                RSHintDialog(
                    icon = rememberVectorPainter(image = Icons.stateWarn),
                    text = "是否立即保存当前数据文件?",
                    primaryBtn = DialogBtnData("是") { showDelegate.value = !showDelegate.value },
                    secondaryBtn = DialogBtnData("否") { showDelegate.value = !showDelegate.value },
                    tertiaryBtn = DialogBtnData("取消") { showDelegate.value = !showDelegate.value },
                    onClose = { showDelegate.value = !showDelegate.value }
                )
            }
        }
    }
}
