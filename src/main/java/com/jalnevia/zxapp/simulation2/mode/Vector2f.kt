/*
 * A small mutable 2D vector whose in-place operations return the same instance for chaining, with
 * equality by a 0.1 tolerance per component. Files that import the engine's Vector2f by name use
 * that class instead.
 */
package com.jalnevia.zxapp.simulation2.mode

import kotlin.math.abs
import kotlin.math.sqrt

data class Vector2f(var x: Float, var y: Float) {
    fun magnitude() = sqrt(x * x + y * y)
    fun normalizeLocal(): Vector2f {
        val len = magnitude()
        // A zero vector stays zero, since it is divided by 1.
        return if (len == 0f) divideLocal(1f) else divideLocal(len)
    }

    fun divideLocal(f: Float): Vector2f {
        x /= f
        y /= f
        return this
    }

    fun subtractLocal(a: Vector2f): Vector2f {
        x -= a.x
        y -= a.y
        return this
    }

    fun set(x: Float, y: Float) = this.apply {
        this.x = x
        this.y = y
    }

    fun set(v: Vector2f) = this.apply {
        this.x = v.x
        this.y = v.y
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Vector2f
        return (abs(x - other.x) <= TOLERANCE) and (abs(y - other.y) <= TOLERANCE)
    }

    override fun hashCode(): Int {
        // Each component is divided by 0.1 and truncated; for example, (0.25, −0.37) gives 2 and
        // −3, so the hash is 31·2 − 3 = 59.
        var result = (x / TOLERANCE).toInt()
        result = 31 * result + (y / TOLERANCE).toInt()
        return result
    }

    private companion object {
        @Deprecated("")
        const val TOLERANCE = 0.1f
    }
}
