/*
 * An immutable pairing of a string with a float size.
 */
package com.jalnevia.zxapp

data class Text(
    val text: String,
    val size: Float
)
