package com.jalnevia.component.input.state

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

class RSTimeState(
    override val format: String
) : IRSTimeState {
    /**
     * Built once from format; an invalid pattern throws here, at construction.
     */
    var dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(format)

    override fun date2String(date: LocalTime): String {
        return date.format(dateFormat)
    }

    override fun string2Date(string: String): LocalTime {
        // Throws DateTimeParseException when the string does not match dateFormat.
        return LocalTime.parse(string, dateFormat)
    }

    // Checks for a HH:mm:ss shaped string
    override fun isFormat(string: String): Boolean {
        val pattern = Pattern.compile("^(20|21|22|23|[0-1]\\d):[0-5]\\d:[0-5]\\d$")
        return pattern.matcher(string).matches()
    }
}
