package com.jalnevia.common.graphic

import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import kotlin.math.max
import kotlin.math.tan
import javax.vecmath.Matrix4d
import javax.vecmath.Quat4d
import javax.vecmath.Vector3d

/**
 * Each float component is widened to double, so the copy is exact.
 */
fun Vector3d.set(v3f: Vector3f) = apply {
    x = v3f.x.toDouble()
    y = v3f.y.toDouble()
    z = v3f.z.toDouble()
}

/**
 * Divides in place, and dividing by zero gives infinite or NaN components.
 */
fun Vector3d.divideLocal(divide: Double) = apply {
    this.x /= divide
    this.y /= divide
    this.z /= divide
}

/**
 * Replaces this with this × vector3d, in that order; cross product is not commutative.
 */
private fun Vector3d.crossLocal(vector3d: Vector3d) = apply {
    cross(this, vector3d)
}

fun Vector3d.subtractLocal(v3d: Vector3d) = apply {
    sub(v3d)
}

fun Vector3d.subtract(v3d: Vector3d) = Vector3d(this).subtractLocal(v3d)

private fun Vector3d.addNew(v3d: Vector3d) = Vector3d(this).apply {
    this.add(v3d)
}

fun Vector3d.mult(scale: Double) = Vector3d(this).apply {
    this.scale(scale)
}

/**
 * The dot product is taken before this is overwritten by vec. A zero vec gives 0/0, so every
 * component becomes NaN.
 */
private fun Vector3d.projectLocal(vec: Vector3d) = apply {
    val v = this.dot(vec)
    val len = vec.lengthSquared()
    this.set(vec)
    this.scale(v / len)
}

private fun Quat4d.norm() = w * w + x * x + y * y + z * z


/**
 * Returns column i (0, 1 or 2) of this quaternion's rotation matrix, written into store when
 * given. For the identity (0,0,0,1), column 2 is (0,0,1).
 */
internal fun Quat4d.getRotationColumn(i: Int, store: Vector3d? = null): Vector3d {
    val prod = store ?: Vector3d()
    var norm = norm()
    // we explicitly test norm against one here, saving a division
    if (norm != 1.0) {
        norm = 1.0 / Math.sqrt(norm)
    }

    val xx = x * x * norm
    val xy = x * y * norm
    val xz = x * z * norm
    val xw = x * w * norm
    val yy = y * y * norm
    val yz = y * z * norm
    val yw = y * w * norm
    val zz = z * z * norm
    val zw = z * w * norm


    when (i) {
        0 -> {
            prod.x = 1 - 2 * (yy + zz)
            prod.y = 2 * (xy + zw)
            prod.z = 2 * (xz - yw)
        }
        1 -> {
            prod.x = 2 * (xy - zw)
            prod.y = 1 - 2 * (xx + zz)
            prod.z = 2 * (yz + xw)
        }
        2 -> {
            prod.x = 2 * (xz + yw)
            prod.y = 2 * (yz - xw)
            prod.z = 1 - 2 * (xx + yy)
        }
        else -> throw IllegalArgumentException("Invalid column index. $i")
    }

    return prod
}

/**
 * 让四元数朝向 direction，并以 up 作为上方向；结果写入当前四元数并返回。
 */
fun Quat4d.lookAt(direction: Vector3d, up: Vector3d): Quat4d {
    // Columns are left = up × direction, up = direction × left, and direction, which matches the
    // left/up/direction getters below. If up is parallel to direction, the cross product is zero
    // and normalizing it yields NaN. Example: direction (0,0,1) with up (0,1,0) gives the identity
    // matrix and the quaternion (0,0,0,1).
    val columnVector = Vector3d(direction)
    columnVector.normalize()

    val vecX = Vector3d(up).crossLocal(direction)
    vecX.normalize()

    // direction is not normalized here, so the result is normalized afterwards.
    val vecY = Vector3d(direction).crossLocal(vecX)
    vecY.normalize()


    return fromRotationMatrix(
            vecX.x, vecY.x, columnVector.x,
            vecX.y, vecY.y, columnVector.y,
            vecX.z, vecY.z, columnVector.z
    )
}


