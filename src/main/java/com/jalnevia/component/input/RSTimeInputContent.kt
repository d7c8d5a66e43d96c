/*
 * Draws the body of a time input field: a rounded, bordered row that holds the caller's text field
 * and a column of up and down arrows that step the typed time by one second. The class is built
 * with the shared input text, error flag and time state, then called as a composable with the
 * inner text field. Each arrow tap checks the text against the state's format and parses it. It
 * then shifts the time, hands the result to changeValue, and sets or clears the shared error flag.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.menu.MenuDown
import com.jalnevia.component.ico.menu.MenuUp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.input.state.IRSTimeState
import com.jalnevia.component.input.state.InputColors

import java.time.LocalTime

/**
 * 时间选择输入框输入框的主体调节加减框
 * @param error              输入异常
 * @param colors             输入框颜色配置
 * @param enabled            否激活
 * @param readOnly           否只读
 * @param isError            否是错误状态
 * @param interactionSource  输入框交互监听
 * @param dateState          时间状态
 * @param changeValue        时间选择变化
 * @param inputText          输入框文本
 */
class RSTimeInputContent(
    private val colors: InputColors,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val error: MutableState<Boolean>,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val dateState: IRSTimeState,
    private val changeValue: (LocalTime) -> Unit,
    private val inputText: MutableState<String>
) {
    /**
     * As an operator invoke, an instance can be called directly like a composable function,
     * passing the inner text field to place inside the decoration.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The border takes the error colour when either the shared error flag, set by a failed
        // arrow step, or the caller's isError is true.
        Row(
            modifier = Modifier.fillMaxWidth()
                .fillMaxHeight()
                .background(color = colors.backgroundColor(enabled, readOnly).value, RoundedCornerShape(30))
                .border(
                1.dp,
                colors.indicatorColor(
                    enabled = enabled,
                    isError = error.value || isError,
                    interactionSource = interactionSource
                ).value, RoundedCornerShape(30)
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically)
        {
            // Weight 1f gives the text field all the width the arrow column leaves, and the start
            // and bottom padding keep it off the rounded border.
            Box(modifier = Modifier.fillMaxHeight()
                .weight(1f)
                .padding(start = 3.dp, bottom = 3.dp),
                contentAlignment = Alignment.CenterStart)
            {
                innerTextField()
            }
            Column(modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start)
            {
                // Each arrow box takes half of the column's height through weight 0.5f, and taps
                // do nothing while the field is disabled or read-only.
                Box(modifier = Modifier
                    .weight(0.5f)
                    .clickable(enabled = enabled && !readOnly) {
                        // Text that does not match the state's format is ignored: no value is
                        // sent, and the error flag keeps its current value.
                        if (dateState.isFormat(inputText.value)) {
                            try {
                                // Example: a parsed 12:00:59 becomes 12:01:00, and LocalTime wraps
                                // 23:59:59 round to 00:00:00 instead of failing.
                                val time = dateState.string2Date(inputText.value).plusSeconds(1)
                                changeValue(time)
                                error.value = false
                            } catch (e: Exception) {
                                // A parse failure sends no value and marks the field in error, so
                                // the border switches to the error colour on the next draw.
                                error.value = true
                                e.printStackTrace()
                            }
                        }
                    },
                    contentAlignment = Alignment.TopStart) {
                    RSIcon(icon = MenuUp, contentDescription = "")
                }
                Box(modifier = Modifier
                    .weight(0.5f)
                    .clickable(enabled = enabled && !readOnly) {
                        if (dateState.isFormat(inputText.value)) {
                            try {
                                // Mirrors the up arrow, and LocalTime wraps 00:00:00 back to
                                // 23:59:59.
                                val time = dateState.string2Date(inputText.value).minusSeconds(1)
                                changeValue(time)
                                error.value = false
                            } catch (e: Exception) {
                                error.value = true
                                e.printStackTrace()
                            }
                        }
                    },
                    contentAlignment = Alignment.TopStart) {
                    RSIcon(icon = MenuDown, contentDescription = "")
                }
            }
        }
    }
}
