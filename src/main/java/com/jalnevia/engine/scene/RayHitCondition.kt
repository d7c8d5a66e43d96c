/*
 * Accepts a node when its first BoundingVolumeComponent intersects the ray; the node must have
 * one, or this throws.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.scene.component.BoundingVolumeComponent

class RayHitCondition(private val ray: Ray) : IVisitCondition {
    override fun accept(node: Node): Boolean {
        return node.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()!!.intersect(ray)
    }
}
