/*
 * Geometric tests used by the navigation mesh: whether three 3D points are collinear, whether a 2D
 * segment falls inside a rectangle or a sector ahead of a position, whether a point or an agent
 * lies inside a sector, whether a move crossed a line, and whether a 3D segment hits a vertical
 * cylinder. Each function borrows scratch vectors from the shared Simulation pools and returns
 * them in a finally block, so every early return still recycles them. The three-argument sector
 * and rectangle helpers are building blocks for the agent and segment variants.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Ray2f
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.DEG_TO_RAD
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.math.Circle2f
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.math.Polygon2f
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Tests the cross product of the two edges from p0. For p0=(0,0,0), p1=(1,0,0), p2=(2,0,0) the
 * cross is zero and the result is true; for p2=(0,1,0) the cross is (0,0,1), so crossDot=1,
 * product=1, ratio=1 and the result is false.
 */
fun collinear(p0: Vector3f, p1: Vector3f, p2: Vector3f): Boolean {
    val pool = Simulation.vector3fPool.pool
    val borrowed = pool.borrow1(3)
    try {
        val vector3fD2D1 = borrowed[0]
        val vector3fD0D1 = borrowed[1]
        val crossProduct = borrowed[2]
        vector3fD2D1.set(p1.x - p0.x, p1.y - p0.y, p1.z - p0.z)
        vector3fD0D1.set(p2.x - p0.x, p2.y - p0.y, p2.z - p0.z)
        crossProduct.set(
            vector3fD2D1.y * vector3fD0D1.z - vector3fD2D1.z * vector3fD0D1.y,
            vector3fD2D1.z * vector3fD0D1.x - vector3fD2D1.x * vector3fD0D1.z,
            vector3fD2D1.x * vector3fD0D1.y - vector3fD2D1.y * vector3fD0D1.x
        )
        // Collinear when the cross product is negligible, absolutely or relative to the edge lengths
        val crossDot = crossProduct.lengthSquared()
        if (crossDot < 1e-5f) return true

        // The ratio equals the squared sine of the angle between the edges, so long edges with a
        // tiny angle still count as collinear; a zero-length edge never gets here because its
        // cross product is zero.
        val product = vector3fD2D1.lengthSquared() * vector3fD0D1.lengthSquared()
        val ratio = crossDot / product

        return ratio < 1e-5f
    } finally {
        pool.recycle1(borrowed)
    }
}

/**
 * The rectangle starts at position, spans width centred across the direction and extends height
 * along it; the segment is in range if it crosses any edge or both its end points lie inside.
 */
fun isInRectRange(position: Vector2f, direction: Vector2f, width: Float, height: Float, line: Line2f): Boolean {
    val pool = Simulation.vector2fPool.pool
    val borrowed = pool.borrow1(7)
    try {
        val directionNormalized = borrowed[0]
        val perpendicular = borrowed[1]
        directionNormalized.set(direction)
        directionNormalized.normalizeLocal()
        perpendicular.set(-directionNormalized.y, directionNormalized.x)

        val offset = borrowed[2]
        val leftStart = borrowed[3]
        val rightStart = borrowed[4]
        val rightEnd = borrowed[5]
        val leftEnd = borrowed[6]

        // Moving half the width each way along the perpendicular gives the two corners of the
        // start edge; adding height along the normalized direction gives the far corners.
        offset.set(perpendicular).multLocal(-width / 2)
        leftStart.set(position).addLocal(offset)

        offset.set(perpendicular).multLocal(width / 2)
        rightStart.set(position).addLocal(offset)

        offset.set(directionNormalized).multLocal(height)
        rightEnd.set(rightStart).addLocal(offset)

        offset.set(directionNormalized).multLocal(height)
        leftEnd.set(leftStart).addLocal(offset)

        val startEdge = Line2f(leftStart, rightStart)
        val rightEdge = Line2f(rightStart, rightEnd)
        val endEdge = Line2f(rightEnd, leftEnd)
        val leftEdge = Line2f(leftEnd, leftStart)

        val intersects = startEdge.intersects(line) != null || rightEdge.intersects(line) != null ||
                endEdge.intersects(line) != null || leftEdge.intersects(line) != null

        // Without an edge crossing, the segment is in range only if it lies entirely inside the rectangle
        return intersects || (isPointInRect(
            position,
            perpendicular,
            width,
            directionNormalized,
            height,
            line.p0
        ) &&
                isPointInRect(
                    position,
                    perpendicular,
                    width,
                    directionNormalized,
                    height,
                    line.p1
                ))
    } finally {
        pool.recycle1(borrowed)
    }
}

/**
 * The sector is tested first by containing both end points, then by either boundary ray crossing
 * the segment.
 */