/**
 * 把 3x3 旋转矩阵转换为四元数，结果写入当前四元数并返回。各列在转换前先做归一化。
 */
private fun Quat4d.fromRotationMatrix(m00: Double, m01: Double, m02: Double,
                                      m10: Double, m11: Double, m12: Double,
                                      m20: Double, m21: Double, m22: Double): Quat4d {
    var m00 = m00
    var m01 = m01
    var m02 = m02
    var m10 = m10
    var m11 = m11
    var m12 = m12
    var m20 = m20
    var m21 = m21
    var m22 = m22

    // normalize each column unless it is already unit length or zero
    val tmp0 = m00 * m00 + m10 * m10 + m20 * m20
    if (tmp0 != 1.0 && tmp0 != 0.0) {
        var tmp1 = 1 / Math.sqrt(tmp0)
        m00 *= tmp1
        m10 *= tmp1
        m20 *= tmp1
    }

    val tmp1 = m01 * m01 + m11 * m11 + m21 * m21
    if (tmp1 != 1.0 && tmp1 != 0.0) {
        var tmp2 = 1 / Math.sqrt(tmp1)
        m01 *= tmp2
        m11 *= tmp2
        m21 *= tmp2
    }

    val tmp2 = m02 * m02 + m12 * m12 + m22 * m22
    if (tmp2 != 1.0 && tmp2 != 0.0) {
        var tmp3 = 1 / Math.sqrt(tmp2)
        m02 *= tmp3
        m12 *= tmp3
        m22 *= tmp3
    }


    // the trace is the sum of the diagonal elements; pick the largest
    // component as the pivot for numerical stability
    val trace = m00 + m11 + m22
    // When the trace is non-negative, s = sqrt(trace + 1) is at least 1, so 0.5 / s is finite.
    // Example: the identity has trace 3, which gives w = 1 and x = y = z = 0.
    if (trace >= 0) {
        var t = (trace + 1.0)
        val s = Math.sqrt(t)
        w = 0.5 * s
        t = 0.5 / s

        x = (m21 - m12) * t
        y = (m02 - m20) * t
        z = (m10 - m01) * t
    } else if ((m00 > m11) && (m00 > m22)) {
        var t = (1.0 + m00 - m11 - m22)
        var s = Math.sqrt(t)
        x = s * 0.5

        t = 0.5 / s
        y = (m10 + m01) * t
        z = (m02 + m20) * t
        w = (m21 - m12) * t
    } else if (m11 > m22) {
        val t = (1.0 + m11 - m00 - m22)
        var s = Math.sqrt(t)
        y = s * 0.5

        s = 0.5 / s
        x = (m10 + m01) * s
        z = (m21 + m12) * s
        w = (m02 - m20) * s
    } else {
        val t = (1.0 + m22 - m00 - m11)
        var s = Math.sqrt(t)
        z = s * 0.5

        s = 0.5 / s
        x = (m02 + m20) * s
        y = (m21 + m12) * s
        w = (m10 - m01) * s
    }


    return this
}


/**
 * Narrows every component to float, so precision is lost.
 */
fun Quat4d.toQuaternion() = Quaternion(x.toFloat(), y.toFloat(), z.toFloat(), w.toFloat())

/**
 * 由角度和旋转轴设置四元数，旋转轴会先被归一化。
 */
fun Quat4d.fromAngleAxis(angle: Double, axis: Vector3d): Quat4d {
    val normAxis = Vector3d(axis)
    normAxis.normalize()
    fromAngleNormalAxis(angle, normAxis)
    return this
}


/**
 * 由角度和已归一化的旋转轴设置四元数；零向量轴得到单位四元数。
 */
private fun Quat4d.fromAngleNormalAxis(angle: Double, axis: Vector3d): Quat4d {
    if (axis.x == 0.0 && axis.y == 0.0 && axis.z == 0.0) {
        this.set(0.0, 0.0, 0.0, 1.0)
    } else {
        val halfAngle = 0.5f * angle
        val sin = Math.sin(halfAngle)
        w = Math.cos(halfAngle)
        x = sin * axis.x
        y = sin * axis.y
        z = sin * axis.z
    }
    return this
}


