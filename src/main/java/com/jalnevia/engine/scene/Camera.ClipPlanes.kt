package com.jalnevia.engine.scene

import com.jalnevia.engine.math.IWhichSideAble
import com.jalnevia.engine.math.Matrix3f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera.Companion.BOTTOM_PLANE
import com.jalnevia.engine.scene.Camera.Companion.FAR_PLANE
import com.jalnevia.engine.scene.Camera.Companion.FRUSTUM_PLANES
import com.jalnevia.engine.scene.Camera.Companion.LEFT_PLANE
import com.jalnevia.engine.scene.Camera.Companion.NEAR_PLANE
import com.jalnevia.engine.scene.Camera.Companion.RIGHT_PLANE
import com.jalnevia.engine.scene.Camera.Companion.TOP_PLANE
import kotlin.math.abs

class ClipPlanes : Cloneable, Iterable<Plane> {


    /**
     * Always holds FRUSTUM_PLANES instances; set() copies into them, so references returned by
     * get() stay valid after a set.
     */
    private val planes: Array<Plane> = Array(FRUSTUM_PLANES) { Plane() }
    override fun iterator(): Iterator<Plane> {
        return planes.iterator()
    }

    var nearPlane:Plane
        get() = get(NEAR_PLANE)
        set(value) {
            set(NEAR_PLANE, value)
        }


    var farPlane:Plane
        get() = get(FAR_PLANE)
        set(value) {
            set(FAR_PLANE, value)
        }

    var topPlane:Plane
        get() = get(TOP_PLANE)
        set(value) {
            set(TOP_PLANE, value)
        }
    var bottomPlane:Plane
        get() = get(BOTTOM_PLANE)
        set(value) {
            set(BOTTOM_PLANE, value)
        }
    var leftPlane:Plane
        get() = get(LEFT_PLANE)
        set(value) {
            set(LEFT_PLANE, value)
        }
    var rightPlane:Plane
        get() = get(RIGHT_PLANE)
        set(value) {
            set(RIGHT_PLANE, value)
        }

    operator fun get(index: Int): Plane {
        return planes[index]
    }

    operator fun set(index: Int, value: Plane) {
        // Copies the value into the existing slot, so the caller's Plane is not kept and later
        // edits to it do not leak in.
        planes[index].set(value)
    }

    /**
     * Any Negative side returns Outside at once; Intersects needs at least one None and no
     * Negative, otherwise the result is Inside.
     */
    operator fun contains(whichSideAble: IWhichSideAble): FrustumIntersect {
        var intersect: FrustumIntersect = FrustumIntersect.Inside
        for (plane in planes) {
            when (whichSideAble.whichSide(plane)) {
                Plane.Side.Negative -> return FrustumIntersect.Outside
                Plane.Side.Positive -> {}
                Plane.Side.None -> intersect = FrustumIntersect.Intersects
            }
        }
        return intersect
    }

    /**
     * Order is near-left-bottom, near-right-bottom, near-right-top, near-left-top, then the same
     * four on the far plane.
     */
    fun toTestCubePoint(): List<Vector3f> {
        return planeToPoint(leftPlane, rightPlane, bottomPlane, topPlane, nearPlane, farPlane)
    }

    private fun planeToPoint(
        l: Plane,
        r: Plane,
        b: Plane,
        t: Plane,
        n: Plane,
        f: Plane
    ): List<Vector3f> {
        val point0 = threePlanePoint(n, l, b, Vector3f())
        val point1 = threePlanePoint(n, r, b, Vector3f())
        val point2 = threePlanePoint(n, r, t, Vector3f())
        val point3 = threePlanePoint(n, l, t, Vector3f())
        val point4 = threePlanePoint(f, l, b, Vector3f())
        val point5 = threePlanePoint(f, r, b, Vector3f())
        val point6 = threePlanePoint(f, r, t, Vector3f())
        val point7 = threePlanePoint(f, l, t, Vector3f())
        return listOf(point0, point1, point2, point3, point4, point5, point6, point7)
    }

    /**
     * Solves N·x = c with one normal per row, where c holds the plane constants.
     */
    private fun threePlanePoint(p1: Plane, p2: Plane, p3: Plane, point: Vector3f): Vector3f {
        // The three normals must be linearly independent for a single intersection point
        if (abs(p1.normal.cross(p2.normal).dot(p3.normal)) < 0.0001f) {
            throw Exception("errrrr")
        }
        val matrix3f = Matrix3f()
        for (i in 0..2) {
            matrix3f[0, i] = p1.normal[i]
            matrix3f[1, i] = p2.normal[i]
            matrix3f[2, i] = p3.normal[i]
        }
        // Inverts in place; the triple-product check above is what keeps the matrix from being
        // singular here.
        matrix3f.invertLocal()
        val vector3f = matrix3f.mult(Vector3f(p1.constant, p2.constant, p3.constant))
        point.x = vector3f.x
        point.y = vector3f.y
        point.z = vector3f.z
        return point
    }

    /**
     * The copy gets new Plane objects filled through set(), so it shares no plane with this
     * instance.
     */
    public override fun clone(): ClipPlanes {
        val copy = ClipPlanes()
        for (i in 0 until FRUSTUM_PLANES) {
            copy[i] = this[i]
        }
        return copy
    }
}
