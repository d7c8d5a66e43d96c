/*
 * Small helpers for rooms: a random dark colour, a padded bounding box for a triangle, and a 2D
 * JTS coordinate taken from a vector.
 */
@file:JvmName("RoomKt")

package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import kotlin.random.Random
import org.locationtech.jts.geom.Coordinate

fun getRoomRandomColor(): Color {
    // Each channel lies in [0, 0.2), so every colour stays dark.
    return Color(
        Random.nextFloat() * 0.2F,
        Random.nextFloat() * 0.2F,
        Random.nextFloat() * 0.2F,
    )
}

private fun Triangle.getAABB(extend: Float = 0.1f): AABB {
    // Clones of the init extremes are widened by each corner, then every side is padded by extend;
    // for example, x values from 0 to 1 give a box from -0.1 to 1.1.
    val min = Vector3f.MIN_INIT.clone()
    val max = Vector3f.MAX_INIT.clone()
    calculateMinAndMax(min, max, p0)
    calculateMinAndMax(min, max, p1)
    calculateMinAndMax(min, max, p2)
    min.x -= extend
    min.y -= extend
    min.z -= extend
    max.x += extend
    max.y += extend
    max.z += extend
    return AABB(min, max)
}

internal fun Vector3f.toJTSCoordinates2D(): Coordinate {
    // The z value is dropped; only x and y reach the coordinate.
    return Coordinate(this.x.toDouble(), this.y.toDouble())
}
