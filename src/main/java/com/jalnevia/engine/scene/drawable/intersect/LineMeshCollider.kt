/*
 * Tests a mesh drawn as line segments against picking input: a ray, a screen point, or a screen
 * rectangle. Each test reads the position and index buffers cached by updateData, takes index
 * pairs (0,1), (2,3), … as segments, and multiplies each vertex index by three to reach its x, y,
 * z floats. updateData must run first; until then every test returns false. The ray and
 * screen-point tests gather every hit with its segment and report the one nearest the ray origin.
 * The rectangle test stops at the first segment whose screen projection meets the rectangle, and
 * the wireframe test also snaps a hit onto a nearby endpoint.
 */
package com.jalnevia.engine.scene.drawable.intersect

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.createRayByScreenPosition
import com.jalnevia.engine.util.pointDistanceToSegment

import java.nio.FloatBuffer
import java.nio.IntBuffer

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LineSegment

class LineMeshCollider(mesh: Mesh) : Collider(mesh) {

    /**
     * Three floats per vertex; stays null until updateData runs.
     */
    private var vertices: FloatBuffer? = null
    /**
     * Two indices per segment; stays null until updateData runs.
     */
    private var indices: IntBuffer? = null

    override fun updateData() {
        // The !! and the casts throw if the mesh has no position or index buffer, or if its data
        // is not a FloatBuffer or an IntBuffer.
        vertices = mesh.getBuffer(VertexBuffer.Type.POSITION)!!.dataReadOnly!! as FloatBuffer
        indices = mesh.getBuffer(VertexBuffer.Type.INDEX)!!.dataReadOnly!! as IntBuffer
    }

    override fun intersect(
        ray: Ray,
        intersectionPoint: Vector3f?,
        normal: Vector3f?
    ): Boolean {
        if (vertices == null || indices == null) return false

        val lineGlobal =
            mutableListOf<Pair<Vector3f, Line>>()

        // Scratch vectors are reused for every segment, so a hit stores copies of them, because
        // the next iteration overwrites them.
        val pa = Vector3f()
        val pb = Vector3f()
        val pointOnRay = Vector3f()
        val length = indices!!.capacity()
        for (i in 0 until indices!!.capacity() step 2) {
            // With an odd index count the last index has no partner and is skipped. For example,
            // capacity 5 yields segments (0,1) and (2,3), then i = 4 breaks.
            if (i + 1 >= length) break
            // Index 4 becomes float offset 12, the x of the fifth vertex.
            val index0 = indices!![i] * 3
            val index1 = indices!![i + 1] * 3
            pa[0] = vertices!![index0]
            pa[1] = vertices!![index0 + 1]
            pa[2] = vertices!![index0 + 2]
            pb[0] = vertices!![index1]
            pb[1] = vertices!![index1 + 1]
            pb[2] = vertices!![index1 + 2]
            // Uses the file-level lineTolerance of 0.1.
            if (ray.intersectWithLineSegment(pa, pb, pointOnRay, lineTolerance)) {
                lineGlobal.add(Vector3f(pointOnRay) to Line(Vector3f(pa), Vector3f(pb)))
            }
        }

        // When no output point is given, the hits are not ranked and only the boolean is returned.
        intersectionPoint?.let { point ->
            val line = lineGlobal.fold(lineGlobal.firstOrNull()) { result, current ->
                if (result == null) return@fold current
                // Squared distances give the same order as plain distances without a square root.
                val resultDistance = result.first.distanceSquared(ray.origin)
                val currentDistance = current.first.distanceSquared(ray.origin)
                // On a tie the earlier hit stays.
                if (resultDistance > currentDistance) current else result
            }
            line?.first?.let { point.set(it) }
        }

        return lineGlobal.isNotEmpty()
    }

