/*
 * Snaps a screen position to IFC mesh geometry. Collider meshes are built once from the shape's
 * buffers when the component is created. intersect tries face vertices first, then face edges,
 * then a triangle hit on the meshes. The triangle hit is weighed against vertex or edge candidates
 * on the faces the ray meets: a candidate on the same plane is preferred, and otherwise the one
 * nearer the ray origin wins.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.intersect.TriangleMeshCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.zxapp.model.entity.geometry.IfcShape

open class IfcShapeMagneticComponent(
    ifcShape: IfcShape,
    owner: Node
): ModelShapeMagneticComponent(ifcShape, owner) {

	override val magnetType: MagnetType = MagnetType.IFC_SHAPE

	/**
	 * The meshes are built once per component; updateData prepares the triangle collider data up
	 * front, so every intersect call reuses it.
	 */
	private val ifcShapeMeshes = ifcShape.meshes
		.map {
			Mesh().apply {
				this.setBuffer(VertexBuffer.Type.POSITION, it.vertices)
				this.setBuffer(VertexBuffer.Type.NORMAL, it.normals)
				this.setBuffer(VertexBuffer.Type.INDEX, it.indices)
				this.drawMode = Mesh.DrawMode.GL_TRIANGLES
				this.collider = TriangleMeshCollider(this)
				this.collider?.updateData()
			}
		}

	override fun intersect(camera: Camera, screenPosition: Vector2f, radius: Float, plane: Plane): MagneticData? {
		val ray: Ray = createRayByScreenPosition(camera, screenPosition)
		// The owner must have a TransformComponent, or the !! throws.
		val transformComponent = owner.components.firstOrNull{ it is TransformComponent }!! as TransformComponent
		val matInWorldSpace: com.jalnevia.engine.math.Matrix4f = transformComponent.matrixWorldSpace
		val matInWorldSpaceInv: com.jalnevia.engine.math.Matrix4f = transformComponent.matrixWorldSpaceInv
		val localRay: Ray = transformComponent.toModelSpace(ray)

		// Faces are found with the model-space ray, while the vertex and edge searches receive the
		// world ray.
		val faces = findFaces(localRay)
		// 有可能只能获取到边缘上的点
		val magneticDataEdgesFaces = findInVerticesOfFace(
			camera, screenPosition, radius, ray, faces
		)
		// A vertex hit on any face towards the camera returns at once and skips the costlier mesh test.
		magneticDataEdgesFaces?.let { return magneticDataEdgesFaces }

		val magneticDataEdges = findInEdges(
			camera, screenPosition, radius, ray, faces
		)
		// An edge hit also returns before any mesh test is run.
		magneticDataEdges?.let { return magneticDataEdges }

		// 有可能只能获取到面的点
		val coincidentFaces = findFaces(localRay)
		val magneticDataInMesh = findInMesh(camera, screenPosition, matInWorldSpace, matInWorldSpaceInv)
		val magneticDataCoincidentFaces = findInVerticesOfFace(
			camera, screenPosition, radius, ray, coincidentFaces
		)
		val magneticDataCoincidentEdges = findInEdges(
			camera, screenPosition, radius, ray, coincidentFaces
		)

		// Face vertices are considered before face edges; edges are compared only when no vertex
		// candidate exists.
		if (magneticDataInMesh != null) {
			val xPlane = Plane(magneticDataInMesh.normal, magneticDataInMesh.intersectionPoint)
			if (magneticDataCoincidentFaces != null) {
				val plane = Plane(magneticDataCoincidentFaces.normal, magneticDataCoincidentFaces.intersectionPoint)
				// When both results lie on an equal plane, the snapped vertex is preferred over
				// the raw triangle hit.
				if (xPlane == plane) {
					return magneticDataCoincidentFaces
				}
				// The comparison is strict, so on equal distance the face candidate wins over the
				// mesh hit.
				if (ray.origin.distanceSquared(magneticDataInMesh.intersectionPoint) < ray.origin.distanceSquared(magneticDataCoincidentFaces.intersectionPoint)) {
					return magneticDataInMesh
				}
				return magneticDataCoincidentFaces
			}
			if (magneticDataCoincidentEdges != null) {
				val plane = Plane(magneticDataCoincidentEdges.normal, magneticDataCoincidentEdges.intersectionPoint)
				if (xPlane == plane) {
					return magneticDataCoincidentEdges
				}
				if (ray.origin.distanceSquared(magneticDataInMesh.intersectionPoint) < ray.origin.distanceSquared(magneticDataCoincidentEdges.intersectionPoint)) {
					return magneticDataInMesh
				}
				return magneticDataCoincidentEdges
			}
			return magneticDataInMesh
		}

		else {
			// Without a mesh hit, the vertex result is returned, else the edge result, else null.
			return magneticDataCoincidentFaces ?: magneticDataCoincidentEdges
		}
	}

	private fun findInMesh(
		camera: Camera, screenPosition: Vector2f, matInWorldSpace: Matrix4f, matrixWorldSpaceInv: Matrix4f,
	): MagneticData? {
		val magneticDataList: MutableList<MagneticData> = mutableListOf()
		val ray: Ray = createRayByScreenPosition(camera, screenPosition)
		for (mesh in ifcShapeMeshes) {
			// Fresh output vectors are made for each mesh, so stored results never share the same
			// vectors.
			val intersectionPoint = Vector3f()
			val normal = Vector3f()
			// A collider that is missing or not a TriangleMeshCollider counts as a miss.
			val magneticData = if ((mesh.collider as? TriangleMeshCollider)?.intersect(
				camera, screenPosition, matInWorldSpace, matrixWorldSpaceInv, intersectionPoint, normal
			) == true) {
				MagneticData(
					intersectionPoint = intersectionPoint,
					normal = normal,
				)
			} else {
				null
			}
			magneticData?.let { magneticDataList.add(it) }
		}

		// The hit nearest the camera ray origin is returned.
		return magneticDataList.minByOrNull { ray.origin.distanceSquared(it.intersectionPoint) }
	}
}
