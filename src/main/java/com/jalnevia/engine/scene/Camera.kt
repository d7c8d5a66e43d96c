/*
 * Keeps a camera's view, projection and combined view-projection matrices in step with its
 * location, rotation and frustum. It uses them to map between world and screen and to cull
 * bounding volumes. Every setter goes through a hook: frustum fields rebuild the projection and
 * then the frame, and location and rotation rebuild the view matrix, the product and the six world
 * clip planes. Viewport fields only raise isViewportChanged. Screen mappings turn pixels into
 * viewport fractions of width and height, then into -1..1 coordinates, before applying the
 * view-projection matrix or its inverse.
 */
package com.jalnevia.engine.scene

import com.jalnevia.engine.math.IWhichSideAble
import com.jalnevia.engine.math.Matrix3f
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.util.MatrixUtils
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.tan
import kotlin.properties.Delegates

/**
 * Eye of the scene: location and rotation give the view matrix, the frustum values the projection
 * matrix; viewport values are fractions (0..1) of width and height in pixels.
 */
class Camera(width: Int, height: Int) {

    companion object {
        /**
         * Indexes into ClipPlanes; FRUSTUM_PLANES is their count and the size of its array.
         */
        const val LEFT_PLANE = 0
        const val RIGHT_PLANE = 1
        const val BOTTOM_PLANE = 2
        const val TOP_PLANE = 3
        const val FAR_PLANE = 4
        const val NEAR_PLANE = 5
        const val FRUSTUM_PLANES = 6
    }

    var width: Int = width
    var height: Int = height

    /**
     * Declared val, so these objects are never replaced; the hooks below recompute them through
     * their own methods.
     */
    val viewMatrix = Matrix4f()
    val projectionMatrix = Matrix4f()
    val viewProjectionMatrix = Matrix4f()

    /**
     * The world-space frustum planes, normals pointing inwards; rebuilt on every frame change.
     */
    private var worldPlanes = ClipPlanes()

    var location: Vector3f = Vector3f()
        /**
         * The JVM name avoids a clash with the setLocation(Vector3f) function below, which would
         * otherwise share the setter's signature.
         */
        @JvmName("assignLocation")
        set(value) {
            // Copies into the held vector instead of keeping value, so later edits to the caller's
            // vector do not move the camera.
            field.set(value)
            onFrameChange()
        }

    var rotation: Quaternion = Quaternion()
        set(value) {
            // Copies the four components, then rebuilds the frame; the Quaternion passed in is not
            // kept.
            field.set(value.x, value.y, value.z, value.w)
            onFrameChange()
        }

    /**
     * Each assignment rebuilds the projection and the frame, even when the value is unchanged.
     */
    var frustumNear by onChange(1f) { onFrustumChange() }
    var frustumFar by onChange(2f) { onFrustumChange() }
    var frustumLeft by onChange(-0.5f) { onFrustumChange() }
    var frustumRight by onChange(0.5f) { onFrustumChange() }
    var frustumTop by onChange(0.5f) { onFrustumChange() }
    var frustumBottom by onChange(-0.5f) { onFrustumChange() }

    /**
     * Viewport edges only flag the change; no matrix depends on them.
     */
    var viewPortLeft by onChange(0f) { onViewPortChange() }
    var viewPortRight by onChange(1f) { onViewPortChange() }
    var viewPortTop by onChange(1f) { onViewPortChange() }
    var viewPortBottom by onChange(0f) { onViewPortChange() }

    /**
     * Passed to fromFrustum, so switching it rebuilds the projection.
     */
    var parallelProjection by onChange(false) { onFrustumChange() }

    /**
     * Vertical field of view in degrees, read from and written to the frustum; setting it keeps
     * the frustum's width to height ratio.
     */
    var fov: Float
        get() = Math.toDegrees(atan(frustumTop / frustumNear).toDouble()).toFloat() * 2f
        set(value) {
            // Keeps the frustum's width to height ratio, which is 1 for the default frustum. Each
            // of the four assignments below runs a full rebuild. fov 90 with near 1 gives h = tan
            // 45° = 1, and the getter reads top 0.5 with near 1 as 2 · atan 0.5 ≈ 53.13°.
            val ratio = frustumRight / frustumTop
            val h = tan(Math.toRadians(value * 0.5).toFloat()) * frustumNear
            frustumTop = h
            frustumBottom = -h
            frustumRight = h * ratio
            frustumLeft = -h * ratio
        }

    /**
     * A property that runs action after every assignment.
     */
    private fun <T> onChange(initial: T, action: () -> Unit) = Delegates.observable(initial) { _, _, _ -> action() }

    /**
     * Set whenever the viewport or the window size changes; the scene clears it after each frame.
     */
    var isViewportChanged = true
        /**
         * Only onViewPortChange sets it and only clearViewportChanged resets it.
         */
        private set

    /**
     * Observable delegates do not fire for their initial values, so the projection, view matrix
     * and planes are first built here. The properties these hooks read are declared above, so they
     * are already initialised by then.
     */
    init {
        onFrustumChange()
        onViewPortChange()
    }

