/*
 * A 2D line in normal form, holding the points p where normal·p equals constant. whichSide uses
 * the sign of normal·p - constant to classify a point.
 */
package com.jalnevia.zxapp.simulation2.math

import com.jalnevia.engine.math.Vector2f

class Plane2f(
    normal: Vector2f,
    var constant: Float
) {
    /**
     * Takes the constant from any point on the line. For example, normal (0,1) and point (5,3)
     * give constant 3.
     */
    constructor(normal: Vector2f, displacement: Vector2f): this(normal, displacement.dot(normal))

    val normal = Vector2f()

    init {
        this.normal.set(normal)
    }

    private fun pseudoDistance(point: Vector2f) = normal.dot(point) - constant

    fun whichSide(point: Vector2f): Side {
        val distance = pseudoDistance(point)
        return if (distance < 0) Side.Negative
        else if (distance > 0) Side.Positive else Side.None
    }

    enum class Side {
        None,
        Positive,
        Negative
    }
}
