/*
 * Checks the engine's picking geometry against hand-computed cases. It covers rays against planes,
 * triangles and boxes, segments against segments and points, the 2D distance from a point to a
 * segment, and quaternion and matrix transforms with their inverse. assertNear compares vectors
 * with isSimilar at a tolerance of 1e-4, since the results come from float arithmetic.
 */
package com.jalnevia.engine.math

import com.jalnevia.engine.util.pointDistanceToSegment
import kotlin.math.PI
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class PickingMathTest {
    private fun assertNear(expected: Vector3f, actual: Vector3f) {
        assertTrue(expected.isSimilar(actual, 1e-4f), "expected $expected, was $actual")
    }

    @Test
    fun `a ray meets the ground plane in front of it only`() {
        // The plane z = 0 through the origin, with normal +Z.
        val ground = Plane(Vector3f.UNIT_Z, Vector3f())
        val hit = Vector3f()
        // Going from z = 10 along -z reaches z = 0 after 10 units, at (1, 2, 0). The +z ray moves
        // away from the plane, and the +X ray runs parallel to it.
        assertTrue(Ray(Vector3f(1f, 2f, 10f), Vector3f(0f, 0f, -1f)).intersectWithPlane(ground, hit))
        assertNear(Vector3f(1f, 2f, 0f), hit)
        assertFalse(Ray(Vector3f(1f, 2f, 10f), Vector3f(0f, 0f, 1f)).intersectWithPlane(ground, hit))
        assertFalse(Ray(Vector3f(1f, 2f, 10f), Vector3f.UNIT_X).intersectWithPlane(ground, hit))
    }

    @Test
    fun `a ray hits a triangle inside its edges and misses outside or behind`() {
        val triangle = Triangle(Vector3f(0f, 0f, 0f), Vector3f(2f, 0f, 0f), Vector3f(0f, 2f, 0f))
        val hit = Vector3f()
        assertTrue(Ray(Vector3f(0.5f, 0.5f, 3f), Vector3f(0f, 0f, -1f)).intersectWithTriangle(triangle, hit))
        assertNear(Vector3f(0.5f, 0.5f, 0f), hit)
        // At (1.5, 1.5), x + y = 3 > 2, so the point lies past the edge from (2, 0) to (0, 2).
        assertFalse(Ray(Vector3f(1.5f, 1.5f, 3f), Vector3f(0f, 0f, -1f)).intersectWithTriangle(triangle, hit))
        assertFalse(Ray(Vector3f(0.5f, 0.5f, 3f), Vector3f(0f, 0f, 1f)).intersectWithTriangle(triangle, hit))
    }

    @Test
    fun `a ray hits a box it points at or starts in, and misses one beside or behind it`() {
        val box = AABB(Vector3f(-1f, -1f, -1f), Vector3f(1f, 1f, 1f))
        // The normalised diagonal from (-5, -5, -5) passes through the origin. A ray starting at
        // the origin, inside the box, also counts as a hit.
        assertTrue(box.intersect(Ray(Vector3f(-5f, -5f, -5f), Vector3f(1f, 1f, 1f).normalizeLocal())))
        assertTrue(box.intersect(Ray(Vector3f(), Vector3f.UNIT_X)))
        // y = 3 lies beyond the box's maximum y of 1; the next ray points away from a box that
        // lies behind its start.
        assertFalse(box.intersect(Ray(Vector3f(-5f, 3f, 0f), Vector3f.UNIT_X)))
        assertFalse(box.intersect(Ray(Vector3f(-5f, 0f, 0f), Vector3f(-1f, 0f, 0f))))
        assertFalse(AABB().isValid())
    }

    @Test
    fun `two segments meet only where both run, and a collinear one inside another overlaps it`() {
        val diagonal = Line(Vector3f(0f, 0f, 0f), Vector3f(2f, 2f, 0f))
        assertTrue(diagonal.intersectWithLine(Line(Vector3f(0f, 2f, 0f), Vector3f(2f, 0f, 0f))))
        // their lines cross at (1, 1), behind this segment's start
        assertFalse(diagonal.intersectWithLine(Line(Vector3f(1.5f, 0.5f, 0f), Vector3f(2f, 0f, 0f))))
        // A collinear segment lying within the diagonal counts as meeting it.
        assertTrue(Line(Vector3f(0.5f, 0.5f, 0f), Vector3f(1f, 1f, 0f)).intersectWithLine(diagonal))
    }

    @Test
    fun `a point off a segment in height alone is not on it`() {
        val level = Line(Vector3f(0f, 0f, 0f), Vector3f(2f, 0f, 0f))
        assertTrue(level.containsPoint(Vector3f(1f, 0f, 0f)))
        // (1, 0, 5) has the x and y of a point on the segment but a different z, so z is tested
        // too.
        assertFalse(level.containsPoint(Vector3f(1f, 0f, 5f)))
        val upright = Line(Vector3f(1f, 1f, 0f), Vector3f(1f, 1f, 3f))
        assertTrue(upright.containsPoint(Vector3f(1f, 1f, 2f)))
        // The upright segment runs from z = 0 to 3, so z = 2 is on it and z = 5 is past its end.
        assertFalse(upright.containsPoint(Vector3f(1f, 1f, 5f)))
    }

    @Test
    fun `a point beyond a segment's end is as far from it as from that end`() {
        val closest = Vector2f()
        // (3, 0) projects to a parameter of 3 on the segment from (0, 0) to (1, 0). This clamps to
        // the end (1, 0), giving a distance of 2.
        assertEquals(2f, pointDistanceToSegment(Vector2f(3f, 0f), Vector2f(0f, 0f), Vector2f(1f, 0f), closest), 1e-5f)
        assertTrue(closest.isSimilar(Vector2f(1f, 0f), 1e-5f), "closest $closest")
        // (0.5, 1) projects inside the segment, so its distance is its height, 1.
        assertEquals(1f, pointDistanceToSegment(Vector2f(0.5f, 1f), Vector2f(0f, 0f), Vector2f(1f, 0f), closest), 1e-5f)
    }

    @Test
    fun `rotation, scale and translation move a point, and the inverse moves it back`() {
        val quarterTurn = Quaternion().fromAngleAxis(PI.toFloat() / 2, Vector3f.UNIT_Z)
        // A quarter turn about Z takes X to Y.
        assertNear(Vector3f(0f, 1f, 0f), quarterTurn.mult(Vector3f.UNIT_X))

        val matrix = Matrix4f()
        matrix.setRotationQuaternion(quarterTurn)
        matrix.setScale(2f, 3f, 4f)
        matrix.setTranslation(1f, 2f, 3f)
        // Unit X is scaled by 2 to (2, 0, 0), rotated to (0, 2, 0), then translated by (1, 2, 3)
        // to (1, 4, 3). So scale applies first, then rotation, then translation.
        assertNear(Vector3f(1f, 4f, 3f), matrix.mult(Vector3f.UNIT_X))
        // The rotation has determinant 1, so the determinant is the product of the scales, 2 * 3 *
        // 4 = 24.
        assertEquals(24f, matrix.determinant(), 1e-4f)

        val point = Vector3f(3f, -2f, 7f)
        assertNear(point, matrix.invert().mult(matrix.mult(point)))
        // The quarter turn is still recovered from the matrix despite the unequal scales 2, 3 and
        // 4 mixed into it.
        assertNear(Vector3f(0f, 1f, 0f), matrix.toRotationQuat().mult(Vector3f.UNIT_X))
    }
}
