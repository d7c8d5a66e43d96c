package com.jalnevia.io.model

/**
 * A colour with channels from 0 to 1.
 */
class IOColor(
    val r: Float = 1f,
    val g: Float = 1f,
    val b: Float = 1f,
    val a: Float = 1f,
)