    /**
     * Width over height of the viewport in pixels.
     */
    val aspect: Float
        get() = width * (viewPortRight - viewPortLeft) / (height * (viewPortTop - viewPortBottom))

    /**
     * Each read allocates a new vector; direction, left and up are columns 2, 0 and 1 of the
     * rotation.
     */
    val direction: Vector3f
        get() = getRotationColumn(2, Vector3f())

    val left: Vector3f
        get() = getRotationColumn(0, Vector3f())

    val up: Vector3f
        get() = getRotationColumn(1, Vector3f())

    fun getLeft(store: Vector3f): Vector3f = getRotationColumn(0, store)

    val nearPlane: Plane
        get() = worldPlanes.nearPlane

    fun setLocation(location: Vector3f) {
        // Goes through the property setter, so the vector is copied and the frame rebuilt.
        this.location = location
    }

    fun setAxes(axes: Quaternion) {
        rotation = axes
    }

    /**
     * Turns the camera to look along direction with up as the up vector.
     */
    fun lookAtDirection(direction: Vector3f, up: Vector3f) {
        // lookAt changes rotation in place, which does not run the rotation setter, so the frame
        // is rebuilt here.
        rotation.lookAt(direction, up)
        onFrameChange()
    }

    /**
     * With fixAspect the horizontal frustum follows the new width/height ratio.
     */
    fun resize(width: Int, height: Int, fixAspect: Boolean) {
        this.width = width
        this.height = height
        onViewPortChange()
        // A zero size is skipped because aspect would then divide by zero or come out as zero.
        if (fixAspect && width > 0 && height > 0) {
            // For 800 × 600 with the full viewport, aspect is 4/3, so top 0.5 gives right 0.667
            // and left -0.667.
            frustumRight = frustumTop * aspect
            frustumLeft = -frustumRight
        }
    }

    fun clearViewportChanged() {
        isViewportChanged = false
    }

    private fun onViewPortChange() {
        isViewportChanged = true
    }

    private fun onFrustumChange() {
        projectionMatrix.fromFrustum(frustumNear, frustumFar, frustumLeft, frustumRight, frustumTop, frustumBottom, parallelProjection)
        // The view-projection product and the clip planes depend on the projection, so the frame
        // is rebuilt too.
        onFrameChange()
    }

    private fun onFrameChange() {
        // Order matters: the view matrix first, then the projection times the view, then the
        // ClipPlanes built from that product.
        viewMatrix.fromFrame(location, direction, up, left)
        viewProjectionMatrix.set(projectionMatrix).multLocal(viewMatrix)
        // Replaces the ClipPlanes object, so a plane taken earlier through nearPlane keeps its old
        // value.
        worldPlanes = MatrixUtils.matrixToClipPlane(viewProjectionMatrix)
    }

    private fun getRotationColumn(i: Int, store: Vector3f): Vector3f {
        val q = rotation
        // Uses the squared norm to scale a non-unit rotation back to unit, so the columns are unit
        // vectors. Identity (0,0,0,1) gives left (1,0,0), up (0,1,0) and direction (0,0,1).
        var norm = q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w
        if (norm != 1f) {
            norm = 1f / norm
        }
        val xx = q.x * q.x * norm
        val xy = q.x * q.y * norm
        val xz = q.x * q.z * norm
        val xw = q.x * q.w * norm
        val yy = q.y * q.y * norm
        val yz = q.y * q.z * norm
        val yw = q.y * q.w * norm
        val zz = q.z * q.z * norm
        val zw = q.z * q.w * norm
        // Any index other than 0 or 1 yields column 2.
        when (i) {
            0 -> store.set(1 - 2 * (yy + zz), 2 * (xy + zw), 2 * (xz - yw))
            1 -> store.set(2 * (xy - zw), 1 - 2 * (xx + zz), 2 * (yz + xw))
            else -> store.set(2 * (xz + yw), 2 * (yz - xw), 1 - 2 * (xx + yy))
        }
        return store
    }

    /**
     * Screen position (pixels, origin bottom-left) of a world point; z is the depth in 0..1.
     */
    fun getScreenCoordinates(worldPosition: Vector3f, store: Vector3f? = null): Vector3f {
        val result = store ?: Vector3f()
        // result is passed as multProj's store and then divided by the Float it returns.
        result.divideLocal(viewProjectionMatrix.multProj(worldPosition, result))
        // Maps -1..1 to the viewport's share of the width: x = 0 with the full viewport and width
        // 800 gives (1 · 1 / 2 + 0) · 800 = 400.
        result.x = ((result.x + 1) * (viewPortRight - viewPortLeft) / 2f + viewPortLeft) * width
        result.y = ((result.y + 1) * (viewPortTop - viewPortBottom) / 2f + viewPortBottom) * height
        result.z = (result.z + 1) / 2f
        return result
    }

