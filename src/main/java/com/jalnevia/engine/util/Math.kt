/*
 * Free geometry helpers for a 3D engine: float tolerance checks, bounding boxes, and building
 * convex polygons from points. The polygon helpers first flatten 3D points to 2D by dropping the
 * axis where the plane normal is largest. They then order or prune the points using the
 * signed-area test in checkCounterclockwise. The box helpers write into the min/max vectors the
 * caller passes in instead of returning new ones.
 */
package com.jalnevia.engine.util

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.sqrt

const val FLOAT_EPSILON = 1e-5f
const val DEG_TO_RAD = 0.017453292519943295f
const val RAD_TO_DEG = 57.29577951308232f
const val PI = 3.1415926535897932f
/**
 * Uses an absolute tolerance, so 1.000001f and 1.000009f compare equal, while large values that
 * differ only in their last digits do not.
 */
fun Float.isEqual(other: Float): Boolean {
    return Math.abs(this - other) < FLOAT_EPSILON
}

/**
 * Grows the running box to include the point; start min and max at the first point, or at +/-
 * infinity, before feeding in the rest.
 */
fun calculateMinAndMax(min:Vector3f, max:Vector3f, x:Float, y:Float, z: Float){
    min.x = Math.min(min.x, x)
    min.y = Math.min(min.y, y)
    min.z = Math.min(min.z, z)
    max.x = Math.max(max.x, x)
    max.y = Math.max(max.y, y)
    max.z = Math.max(max.z, z)
}

fun calculateMinAndMax(min:Vector3f, max:Vector3f, target: Vector3f){
    calculateMinAndMax(min, max, target.x, target.y, target.z)
}

/**
 * Transforms the box given by srcMin/srcMax with the matrix and writes the resulting
 * axis-aligned bounds into targetMin/targetMax.
 */
fun transformAABB(srcMin:Vector3f, srcMax:Vector3f, mat : Matrix4f, targetMin: Vector3f, targetMax: Vector3f){
    // The box starts at the matrix translation, then each rotation/scale term adds its smaller
    // product to min and its larger to max. targetMin and targetMax are written before
    // srcMin/srcMax are read, so they must not be the same vectors.
    mat.toTranslationVector(targetMin)
    mat.toTranslationVector(targetMax)
    val min = targetMin;
    val max = targetMax;
    for (i in 0 until 3) {
        for (j in 0 until 3) {
            val aij = mat.get(i, j) * srcMin[j]
            val bij = mat.get(i, j) * srcMax[j]
            if(aij < bij){
                min[i] += aij
                max[i] += bij
            }else{
                min[i] += bij
                max[i] += aij
            }
        }
    }
}

/**
 * 先按照法线，将三维点投影到二维平面上，再计算顺逆出顺序
 */
fun sortPointsOnPlane(points:List<Vector3f>, plane: Plane):List<Vector3f>{
    // Picks the axis on which the normal is largest, for example z for normal (0.2, 0.1, 0.97), so
    // the 2D projection keeps the most area.
    val discardAxis = (0..2).sortedByDescending { i: Int ->
        Math.abs(Vector3f().apply { set(i, 1f)  }.dot(plane.normal))
    }[0]
    val points2= points.map { it:Vector3f->
        var offset = 0
        Vector2f().apply {
            for(i in 0..2){
                if(i != discardAxis){
                    set(offset, it[i])
                    offset++
                }
            }
        }
    }
    // reduce throws on an empty list, and pts[2] below needs at least three points.
    val ptsCenter = points2.reduce{acc, next -> acc + next} / points2.size.toFloat()
    val dir = (points2[0] - ptsCenter).normalizeLocal()

    val indexes= (points2.indices).sortedBy { it: Int ->
        val angle = acos(clamp((points2[it] - ptsCenter).normalizeLocal().dot(dir),-1f,1f)).toDouble().toFloat()
        // acos only gives 0..π, so points on the clockwise side of the first point are mapped to
        // 2π - angle, which keeps the order monotonic around the centre.
        if(!checkCounterclockwise(ptsCenter, points2[0], points2[it])){
            2 * PI - angle
        }else{
            angle
        }
    }
    val pts = indexes.map { points[it]}
    val a = pts[1].minus(pts[0]).normalizeLocal()
    val b = pts[2].minus(pts[0]).normalizeLocal()
    // If the winding's normal points against the plane normal, the order is reversed to make it
    // counterclockwise about that normal.
    return if(a.crossLocal(b).normalizeLocal().dot(plane.normal) < 0f){
        pts.reversed()
    }else{
        pts
    }
}

