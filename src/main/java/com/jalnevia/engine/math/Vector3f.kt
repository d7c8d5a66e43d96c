/*
 * Provides a mutable 3D float vector for points, directions and scales across the math and scene
 * code, serializable through kotlinx.serialization. The operators +, -, * and / map to the
 * allocating forms, so a + b never changes a. The *Local methods update in place and return this
 * for chaining. The companion holds shared constants, including start values for bounding-box
 * scans that calculateMinAndMax folds points into.
 */
package com.jalnevia.engine.math

import java.util.Objects
import kotlin.math.absoluteValue
import kotlin.math.acos
import kotlin.math.sqrt
import kotlinx.serialization.Serializable

/**
 * A mutable 3D vector. Plain methods return a new vector; the *Local forms change this one and
 * return it.
 */
@Serializable
class Vector3f(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f
) {

    /**
     * Copies the three components, so the new vector shares nothing with copy.
     */
    constructor(copy: Vector3f) : this(copy.x, copy.y, copy.z)

    /**
     * Also reachable as vec[x, y] = z.
     */
    operator fun set(x: Float, y: Float, z: Float): Vector3f {
        this.x = x
        this.y = y
        this.z = z
        return this
    }

    /**
     * Copies vec's components and keeps no reference to vec.
     */
    fun set(vec: Vector3f): Vector3f {
        x = vec.x
        y = vec.y
        z = vec.z
        return this
    }

    /**
     * Index 0, 1, 2 is x, y, z; other indexes are ignored.
     */
    operator fun set(index: Int, value: Float) {
        when (index) {
            0 -> x = value
            1 -> y = value
            2 -> z = value
        }
    }

    operator fun get(index: Int): Float {
        // Unlike set(index, value), an index outside 0..2 throws here.
        return when (index) {
            0 -> x
            1 -> y
            2 -> z
            else -> throw IllegalArgumentException("index must be either 0, 1 or 2")
        }
    }

    fun setX(x: Float): Vector3f {
        this.x = x
        return this
    }

    fun setY(y: Float): Vector3f {
        this.y = y
        return this
    }

    fun setZ(z: Float): Vector3f {
        this.z = z
        return this
    }

    /**
     * Allocates a new vector on each call; addLocal updates in place instead.
     */
    operator fun plus(v: Vector3f): Vector3f {
        return add(v)
    }

    operator fun minus(v: Vector3f): Vector3f {
        return subtract(v)
    }

    operator fun times(v: Float): Vector3f {
        return mult(v)
    }

    operator fun div(v: Float): Vector3f {
        return divide(v)
    }

    fun add(vec: Vector3f): Vector3f {
        return Vector3f(x + vec.x, y + vec.y, z + vec.z)
    }

    fun addLocal(vec: Vector3f): Vector3f {
        x += vec.x
        y += vec.y
        z += vec.z
        return this
    }

    fun subtract(vec: Vector3f): Vector3f {
        return Vector3f(x - vec.x, y - vec.y, z - vec.z)
    }

    fun subtractLocal(vec: Vector3f): Vector3f {
        x -= vec.x
        y -= vec.y
        z -= vec.z
        return this
    }

    fun mult(scalar: Float): Vector3f {
        return Vector3f(x * scalar, y * scalar, z * scalar)
    }

    fun mult(scalar: Int): Vector3f {
        return mult(scalar.toFloat())
    }

    /**
     * Component-wise product.
     */
    fun mult(vec: Vector3f): Vector3f {
        return Vector3f(x * vec.x, y * vec.y, z * vec.z)
    }

    fun multLocal(scalar: Float): Vector3f {
        x *= scalar
        y *= scalar
        z *= scalar
        return this
    }

    fun multLocal(vec: Vector3f): Vector3f {
        x *= vec.x
        y *= vec.y
        z *= vec.z
        return this
    }

    fun divide(scalar: Float): Vector3f {
        return Vector3f(x / scalar, y / scalar, z / scalar)
    }

    fun divide(scalar: Int): Vector3f {
        return divide(scalar.toFloat())
    }

    /**
     * Each component is divided by its own Int, and the Float divided by an Int gives a Float.
     */
    fun divide(x: Int, y: Int, z: Int): Vector3f {
        return Vector3f(this.x / x, this.y / y, this.z / z)
    }

    fun divideLocal(scalar: Float): Vector3f {
        x /= scalar
        y /= scalar
        z /= scalar
        return this
    }

    fun negate(): Vector3f {
        return Vector3f(-x, -y, -z)
    }

    fun dot(vec: Vector3f): Float {
        return x * vec.x + y * vec.y + z * vec.z
    }

    /**
     * Right-handed: UNIT_X × UNIT_Y = (0,0,1).
     */
    fun cross(v: Vector3f): Vector3f {
        return Vector3f(
            y * v.z - z * v.y,
            z * v.x - x * v.z,
            x * v.y - y * v.x
        )
    }

    fun crossLocal(v: Vector3f): Vector3f {
        // All three are read before any is written.
        return set(
            y * v.z - z * v.y,
            z * v.x - x * v.z,
            x * v.y - y * v.x
        )
    }

    /**
     * Same as crossLocal(v), with the components given separately; all three are read before set
     * writes.
     */
    fun crossLocal(otherX: Float, otherY: Float, otherZ: Float): Vector3f {
        return set(
            y * otherZ - z * otherY,
            z * otherX - x * otherZ,
            x * otherY - y * otherX
        )
    }

    fun lengthSquared(): Float {
        return x * x + y * y + z * z
    }

    fun length(): Float {
        return sqrt(lengthSquared())
    }

    fun distanceSquared(v: Vector3f): Float {
        // Differences are squared in Double so large coordinates keep precision before the result
        // is rounded back to Float.
        val dx = (x - v.x).toDouble()
        val dy = (y - v.y).toDouble()
        val dz = (z - v.z).toDouble()
        return (dx * dx + dy * dy + dz * dz).toFloat()
    }

    fun distance(v: Vector3f): Float {
        // Root of distanceSquared: (0,0,0) to (3,4,0) gives 5.
        return sqrt(distanceSquared(v))
    }

    /**
     * A zero vector comes back as (0,0,0) instead of NaN.
     */
    fun normalize(): Vector3f {
        val length = length()
        // clone keeps the result a new vector in both branches.
        return if (length != 0f) divide(length) else clone()
    }

    fun normalizeLocal(): Vector3f {
        val length = length()
        // Zero length leaves the vector as it is instead of dividing by zero.
        return if (length != 0f) divideLocal(length) else this
    }

    /**
     * Angle between the two vectors in radians, 0 to π; both are expected to be unit length.
     */
    fun angleBetween(other: Vector3f): Float {
        // The clamp keeps rounding just past ±1 from turning acos into NaN; UNIT_X and UNIT_Y give
        // π/2.
        return acos(dot(other).coerceIn(-1f, 1f))
    }

    fun isSimilar(other: Vector3f?, epsilon: Float): Boolean {
        if (other == null) {
            return false
        }
        // The bounds are inclusive, as in Vector2f.
        if ((other.x - x).absoluteValue.compareTo(epsilon) > 0) {
            return false
        }
        if ((other.y - y).absoluteValue.compareTo(epsilon) > 0) {
            return false
        }
        return (other.z - z).absoluteValue.compareTo(epsilon) <= 0
    }

    /**
     * Called on a running minimum: lowers this and raises max so both take in target.
     */
    fun calculateMinAndMax(max: Vector3f, target: Vector3f) {
        // Both this and max are changed in place, so scans that start from MIN_INIT or MAX_INIT
        // must call this on copies of those shared instances. Points (1,5,2) then (3,0,4) leave
        // min (1,0,2) and max (3,5,4).
        x = minOf(x, target.x)
        y = minOf(y, target.y)
        z = minOf(z, target.z)
        max.x = maxOf(max.x, target.x)
        max.y = maxOf(max.y, target.y)
        max.z = maxOf(max.z, target.z)
    }

    /**
     * Drops z.
     */
    fun toVector2f(store: Vector2f? = null): Vector2f {
        // The labelled this is needed because inside apply the bare x and y would refer to the
        // Vector2f.
        return (store ?: Vector2f()).apply { set(this@Vector3f.x, this@Vector3f.y) }
    }

    fun clone(): Vector3f {
        return Vector3f(x, y, z)
    }

    override fun hashCode(): Int {
        return Objects.hash(x, y, z)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other is Vector3f) {
            // Float == compares numerically: -0f equals 0f and NaN never matches.
            x == other.x && y == other.y && z == other.z
        } else {
            false
        }
    }

    override fun toString(): String {
        // Prints each component with an f suffix, as Kotlin float literals are written.
        return "Vector3f(${x}f, ${y}f, ${z}f)"
    }

    /**
     * These are single shared instances with mutable fields: clone one before changing it.
     */
    companion object {
        /**
         * Passing one of these as store, or calling a *Local method on it, changes it for every
         * user.
         */
        val ZERO = Vector3f(0f, 0f, 0f)
        val UNIT_X = Vector3f(1f, 0f, 0f)
        val UNIT_Y = Vector3f(0f, 1f, 0f)
        val UNIT_Z = Vector3f(0f, 0f, 1f)
        val POSITIVE_INFINITY = Vector3f(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        val NEGATIVE_INFINITY = Vector3f(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

        /**
         * Start value of a running minimum: every point is smaller.
         */
        val MIN_INIT = Vector3f(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE)

        /**
         * Start value of a running maximum: every point is larger.
         */
        val MAX_INIT = Vector3f(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)
    }
}
