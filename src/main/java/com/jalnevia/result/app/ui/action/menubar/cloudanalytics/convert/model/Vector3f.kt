/*
 * A mutable three-component float vector for arithmetic, length, distance, normalisation, cross
 * and dot products, projection and interpolation. Methods without the Local suffix leave this
 * vector unchanged and return a new one. Local methods overwrite x, y and z in place and return
 * this, so calls can be chained. The lerpTo and mult overloads that take a store write into that
 * vector when one is given and allocate only when it is null. The operator functions delegate to
 * the copying methods, so expressions such as a + b never modify their operands.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import java.util.Objects
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.serialization.Serializable

@Serializable
class Vector3f() : Cloneable {
    var x: Float = 0F
    var y: Float = 0F
    var z: Float = 0F

    /**
     * Each component is set directly, so a caller-supplied vector is read once and never kept.
     */
    constructor(x: Float, y: Float, z: Float) : this()
    {
        this.x = x
        this.y = y
        this.z = z
    }

    /**
     * Copies the three values, so later changes to copy do not reach the new vector.
     */
    constructor(copy: Vector3f) : this()
    {
        set(copy)
    }
    
    fun set(x: Float,  y: Float,  z: Float): Vector3f
    {
        this.x = x
        this.y = y
        this.z = z
        return this
    }

    fun set(vec: Vector3f): Vector3f
    {
        x = vec.x
        y = vec.y
        z = vec.z
        return this
    }

    fun add(vec: Vector3f): Vector3f
    {
        return Vector3f(x + vec.x, y + vec.y, z + vec.z)
    }

    fun addLocal(vec: Vector3f): Vector3f
    {
        x += vec.x
        y += vec.y
        z += vec.z
        return this
    }

    fun subtract(vec: Vector3f): Vector3f
    {
        return Vector3f(x - vec.x, y - vec.y, z - vec.z)
    }

    fun subtractLocal(vec: Vector3f): Vector3f
    {
        x -= vec.x
        y -= vec.y
        z -= vec.z
        return this
    }

    fun mult(vec: Vector3f): Vector3f
    {
        return Vector3f(x * vec.x, y * vec.y, z * vec.z)
    }

    fun mult(scalar: Float): Vector3f {
        return Vector3f(x * scalar, y * scalar, z * scalar)
    }

    /**
     * Writes into store when one is given, which lets callers reuse a vector; otherwise a new
     * vector is returned.
     */
    fun mult(scalar: Float, store: Vector3f? = null): Vector3f
    {
        val result = store ?: Vector3f()
        
        result.x = x * scalar
        result.y = y * scalar
        result.z = z * scalar

        return result
    }

    fun multLocal(vec: Vector3f): Vector3f
    {
        x *= vec.x
        y *= vec.y
        z *= vec.z
        return this
    }

    fun multLocal(scalar: Float): Vector3f
    {
        x *= scalar
        y *= scalar
        z *= scalar
        return this
    }

    /**
     * Blends each component as (1 - rate) * this + rate * target, so rate 0 gives this, rate 1
     * gives target, and x 0 to 10 at rate 0.25 gives 2.5; rate is not clamped.
     */
    fun lerpTo(target: Vector3f, rate: Float, store: Vector3f? = null): Vector3f {
        
        val result = store ?: Vector3f()

        // Each result component reads only its own axis from this and target, so store may be
        // this, as lerpToLocal relies on.
        result.x = (1 - rate) * x + rate * target.x
        result.y = (1 - rate) * y + rate * target.y
        result.z = (1 - rate) * z + rate * target.z

        return result
    }

    fun lerpToLocal(target: Vector3f, rate: Float): Vector3f {
        return lerpTo(target, rate, this)
    }

    fun divide(vec: Vector3f): Vector3f
    {
        return Vector3f(x / vec.x, y / vec.y, z / vec.z)
    }

    fun divide(scalar: Float): Vector3f
    {
        return Vector3f(x / scalar, y / scalar, z / scalar)
    }

    fun divide(scalarX: Float, scalarY: Float, scalarZ: Float): Vector3f
    {
        return Vector3f(x / scalarX, y / scalarY, z / scalarZ)
    }

    fun divideLocal(vec: Vector3f): Vector3f
    {
        x /= vec.x
        y /= vec.y
        z /= vec.z
        return this
    }

    fun divideLocal(scalar: Float): Vector3f
    {
        x /= scalar
        y /= scalar
        z /= scalar
        return this
    }
    operator fun plus(v: Vector3f) = this.add(v)
    operator fun minus(v: Vector3f) = this.subtract(v)
    operator fun times(v: Vector3f) = this.mult(v)
    operator fun times(v: Float) = this.mult(v)
    operator fun div(v: Vector3f) = this.divide(v)
    operator fun div(v: Float) = this.divide(v)

    /**
     * A 3-4-0 vector gives sqrt(25) = 5.
     */
    fun length(): Float
    {
        // squares are summed in double precision
        return sqrt(x.toDouble() * x + y.toDouble() * y + z.toDouble() * z).toFloat()
    }

    fun lengthSquared(): Float
    {
        return x * x + y * y + z * z
    }

    fun distance(vec: Vector3f): Float
    {
        // The differences are taken in float and only then widened, so the squares and their sum
        // are done in double.
        val dx = (x - vec.x).toDouble()
        val dy = (y - vec.y).toDouble()
        val dz = (z - vec.z).toDouble()
        return sqrt(dx * dx + dy * dy + dz * dz).toFloat()
    }

    fun distanceSquared(vec: Vector3f): Float
    {
        val dx = (x - vec.x).toDouble()
        val dy = (y - vec.y).toDouble()
        val dz = (z - vec.z).toDouble()
        return (dx * dx + dy * dy + dz * dz).toFloat()
    }

    /**
     * The squared length stands in for the length, since both are 0 or 1 together; (3, 0, 4) gives
     * 25, factor 0.2, result (0.6, 0, 0.8).
     */
    fun normalize(): Vector3f {

        val length = (x * x + y * y + z * z)

        // A zero vector comes back as an unchanged copy, which avoids dividing by zero.
        if (length == 1f || length == 0f)
        {
            return this.clone()
        }
        else
        {
            val n =  1f / sqrt(length)
            return Vector3f(x * n, y * n, z * n)
        }
    }

    /**
     * Same test and scaling as normalize, but the components are scaled in place.
     */
    fun normalizeLocal(): Vector3f {

        val length = (x * x + y * y + z * z)

        if (length == 1f || length == 0f)
        {
            return this
        }
        else
        {
            val n = 1f / sqrt(length)
            x *= n
            y *= n
            z *= n
            return this
        }
    }

    /**
     * The shallow copy from Object.clone is complete here, since the only state is three primitive
     * floats.
     */
    public override fun clone(): Vector3f {
        return super.clone() as Vector3f
    }

    fun dot(vec: Vector3f): Float
    {
        return x * vec.x + y * vec.y + z * vec.z
    }

    fun cross(vec: Vector3f): Vector3f
    {
        // Each component is formed from the other two axes of both vectors, giving a result at
        // right angles to both.
        val crossX = (y * vec.z) - (z * vec.y)
        val crossY = (z * vec.x) - (x * vec.z)
        val crossZ = (x * vec.y) - (y * vec.x)

        return Vector3f(crossX, crossY, crossZ)
    }

    fun crossLocal(vec: Vector3f): Vector3f
    {
        // The results go to temporaries first because crossY and crossZ still need the old x and
        // y; assigning x early would spoil them.
        val crossX = (y * vec.z) - (z * vec.y)
        val crossY = (z * vec.x) - (x * vec.z)
        val crossZ = (x * vec.y) - (y * vec.x)

        x = crossX
        y = crossY
        z = crossZ

        return this
    }

    fun crossLocal(otherX: Float, otherY: Float, otherZ: Float): Vector3f
    {
        val crossX = (y * otherZ) - (z * otherY)
        val crossY = (z * otherX) - (x * otherZ)
        val crossZ = (x * otherY) - (y * otherX)

        x = crossX
        y = crossY
        z = crossZ

        return this
    }

    /**
     * Projects this onto vec as (this · vec / |vec|²) · vec; for (2, 3, 0) onto (1, 0, 0) the
     * factor is 2, giving (2, 0, 0); a zero vec gives 0/0 and so NaN components.
     */
    fun project(vec: Vector3f): Vector3f
    {
        val offer = dot(vec) / vec.lengthSquared()

        return Vector3f(vec).multLocal(offer)
    }

    fun projectLocal(vec: Vector3f): Vector3f
    {
        // The factor must be computed before set overwrites this with vec, because dot reads the
        // old components.
        val offer = dot(vec) / vec.lengthSquared()

        return set(vec).multLocal(offer)
    }

    /**
     * Indices other than 0, 1 or 2 are ignored silently, whereas get throws for them.
     */
    operator fun set(index: Int, value: Float)
    {
        when (index)
        {
            0 -> x = value
            1 -> y = value
            2 -> z = value
        }

    }

    operator fun get(index: Int): Float
    {
        return when (index)
        {
            0 -> x
            1 -> y
            2 -> z
            else -> throw IllegalArgumentException("index must be either 0, 1 or 2")
        }
    }

    fun negate(): Vector3f
    {
        return Vector3f(-x, -y, -z)
    }

    fun negateLocal(): Vector3f
    {
        x = -x
        y = -y
        z = -z

        return this
    }

    /**
     * Passes only when every axis differs by at most epsilon; a difference equal to epsilon still
     * counts as similar.
     */
    fun isSimilar(other: Vector3f?, epsilon: Float): Boolean {

        if (other == null) 
        {
            return false
        }

        if (abs(other.x - x).compareTo(epsilon) > 0)
        {
            return false
        }

        if (abs(other.y - y).compareTo(epsilon) > 0)
        {
            return false
        }

        if (abs(other.z - z).compareTo(epsilon) > 0)
        {
            return false
        }

        return true
    }

    /**
     * The f suffixes make the output read like a Kotlin constructor call.
     */
    override fun toString(): String {
        return "Vector3f(${x}f, ${y}f, ${z}f)"
    }

    override fun hashCode(): Int {
        return Objects.hash(x,y,z)
    }

    /**
     * Components are compared with ==, so a vector holding NaN equals only itself by the identity
     * check above.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null)
        {
            return false
        }

        if (this === other)
        {
            return true
        }

        if (other is Vector3f)
        {
            val vec = other
            return x == vec.x && y == vec.y && z == vec.z
        }

        return false
    }

    val isNaN: Boolean
        get() = x.isNaN() || y.isNaN() || z.isNaN()

    val isInfinite: Boolean
        get() = x.isInfinite() || y.isInfinite() || z.isInfinite()

    /**
     * False if any component is NaN or either infinity.
     */
    val isFinite: Boolean
        get() = !isNaN && !isInfinite

    /**
     * Gives the same per-axis product as mult(vec).
     */
    fun componentMultiply(other: Vector3f): Vector3f
    {
        return Vector3f(
            this.x * other.x,
            this.y * other.y,
            this.z * other.z)
    }

    companion object
    {
        val ZERO: Vector3f = Vector3f(0f, 0f, 0f)

        val NAN: Vector3f = Vector3f(Float.NaN, Float.NaN, Float.NaN)

        val UNIT_X: Vector3f = Vector3f(1f, 0f, 0f)

        val UNIT_Y: Vector3f = Vector3f(0f, 1f, 0f)

        val UNIT_Z: Vector3f = Vector3f(0f, 0f, 1f)

        val UNIT_XYZ: Vector3f = Vector3f(1f, 1f, 1f)

        val POSITIVE_INFINITY: Vector3f = Vector3f(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY)

        val NEGATIVE_INFINITY: Vector3f = Vector3f(
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY)

        // Holds the most negative finite float in every component; MIN_INIT below is its mirror
        // with the largest finite float.
        val MAX_INIT: Vector3f = Vector3f(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE)

        val MIN_INIT: Vector3f = Vector3f(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE)
    }
}
