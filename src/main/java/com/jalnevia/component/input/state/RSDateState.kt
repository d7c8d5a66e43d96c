package com.jalnevia.component.input.state

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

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

    // Checks for a yyyy-MM-dd shaped string
    override fun isFormat(string: String): Boolean {
        // The regex is fixed and ignores format, so it agrees with parsing only when format is
        // yyyy-MM-dd. It checks shape, not real dates: 2023-02-31 passes.
        val pattern = Pattern.compile("^[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])$")
        val matcher = pattern.matcher(string)
        return matcher.matches()
    }
}
