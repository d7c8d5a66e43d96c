/*
 * Formats a LocalTime through the time state's date2String and writes the result into the shared
 * input text state.
 */
package com.jalnevia.component.input

import androidx.compose.runtime.MutableState
import com.jalnevia.component.input.state.IRSTimeState
import java.time.LocalTime

suspend fun updateTimeText(inputText: MutableState<String>,
                           dateState: IRSTimeState,
                           time: LocalTime
){
    inputText.value = dateState.date2String(time)
}
