/*
 * Fills the date field's text with dateState's string form of date, replacing any text typed
 * before.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState
import com.jalnevia.component.input.state.IRSDateState
import java.time.LocalDate

internal suspend fun rsDateInputEffect(
    inputText: MutableState<String>,
    dateState: IRSDateState,
    date: LocalDate
) {
    inputText.value = dateState.date2String(date)
}