fun isInSectorRange(position: Vector2f, direction: Vector2f, sectorAngle: Float, line: Line2f): Boolean {
    val lengthSquared = direction.lengthSquared()
    // Squared cosine of the half angle, so the end point tests below can compare squared ratios
    // without a square root; DEG_TO_RAD converts degrees to radians.
    val cos = cos(sectorAngle / 2 * DEG_TO_RAD).pow(2)

    val pool = Simulation.vector2fPool.pool
    val borrowed = pool.borrow1(2)
    // Both end points inside the sector
    val bothInside = try {
        val tempP0 = borrowed[0]
        val tempP1 = borrowed[1]
        tempP0.set(line.p0)
        tempP0.subtractLocal(position)

        tempP1.set(line.p1)
        tempP1.subtractLocal(position)

        // A negative dot product puts a point behind the position, which the squared ratio alone
        // would miss because squaring drops the sign. For a 90 degree sector, cos is 0.5; a point
        // at (1,1) from direction (1,0) gives 1/(2*1)=0.5 and counts as inside.
        tempP0.dot(direction) >= 0 && tempP1.dot(direction) >= 0 &&
                tempP0.dot(direction).pow(2) / (tempP0.lengthSquared() * lengthSquared) >= cos &&
                tempP1.dot(direction).pow(2) / (tempP1.lengthSquared() * lengthSquared) >= cos
    } finally {
        pool.recycle1(borrowed)
    }
    if (bothInside) {
        return true
    }

    // Otherwise check whether either boundary ray of the sector crosses the segment
    val halfAngle = sectorAngle / 2 * DEG_TO_RAD
    val rotatePool = Simulation.vector2fPool.pool
    val rotateBorrowed = rotatePool.borrow1(2)
    try {
        val rotateDir1 = rotateBorrowed[0]
        val rotateDir2 = rotateBorrowed[1]
        // Rotates direction by plus and minus the half angle to get the two boundary rays of the
        // sector.
        rotateDir1.set(
            cos(halfAngle) * direction.x - sin(halfAngle) * direction.y,
            sin(halfAngle) * direction.x + cos(halfAngle) * direction.y
        )
        rotateDir2.set(
            cos(-halfAngle) * direction.x - sin(-halfAngle) * direction.y,
            sin(-halfAngle) * direction.x + cos(-halfAngle) * direction.y
        )
        val ray1 = Ray2f(position, rotateDir1)
        val ray2 = Ray2f(position, rotateDir2)
        return ray1.intersectWithLineSegment(line.p0, line.p1) || ray2.intersectWithLineSegment(
            line.p0,
            line.p1
        )
    } finally {
        rotatePool.recycle1(rotateBorrowed)
    }
}

/**
 * Compares the cosine of the angle between direction and the offset to the point with the cosine
 * of the half angle; for a 60 degree sector the limit is about 0.866, so a point 45 degrees off
 * (0.707) is outside.
 */
fun isInSectorRange(position: Vector2f, direction: Vector2f, sectorAngle: Float, point: Vector2f): Boolean {
    val pool = Simulation.vector2fPool.pool
    val borrowed = pool.borrow1(1)
    try {
        val testVector = borrowed[0]
        val directionLengthSquared = direction.lengthSquared()
        testVector.set(point)
        testVector.subtractLocal(position)
        val lineVectorLengthSquared = testVector.lengthSquared()
        val cos = direction.dot(testVector) / sqrt(directionLengthSquared * lineVectorLengthSquared)

        return cos >= cos(sectorAngle / 2 * DEG_TO_RAD)
    } finally {
        pool.recycle1(borrowed)
    }
}

/**
 * A circle shape is tested by the agent's position alone, without its radius; a polygon counts if
 * any vertex is in the sector; any other shape is never in range.
 */
fun isInSectorRange(position: Vector2f, direction: Vector2f, sectorAngle: Float, agent: Agent): Boolean {
    val shape = agent.getCollisionShape()
    if (shape is Circle2f) {
        val pool = Simulation.vector2fPool.pool
        val borrowed = pool.borrow1(1)
        try {
            val testVector = borrowed[0]
            agent.position.toVector2f(testVector)
            return isInSectorRange(position, direction, sectorAngle, testVector)
        } finally {
            pool.recycle1(borrowed)
        }
    } else if (shape is Polygon2f) {
        return shape.listOfPoints.any {
            isInSectorRange(position, direction, sectorAngle, it)
        }
    } else {
        return false
    }
}

/**
 * Treats the line as infinite through line.p0 along its direction and compares which side each
 * position is on. With the line along (1,0) through the origin, (0,-1) and (0,1) give cross
 * products of opposite sign, so the result is true. A position exactly on the line gives a zero
 * product and so false.
 */
fun hasCrossedLine(p0: Vector2f, nextP0: Vector2f, line: Line2f): Boolean {
    val pool = Simulation.vector2fPool.pool
    val borrowed = pool.borrow1(1)
    try {
        val offsetFromLine = borrowed[0]
        offsetFromLine.set(p0)
        offsetFromLine.subtractLocal(line.p0)
        val crossLine = line.direction.cross(offsetFromLine)

        offsetFromLine.set(nextP0)
        offsetFromLine.subtractLocal(line.p0)
        val crossNext = line.direction.cross(offsetFromLine)

        // Opposite signs mean the two positions lie on different sides of the line
        return (crossLine * crossNext) < 0
    } finally {
        pool.recycle1(borrowed)
    }
}

