/*
 * Base for scene components that snap a screen position to geometry. intersect returns a snapped
 * point and normal, or null. closestPointOnLine gives the 2D segment projection used by
 * subclasses.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component

abstract class MagneticComponent(owner: Node): Component(owner) {

	abstract fun intersect(camera: Camera, screenPosition: Vector2f, radius: Float, plane: Plane): MagneticData?

	protected fun closestPointOnLine(lineStart: Vector2f, lineEnd: Vector2f, point: Vector2f): Vector2f {
		val dx = lineEnd.x - lineStart.x
		val dy = lineEnd.y - lineStart.y

		// t is the cursor's projection parameter along the segment. For example, start (0,0), end
		// (10,0) and point (15,3) give t 1.5, which is clamped to 1 and yields (10,0).
		val t = ((point.x - lineStart.x) * dx + (point.y - lineStart.y) * dy) / (dx * dx + dy * dy)
		val tClamped = t.coerceIn(0F, 1F)

		val closestX = lineStart.x + tClamped * dx
		val closestY = lineStart.y + tClamped * dy

		return Vector2f(closestX, closestY)
	}

	abstract val magnetType: MagnetType

}
