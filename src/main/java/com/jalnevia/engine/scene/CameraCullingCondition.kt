/*
 * Frustum-culling test for a scene visitor: a visible node passes when its first bounding volume
 * is inside or intersects the camera frustum, and an invisible node always fails.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.scene.component.BoundingVolumeComponent

class CameraCullingCondition(private val camera: Camera) : IVisitCondition {
    override fun accept(node: Node): Boolean {
        val result = if (node.visible) {
            //可视且需要判断
            camera.contains(node.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.boundingVolume)
                .also {
                    when (it) {
                        // Marks the node as culled when it is fully outside; Inside or Intersects
                        // leave the flag unchanged.
                        Camera.FrustumIntersect.Outside -> node.cameraCulling = true
                        else -> {
                        }
                    }
                }
        } else {
            Camera.FrustumIntersect.Outside
        }
        // Fully inside and intersecting results are accepted; outside is rejected.
        return when (result) {
            Camera.FrustumIntersect.Inside, Camera.FrustumIntersect.Intersects -> true
            else -> false
        } && node.visible
    }
}
