package com.jalnevia.component.input.state

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class RSDateTimeState(
    override val format:String
) : IRSDateTimeState {
    /**
     * Built once from format; an invalid pattern throws here, at construction.
     */
    var dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(format)

    override fun date2String(date: LocalDateTime): String {
        return date.format(dateFormat);
    }

    override fun string2Date(string: String): LocalDateTime {
        // Throws DateTimeParseException when the string does not match dateFormat.
        return LocalDateTime.parse(string,dateFormat);
    }

    // Checks that the string parses with dateFormat
    override fun isFormat(string: String): Boolean {
        // Uses the same formatter as string2Date, so the two always agree.
        return try {
            string2Date(string)
            true
        } catch (e: DateTimeParseException) {
            false
        }
    }
}
