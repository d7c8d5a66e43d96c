/*
 * Represents a set of 3D points as a drawable drawn with GL_POINTS, and lets callers pick them.
 * Points are stored as consecutive x, y, z floats in one buffer. Every method reads that buffer by
 * absolute index from zero up to its capacity, so the buffer's position and limit do not change
 * the result. Bounds and rectangle picking move each point by the given world matrix, ray picking
 * tests points in their stored coordinates, and screen-point picking projects them through the
 * camera.
 */
package com.jalnevia.zxapp.graphic.engine.drawable

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.engine.util.createRayByScreenPosition
import java.nio.FloatBuffer
import org.locationtech.jts.algorithm.locate.SimplePointInAreaLocator
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory

/**
 * Radius of the sphere placed around each point when a ray is tested against it, in the same units
 * as the stored coordinates.
 */
private const val pointTolerance = 0.1f

class PointsDrawable : Drawable {

    val vertices: FloatBuffer

    constructor(vertices: FloatBuffer) {
        this.vertices = vertices
    }

    constructor(points: List<Vector3f>) {
        // Three floats per point, so two points fill a buffer of six; each put advances the
        // position, which the absolute reads in this class ignore.
        vertices = BufferUtils.createFloatBuffer(points.size * 3)
        points.forEach {
            vertices.put(it.x)
            vertices.put(it.y)
            vertices.put(it.z)
        }
        mesh = initMesh()
    }

    /**
     * Shares the same vertex buffer object as the source but builds its own Mesh around it.
     */
    constructor(pointsDrawable: PointsDrawable) : super(pointsDrawable) {
        this.vertices = pointsDrawable.vertices
        this.mesh = initMesh()
    }

    private fun initMesh(): Mesh {
        val mesh = Mesh()
        mesh.setBuffer(VertexBuffer.Type.POSITION, vertices)
        mesh.drawMode = Mesh.DrawMode.GL_POINTS
        return mesh
    }

    override var isDirty = false

    override fun clone(): Drawable {
        return PointsDrawable(this)
    }

    /**
     * Starts from clones of the initial min and max vectors so the shared constants are not
     * changed, then grows the box by each point moved into world space; with an empty buffer the
     * box keeps those initial values until ensureVolume.
     */
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume {
        val bv = BoundingBox(
            Vector3f.MIN_INIT.clone(),
            Vector3f.MAX_INIT.clone()
        )
        val position = Vector3f()
        // Expects the capacity to be a multiple of three, since a trailing partial point would
        // make the absolute get past the end throw.
        for (index in 0 until vertices.capacity() step 3) {
            position.set(
                vertices[index],
                vertices[index + 1],
                vertices[index + 2]
            )
            matInWorldSpace.mult(position, position)
            calculateMinAndMax(
                bv.aabb.min,
                bv.aabb.max,
                position
            )
        }
        bv.ensureVolume()
        return bv
    }

    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        val intersectionPoints = mutableListOf<Vector3f>()
        val position = Vector3f()
        val intersectionPointValue = Vector3f()
        // No matrix is applied here, so points are tested in their stored coordinates.
        for (index in 0 until vertices.capacity() step 3) {
            position[0] = vertices[index]
            position[1] = vertices[index + 1]
            position[2] = vertices[index + 2]
            if (ray.intersectWithSphere(position, pointTolerance, intersectionPointValue)) {
                // Copied because intersectionPointValue is reused for every point.
                intersectionPoints.add(Vector3f(intersectionPointValue))
            }
        }
        if (intersectionPoint != null) {
            // The hit nearest the ray origin wins: hits at distances 3 and 5 compare as 9 and 25,
            // so the first is written out. The return value reports any hit even when no output
            // vector is given.
            intersectionPoints.minByOrNull {
                it.distanceSquared(
                    ray.origin
                )
            }?.let { intersectionPoint.set(it) }
        }
        return intersectionPoints.isNotEmpty()
    }

    override fun intersect(camera: Camera, min: Vector2f, max: Vector2f, matInWorldSpace: Matrix4f): Boolean {
        val geometryFactory = GeometryFactory()
        // The ring repeats the first corner at the end because a JTS polygon ring must be closed.
        val polygon = geometryFactory.createPolygon(
            arrayOf(
                Coordinate(
                    min.x.toDouble(),
                    min.y.toDouble()
                ),
                Coordinate(
                    max.x.toDouble(),
                    min.y.toDouble()
                ),
                Coordinate(
                    max.x.toDouble(),
                    max.y.toDouble()
                ),
                Coordinate(
                    min.x.toDouble(),
                    max.y.toDouble()
                ),
                Coordinate(
                    min.x.toDouble(),
                    min.y.toDouble()
                )
            )
        )
        val position = Vector3f()
        val coordinate = Vector3f()
        for (index in 0 until vertices.capacity() step 3) {
            position[0] = vertices[index]
            position[1] = vertices[index + 1]
            position[2] = vertices[index + 2]
            matInWorldSpace.mult(position, position)
            camera.getScreenCoordinates(position, coordinate)
            // isContained also accepts points lying on the rectangle's edge, and the loop returns
            // at the first point inside.
            if (SimplePointInAreaLocator.isContained(
                    Coordinate(
                        coordinate.x.toDouble(),
                        coordinate.y.toDouble()
                    ), polygon
                )
            ) {
                return true
            }
        }
        return false
    }

    override fun intersect(
        camera: Camera,
        screenPoint: Vector2f,
        matInWorldSpace: Matrix4f,
        matrixWorldSpaceInv: Matrix4f,
        intersectionPoint: Vector3f?
    ): Boolean {
        val ray = createRayByScreenPosition(camera, screenPoint)
        val intersectionPoints = mutableListOf<Vector3f>()
        val position = Vector3f()
        val coordinate = Vector3f()
        val newScreenPoint = Vector2f()
        for (index in 0 until vertices.capacity() step 3) {
            position[0] = vertices[index]
            position[1] = vertices[index + 1]
            position[2] = vertices[index + 2]
            matInWorldSpace.mult(position, position)
            camera.getScreenCoordinates(position, coordinate)
            newScreenPoint.x = coordinate.x
            newScreenPoint.y = coordinate.y
            // Compares the squared screen distance with 2, so a point 1 unit away counts, while
            // one offset by (1, 1) gives exactly 2 and is rejected.
            if (newScreenPoint.distanceSquared(screenPoint) < 2) {
                // Stores the world-space position, so the reported intersection point is in world
                // coordinates.
                intersectionPoints.add(Vector3f(position))
            }
        }
        if (intersectionPoint != null) {
            intersectionPoints.minByOrNull {
                it.distanceSquared(
                    ray.origin
                )
            }?.let { intersectionPoint.set(it) }
        }
        return intersectionPoints.isNotEmpty()
    }
}