/**
 * Expands q·v·q* without normalizing, so a non-unit quaternion also scales the result by its
 * squared norm.
 */
private fun Quat4d.mult(v: Vector3d, store: Vector3d? = null): Vector3d {
    var store = store
    if (store == null) {
        store = Vector3d()
    }

    if (v.x == 0.0 && v.y == 0.0 && v.z == 0.0) {
        store.set(0.0, 0.0, 0.0)
    } else {

        val vx = v.x
        val vy = v.y
        val vz = v.z
        store.x = (w * w * vx + 2 * y * w * vz
                - 2 * z * w * vy + x * x * vx
                + 2 * y * x * vy + 2 * z * x * vz
                - z * z * vx - y * y * vx)

        store.y = (2 * x * y * vx + y * y * vy
                + 2 * z * y * vz + 2 * w * z * vx
                - z * z * vy + w * w * vy
                - 2 * x * w * vz - x * x * vy)

        store.z = (2 * x * z * vx + 2 * y * z * vy
                + z * z * vz - 2 * w * y * vx
                - y * y * vz + 2 * w * x * vy
                - x * x * vz + w * w * vz)
    }

    return store
}


/**
 * Every access allocates a new vector.
 */
val Quat4d.direction: Vector3d
    get() = getRotationColumn(2)

val Quat4d.left: Vector3d
    get() = getRotationColumn(0)

val Quat4d.up: Vector3d
    get() = getRotationColumn(1)


fun Vector3d.toVector3f(): Vector3f = Vector3f(x.toFloat(), y.toFloat(), z.toFloat())


/**
 * Applies rows 0 to 2 only, so there is no perspective divide.
 */
internal fun Matrix4d.mult(vec: Vector3d, store: Vector3d? = null): Vector3d {
    var store = store
    if (null == store) {
        store = Vector3d()
    }
    val vx = vec.x
    val vy = vec.y
    val vz = vec.z
    store.x = (m00 * vx + m01 * vy + m02 * vz + m03).toDouble()
    store.y = (m10 * vx + m11 * vy + m12 * vz + m13).toDouble()
    store.z = (m20 * vx + m21 * vy + m22 * vz + m23).toDouble()
    return store
}


/**
 * Writes the x, y and z rows into store and returns the w row; the caller does the perspective
 * divide.
 */
fun Matrix4d.multProj(vec: Vector3d, store: Vector3d): Double {
    val vx = vec.x
    val vy = vec.y
    val vz = vec.z
    store.x = m00 * vx + m01 * vy + m02 * vz + m03
    store.y = m10 * vx + m11 * vy + m12 * vz + m13
    store.z = m20 * vx + m21 * vy + m22 * vz + m23
    return m30 * vx + m31 * vy + m32 * vz + m33
}


/**
 * Makes this matrix a frustum projection.
 * @param near The near clipping plane.
 * @param far The far clipping plane.
 * @param left The left field of view of the near clipping plane.
 * @param right The right field of view of the near clipping plane.
 * @param top The top field of view of the near clipping plane.
 * @param bottom The bottom field of view of the near clipping plane.
 * @param parallel Whether to build a parallel instead of a perspective projection.
 */

fun Matrix4d.fromFrustum(near: Double, far: Double,
                         left: Double, right: Double,
                         top: Double, bottom: Double,
                         parallel: Boolean) {

    // Resets the entries that neither branch sets, such as m30 and m31, to identity values.
    setIdentity()

    if (parallel) {
        // parallel (orthographic) projection
        m00 = (2f / (right - left))
        m11 = (2f / (top - bottom))
        m22 = (-2f / (far - near))
        m33 = (1.0)
        m03 = (-(right + left) / (right - left))
        m13 = (-(top + bottom) / (top - bottom))
        m23 = (-(far + near) / (far - near))
    } else {
        // perspective projection
        m00 = (2f * near / (right - left))
        m11 = (2f * near / (top - bottom))
        // Copies -z into w for the perspective divide. Example: near 1 and far 3 give m22 = -2 and
        // m23 = -3.
        m32 = (-1.0)
        m33 = (-0.0)
        m02 = ((right + left) / (right - left))
        m12 = ((top + bottom) / (top - bottom))
        m22 = (-(far + near) / (far - near))
        m23 = (-(2f * far * near) / (far - near))
    }
}

