/*
 * Snaps a screen position to the nearest feature of an imported shape, checking its vertices, its
 * line segments and its face triangles. Face primitives become triangle meshes with colliders
 * once, in the constructor. Wire and const primitives are kept in local space and moved into world
 * space on every intersect call. That call runs three independent searches: vertices within a
 * screen radius, lines within that radius, and a mesh hit under the cursor. When more than one
 * search succeeds, it keeps the hit whose point lies nearest the pick ray's origin. The owner node
 * must carry a TransformComponent.
 */
package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Line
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
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.PrimitiveData

class AssimpShapeMagneticComponent(assimpShape: AssimpShape, owner: Node) :
    ModelShapeMagneticComponent(assimpShape, owner) {
    override val magnetType = MagnetType.ASSIMP_SHAPE
    private val shapeMesh: List<Mesh>
    private val shapeLine: List<PrimitiveData>

    init {
        // Each face primitive becomes its own triangle mesh; its normals must be present or the
        // non-null assertion throws. The collider's data is built here once, so findInMesh only
        // queries it.
        shapeMesh = assimpShape.facePrimitiveData.map { primitiveData ->
            Mesh().apply {
                setBuffer(VertexBuffer.Type.POSITION, primitiveData.vertices)
                setBuffer(VertexBuffer.Type.NORMAL, primitiveData.normals!!)
                setBuffer(VertexBuffer.Type.INDEX, primitiveData.indices)
                drawMode = Mesh.DrawMode.GL_TRIANGLES
                collider = TriangleMeshCollider(this)
                collider?.updateData()
            }
        }

        // Wire and const primitives are both treated as index-paired line lists, wire ones first.
        shapeLine = assimpShape.wirePrimitiveData + assimpShape.constPrimitiveData
    }



    override fun intersect(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        plane: Plane
    ): MagneticData? {
        val worldRay = createRayByScreenPosition(camera, screenPosition)
        // Throws if the owner has no TransformComponent. The matrices are read on each call, so
        // moving the node changes later results.
        val transform = owner.components.find { it is TransformComponent }!! as TransformComponent
        val matInWorldSpace = transform.matrixWorldSpace
        val matrixWorldSpaceInv = transform.matrixWorldSpaceInv
        val listOfWorldVec = mutableListOf<Vector3f>()
        val worldLines = mutableListOf<Line>()
        shapeLine.forEach { primitiveData ->
            val vertexSize = primitiveData.vertices.capacity() / 3
            for (i in 0 until vertexSize) {
                val localVec = Vector3f(
                    primitiveData.vertices[i * 3],
                    primitiveData.vertices[i * 3 + 1],
                    primitiveData.vertices[i * 3 + 2]
                )
                // Converts the vector in place, so the list stores world-space points.
                transform.toWorldSpace(localVec, localVec)
                listOfWorldVec.add(localVec)
            }
            // Indices come in pairs, each pair being one line segment of this primitive
            for (i in 0 until primitiveData.indices.capacity() step 2) {
                // With an odd index count the last index has no partner and is dropped; for
                // example, 5 indices give the pairs (0,1) and (2,3).
                if (i + 1 >= primitiveData.indices.capacity()) break
                // Indices are local to this primitive, while the vertex list is shared by all
                // primitives. This primitive's vertices were just appended, so they start at size
                // minus vertexSize. For example, 8 earlier vertices plus 4 here give a start of 8,
                // and local index 2 maps to entry 10.
                val start_index = listOfWorldVec.size - vertexSize
                val p0 = listOfWorldVec[(primitiveData.indices[i] + start_index)]
                val p1 = listOfWorldVec[(primitiveData.indices[i + 1] + start_index)]
                worldLines.add(
                    Line(
                        p0,
                        p1
                    )
                )
            }
        }

        val vertMagneticData = findInVertexList(camera, screenPosition, radius, listOfWorldVec)
        val lineMagneticData = findInLines(camera, screenPosition, radius, worldRay, worldLines)
        val meshMagneticData = findInMesh(camera, screenPosition, matInWorldSpace, matrixWorldSpaceInv)

        // A candidate counts as the nearest one if it lies within 0.01 world units of the nearest
        // point.
        val threadHold = 0.01f

        // The checks run in the order vertex, line, mesh. If a vertex point and a line point lie
        // within 0.01 of each other, the vertex wins, which favours the more specific snap.
        return if (vertMagneticData != null && lineMagneticData != null && meshMagneticData != null) {
            val nearestPoint = getNearestPoint(
                worldRay,
                listOf(
                    vertMagneticData.intersectionPoint,
                    lineMagneticData.intersectionPoint,
                    meshMagneticData.intersectionPoint
                )
            )
            if (nearestPoint.distance(vertMagneticData.intersectionPoint) < threadHold) {
                vertMagneticData
            } else if (nearestPoint.distance(lineMagneticData.intersectionPoint) < threadHold) {
                lineMagneticData
            } else if (nearestPoint.distance(meshMagneticData.intersectionPoint) < threadHold) {
                meshMagneticData
            } else
                null
        } else if (vertMagneticData != null && lineMagneticData != null) {
            val nearestPoint = getNearestPoint(
                worldRay,
                listOf(vertMagneticData.intersectionPoint, lineMagneticData.intersectionPoint)
            )
            if (nearestPoint.distance(vertMagneticData.intersectionPoint) < threadHold) {
                vertMagneticData
            } else if (nearestPoint.distance(lineMagneticData.intersectionPoint) < threadHold) {
                lineMagneticData
            } else
                null
        } else if (vertMagneticData != null && meshMagneticData != null) {
            val nearestPoint = getNearestPoint(
                worldRay,
                listOf(vertMagneticData.intersectionPoint, meshMagneticData.intersectionPoint)
            )
            if (nearestPoint.distance(vertMagneticData.intersectionPoint) < threadHold) {
                vertMagneticData
            } else if (nearestPoint.distance(meshMagneticData.intersectionPoint) < threadHold) {
                meshMagneticData
            } else
                null
        } else if (lineMagneticData != null && meshMagneticData != null) {
            val nearestPoint = getNearestPoint(
                worldRay,
                listOf(lineMagneticData.intersectionPoint, meshMagneticData.intersectionPoint)
            )
            if (nearestPoint.distance(lineMagneticData.intersectionPoint) < threadHold) {
                lineMagneticData
            } else if (nearestPoint.distance(meshMagneticData.intersectionPoint) < threadHold) {
                meshMagneticData
            } else
                null
        } else if (vertMagneticData != null) {
            vertMagneticData
        } else if (lineMagneticData != null) {
            lineMagneticData
        } else if (meshMagneticData != null) {
            meshMagneticData
        } else {
            null
        }
    }

    /**
     * Sorts by squared distance to the ray origin and takes the first. Every caller passes two or
     * three points, so first() never sees an empty list.
     */
    private fun getNearestPoint(worldRay: Ray, vector3f: List<Vector3f>): Vector3f {
        return vector3f.sortedBy {
            worldRay.origin.distanceSquared(it)
        }.first()
    }

    private fun findInMesh(
        camera: Camera,
        screenPosition: Vector2f,
        matInWorldSpace: Matrix4f,
        matrixWorldSpaceInv: Matrix4f,
    ): MagneticData? {
        // Returns the first mesh, in face-primitive order, whose collider reports a hit, not the
        // nearest hit across meshes.
        for (mesh in shapeMesh) {
            val contactPoint = Vector3f()
            val contactNormal = Vector3f()
            val meshCollider = mesh.collider

            if (meshCollider is TriangleMeshCollider && meshCollider.intersect(
                    camera,
                    screenPosition,
                    matInWorldSpace,
                    matrixWorldSpaceInv,
                    contactPoint,
                    contactNormal
                )
            ) {
                return MagneticData(contactPoint, contactNormal)
            }
        }

        return null
    }

    private fun findInVertexList(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        listOfWorldVec: MutableList<Vector3f>
    ): MagneticData? {
        // Squared distances are compared, so no square root is needed; a radius of 5 gives a limit
        // of 25.
        val threadHold = radius * radius
        return listOfWorldVec.map { vector ->
            Pair<Float, Vector3f>(
                camera.getScreenCoordinates(vector).let {
                    Vector2f(it.x, it.y)
                }.distanceSquared(screenPosition), vector
            )
        }.filter {
            it.first <= threadHold
        }.minByOrNull {
            it.first
        }?.let { pair ->
            MagneticData(pair.second, Vector3f.UNIT_Z)
        }
    }

    private fun findInLines(
        camera: Camera,
        screenPosition: Vector2f,
        radius: Float,
        worldRay: Ray,
        worldLines: MutableList<Line>
    ): MagneticData? {
        val magnetPoints = mutableListOf<MagneticData>()

        worldLines.forEach { worldLine ->
            val sp0 = camera.getScreenCoordinates(worldLine.p0)
            val screenP0 = Vector2f(sp0.x, sp0.y)
            val sp1 = camera.getScreenCoordinates(worldLine.p1)
            val screenP1 = Vector2f(sp1.x, sp1.y)

            val closePoint =
                closestPointOnLine(screenP0, screenP1, screenPosition)

            if (closePoint.distance(screenPosition) <= radius) {
                // The fraction of the way along the projected segment is used to interpolate
                // screen depth linearly. For example, sp0.z 0.2, sp1.z 0.6 and a ratio of 0.25
                // give 0.3, which is then unprojected back to a world point.
                val ratio = closePoint.distance(screenP0) / screenP1.distance(screenP0)
                val screenZ = sp0.z + (sp1.z - sp0.z) * ratio
                magnetPoints.add(
                    MagneticData(
                        camera.getWorldCoordinates(
                            closePoint,
                            screenZ
                        ), Vector3f.UNIT_Z
                    )
                )
            }
        }

        // Among all lines within the radius, keeps the point nearest the ray origin; returns null
        // when no line qualifies.
        return magnetPoints.minByOrNull {
            worldRay.origin.distanceSquared(it.intersectionPoint)
        }
    }

}
