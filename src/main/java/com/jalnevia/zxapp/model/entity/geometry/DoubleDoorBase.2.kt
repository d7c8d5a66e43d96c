package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax

const val defaultDoubleDoorBaseWidth = 1.2f
private val defaultDoubleDoorBaseColorColor = Color(1.0f, 0.8f, 0.4f)
fun getDefaultDoubleDoorBaseColorColor() = defaultDoubleDoorBaseColorColor

/**
 * Box is seeded from the extreme init vectors and widened by each corner, so it always spans
 * exactly p0, p1 and p2.
 */
internal fun Triangle.getAABB(): AABB{
    // Cloned so that growing min and max never writes into the shared init constants.
    val min = Vector3f.MIN_INIT.clone()
    val max = Vector3f.MAX_INIT.clone()
    calculateMinAndMax(min, max, p0)
    calculateMinAndMax(min, max, p1)
    calculateMinAndMax(min, max, p2)
    return AABB(min, max)
}