fun Matrix4d.fromFrame(location: Vector3d, direction: Vector3d, up: Vector3d, left: Vector3d) {
    val dir = Vector3d(direction)

    // Neither vector is normalized, so the rows are unit length only when direction and up are
    // unit and perpendicular.
    val leftVector = Vector3d(dir).crossLocal(up)
    val upVector = Vector3d(leftVector).crossLocal(dir)

    m00 = leftVector.x
    m01 = leftVector.y
    m02 = leftVector.z

    // Each translation is minus its row dotted with location, so location maps to the origin.
    // Example: location (0,0,5) looking along (0,0,-1) with up (0,1,0) gives m23 = -5.
    m03 = -leftVector.dot(location)

    m10 = upVector.getX()
    m11 = upVector.getY()
    m12 = upVector.getZ()

    m20 = -dir.getX()
    m21 =  -dir.getY()
    m22 =  -dir.getZ()

    m13 = -upVector.dot(location)
    // Row 2 holds -dir, so the sign is flipped here.
    m23 = dir.dot(location)

    m30 = 0.0
    m31 = 0.0
    m32 = 0.0
    m33 = 1.0
}

/**
 * The decomposition overwrites its array, so a row-major copy keeps mat unchanged. Pivots are
 * compared with exactly 0.0, so a nearly singular matrix still returns true.
 */
fun isMatrixInvertAble(mat: Matrix4d): Boolean {
    val permutationArray = IntArray(4)
    var tempArray = DoubleArray(16)

    tempArray[0] = mat.m00
    tempArray[1] = mat.m01
    tempArray[2] = mat.m02
    tempArray[3] = mat.m03
    tempArray[4] = mat.m10
    tempArray[5] = mat.m11
    tempArray[6] = mat.m12
    tempArray[7] = mat.m13
    tempArray[8] = mat.m20
    tempArray[9] = mat.m21
    tempArray[10] = mat.m22
    tempArray[11] = mat.m23
    tempArray[12] = mat.m30
    tempArray[13] = mat.m31
    tempArray[14] = mat.m32
    tempArray[15] = mat.m33

    return luDecomposition(tempArray,permutationArray)
}

/**
 * In-place LU decomposition of a row-major 4x4 matrix with scaled partial pivoting. It returns
 * false on a zero row or a zero pivot.
 */
