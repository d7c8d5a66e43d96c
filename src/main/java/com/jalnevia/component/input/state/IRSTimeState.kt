/*
 * The LocalTime counterpart converts times to and from text in format and checks text against it.
 */
package com.jalnevia.component.input.state

import java.time.LocalTime

/**
 * Time State
 */
interface IRSTimeState{
    val format:String;
    fun date2String(date: LocalTime):String;
    fun string2Date(string: String):LocalTime;
    fun isFormat(string: String):Boolean;
}
