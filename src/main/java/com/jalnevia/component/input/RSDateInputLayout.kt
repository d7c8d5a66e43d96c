/*
 * Draws a date input field as a rounded row: caller-supplied content on the left and a column of
 * up/down arrow buttons on the right. Background and border colors come from InputColors. Each
 * arrow reads inputText, checks it with dateState.isFormat, parses it and shifts it by a day, then
 * passes the new date to changeValue; it never writes inputText itself. The shared error state is
 * cleared after a successful step and set when a step throws. The border shows an error when
 * either error or isError is true.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.menu.MenuDown
import com.jalnevia.component.ico.menu.MenuUp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.input.state.IRSDateState
import com.jalnevia.component.input.state.InputColors

import java.time.LocalDate

/**
 * Built from caller-owned state and invoked as a composable. error can be written by the arrow
 * buttons, while isError is a fixed flag from the caller.
 */
class RSDateInputLayout(
    private val colors: InputColors,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val error: MutableState<Boolean>,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val dateState: IRSDateState,
    private val changeValue: (LocalDate) -> Unit,
    private val inputText: MutableState<String>,
) {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // Background and border use the same RoundedCornerShape(30), whose corner radius is a
        // percentage of the shorter side, so the fill and the outline line up.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    colors.backgroundColor(enabled, readOnly).value,
                    shape = RoundedCornerShape(30),
                )
                .border(
                    1.dp,
                    colors.indicatorColor(
                        enabled,
                        error.value || isError,
                        interactionSource
                    ).value,
                    shape = RoundedCornerShape(30),
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // weight(1f) gives the content every bit of width that the arrow column leaves after
            // it is measured; the padding adds 3dp at the start and at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .padding(3.dp, 0.dp, 0.dp, 3.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                content()
            }
            // Up/down arrows step the entered date by one day
            Column(
                horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top
            ) {
                // Keyed only on dateState and changeValue. The lambda reads inputText.value and
                // error.value when it is clicked, but it keeps whichever inputText and error
                // objects existed when those keys last changed.
                val plusCallback = remember(dateState, changeValue) {
                    {
                        // Text that fails isFormat makes the click a no-op, and error keeps its
                        // current value.
                        if (dateState.isFormat(inputText.value)) {
                            try {
                                // plusDays rolls over month and year ends, so the last day of a
                                // month steps to day 1 of the next month.
                                val nextDate = dateState.string2Date(inputText.value)
                                    .plusDays(1)
                                changeValue.invoke(nextDate)
                                // Runs only if parsing and changeValue both return normally; an
                                // exception from either one sets error instead.
                                error.value = false
                            } catch (e: Exception) {
                                error.value = true
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Each arrow box takes half of the column's height, and it is clickable only when
                // the field is enabled and not readOnly.
                Box(
                    modifier = Modifier
                        .weight(0.5f)
                        .clickable(enabled = enabled && !readOnly, onClick = plusCallback),
                    contentAlignment = Alignment.TopStart
                ) {
                    RSIcon(MenuUp, "")
                }
                // Mirrors plusCallback, with minusDays stepping back across month and year starts.
                val minusCallback = remember(dateState, changeValue) {
                    {
                        if (dateState.isFormat(inputText.value)) {
                            try {
                                val nextDate = dateState.string2Date(inputText.value)
                                    .minusDays(1)
                                changeValue.invoke(nextDate)
                                error.value = false
                            } catch (e: Exception) {
                                error.value = true
                                e.printStackTrace()
                            }
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .weight(0.5f)
                        .clickable(enabled = enabled && !readOnly, onClick = minusCallback),
                    contentAlignment = Alignment.TopStart
                ) {
                    RSIcon(MenuDown, "")
                }
            }
        }

    }

}
