/*
 * Mutable 2D float vector. Methods without the Local suffix, and the plus, minus, times and div
 * operators built on them, return new vectors. Local variants overwrite x and y and return this
 * for chaining. It also provides angle, projection and cross-product helpers and conversion to
 * Vector3f. A main function prints angleBetween2PI for four directions measured against (1,0).
 */
package com.jalnevia.engine.math

import java.util.Objects
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class Vector2f() {

    var x: Float = 0f
    var y: Float = 0f

    constructor(x: Float, y: Float) : this() {
        this.x = x
        this.y = y
    }

    constructor(x: Int, y: Int) : this(x.toFloat(), y.toFloat())

    constructor(copy: Vector2f) : this() {
        x = copy.x
        y = copy.y
    }

    override fun hashCode(): Int {
        return Objects.hash(x, y)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other is Vector2f) {
            // Uses exact float comparison, consistent with hashCode; isSimilar compares with a
            // tolerance.
            x == other.x && y == other.y
        } else {
            false
        }
    }

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun set(vec: Vector2f): Vector2f {
        this.x = vec.x
        this.y = vec.y
        return this
    }

    fun set(index: Int, value: Float) {
        // Indices other than 0 and 1 are silently ignored.
        when (index) {
            0 -> x = value
            1 -> y = value
        }
    }

    fun lengthSquared(): Float {
        return (x * x + y * y)
    }

    fun length(): Float {
        return sqrt(lengthSquared())
    }

    infix fun dot(vec: Vector2f): Float {
        return (x * vec.x + y * vec.y)
    }

    operator fun plus(v: Vector2f): Vector2f {
        return add(v)
    }

    operator fun minus(v: Vector2f): Vector2f {
        return subtract(v)
    }

    operator fun times(v: Float): Vector2f {
        return mult(v)
    }

    operator fun div(v: Float): Vector2f {
        return divide(v)
    }

    fun add(vec: Vector2f): Vector2f {
        return Vector2f(x + vec.x, y + vec.y)
    }

    fun addLocal(vec: Vector2f): Vector2f {
        x += vec.x
        y += vec.y
        return this
    }

    fun project(vec: Vector2f): Vector2f {
        val dot = dot(vec)
        val dot2 = vec.lengthSquared()
        // u scales vec so the result is this vector's component along vec. Projecting (3,4) onto
        // (1,0) gives u = 3 and the result (3,0).
        val u = dot / dot2
        val localv = Vector2f(vec)
        return localv.multLocal(u)
    }

    fun projectLocal(vec: Vector2f): Vector2f {
        val dot = dot(vec)
        val dot2 = vec.lengthSquared()
        val u = dot / dot2
        // The dot product is taken before set overwrites this, so the order of these steps
        // matters.
        return set(vec).multLocal(u)
    }

    fun subtract(vec: Vector2f): Vector2f {
        return Vector2f(x - vec.x, y - vec.y)
    }

    fun subtractLocal(vec: Vector2f): Vector2f {
        x -= vec.x
        y -= vec.y
        return this
    }

    fun mult(scalar: Float): Vector2f {
        return Vector2f(x * scalar, y * scalar)
    }

    fun multLocal(scalar: Float): Vector2f {
        x *= scalar
        y *= scalar
        return this
    }

    fun multLocal(vec: Vector2f): Vector2f {
        x *= vec.x
        y *= vec.y
        return this
    }

    fun divide(scalar: Float): Vector2f {
        return Vector2f(x / scalar, y / scalar)
    }

    fun divideLocal(scalar: Float): Vector2f {
        x /= scalar
        y /= scalar
        return this
    }

    fun isSimilar(other: Vector2f?, epsilon: Float): Boolean {
        if (other == null) {
            return false
        }
        // Float.compareTo ranks NaN above every value, so a NaN difference makes the vectors
        // dissimilar. A difference exactly equal to epsilon still counts as similar.
        if ((other.x - x).absoluteValue.compareTo(epsilon) > 0) {
            return false
        }
        return (other.y - y).absoluteValue.compareTo(epsilon) <= 0
    }

    override fun toString(): String {
        return "Vector2f(${x}f, ${y}f)"
    }

    fun clone(): Vector2f {
        return Vector2f(x, y)
    }

    fun normalize(): Vector2f {
        val length = length()
        // A zero-length vector is divided by 1, so it stays zero instead of becoming NaN.
        return if (length != 0f) {
            divide(length)
        } else {
            divide(1f)
        }
    }

    fun normalizeLocal(): Vector2f {
        val length = length()
        return if (length != 0f) {
            divideLocal(length)
        } else {
            divideLocal(1f)
        }
    }

    fun distanceSquared(v: Vector2f): Float {
        // The differences are squared in double and narrowed back to float only at the end.
        val dx = (x - v.x).toDouble()
        val dy = (y - v.y).toDouble()
        return (dx * dx + dy * dy).toFloat()
    }


    fun distance(v: Vector2f): Float {
        return sqrt(distanceSquared(v))
    }

    /**
     * 返回另一向量到本向量的夹角，范围是0到π
     */
    fun angleBetween(other: Vector2f): Float {
        val dotProduct = dot(other) / (this.length() * other.length())
        return when {
            // Rounding can push the ratio slightly outside [-1, 1], where acos would give NaN. A
            // zero-length vector makes the ratio NaN, which passes both checks and yields NaN.
            dotProduct < -1f -> PI.toFloat() // 向量方向相反，角度为π
            dotProduct > 1f -> 0f // 向量方向相同，角度为0
            else -> acos(dotProduct)
        }
    }

    /**
     * 返回另一向量到本向量的夹角，范围是0到2π
     */
    fun angleBetween2PI(other: Vector2f): Float {
        val dotProduct = (dot(other) / (length() * other.length())).coerceIn(-1f, 1f)
        val angle = acos(dotProduct)
        // 使用叉积判断另一个向量相对本向量的方向，是顺时针方向还是逆时针方向
        val crossProduct = x * other.y - y * other.x
        // The angle is measured counterclockwise from this to other. For this (0,1) and other
        // (1,0), the angle is π/2 and the cross product is -1, giving 3π/2. The modulo turns a
        // result of exactly 2π into 0.
        return (if (crossProduct < 0) {
            2 * PI.toFloat() - angle
        } else {
            angle
        }) % (2 * PI.toFloat())
    }

    /**
     * 叉乘
     */
    fun cross(other: Vector2f): Float {
        return this.x * other.y - this.y * other.x
    }

    fun toVector3f(store: Vector3f? = null): Vector3f {
        return (store ?: Vector3f()).apply {
            this.x = this@Vector2f.x
            this.y = this@Vector2f.y
            this.z = 0f
        }
    }

    fun isParallel(other: Vector2f, epsilon: Float): Boolean {
        val crossProduct = this.cross(other)
        // The cross product is not normalized, so the tolerance scales with the product of both
        // vectors' lengths.
        return abs(crossProduct) <= epsilon
    }

    companion object {
        val ZERO: Vector2f = Vector2f(0f, 0f)

        fun fromAngle(radians: Float, store: Vector2f? = null): Vector2f {
            val vector = store ?: Vector2f()
            // Writes the unit vector at the given angle into store when one is given, otherwise
            // into a new vector.
            vector.set(cos(radians), sin(radians))
            return vector
        }

    }


}

fun main() {
    // Prints roughly 0, 4.712, 3.142 and 1.571 in turn.
    println(Vector2f(1f, 0f).angleBetween2PI(Vector2f(1f, 0f)))
    println(Vector2f(0f, 1f).angleBetween2PI(Vector2f(1f, 0f)))
    println(Vector2f(-1f, 0f).angleBetween2PI(Vector2f(1f, 0f)))
    println(Vector2f(0f, -1f).angleBetween2PI(Vector2f(1f, 0f)))
}
