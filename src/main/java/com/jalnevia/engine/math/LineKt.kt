package com.jalnevia.engine.math

/**
 * Builds lines from fixed coordinates. Nothing is printed or returned.
 */
fun main() {
    val line0 = Line(Vector3f(-3.0258634f, 0.29408765f, 0.0f), Vector3f(-0.4942332f, 0.057595067f, 0.0f))
    val random = listOf(
        Line(Vector3f(-3.0258634f, 0.29408765f, 0.0f), Vector3f(-0.4942332f, 0.057595067f, 0.0f))
    )
}
