/*
 * Converts LocalDateTime to and from text in the format pattern, and checks whether text matches
 * it.
 */
package com.jalnevia.component.input.state

import java.time.LocalDateTime

/**
 * Date Time State For [RSDateTimeState]
 */
interface IRSDateTimeState{
    val format:String;
    fun date2String(date: LocalDateTime):String;
    fun string2Date(string: String):LocalDateTime;
    fun isFormat(string: String):Boolean;
}
