package com.jalnevia.component.input.state

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern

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

    // Checks for a yyyy-MM-dd HH:mm:ss shaped string
    override fun isFormat(string: String): Boolean {
        // The regex is fixed and ignores format. Hours run 00 to 23 and the separator is any one
        // whitespace character. Day ranges are not checked per month.
        val pattern = Pattern.compile("^[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]|3[0-1])\\s(20|21|22|23|[0-1]\\d):[0-5]\\d:[0-5]\\d$")
        val matcher = pattern.matcher(string)
        return matcher.matches()
    }
}
