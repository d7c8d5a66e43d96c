/*
 * Holds the four-character tag that prefixes the JSON line of saved files.
 */
package com.jalnevia.zxapp.serialize

object SerializerVersion {
    const val firstJsonVersion = "JS01"
}
