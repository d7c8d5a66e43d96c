/*
 * Turns faces, loops, edges and vertices into engine drawables: line drawables for outlines, a
 * point drawable for a vertex and triangle meshes for faces. A face with no inner-loop vertices
 * whose outline passes the convexity test reuses its outline triangle list, and every other face
 * goes through triangulate. The convexity test projects the outline onto the axis plane that the
 * normal faces most, then checks it as a 2D JTS polygon.
 */
package com.jalnevia.zxapp.graphic.util

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Loop
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.drawable.PointsDrawable
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon
import kotlin.math.abs
import kotlin.math.sign

/**
 * Each outline edge adds both of its endpoints, so the list holds one consecutive pair per edge
 * and a vertex shared by two edges appears twice.
 */
fun Face.toOutlineDrawable(): LineDrawable {
    val outlineVecs = mutableListOf<Vector3f>()
    for (e in outLineEdges) {
        val edgeVec = listOf(e.p0.vec, e.p1.vec)
        outlineVecs.addAll(edgeVec)
    }
    return LineDrawable(outlineVecs, false)
}

fun Loop.toDrawable(): Drawable {
    val outlineVecs = vertices.map { it.vec }
    return LineDrawable(outlineVecs, true)
}

fun Edge.toDrawable(): Drawable {
    val edgeVec = listOf(p0.vec, p1.vec)
    return LineDrawable(edgeVec, false)
}

fun Vertex.toDrawable(): Drawable {
    return PointsDrawable(listOf(vec))
}

/**
 * The reverse flag is forwarded only on the convex route.
 */
fun Face.toDrawable(reverse: Boolean = false): Drawable {
    if (getInternalLoopsVertices().isEmpty() && isConvexFace(this)) {
        return toWithoutInnerLoopDrawable(reverse)
    }

    val faceNormal = getNormal()
    // Every triangulated vertex gets the same face normal, so the face is flat-shaded, and each
    // entry of indecesList is read as one triangle of three indices into vecList.
    val (vecList, indecesList) = triangulate()
    val bufferSize = vecList.size
    val indexSize = indecesList.size
    val meshBuffer = BufferUtils.createFloatBuffer(bufferSize * 9)
    val normalBuffer = BufferUtils.createFloatBuffer(bufferSize * 9)
    val indexBuffer = BufferUtils.createIntBuffer(indexSize * 3)

    for (vec in vecList) {
        meshBuffer.put(vec.x)
        meshBuffer.put(vec.y)
        meshBuffer.put(vec.z)
        normalBuffer.put(faceNormal.x)
        normalBuffer.put(faceNormal.y)
        normalBuffer.put(faceNormal.z)
    }
    for (indeces in indecesList) {
        indexBuffer.put(indeces[0])
        indexBuffer.put(indeces[1])
        indexBuffer.put(indeces[2])
    }
    // No triangles: fall back to a single degenerate triangle at the origin
    if (indexSize == 0) {
        val meshBuffer = BufferUtils.createFloatBuffer(9)
        val normalBuffer = BufferUtils.createFloatBuffer(9)
        val indexBuffer = BufferUtils.createIntBuffer(3)

        for (i in 0..8) {
            meshBuffer.put(0f)
            normalBuffer.put(0f)
        }
        return MeshDrawable(meshBuffer, indexBuffer, normalBuffer)
    }
    return MeshDrawable(meshBuffer, indexBuffer, normalBuffer)
}


/**
 * Returns the axis with the largest absolute dot against the normal, which is the axis projection
 * drops: 0 for X, 1 for Y, 2 for Z; strict comparisons send any tie to 2, and normal (0, 0.8, 0.6)
 * returns 1.
 */
private fun getProjectionPlane(normal: Vector3f): Int {
    val dotX = abs(normal.dot(Vector3f.UNIT_X))
    val dotY = abs(normal.dot(Vector3f.UNIT_Y))
    val dotZ = abs(normal.dot(Vector3f.UNIT_Z))
    return if (dotX > dotY && dotX > dotZ) {
        0
    } else if (dotY > dotX && dotY > dotZ) {
        1
    } else {
        2
    }
}

