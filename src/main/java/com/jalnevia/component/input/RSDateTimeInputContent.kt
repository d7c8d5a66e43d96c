/*
 * Draws a date-time input as one rounded row: the caller's inner content fills the width that is
 * left, and a column of up and down buttons sits at the end. Each button reads inputText, checks
 * it with dateState.isFormat, parses it with string2Date, shifts it by one second and passes the
 * result to changeValue. The shared error state is cleared after a successful step and set when
 * parsing or the callback throws. The border color combines that error state with isError.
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
import com.jalnevia.component.input.state.IRSDateTimeState
import com.jalnevia.component.input.state.InputColors

import java.time.LocalDateTime

/**
 * Wraps a text field's inner content with a rounded frame and up/down buttons that step the parsed
 * date-time by one second; a decoration box calls it with the inner content.
 */
internal class RSDateTimeInputContent(
    private val colors: InputColors,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val error: MutableState<Boolean>,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val dateState: IRSDateTimeState,
    private val changeValue: (LocalDateTime) -> Unit,
    private val inputText: MutableState<String>
) {
    /**
     * As an operator, an instance is called like a function, passing the inner content lambda.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        // The background and the border use the same RoundedCornerShape(30), so the fill and the
        // outline follow one curve.
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    colors.backgroundColor(enabled, readOnly).value, shape = RoundedCornerShape(30)
                )
                .border(
                    width = 1.dp,
                    colors.indicatorColor(
                        enabled, error.value || isError, interactionSource
                    ).value, shape = RoundedCornerShape(30)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 with fill lets the inner content take all the row width left after the
            // button column is measured.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f, true)
                    .padding(start = 3.dp,bottom = 3.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                content.invoke()
            }
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // Each button box has weight 0.5, so the two boxes split the column height
                // equally. Clicks are off when the input is disabled or read-only.
                Box(
                    modifier = Modifier
                        .weight(0.5f, true)
                        .clickable(enabled = enabled && !readOnly) {
                            // Text that fails isFormat is ignored, and error keeps its current
                            // value.
                            if (dateState.isFormat(inputText.value)) {
                                try {
                                    // LocalDateTime carries the extra second over into larger
                                    // fields, so 23:59:59 becomes 00:00:00 of the next day.
                                    val time = dateState.string2Date(inputText.value).plusSeconds(1)
                                    changeValue(time)
                                    error.value = false
                                } catch (e: Exception) {
                                    // An exception from string2Date or from changeValue marks the
                                    // input as erroneous, which switches the border to its error
                                    // color.
                                    error.value = true
                                    e.printStackTrace()
                                }
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    RSIcon(MenuUp, "")
                }
                Box(
                    modifier = Modifier
                        .weight(0.5f, true)
                        .clickable(enabled = enabled && !readOnly) {
                            // Mirrors the up button, but subtracts one second, so 00:00:00 goes
                            // back to 23:59:59 of the previous day.
                            if (dateState.isFormat(inputText.value)) {
                                try {
                                    val time =
                                        dateState.string2Date(inputText.value).minusSeconds(1)
                                    changeValue(time)
                                    error.value = false
                                } catch (e: Exception) {
                                    error.value = true
                                    e.printStackTrace()
                                }
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The icon is given an empty content description.
                    RSIcon(MenuDown, "")
                }
            }
        }
    }
}