    override fun intersect(
        camera: Camera,
        screenPoint: Vector2f,
        matInWorldSpace: Matrix4f,
        matrixWorldSpaceInv: Matrix4f,
        intersectionPoint: Vector3f?,
        normal: Vector3f?
    ): Boolean {
        if (vertices == null || indices == null) return false

        // The ray only orders screen hits by depth; the hit test itself works in screen space.
        val ray = createRayByScreenPosition(camera, screenPoint)
        val lineGlobal = mutableListOf<Pair<Vector3f, Line>>()

        val pa = Vector3f()
        val pb = Vector3f()
        val screenPa = Vector3f()
        val screenPb = Vector3f()
        val tempVec2f1 = Vector2f()
        val tempVec2f2 = Vector2f()
        val pointOnSegment = Vector2f()
        for (i in 0 until indices!!.capacity() step 2) {
            val index0 = indices!![i] * 3
            val index1 = indices!![i + 1] * 3
            pa[0] = vertices!![index0]
            pa[1] = vertices!![index0 + 1]
            pa[2] = vertices!![index0 + 2]
            pb[0] = vertices!![index1]
            pb[1] = vertices!![index1 + 1]
            pb[2] = vertices!![index1 + 2]
            // The endpoints are moved into world space in place
            matInWorldSpace.mult(pa, pa)
            matInWorldSpace.mult(pb, pb)
            // Only x and y of the projected point are used.
            camera.getScreenCoordinates(pa, screenPa)
            camera.getScreenCoordinates(pb, screenPb)
            tempVec2f1.set(screenPa.x, screenPa.y)
            tempVec2f2.set(screenPb.x, screenPb.y)

            // pointOnSegment, passed in as the fourth argument, is read by the endpoint check
            // below.
            val distance = pointDistanceToSegment(screenPoint, tempVec2f1, tempVec2f2, pointOnSegment)
            // Hit when the screen point lies within one unit of the segment, between its endpoints
            if (distance < 1f) {
                // Squared screen length of the segment. A point passes only if it is strictly
                // closer than this to both endpoints. Example: for endpoints (0,0) and (10,0), a
                // point at (3,0) gives 9 < 100 and 49 < 100 and passes, while a point at (0,0)
                // gives 100 to the far endpoint and fails.
                val vertex0Distance = tempVec2f2.distanceSquared(tempVec2f1)
                val vertex1Distance = pointOnSegment.distanceSquared(tempVec2f1)
                val vertex2Distance = pointOnSegment.distanceSquared(tempVec2f2)
                if (vertex1Distance < vertex0Distance && vertex2Distance < vertex0Distance) {
                    val vec3 = Vector3f()
                    // The screen test has already decided the hit, so the boolean is not checked;
                    // vec3 serves only as the hit's 3D position for depth ordering.
                    ray.intersectWithLineSegment(pa, pb, vec3, Float.MAX_VALUE)
                    lineGlobal.add(vec3 to Line(Vector3f(pa), Vector3f(pb)))
                }
            }
        }

        // Keeps the hit nearest the ray origin; on a tie the earlier hit stays.
        intersectionPoint?.let { point ->
            lineGlobal.fold(lineGlobal.firstOrNull()) { pair0, pair1 ->
                when {
                    pair0 == null -> return@fold pair1
                    pair0.first.distanceSquared(ray.origin) > pair1.first.distanceSquared(ray.origin) -> pair1
                    else -> pair0
                }
            }?.let { point.set(it.first) }
        }
        return lineGlobal.isNotEmpty()
    }

