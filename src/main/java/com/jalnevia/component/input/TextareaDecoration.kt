/*
 * Draws the frame of a multi-line input as a row that fills its parent, with caller-supplied
 * content placed at its top-start. Colors come from InputColors. The background depends on enabled
 * and readOnly. The one-dp border takes its indicator color from the error flags and the
 * interaction source.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.state.InputColors

/**
 * Holds only styling inputs. error is observed state that can change between recompositions, while
 * isError is fixed for each instance.
 */
class TextareaDecoration constructor(
    private val colors: InputColors,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val error: MutableState<Boolean>,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
) {
    /**
     * The border uses the error indicator color when either error.value or isError is true. For
     * example, error false and isError true still shows the error color.
     */
    @Composable
    fun invoke(
        content: @Composable () -> Unit,
    ) {
        //设置大小
        var modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colors.backgroundColor(enabled, readOnly).value)


        //边框
        //边框颜色变更
        modifier =modifier
            .border(
                1.dp,
               colors.indicatorColor(enabled, error.value || isError, interactionSource).value
            )
        //输入框
        Row(
            modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            //内容
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(start = 3.dp, bottom = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Content gets 3 dp of padding at the start and bottom only, with none at the top
                // or end.
                content()

            }
        }
    }
}
