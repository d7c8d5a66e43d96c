package com.jalnevia.component.input.state

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class RSDateState
    (
    override val format:String
) : IRSDateState {
    // Built once from format; an invalid pattern throws here, at construction.
    var dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(format)

    override fun date2String(date: LocalDate): String {
        return date.format(dateFormat);
    }

    override fun string2Date(string: String): LocalDate {
        // Throws DateTimeParseException when the string does not match dateFormat.
        return LocalDate.parse(string,dateFormat);
    }

    // Checks that the string parses with format
    override fun isFormat(string: String): Boolean {
        // Parses through string2Date, so it returns true exactly when parsing succeeds.
        return try {
            string2Date(string)
            true
        } catch (e: DateTimeParseException) {
            false
        }
    }
}