private fun luDecomposition(matrix: DoubleArray, rowPerm: IntArray): Boolean {
    val scale = DoubleArray(4)

    // Store the reciprocal of the largest element of each row as its scale.
    var i: Int = 0
    var j: Int = 0
    var k: Int = 0
    var rowIndex: Int = 0
    var colIndex: Int = 0
    var temp: Int = 0
    var largest: Double = 0.0
    var pivotIsZero: Boolean = false
    var scaleIndex: Int = 0
    var rowTemp0: Int = 0
    var rowTemp1: Double = 0.toDouble()
    var result: Double = 0.toDouble()
    var pivot: Double = 0.toDouble()

    scaleIndex = 0
    rowIndex = scaleIndex
    i = 4
    while (i-- != 0) {
        largest = 0.0
        j = 4
        while (j-- != 0) {
            result = Math.abs(matrix[rowIndex++])
            if (result > largest) {
                largest = result
            }
        }

        // Zero row
        if (largest == 0.0) {
            return false
        } else {
            scale[scaleIndex++] = 1.0 / largest
        }
    }

    // Find the pivots column by column.
    i = 0
    while (i < 4) {
        j = 0
        while (j < i) {
            // Completes the upper-triangle entries of column i above the diagonal.
            rowIndex = 4 * j + i
            result = matrix[rowIndex]
            k = j
            rowTemp0 = 4 * j
            colIndex = i
            while (k-- != 0) {
                result -= matrix[rowTemp0] * matrix[colIndex]
                rowTemp0++
                colIndex += 4
            }
            matrix[rowIndex] = result
            ++j
        }

        largest = 0.0
        temp = -1
        j = i
        // The ties go to the later row because of >=.
        while (j < 4) {
            rowIndex = 4 * j + i
            result = matrix[rowIndex]
            k = i
            rowTemp0 = 4 * j
            colIndex = i
            while (k-- != 0) {
                result -= matrix[rowTemp0] * matrix[colIndex]
                rowTemp0++
                colIndex += 4
            }
            matrix[rowIndex] = result

            result = scale[j] * Math.abs(result)
            if (result >= largest) {
                largest = result
                temp = j
            }
            ++j
        }

        // Pivot not found
        if (temp < 0) {
            return false
        }

        // Row interchange required.
        if (i != temp) {
            scaleIndex = 4
            rowIndex = 4 * temp
            rowTemp0 = 4 * i
            while (scaleIndex-- != 0) {
                rowTemp1 = matrix[rowIndex]
                matrix[rowIndex] = matrix[rowTemp0]
                matrix[rowTemp0] = rowTemp1
                rowIndex++
                rowTemp0++
            }

            // Don't forget to interchange scale factors.
            scale[temp] = scale[i]
        }

        rowPerm[i] = temp

        // Test for singularity.
        pivotIsZero = matrix[4 * i + i] == 0.0
        if (pivotIsZero) {
            return false
        }

        // Scale the current column by the pivot.
        if (i == 4 - 1) {
            return true
        }
        rowIndex = 4 * (i + 1) + i
        pivot = 1.0 / matrix[4 * i + i]
        j = 4 - 1 - i
        while (j-- != 0) {
            matrix[rowIndex] *= pivot
            rowIndex += 4
        }
        i++
    }
    return true
}


/**
 * Orbits the camera around a focal point: the camera looks along its rotation's direction and
 * stands translate behind the focal point in its own frame (translate.z is the distance). Mouse
 * input rotates about the focal point, zooms towards the point under the cursor and pans so the
 * point grabbed stays under the cursor. update() hands the state to the engine camera.
 */
class CameraControl(private val sceneInfoProvider: SceneInfoProvider, camera: Camera) {

    /**
     * The fixed axis views; 2D modes look along one world axis, z is up.
     */
    enum class ViewRespect(private val direction: Vector3d, private val up: Vector3d) {
        TOP(Vector3d(0.0, 0.0, -1.0), Vector3d(0.0, 1.0, 0.0)),
        BOTTOM(Vector3d(0.0, 0.0, 1.0), Vector3d(0.0, 1.0, 0.0)),
        LEFT(Vector3d(1.0, 0.0, 0.0), Vector3d(0.0, 0.0, 1.0)),
        RIGHT(Vector3d(-1.0, 0.0, 0.0), Vector3d(0.0, 0.0, 1.0)),
        FRONT(Vector3d(0.0, 1.0, 0.0), Vector3d(0.0, 0.0, 1.0)),
        BACK(Vector3d(0.0, -1.0, 0.0), Vector3d(0.0, 0.0, 1.0));

        fun toQuat4D(): Quat4d = Quat4d(0.0, 0.0, 0.0, 1.0).lookAt(direction, up)
    }

    private val simpleCamera = SimpleCameraDouble(camera)

    /** vertical field of view in degrees */
    val defaultFov = 45f

    val near: Double
        get() = simpleCamera.frustumNear

    val lastMousePos = Vector2f()

    private val rotateQuat = Quat4d(0.0, 0.0, 0.0, 1.0)
    private val translate = Vector3d(0.0, 0.0, 12.0)
    private val focalPosition = Vector3d()
    private var moveAnchor: Vector3d? = null
    private var changed = true

