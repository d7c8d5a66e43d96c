/*
 * Holds a plane as a normal and a constant and answers point queries against it: signed distance,
 * which side a point lies on, and the nearest point on the plane.
 */
package com.jalnevia.engine.math

/**
 * The plane of the points p with normal · p = constant. The normal is copied in; for
 * pseudoDistance to be a true distance it must be unit length.
 */
class Plane(
    normal: Vector3f = Vector3f(),
    var constant: Float = 0f
) {
    /**
     * Derives the constant so the plane passes through the displacement point.
     */
    constructor(normal: Vector3f, displacement: Vector3f) : this(normal, displacement.dot(normal))

    val normal = Vector3f()

    init {
        // Copies the normal so later changes to the caller's vector leave this plane unchanged.
        this.normal.set(normal)
    }

    /**
     * Copies into this plane's own normal rather than sharing the given plane's vector.
     */
    fun set(plane: Plane): Plane {
        normal.set(plane.normal)
        constant = plane.constant
        return this
    }

    /**
     * Signed distance along the normal: positive on the side the normal points to.
     */
    fun pseudoDistance(point: Vector3f): Float {
        return normal.dot(point) - constant
    }

    fun whichSide(point: Vector3f): Side {
        val distance = pseudoDistance(point)
        // Only an exact zero gives None; any tiny offset puts the point on a side.
        return if (distance < 0) Side.Negative
        else if (distance > 0) Side.Positive else Side.None
    }

    /**
     * The foot of the perpendicular from point onto the plane.
     */
    fun getClosestPoint(point: Vector3f, store: Vector3f? = null): Vector3f {
        // Dividing by n·n lets a non-unit normal work too: normal (0,2,0), constant 4 and point
        // (1,5,1) give t = (4 - 10) / 4 = -1.5 and the foot (1,2,1).
        val t = (constant - normal.dot(point)) / normal.dot(normal)
        return (store ?: Vector3f()).set(normal).multLocal(t).addLocal(point)
    }

    override fun toString(): String {
        return "Plane [Normal: $normal - Constant: $constant]"
    }

    enum class Side {
        None,
        Positive,
        Negative
    }
}

/**
 * Tolerance constant, private to this file, for plane comparisons.
 */
private const val EPSILON = 0.1f
