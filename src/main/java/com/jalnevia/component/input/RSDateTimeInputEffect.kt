/*
 * Sets the date-time field's text to dateState's string form of dateTime, discarding whatever text
 * it held.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState
import com.jalnevia.component.input.state.IRSDateTimeState
import java.time.LocalDateTime

internal suspend fun rsDateTimeInputEffect(
    inputText: MutableState<String>,
    dateState: IRSDateTimeState,
    dateTime: LocalDateTime
) {
    inputText.value = dateState.date2String(dateTime)
}
