/*
 * Snaps a screen position onto a single assistant line. It projects the line's two points to the
 * screen and finds the point on that segment closest to the cursor. When that point is within the
 * radius, it rebuilds a world point by interpolating the endpoints' screen depth.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node

class AssistantLineMagneticComponent(var points: List<Vector3f>?, owner: Node) :
    MagneticComponent(owner) {
    override val magnetType = MagnetType.CUSTOM_LINE

    override fun intersect(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        plane: Plane
    ): MagneticData? {
        // Only the first two entries are read, so a non-null list needs at least two points.
        if (points == null) return null
        val sp0 = camera.getScreenCoordinates(points!![0])
        val screenP0 = Vector2f(sp0.x, sp0.y)
        val sp1 = camera.getScreenCoordinates(points!![1])
        val screenP1 = Vector2f(sp1.x, sp1.y)
        val closePoint =
            closestPointOnLine(
                screenP0,
                screenP1,
                screenPosition
            )

        if (closePoint.distance(screenPosition) <= radius) {
            val ratio = closePoint.distance(screenP0) / screenP1.distance(screenP0)
            // For example, depths 0.1 and 0.5 with the cursor halfway along the segment give 0.3.
            val screenZ = sp0.z + (sp1.z - sp0.z) * ratio
            // The returned normal is zero, unlike the shape magnets' UNIT_Z.
            return MagneticData(
                camera.getWorldCoordinates(
                    closePoint,
                    screenZ
                ), Vector3f.ZERO.clone()
            )
        }
        return null
    }
}
