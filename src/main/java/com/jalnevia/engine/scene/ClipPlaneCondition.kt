/*
 * Accepts a node whose valid bounding volume is not entirely outside the clip planes; crossing a
 * plane still passes.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.IWhichSideAble
import com.jalnevia.engine.scene.component.BoundingVolumeComponent

class ClipPlaneCondition(private val clipPlanes: Camera.ClipPlanes) : IVisitCondition {
    override fun accept(node: Node): Boolean {
        // The node must carry a BoundingVolumeComponent, or this throws.
        val boundingVolumeComponent = node.components.filterIsInstance<BoundingVolumeComponent>()
            .firstOrNull()!!
        return boundingVolumeComponent.isValid()
                && clipPlanes.contains(boundingVolumeComponent.boundingVolume!! as IWhichSideAble) != Camera.FrustumIntersect.Outside
    }
}
