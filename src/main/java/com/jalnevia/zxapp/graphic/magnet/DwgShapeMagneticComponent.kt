/*
 * Snaps a screen position to DWG geometry drawn by a node. Line and polyline shapes are converted
 * from their raw coordinates into world-space vertices. Vertices within the pixel radius are tried
 * first, then points on the segments. The first search that finds something returns at once, and
 * null means nothing was within reach. Face shapes use the inherited model-shape search, and other
 * shape kinds never snap.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.zxapp.model.entity.geometry.DwgShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgFaceModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgLine
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgLineModelShape
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolyline
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgPolylineModelShape

open class DwgShapeMagneticComponent(
    val dwgShape: DwgShape,
    owner: Node
): ModelShapeMagneticComponent(dwgShape, owner) {
	override val magnetType: MagnetType = MagnetType.DWG_SHAPE

	override fun intersect(camera: Camera, screenPosition: Vector2f, radius: Float, plane: Plane): MagneticData? {
		val ray: Ray = createRayByScreenPosition(camera, screenPosition)
		// The owner must carry a TransformComponent; if it has none, the !! throws a
		// NullPointerException.
		val transformComponent = owner.components.firstOrNull{ it is TransformComponent }!! as TransformComponent
		// The model-space ray is used only to rank edge candidates by their distance from its
		// origin.
		val localRay: Ray = transformComponent.toModelSpace(ray)
		if (dwgShape is DwgLineModelShape) {
			// For a line shape, dwgData must be a DwgLine, or the cast throws.
			val dwgLine = dwgShape.dwgData!! as DwgLine

			val vertices = listOf<Vector3f>(
				Vector3f().also{
					it.x = dwgLine.start[0].toFloat()
					it.y = dwgLine.start[1].toFloat()
					it.z = dwgLine.start[2].toFloat()
					// Each point is converted in place from model to world space, because the
					// screen projection in findInVertexList and findInLines expects world
					// coordinates.
					transformComponent.toWorldSpace(it, it)
				},
				Vector3f().also{
					it.x = dwgLine.end[0].toFloat()
					it.y = dwgLine.end[1].toFloat()
					it.z = dwgLine.end[2].toFloat()
					transformComponent.toWorldSpace(it, it)
				}
			)
			// A vertex within the radius wins over any edge point, even one that lies nearer the
			// cursor.
			this.findInVertexList(camera, screenPosition, radius, vertices)?.run {
				return this
			}

			val edges = listOf<Line>(
				Line(vertices[0], vertices[1])
			)
			this.findInLines(camera, screenPosition, radius, localRay, edges)?.run {
				return this
			}

			return null
		}
		else if (dwgShape is DwgPolylineModelShape) {
			val vertices = mutableListOf<Vector3f>()
			val dwgPolyline = dwgShape.dwgData!! as DwgPolyline
			// The data is a flat array of x,y pairs with z set to 0 in model space, so its length
			// must be even; for example, [0,0, 10,0, 10,5] gives three vertices.
			for (i in 0..dwgPolyline.vertices.size - 1 step 2) {
				val x = dwgPolyline.vertices[i].toFloat()
				val y = dwgPolyline.vertices[i + 1].toFloat()
				val vertex = Vector3f(x, y, 0F).also{ transformComponent.toWorldSpace(it, it) }
				vertices.add(vertex)
			}
			this.findInVertexList(camera, screenPosition, radius, vertices)?.run {
				return this
			}

			// vertices are already in world space
			val edges = mutableListOf<Line>()
			// Only consecutive vertices are joined and no edge runs from the last vertex back to
			// the first, so three vertices give two edges.
			for (i in 0..<vertices.size) {
				if (i < vertices.size - 1) {
					val vertexFrom = vertices[i]
					val vertexTo = vertices[i + 1]
					val edge = Line(vertexFrom, vertexTo)
					edges.add(edge)
				}
			}
			this.findInLines(camera, screenPosition, radius, localRay, edges)?.run {
				return this
			}

			return null
		}
		else if (dwgShape is DwgFaceModelShape) {
			return super.intersect(camera, screenPosition, radius, plane)
		}
		else {
			return null
		}
	}

	/**
	 * Arguments [listOfWorldVec] are in the world space.
	 */
	private fun findInVertexList(camera: Camera, screenPosition: Vector2f, radius: Float, listOfWorldVec: List<Vector3f>): MagneticData? {
		// Squared distances are compared to avoid a square root; a radius of 10 pixels gives a
		// threshold of 100.
		val threshold = radius * radius
		return listOfWorldVec
			.map {
				// Only the projected x and y count here; depth plays no part in choosing a vertex.
				val screenCoordinates = camera.getScreenCoordinates(it)
				val distanceSquared = Vector2f(screenCoordinates.x, screenCoordinates.y).distanceSquared(screenPosition)
				Pair(distanceSquared, it)
			}
			.filter { (distanceSquared, _) ->
				distanceSquared <= threshold
			}
			.minByOrNull { it.first }
			?.let {
				val p = it.second
				MagneticData(
					intersectionPoint = p,
					normal = Vector3f.UNIT_Z
				)
			}
	}

	private fun findInLines(camera: Camera, screenPosition: Vector2f, radius: Float, localRay: Ray, worldLines: List<Line>): MagneticData? {
		val magneticDataList = mutableListOf<MagneticData>()
		for (line in worldLines) {
			val magneticData = run {
				val p0ScreenCoordinate = camera.getScreenCoordinates(line.p0)
				val p0Screen = Vector2f(p0ScreenCoordinate.x, p0ScreenCoordinate.y)
				val p1ScreenCoordinate = camera.getScreenCoordinates(line.p1)
				val p1Screen = Vector2f(p1ScreenCoordinate.x, p1ScreenCoordinate.y)
				// Each world segment is projected to the screen, and the cursor is clamped onto
				// that 2D segment.
				val closestPoint = this.closestPointOnLine(p0Screen, p1Screen, screenPosition)
				if (closestPoint.distance(screenPosition) <= radius) {
					// Depth is interpolated linearly along the screen segment. For example, p0 at
					// (0,0) with z 0.2, p1 at (100,0) with z 0.6, and a closest point of (25,0)
					// give a ratio of 0.25 and a z of 0.3.
					val ratio = closestPoint.distance(p0Screen) / p1Screen.distance(p0Screen)
					val closestPointZ = p0ScreenCoordinate.z + (p1ScreenCoordinate.z - p0ScreenCoordinate.z) * ratio
					// The screen point is unprojected back to world space at the interpolated
					// depth.
					val closestPointOnLine = camera.getWorldCoordinates(closestPoint, closestPointZ)
					MagneticData(
						intersectionPoint = closestPointOnLine,
						normal = Vector3f.UNIT_Z
					)
				} else {
					null
				}
			}
			magneticData?.let { magneticDataList.add(it) }
		}
		// Of all segments within the radius, the hit nearest localRay's origin by squared distance
		// is returned.
		return magneticDataList
			.minByOrNull { localRay.origin.distanceSquared(it.intersectionPoint) }
	}
}
