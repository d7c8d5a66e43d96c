/*
 * Top-level helpers test, within float tolerances, how points and segments lie relative to room
 * border edges, and pick or build geometry from those tests. checkInsideEdge feeds getOverlapEdge,
 * which collects each room border edge that holds a given segment. checkAttachableEdge feeds
 * getFirstAttachableEdgeAndPolygonRoom, which returns the candidate edge nearest a position. The
 * functions keep no shared state.
 */
package com.jalnevia.zxapp.model.entity.geometry.utils

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.geometry.Room
import kotlin.math.sqrt

/**
 * 检测是否在线段上
 *
 *
 * @param s 起点
 * @param e 终点
 * @param edge 线段
 * @return 两点都位于线段上时返回 true
 */
fun checkInsideEdge(s: Vector3f, e: Vector3f, edge: Edge): Boolean {
    //线段两点误差
    val ini=0.001f
    // 角度误差
    val angleFloat=sqrt(ini)
    val line = Line(edge.p0.vec, edge.p1.vec)
    //线段与两点计算垂点
    val np = line.closestPointIgnoreEndPoint(s)
    val ne = line.closestPointIgnoreEndPoint(e)
    //两点在线段附近
    val s1 = np.distance(s)
    val s2 = ne.distance(e)
    if (s1 < ini && s2 < ini) {
        //判断垂点是否可以覆盖线段
        val pa = np.minus(edge.p0.vec)
        val pb = np.minus(edge.p1.vec)
        val pc = ne.minus(edge.p0.vec)
        val pd = ne.minus(edge.p1.vec)
        // A projected point passes if it sits on an endpoint, or if its directions to p0 and p1
        // are opposite. For the edge (0,0)-(10,0), the point (4,0) gives (1,0) against -(-1,0), so
        // it passes. The point (12,0) gives (1,0) against -(1,0), so it fails.
        return (pa.isSimilar(Vector3f.ZERO, ini) || pb.isSimilar(Vector3f.ZERO, ini)
                || pa.normalizeLocal().isSimilar(pb.normalizeLocal().negate(), angleFloat)) && (pc.isSimilar(Vector3f.ZERO, ini) || pd.isSimilar(Vector3f.ZERO, ini)
                || pc.normalizeLocal().isSimilar(pd.normalizeLocal().negate(), angleFloat))
    }
    return false
}

fun checkSameEdge(s1: Vector3f, e1: Vector3f, s2: Vector3f, e2: Vector3f): Boolean {
    // Exact vector equality, so the match holds only if no tolerance is needed, in either
    // direction.
    return (s1 == s2 && e1 == e2) || (s1 == e2 && e1 == s2)
}

fun checkSameLineEdge(
    s1: Vector3f,
    e1: Vector3f,
    s2: Vector3f,
    e2: Vector3f,
    tolerance: Float = 1e-4f,
): Boolean {
    // Endpoints of the longer segment are tested against the line built from the shorter one.
    if (e1.minus(s1).lengthSquared() < e2.minus(s2).lengthSquared()) {
        val closestPointIgnoreEndPoint = Line(s1, e1)
        val nps = closestPointIgnoreEndPoint.closestPointIgnoreEndPoint(s2)
        val np2 = closestPointIgnoreEndPoint.closestPointIgnoreEndPoint(e2)
        return (nps.distance(s2) < tolerance && np2.distance(e2) < tolerance)
    } else {
        val closestPointIgnoreEndPoint = Line(s2, e2)
        val nps = closestPointIgnoreEndPoint.closestPointIgnoreEndPoint(s1)
        val np2 = closestPointIgnoreEndPoint.closestPointIgnoreEndPoint(e1)
        return (nps.distance(s1) < tolerance && np2.distance(e1) < tolerance)
    }
}

fun getOverlapEdge(rooms: List<Room>, s: Vector3f, e: Vector3f): MutableMap<Edge, Room> {
    val map = mutableMapOf<Edge, Room>()
    rooms.forEach { room ->
        room.borderInfo.forEach {
            if (checkInsideEdge(s, e, it)) {
                // Keys are edges, so a matching edge that appears again later replaces the room
                // stored for it.
                map[it] = room
            }
        }
    }
    return map
}

