/*
 * Converts LocalDate to and from text in the format pattern, and checks text against it.
 */
package com.jalnevia.component.input.state

import java.time.LocalDate

/**
 * Date State For [RSDateState]
 */
interface IRSDateState {
    val format:String;
    fun date2String(date:LocalDate):String;
    fun string2Date(string: String):LocalDate;
    fun isFormat(string: String):Boolean;
}