    /**
     * World point under a screen position at the given depth (0 = near plane, 1 = far plane).
     */
    fun getWorldCoordinates(screenPosition: Vector2f, projectionZPos: Float, store: Vector3f? = null): Vector3f {
        val result = store ?: Vector3f()
        // Reverses the mapping in getScreenCoordinates: pixels become viewport fractions and then
        // -1..1, and depth 0..1 becomes -1..1.
        result.set(
            (screenPosition.x / width - viewPortLeft) / (viewPortRight - viewPortLeft) * 2f - 1f,
            (screenPosition.y / height - viewPortBottom) / (viewPortTop - viewPortBottom) * 2f - 1f,
            projectionZPos * 2f - 1f
        )
        // Divides by the Float multProj returns, as in getScreenCoordinates; invert() is called on
        // every call.
        return result.divideLocal(viewProjectionMatrix.invert().multProj(result, result))
    }

    /**
     * Picking ray through a screen position: it starts on the near plane and points away from the
     * eye (along the view direction for a parallel projection).
     */
    fun createRay(screenPosition: Vector2f): Ray {
        val origin = getWorldCoordinates(screenPosition, 0f)
        if (parallelProjection) {
            // For a parallel projection every ray shares the view direction.
            return Ray(origin, direction)
        }
        val far = getWorldCoordinates(screenPosition, 1f)
        // The near and far points of the same pixel give the perspective direction, which is then
        // normalized.
        return Ray(origin, far.subtract(origin).normalizeLocal())
    }

    /**
     * The view-projection matrix narrowed to the screen rectangle min..max, so that the rectangle
     * fills the clip space.
     */
    fun toRectViewProjectionMatrix(min: Vector2f, max: Vector2f): Matrix4f {
        // Rectangle corners in -1..1 coordinates, as in getWorldCoordinates.
        val x0 = (min.x / width - viewPortLeft) / (viewPortRight - viewPortLeft) * 2f - 1f
        val x1 = (max.x / width - viewPortLeft) / (viewPortRight - viewPortLeft) * 2f - 1f
        val y0 = (min.y / height - viewPortBottom) / (viewPortTop - viewPortBottom) * 2f - 1f
        val y1 = (max.y / height - viewPortBottom) / (viewPortTop - viewPortBottom) * 2f - 1f
        val rect = Matrix4f()
        // Scale and offset map x0 to -1 and x1 to 1: m00 · x0 + m03 = (2x0 - x1 - x0) / (x1 - x0)
        // = -1, and the same holds for y.
        rect.m00 = 2f / (x1 - x0)
        rect.m03 = -(x1 + x0) / (x1 - x0)
        rect.m11 = 2f / (y1 - y0)
        rect.m13 = -(y1 + y0) / (y1 - y0)
        return rect.multLocal(viewProjectionMatrix)
    }

    /**
     * Frustum planes of the screen rectangle min..max (corners in either order).
     */
    fun toClipPlanes(min: Vector2f, max: Vector2f): ClipPlanes {
        // Sorting the corners keeps x1 > x0 and y1 > y0 in toRectViewProjectionMatrix, so the
        // scales stay positive and the planes are not mirrored.
        val lo = Vector2f(minOf(min.x, max.x), minOf(min.y, max.y))
        val hi = Vector2f(maxOf(min.x, max.x), maxOf(min.y, max.y))
        return MatrixUtils.matrixToClipPlane(toRectViewProjectionMatrix(lo, hi))
    }

    /**
     * Where a bounding volume lies against the view frustum; no volume counts as inside.
     */
    fun contains(boundingVolume: BoundingVolume?): FrustumIntersect {
        if (boundingVolume == null) {
            // A null volume counts as Inside, so it is never culled.
            return FrustumIntersect.Inside
        }
        return worldPlanes.contains(boundingVolume)
    }

    /**
     * Holds six frustum planes indexed by the companion constants; iteration runs in index order:
     * left, right, bottom, top, far, near.
     */
    class ClipPlanes : Cloneable, Iterable<Plane> {


        /**
         * Always holds FRUSTUM_PLANES instances; set() copies into them, so references returned by
         * get() stay valid after a set.
         */
        private val planes: Array<Plane> = Array(FRUSTUM_PLANES) { Plane() }
        override fun iterator(): Iterator<Plane> {
            // Iterates the live array, so callers see the stored planes themselves, not copies.
            return planes.iterator()
        }

        /**
         * Assigning copies into the slot, while the getter returns the stored Plane, so editing
         * that Plane changes this set.
         */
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
        fun contains(whichSideAble: IWhichSideAble): FrustumIntersect {
            // Positive on five planes and None on the near plane gives Intersects; a Negative on
            // any plane returns Outside without checking the rest.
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
                // Thrown when the scalar triple product, which equals the determinant of the three
                // normals, is near zero, as it is for two parallel planes.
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
            // Multiplying the inverse by the constants gives the point x with n1·x = c1, n2·x = c2
            // and n3·x = c3, so pseudoDistance is 0 on all three planes.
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

    /**
     * Inside means fully on the positive side of every plane; Intersects means it straddles at least
     * one plane.
     */
    enum class FrustumIntersect {
        Outside,
        Inside,
        Intersects
    }
}