/**
 * Keeps the two coordinates other than the dropped axis, so plane 1 maps (3, 5, 7) to (3, 7).
 */
private fun projectPointToPlane(point: Vector3f, plane: Int): Coordinate {
    val projectedCoordinate = Coordinate()

    when (plane) {
        0 -> projectedCoordinate.setCoordinate(Coordinate(point.y.toDouble(), point.z.toDouble()))
        1 -> projectedCoordinate.setCoordinate(Coordinate(point.x.toDouble(), point.z.toDouble()))
        2 -> projectedCoordinate.setCoordinate(Coordinate(point.x.toDouble(), point.y.toDouble()))
    }

    return projectedCoordinate
}

private fun isConvexFace(face: Face): Boolean {
    val outlineVecs = face.outLineVertices.map { it.vec }
    // Outlines of three or fewer vertices count as convex without testing.
    if (outlineVecs.size < 4) {
        return true
    }
    val projectionPlane = getProjectionPlane(face.getNormal())
    val projectedVertices = mutableListOf<Coordinate>()
    for (point in outlineVecs) {
        val projectedPoint = projectPointToPlane(point, projectionPlane)
        val projectedCoordinate = Coordinate(projectedPoint.x, projectedPoint.y)
        projectedVertices.add(projectedCoordinate)
    }
    val polygon: Polygon
    try {
        val geometryFactory = GeometryFactory()
        // The first point is appended to close the ring; if JTS throws, the face counts as
        // non-convex and goes to triangulation.
        polygon = geometryFactory.createPolygon((projectedVertices + projectedVertices[0]).toTypedArray())
    } catch (e: Exception) {
        return false
    }
    val coordinates = polygon.coordinates
    // Convex if the cross product of every consecutive edge pair keeps the same sign
    var referenceCross: Double? = null
    for (i in 0 until coordinates.size - 2) {
        val coord1 = coordinates[i]
        val coord2 = coordinates[i + 1]
        val coord3 = coordinates[i + 2]
        // This is the 2D cross product of (coord2 - coord1) and (coord3 - coord1), so (0,0),
        // (1,0), (1,1) gives 1; collinear points give 0, whose sign differs from any nonzero
        // reference and returns false.
        val cross = (coord2.x - coord1.x) * (coord3.y - coord1.y) - (coord2.y - coord1.y) * (coord3.x - coord1.x)
        if (referenceCross == null) {
            referenceCross = cross
        } else if (sign(referenceCross) != sign(cross)) {
            return false
        }
    }

    return true
}

/**
 * Flattens each outline triangle into three entries indexed 0..n-1, so triangles share no vertex;
 * reversing the whole list flips every winding, as [a,b,c,d,e,f] becomes triangles (f,e,d) and
 * (c,b,a), and the negated normal goes with it.
 */
fun Face.toWithoutInnerLoopDrawable(reverse: Boolean = false): Drawable {
    var faceNormal = getNormal()
    var outlineVecs = outLineTriangleList.flatMap { listOf(it.p0, it.p1, it.p2) }
    if (reverse) {
        faceNormal = faceNormal.mult(-1f)
        outlineVecs = outlineVecs.reversed()
    }
    val vecSize = outlineVecs.size
    val meshBuffer = BufferUtils.createFloatBuffer(vecSize * 3)
    val normalBuffer = BufferUtils.createFloatBuffer(vecSize * 3)
    val indexBuffer = BufferUtils.createIntBuffer(vecSize)

    for (it in outlineVecs.withIndex()) {
        meshBuffer.put(it.value.x)
        meshBuffer.put(it.value.y)
        meshBuffer.put(it.value.z)
        normalBuffer.put(faceNormal.x)
        normalBuffer.put(faceNormal.y)
        normalBuffer.put(faceNormal.z)
        indexBuffer.put(it.index)
    }
    return MeshDrawable(meshBuffer, indexBuffer, normalBuffer)
}