    override fun intersect(
        camera: Camera,
        min: Vector2f,
        max: Vector2f,
        matInWorldSpace: Matrix4f
    ): Boolean {
        if (vertices == null || indices == null) return false

        val geometryFactory = GeometryFactory()
        // The closed ring repeats the first corner, as JTS requires for a polygon shell.
        val polygon = geometryFactory.createPolygon(
            arrayOf(
                Coordinate(min.x.toDouble(), min.y.toDouble()),
                Coordinate(max.x.toDouble(), min.y.toDouble()),
                Coordinate(max.x.toDouble(), max.y.toDouble()),
                Coordinate(min.x.toDouble(), max.y.toDouble()),
                Coordinate(min.x.toDouble(), min.y.toDouble())
            )
        )

        val pa = Vector3f()
        val pb = Vector3f()
        val screenPa = Vector3f()
        val screenPb = Vector3f()

        for (i in 0 until indices!!.capacity() step 2) {
            val index0 = indices!![i] * 3
            val index1 = indices!![i + 1] * 3
            pa[0] = vertices!![index0]
            pa[1] = vertices!![index0 + 1]
            pa[2] = vertices!![index0 + 2]
            pb[0] = vertices!![index1]
            pb[1] = vertices!![index1 + 1]
            pb[2] = vertices!![index1 + 2]
            // World transform in place, as in the screen-point test.
            matInWorldSpace.mult(pa, pa)
            matInWorldSpace.mult(pb, pb)
            camera.getScreenCoordinates(pa, screenPa)
            camera.getScreenCoordinates(pb, screenPb)
            val c1 = Coordinate(
                screenPa.x.toDouble(), screenPa.y.toDouble()
            )
            val c2 = Coordinate(
                screenPb.x.toDouble(), screenPb.y.toDouble()
            )
            // JTS intersects also counts a segment that only touches the rectangle's edge or lies
            // wholly inside it.
            val isIntersect = polygon.intersects(LineSegment(c1, c2).toGeometry(geometryFactory))
            // Returns at the first hit, so the remaining segments are not projected.
            if (isIntersect) return true
        }

        return false
    }



    /**
     * Should only be used for the lines that visualize wireframes.
     */
    fun intersectUsedAsWireframe(
        ray: Ray,
        intersectionPoint: Vector3f?
    ): Boolean {
        if (vertices == null || indices == null) return false


        // One Vector3f per vertex. Segments that share a vertex hold the same instance, and Line
        // keeps these references rather than copies.
        val pointBuffer = mutableListOf<Vector3f>()
        for (i in 0 until vertices!!.capacity() step 3) {
            val x = vertices!![i]
            val y = vertices!![i + 1]
            val z = vertices!![i + 2]
            val point = Vector3f(x, y, z)
            pointBuffer.add(point)
        }
        val lineGlobal = mutableListOf<Pair<Vector3f, Line>>()
        // This local 0.03 shadows the file-level 0.1 for this test only.
        val lineTolerance = 0.03f

        for (i in 0 until indices!!.capacity() step 2) {
            val pointA = pointBuffer[indices!![i]]
            val pointB = pointBuffer[indices!![i + 1]]

            // A new vector per segment, since each hit keeps it.
            val pointOnRay = Vector3f()
            if (ray.intersectWithLineSegment(pointA, pointB, pointOnRay, lineTolerance)) {
                lineGlobal.add(pointOnRay to Line(pointA, pointB))
            }
        }

        // 选最近射线原点的那条线
        val line = lineGlobal.fold(lineGlobal.firstOrNull()) { pair0, pair1 ->
            when {
                pair0 == null -> return@fold pair1
                (pair0.first - ray.origin).lengthSquared() > (pair1.first - ray.origin).lengthSquared() -> pair1
                else -> pair0
            }
        }
        // 找到的交点往线的顶点吸附

        line?.let { (point, line) ->
            val threshold = 0.2 * line.p0.distance(line.p1)
            val maxAllowedThreshold = 0.05
            val realThreshold = minOf(threshold, maxAllowedThreshold)
            // p0 is tested first, so when both endpoints are within range, p0 wins.
            if (point.distance(line.p0) < realThreshold) {
                intersectionPoint?.set(line.p0)
            } else if (point.distance(line.p1) < realThreshold) {
                intersectionPoint?.set(line.p1)
            } else {
                // Otherwise the raw point on the ray is reported.
                intersectionPoint?.set(point)
            }
        }


        return lineGlobal.isNotEmpty()
    }

}

/**
 * Default ray-to-segment tolerance for the first intersect overload.
 */
internal const val lineTolerance = 0.1f