/**
 * Unlike hasCrossedLine, this uses the segments themselves and also counts touching the line at
 * either end position.
 */
fun hasCrossedLineStrict(p0: Vector2f, nextP0: Vector2f, line: Line2f): Boolean {
    return Line2f(p0, nextP0).intersects(line) != null ||
            line.containsPoint(p0) || line.containsPoint(nextP0)
}

/**
 * Projects the offset onto the perpendicular and the direction; with position at the origin,
 * direction (0,1), width 2 and height 3, the point (0.5,2) has |-0.5|<=1 and 2 in 0..3, so it is
 * inside.
 */
private fun isPointInRect(
    position: Vector2f,
    perpendicular: Vector2f,
    width: Float,
    direction: Vector2f,
    height: Float,
    point: Vector2f
): Boolean {
    val pool = Simulation.vector2fPool.pool
    val borrowed = pool.borrow1(1)
    try {
        val offset = borrowed[0]
        offset.set(point).subtractLocal(position)
        val withinWidth = abs(offset.dot(perpendicular)) <= width / 2
        val along = offset.dot(direction)
        return withinWidth && along in 0f..height
    } finally {
        pool.recycle1(borrowed)
    }
}

/**
 * The cylinder stands upright along z from cylinderPos.z to cylinderPos.z+cylinderHeight, and the
 * segment is parameterized as p0+f*dir with f in 0..1. From (-2,0,1) to (2,0,1) against radius 1
 * and height 2 at the origin: a=16, b=-16, c=3, the discriminant is 64, f is 0.25 and 0.75, and
 * z=1 lies within 0..2, so it hits.
 */
fun isLineIntersectCylinder(line: Line, cylinderPos: Vector3f, cylinderRadius: Float, cylinderHeight: Float): Boolean {
    val p0 = line.p0
    val dir = line.p1 - line.p0

    val AC = p0 - cylinderPos
    val a = dir.x * dir.x + dir.y * dir.y
    // Quadratic in f for the distance from the vertical axis through cylinderPos; only the x and
    // y components take part, so the height is checked separately below.
    val b = 2 * (dir.x * AC.x + dir.y * AC.y)
    val c = AC.x * AC.x + AC.y * AC.y - cylinderRadius * cylinderRadius

    val discriminant = b * b - 4 * a * c

    // Intersections with the side surface
    if (discriminant >= 0) {
        val sqrtDiscriminant = sqrt(discriminant)
        val f3 = (-b - sqrtDiscriminant) / (2 * a)
        val f4 = (-b + sqrtDiscriminant) / (2 * a)

        val fList = listOf(f3, f4)
        for (f in fList) {
            if (f in 0f..1f) {
                val point = p0.z + f * dir.z
                if (point >= cylinderPos.z && point <= cylinderPos.z + cylinderHeight) {
                    return true
                }
            }
        }
    }

    // Intersections with the bottom and top caps
    val zList = listOf(cylinderPos.z, cylinderPos.z + cylinderHeight)
    // The parameter t where the segment meets each cap plane is kept only inside 0..1, and the hit
    // point must lie within the radius.
    for (z in zList) {
        val t = (z - p0.z) / dir.z
        if (t in 0f..1f) {
            val x = p0.x + t * dir.x
            val y = p0.y + t * dir.y

            if ((x - cylinderPos.x) * (x - cylinderPos.x) + (y - cylinderPos.y) * (y - cylinderPos.y) <=
                cylinderRadius * cylinderRadius
            ) {
                return true
            }
        }
    }

    // End points inside the cylinder
    val pList = listOf(p0, line.p1)
    for (p in pList) {
        val dx = p.x - cylinderPos.x
        val dy = p.y - cylinderPos.y
        val distanceSquared = dx * dx + dy * dy
        if (p.z in cylinderPos.z..(cylinderPos.z + cylinderHeight) &&
            distanceSquared <= cylinderRadius * cylinderRadius
        ) {
            return true
        }
    }

    return false
}

/**
 * Prints one rectangle test: the rectangle spans x from about 4.152 to 4.472 and y upward from
 * about -2.590, and the test segment sits at x 4.466 with y just below that start edge.
 */
fun main() {
    val testLines = listOf(
        Line2f(Vector2f(4.4664683f, -2.6456804f), Vector2f(4.4664683f, -2.6306965f)),
    )

    for (testLine in testLines) {
        println(
            isInRectRange(
                Vector2f(4.312197f, -2.590074f),
                Vector2f(-4.371139E-8f, 1f),
                0.31906f,
                3f,
                testLine
            ).toString()
        )
    }
}