/**
 * 获取第一条符合条件的边和房间体
 *
 * @param rooms 房间列表
 * @param worldPos 位置
 * @param width 宽度
 * @return 距离位置最近的可附着边及其房间，没有时返回 null
 */
fun getFirstAttachableEdgeAndPolygonRoom(
    rooms: List<Room>,
    worldPos: Vector3f,
    width: Float
): Pair<Edge, Room>? {
    val all = mutableListOf<Pair<Edge, Room>>()
    rooms.forEach {
        it.borderInfo.forEach { edge ->
            if (checkAttachableEdge(edge, worldPos, width))
                all.add(edge to it)
        }
    }
    // Candidates are ordered by line distance to worldPos, nearest first. If there are none, the
    // result is null.
    return all.sortedBy {
        Line(it.first.p0.vec, it.first.p1.vec).distance(worldPos)
    }.firstOrNull()
}

/**
 * 检测点是否位于边的两端点之间，且边长不小于宽度
 *
 * @param worldPos 位置
 * @return
 */
fun checkAttachableEdge(edge: Edge, worldPos: Vector3f?, width: Float, tolerance: Float = 0.2f): Boolean {
    // An exact endpoint hit with zero width is accepted before any normalizing, which would work
    // on a zero vector.
    if (worldPos == edge.p0.vec && width == 0f)
        return true
    if (worldPos == edge.p1.vec && width == 0f)
        return true
    if (worldPos == null) return false
    val start = edge.p0.vec
    val end = edge.p1.vec
    // An edge shorter than the requested width can never attach.
    if (width > end.minus(start).length()) {
        return false
    }
    // The point counts as between the endpoints when the direction back to start is near the
    // direction to end.
    return start.minus(worldPos).normalize().negate()
        .isSimilar(end.minus(worldPos).normalize(), tolerance)
}

fun getNearestPointOnEdge(edge: Edge, width: Float, worldPos: Vector3f): Vector3f? {
    if (worldPos == edge.p0.vec) {
        return Vector3f(edge.p0.vec)
    }
    if (worldPos == edge.p1.vec) {
        return Vector3f(edge.p1.vec)
    }
    val v1 = worldPos.minus(edge.p0.vec)
    val lh = edge.p1.vec.minus(edge.p0.vec)
    val v0 = v1.normalize()
    val lh0 = lh.normalize()
    // The result is p0 plus the unit edge direction times |v1|·cosθ, which is the projection. With
    // p0=(0,0,0), p1=(10,0,0) and worldPos=(3,4,0), this gives 5·0.6, so np=(3,0,0).
    val np = edge.p0.vec.plus(lh0.mult(v0.dot(lh0)).mult(v1.length()))
    // With width 2, distances 3 and 7 both exceed 1, so np is returned. With width 8, 3≤4 gives
    // null.
    if (np.minus(edge.p0.vec).length() <= width * 0.5f ||
        np.minus(edge.p1.vec).length() <= width * 0.5f
    ) return null
    return np
}


fun calculateQuad(
    s1: Vector3f,
    e1: Vector3f,
    s2: Vector3f,
    e2: Vector3f
): MutableList<Vector3f> {
    val elements = mutableListOf<Vector3f>()
    val dir1 = s1.minus(e1).normalize()
    val dir2 = s2.minus(e2).normalize()
    elements.add(s1)
    elements.add(e1)
    // Opposite directions keep s2,e2; otherwise they are reversed. So
    // s1(0,0),e1(10,0),s2(0,5),e2(10,5) yields (0,0),(10,0),(10,5),(0,5), a loop with no crossing.
    if (dir1.dot(dir2) < 0) {
        elements.add(s2)
        elements.add(e2)
    } else {
        elements.add(e2)
        elements.add(s2)
    }
    return elements
}

fun isPointOnEdge(
    point: Vector3f,
    s: Vector3f,
    e: Vector3f,
    tolerance: Float = 1e-4f,
): Boolean {
    val l = Line(s, e)
    val np = l.closestPointIgnoreEndPoint(point)
    // A projection that fails Line.containsPoint rejects the point before any distance check.
    if (l.containsPoint(np)) {
        return point.distance(np) < tolerance
    }
    return false
}