    init {
        resetFar()
    }

    fun setRotateQuat(quat: Quat4d) {
        rotateQuat.set(quat)
        changed = true
    }

    fun setTranslate(value: Vector3d) {
        translate.set(value)
        changed = true
    }

    fun setFocalPosition(value: Vector3d) {
        focalPosition.set(value)
        changed = true
    }

    fun setParallelProjection(parallel: Boolean) {
        simpleCamera.parallelProjection = parallel
        changed = true
    }

    fun saveData(data: ControlData) {
        data.rotateQuat.set(rotateQuat)
        data.translate.set(translate)
        data.focalPosition.set(focalPosition)
    }

    fun setData(data: ControlData) {
        rotateQuat.set(data.rotateQuat)
        translate.set(data.translate)
        focalPosition.set(data.focalPosition)
        changed = true
    }

    /**
     * Far enough for the whole scene seen from the current distance.
     */
    fun resetFar() {
        simpleCamera.frustumFar = max(near * 2, translate.length() + sceneInfoProvider.worldBoundExtent * 2)
        changed = true
    }

    /**
     * Turns the view by angle (radians) about axis, keeping the focal point.
     */
    fun rotateCamera(angle: Float, axis: Vector3f) {
        val turn = Quat4d().fromAngleAxis(angle.toDouble(), Vector3d(axis.x.toDouble(), axis.y.toDouble(), axis.z.toDouble()))
        turn.mul(rotateQuat)
        turn.normalize()
        rotateQuat.set(turn)
        changed = true
    }

    /**
     * Moves towards (value > 0) or away from the point under the mouse, by value times the scene
     * size.
     */
    fun zoomCamera(value: Float, mousePos: Vector2f) {
        val distance = translate.z
        val step = value * sceneInfoProvider.boundRange
        // never closer than twice the near plane
        val newDistance = max(near * 2, distance - step)
        val target = Vector3d().set(sceneInfoProvider.getIntersectPoint(mousePos, simpleCamera.createRay(mousePos)))
        // the focal point follows the zoom towards the target, so the point under the mouse stays there
        val ratio = (distance - newDistance) / distance
        focalPosition.add(target.subtract(focalPosition).mult(ratio))
        translate.z = newDistance
        resetFar()
    }

    /**
     * Takes the point under the mouse as the one a pan keeps under the cursor.
     */
    fun setMoveAnchorByLastMouse() {
        moveAnchor = Vector3d().set(sceneInfoProvider.getIntersectPoint(lastMousePos, simpleCamera.createRay(lastMousePos)))
    }

    /**
     * Pans so the anchor point lies under cursorPosition again.
     */
    fun moveCamera(cursorPosition: Vector2f) {
        val anchor = moveAnchor ?: return
        val ray = simpleCamera.createRay(cursorPosition)
        // the point under the cursor on the plane through the anchor facing the camera
        val normal = simpleCamera.direction
        val origin = Vector3d().set(ray.origin)
        val dir = Vector3d().set(ray.direction)
        val denominator = normal.dot(dir)
        if (denominator == 0.0) return
        val t = normal.dot(anchor.subtract(origin)) / denominator
        val cursorPoint = origin.addNew(dir.mult(t))
        focalPosition.add(anchor.subtract(cursorPoint))
        changed = true
    }

    /**
     * Hands the state to the engine camera; true when the view changed.
     */
    fun update(): Boolean {
        if (!changed && !simpleCamera.isViewportChanged()) return false
        changed = false
        simpleCamera.rotation = rotateQuat
        simpleCamera.location = focalPosition.subtract(rotateQuat.mult(translate))
        if (simpleCamera.parallelProjection) {
            // the orthographic view shows what the perspective one shows at the focal distance
            val h = tan(defaultFov * 0.017453292 * .5) * translate.z
            val w = h * simpleCamera.aspect
            simpleCamera.setFrustum(near, simpleCamera.frustumFar, -w, w, h, -h)
        } else {
            simpleCamera.setFov(defaultFov)
        }
        simpleCamera.sync()
        return true
    }
}
