/*
 * Reports whether it intersects the axis-aligned box spanning min to max.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.Vector3f

interface ISplit {
    fun intersectAABB(min: Vector3f, max: Vector3f): Boolean
}
