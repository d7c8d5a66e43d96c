/*
 * Converts LocalTime values to and from text with one pattern given at construction: date2String
 * formats, string2Date parses, and isFormat tries a parse and reports whether it worked. All three
 * read the same dateFormat, and because it is a var, assigning a new formatter changes all of them
 * at once while format keeps its old text.
 */
package com.jalnevia.component.input.state

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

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

    // Checks that the string parses with dateFormat
    override fun isFormat(string: String): Boolean {
        return try {
            string2Date(string)
            true
        } catch (e: DateTimeParseException) {
            false
        }
    }
}