fun calculateTriangleIndex(points: List<Vector3f>): List<Int> {
    val triangleIndexes = ArrayList<Int>()
    // Fan triangulation from vertex 0: five points give (0,1,2), (0,2,3), (0,3,4), and fewer than
    // three give an empty list.
    for (i in 0 until points.size - 2) {
        triangleIndexes.add(0)
        triangleIndexes.add(i + 1)
        triangleIndexes.add(i + 2)
    }
    return triangleIndexes
}

fun checkCounterclockwise(p1: Vector2f, p2: Vector2f, p3: Vector2f): Boolean {
    // Sign of the cross product of p1-p3 and p2-p3; for (1,0), (0,1), (0,0) it is 1, so true.
    // Collinear points also count as counterclockwise.
    return (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y) >= 0f
}

fun calculateNormal(p0:Vector3f, p1:Vector3f, p2:Vector3f):Vector3f{
    return p1.subtract(p0).crossLocal(p2.x - p0.x, p2.y - p0.y, p2.z - p0.z).normalizeLocal()
}

fun createRayByScreenPosition(camera: Camera, screenPosition: Vector2f): Ray {
    return camera.createRay(screenPosition)
}

fun clamp(input:Float, min:Float, max:Float):Float{
    return  if(input<min) {
        min
    } else if(input>max){
        max
    }else{
        input
    }
}

fun clamp(input:Double, min:Double, max:Double):Double{
    return  if(input<min) {
        min
    } else if(input>max){
        max
    }else{
        input
    }
}

/**
 * min和max字段互换，如果min的某个分量大于max的该分量
 */
fun rectifyAABB(min:Vector3f, max:Vector3f):Boolean{
    var hasChange = false
    if(min.x > max.x){
        val t = min.x
        min.x = max.x
        max.x = t
        hasChange = true
    }
    if(min.y > max.y){
        val t = min.y
        min.y = max.y
        max.y = t
        hasChange = true
    }
    if(min.z > max.z){
        val t = min.z
        min.z = max.z
        max.z = t
        hasChange = true
    }
    return hasChange
}

fun angle(v1: Vector3f, v2: Vector3f, axis: Vector3f): Float{
    val ang = v1.angleBetween(v2);
    // The unsigned angle takes the sign of v1×v2 along axis, so turning the other way round the
    // axis gives a negative result.
    return if(v1.cross(v2).dot(axis) >= 0f){
        ang
    }else{
        -ang
    }
}

fun pointDistanceToSegment(point: Vector2f, p1: Vector2f, p2: Vector2f, closePoint: Vector2f): Float{
    // A segment shorter than 0.0001 is treated as a single point.
    if(p1.isSimilar(p2, 0.0001f)){
        closePoint.set(p1)
        return p1.distance(point)
    }else{
        val dir = p2.subtract(p1).normalizeLocal()
        // The projection is clamped to the segment's length, so closePoint lies between p1 and
        // p2.
        dir.multLocal(point.subtract(p1).dot(dir).coerceIn(0f, p1.distance(p2)))
        closePoint.set(p1)
        closePoint.addLocal(dir)
        return closePoint.distance(point)
    }
}

fun calculateConvexHull(points: List<Vector3f>): List<Vector3f> {
    val normal = calculateNormal(points[0], points[1], points[2])
    val discardAxis = (0..2).sortedByDescending { i: Int ->
        Math.abs(Vector3f().apply { set(i, 1f) }.dot(normal))
    }[0]

    val points2:List<PointInfo> = points.mapIndexed { i,it->
        var offset = 0
        PointInfo(i, Vector2f().apply {
            for(i in 0..2){
                if(i != discardAxis){
                    set(offset, it[i])
                    offset++
                }
            }
        })
    }

    // Graham scan: start from the point with the smallest x, then visit the others in order of
    // polar angle around it.
    val last = points2.minBy { it.point.x }
    val filter = points2.filter { it != last }.sortedBy { point: PointInfo ->
        polarAngle(last.point, point.point)
    }

    val convexHull = ArrayList<PointInfo>()
    convexHull.add(last)
    filter.forEach { point: PointInfo ->
        while (convexHull.size > 1 && !checkCounterclockwise(convexHull[convexHull.size - 2].point,convexHull[convexHull.size - 1].point,point.point)) {
            convexHull.removeLast()
        }
        convexHull.add(point)
    }

    // The hull is returned in the input's order, not in its walk order.
    return convexHull.sortedBy { it.index }.map { last:PointInfo -> points[last.index] }
}

fun polarAngle(p0:Vector2f, p1:Vector2f):Double{
    return atan2((p1.y - p0.y).toDouble(), (p1.x - p0.x).toDouble())
}

fun calculateNormal(points: List<Vector3f>):Vector3f{
    calculateConvexHull(points)
    return calculateNormal(points[0], points[1], points[2])
}

fun invSqrt(x: Float): Float {
    // x = 4 gives 0.5; zero gives infinity, and a negative x gives NaN.
    return 1f / sqrt(x)
}
