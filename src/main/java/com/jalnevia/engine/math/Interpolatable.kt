/*
 * The arithmetic a type must supply for Interpolation: difference, sum, scaling by a float, and
 * the float ratio of two values.
 */
package com.jalnevia.engine.math

abstract class Interpolatable<T>(open val value: T) {
    abstract fun sub(
        target: Interpolatable<T>
    ): Interpolatable<T>

    abstract fun add(
        target: Interpolatable<T>
    ): Interpolatable<T>

    abstract fun div(
        target: Interpolatable<T>
    ): Float

    abstract fun mul(
        scale: Float
    ): Interpolatable<T>
}
