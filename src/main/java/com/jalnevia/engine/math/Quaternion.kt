/*
 * Stores a rotation as a quaternion and converts it to and from Euler angles, angle-axis pairs,
 * rotation matrices and look-at frames. Builders such as fromAngles, fromRotationMatrix and lookAt
 * overwrite x, y, z and w in place and return this, so calls chain. mult rotates vectors, and
 * getRotationColumn and toRotationMatrix read the rotation out as matrix columns. Most readers
 * divide by norm(), the squared length, so a quaternion that has drifted from unit length still
 * yields a pure rotation.
 */
package com.jalnevia.engine.math

import java.util.Objects
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A rotation as (x, y, z, w); the default is the identity rotation. Angles are in radians.
 */
class Quaternion(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f,
    var w: Float = 1f
) {

    fun set(x: Float, y: Float, z: Float, w: Float): Quaternion {
        this.x = x
        this.y = y
        this.z = z
        this.w = w
        return this
    }

    fun loadIdentity() {
        set(0f, 0f, 0f, 1f)
    }

    /**
     * The squared length, not its root; a unit quaternion gives 1.
     */
    fun norm(): Float {
        return w * w + x * x + y * y + z * z
    }

    /**
     * Builds the rotation from Euler angles: about x, then y, then z (as seen from the fixed
     * axes, z applied last).
     */
    fun fromAngles(xAngle: Float, yAngle: Float, zAngle: Float): Quaternion {
        // Quaternion components use half angles. For zAngle = π/2 and the others 0: sinZ = cosZ =
        // 0.7071, sinY = sinX = 0, so w = 0.7071, z = 0.7071 and x = y = 0, a quarter turn about
        // z.
        var angle = zAngle * 0.5f
        val sinZ = sin(angle)
        val cosZ = cos(angle)
        angle = yAngle * 0.5f
        val sinY = sin(angle)
        val cosY = cos(angle)
        angle = xAngle * 0.5f
        val sinX = sin(angle)
        val cosX = cos(angle)

        val cosYXcosZ = cosY * cosZ
        val sinYXsinZ = sinY * sinZ
        val cosYXsinZ = cosY * sinZ
        val sinYXcosZ = sinY * cosZ

        w = cosYXcosZ * cosX - sinYXsinZ * sinX
        x = cosYXcosZ * sinX + sinYXsinZ * cosX
        y = sinYXcosZ * cosX + cosYXsinZ * sinX
        z = cosYXsinZ * cosX - sinYXcosZ * sinX

        // Removes the rounding drift left by the products above.
        return normalizeLocal()
    }

    /**
     * The axis need not be unit length; it is normalized first.
     */
    fun fromAngleAxis(angle: Float, axis: Vector3f): Quaternion {
        // normalize returns a new vector, so the caller's axis is not changed.
        return fromAngleNormalAxis(angle, axis.normalize())
    }

    /**
     * The axis must be unit length; a zero axis gives the identity.
     */
    fun fromAngleNormalAxis(angle: Float, axis: Vector3f): Quaternion {
        if (axis.x == 0f && axis.y == 0f && axis.z == 0f) {
            loadIdentity()
        } else {
            // For angle π and axis (0,1,0), w = cos(π/2) ≈ 0 and y = 1.
            val halfAngle = 0.5f * angle
            val sin = sin(halfAngle)
            w = cos(halfAngle)
            x = sin * axis.x
            y = sin * axis.y
            z = sin * axis.z
        }
        return this
    }

    /**
     * Returns the rotation angle and writes the unit axis into axisStore when one is given; the
     * identity gives angle 0 and axis (1, 0, 0).
     */
    fun toAngleAxis(axisStore: Vector3f?): Float {
        val sqrLength = x * x + y * y + z * z
        val angle: Float
        if (sqrLength == 0f) {
            angle = 0f
            axisStore?.set(1f, 0f, 0f)
        } else {
            // Rounding can push w just past ±1, where acos would give NaN. The result lies in
            // 0..2π; w = 0.7071 gives 2 · π/4 = π/2.
            angle = 2f * acos(w.coerceIn(-1f, 1f))
            val invLength = 1f / sqrt(sqrLength)
            axisStore?.set(x * invLength, y * invLength, z * invLength)
        }
        return angle
    }

    /**
     * Sets this from the columns of a rotation matrix. Columns are normalized first, so a scaled
     * rotation gives the same quaternion as the pure one.
     */
    fun fromRotationMatrix(
        m00: Float, m01: Float, m02: Float,
        m10: Float, m11: Float, m12: Float,
        m20: Float, m21: Float, m22: Float
    ): Quaternion {
        // Each column is scaled to unit length; a zero column stays as it is.
        val s0 = unitScale(m00, m10, m20)
        val s1 = unitScale(m01, m11, m21)
        val s2 = unitScale(m02, m12, m22)
        val a00 = m00 * s0
        val a10 = m10 * s0
        val a20 = m20 * s0
        val a01 = m01 * s1
        val a11 = m11 * s1
        val a21 = m21 * s1
        val a02 = m02 * s2
        val a12 = m12 * s2
        val a22 = m22 * s2

        // Uses the largest of w, x, y, z to keep the square root away from zero.
        val t = a00 + a11 + a22
        // For a unit quaternion the trace equals 4w² - 1, so t >= 0 means |w| >= 0.5 and s =
        // sqrt(t + 1) = 2|w|. Identity: t = 3, s = 2, w = 1, then s becomes 0.25 and x = y = z =
        // 0.
        if (t >= 0f) {
            var s = sqrt(t + 1f)
            w = 0.5f * s
            s = 0.5f / s
            x = (a21 - a12) * s
            y = (a02 - a20) * s
            z = (a10 - a01) * s
        } else if (a00 > a11 && a00 > a22) {
            // Here 1 + a00 - a11 - a22 equals 4x², so x is large and the other components come
            // from dividing by 4x.
            var s = sqrt(1f + a00 - a11 - a22)
            x = s * 0.5f
            s = 0.5f / s
            y = (a10 + a01) * s
            z = (a02 + a20) * s
            w = (a21 - a12) * s
        } else if (a11 > a22) {
            // Same scheme with 4y² when the y diagonal is the largest.
            var s = sqrt(1f + a11 - a00 - a22)
            y = s * 0.5f
            s = 0.5f / s
            x = (a10 + a01) * s
            z = (a21 + a12) * s
            w = (a02 - a20) * s
        } else {
            // Same scheme with 4z² when the z diagonal is the largest.
            var s = sqrt(1f + a22 - a00 - a11)
            z = s * 0.5f
            s = 0.5f / s
            x = (a02 + a20) * s
            y = (a21 + a12) * s
            w = (a10 - a01) * s
        }
        return this
    }

    private fun unitScale(x: Float, y: Float, z: Float): Float {
        val lengthSquared = x * x + y * y + z * z
        // Lengths already 1 or 0 get factor 1, skipping the root and a division by zero; column
        // (0,2,0) gives 0.5.
        return if (lengthSquared != 1f && lengthSquared != 0f) 1f / sqrt(lengthSquared) else 1f
    }

    fun fromRotationMatrix(matrix: Matrix3f): Quaternion {
        return fromRotationMatrix(
            matrix.m00, matrix.m01, matrix.m02,
            matrix.m10, matrix.m11, matrix.m12,
            matrix.m20, matrix.m21, matrix.m22
        )
    }

    /**
     * The three axes become the columns of the rotation: xAxis is where UNIT_X goes, and so on.
     */
    fun fromAxes(xAxis: Vector3f, yAxis: Vector3f, zAxis: Vector3f): Quaternion {
        // Each vector is passed as a column: row r holds the r-th components of xAxis, yAxis and
        // zAxis.
        return fromRotationMatrix(
            xAxis.x, yAxis.x, zAxis.x,
            xAxis.y, yAxis.y, zAxis.y,
            xAxis.z, yAxis.z, zAxis.z
        )
    }

    /**
     * Rotation whose z axis points along direction and whose y axis is as close to up as it can
     * be.
     */
    fun lookAt(direction: Vector3f, up: Vector3f): Quaternion {
        val zAxis = direction.normalize()
        // If direction is parallel to up the cross product is zero and normalizeLocal leaves it
        // zero, so the x column is zero.
        val xAxis = up.cross(direction).normalizeLocal()
        // direction × xAxis is perpendicular to both and lies in the plane of up and direction,
        // which makes it the y axis nearest to up.
        val yAxis = direction.cross(xAxis).normalizeLocal()
        return fromAxes(xAxis, yAxis, zAxis)
    }

    /**
     * Column i (0, 1 or 2) of the rotation matrix, i.e. where UNIT_X, UNIT_Y or UNIT_Z is turned
     * to.
     */
    fun getRotationColumn(i: Int, store: Vector3f? = null): Vector3f {
        val result = store ?: Vector3f()
        var norm = norm()
        // The products are quadratic, so dividing by the norm makes them those of the unit
        // quaternion.
        norm = if (norm != 1f && norm != 0f) 1f / norm else 1f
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
            // Identity (0,0,0,1) gives (1,0,0) for column 0, (0,1,0) for 1 and (0,0,1) for 2; any
            // other i throws.
            0 -> result.set(1 - 2 * (yy + zz), 2 * (xy + zw), 2 * (xz - yw))
            1 -> result.set(2 * (xy - zw), 1 - 2 * (xx + zz), 2 * (yz + xw))
            2 -> result.set(2 * (xz + yw), 2 * (yz - xw), 1 - 2 * (xx + yy))
            else -> throw IllegalArgumentException("Invalid column index. $i")
        }
        return result
    }

    /**
     * Writes the rotation into the upper 3x3 of result; its scale and translation stay as they
     * were.
     */
    fun toRotationMatrix(result: Matrix4f): Matrix4f {
        // Read before the columns are overwritten, so the existing scale is multiplied back in.
        val scale = result.toScaleVector(Vector3f())
        val norm = norm()
        // A non-unit quaternion is scaled back to a pure rotation.
        val s = if (norm == 1f) 2f else if (norm > 0f) 2f / norm else 0f

        // A zero quaternion gives s = 0 and all products 0, so the upper 3x3 becomes just the
        // scale on its diagonal; a unit one gives s = 2.
        val xs = x * s
        val ys = y * s
        val zs = z * s
        val xx = x * xs
        val xy = x * ys
        val xz = x * zs
        val xw = w * xs
        val yy = y * ys
        val yz = y * zs
        val yw = w * ys
        val zz = z * zs
        val zw = w * zs

        result.m00 = (1 - (yy + zz)) * scale.x
        result.m01 = (xy - zw) * scale.y
        result.m02 = (xz + yw) * scale.z
        result.m10 = (xy + zw) * scale.x
        result.m11 = (1 - (xx + zz)) * scale.y
        result.m12 = (yz - xw) * scale.z
        result.m20 = (xz - yw) * scale.x
        result.m21 = (yz + xw) * scale.y
        result.m22 = (1 - (xx + yy)) * scale.z
        return result
    }

    /**
     * Rotates v; store may be v itself.
     */
    fun mult(v: Vector3f, store: Vector3f? = null): Vector3f {
        val result = store ?: Vector3f()
        if (v.x == 0f && v.y == 0f && v.z == 0f) {
            return result.set(0f, 0f, 0f)
        }
        // Components are read into locals before result is written, which is what lets store be v.
        val vx = v.x
        val vy = v.y
        val vz = v.z
        // Expands q·v·q* for a unit quaternion. Quarter turn about z (z = w = 0.7071) on v =
        // (1,0,0): x = w² - z² = 0, y = 2wz = 1, z = 0, giving (0,1,0).
        return result.set(
            w * w * vx + 2 * y * w * vz - 2 * z * w * vy + x * x * vx + 2 * y * x * vy + 2 * z * x * vz - z * z * vx - y * y * vx,
            2 * x * y * vx + y * y * vy + 2 * z * y * vz + 2 * w * z * vx - z * z * vy + w * w * vy - 2 * x * w * vz - x * x * vy,
            2 * x * z * vx + 2 * y * z * vy + z * z * vz - 2 * w * y * vx - y * y * vz + 2 * w * x * vy - x * x * vz + w * w * vz
        )
    }

    /**
     * The inverse rotation, or null for the zero quaternion.
     */
    fun inverse(): Quaternion? {
        val norm = norm()
        if (norm > 0f) {
            val invNorm = 1f / norm
            // Conjugate over the squared norm, as a new object: (0, 0, 0.7071, 0.7071) becomes (0,
            // 0, -0.7071, 0.7071).
            return Quaternion(-x * invNorm, -y * invNorm, -z * invNorm, w * invNorm)
        }
        return null
    }

    fun normalizeLocal(): Quaternion {
        // Divides by the root of the squared length from norm().
        val n = 1f / sqrt(norm())
        x *= n
        y *= n
        z *= n
        w *= n
        return this
    }

    override fun hashCode(): Int {
        // Adding 0f turns -0f into 0f, matching equals, which treats them as equal.
        return Objects.hash(x + 0f, y + 0f, z + 0f, w + 0f)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        return if (other is Quaternion) {
            x == other.x && y == other.y && z == other.z && w == other.w
        } else {
            false
        }
    }

    override fun toString(): String {
        return "Quaternion($x, $y, $z, $w)"
    }

    companion object {
        /**
         * Shared and mutable: clone it before changing it.
         */
        val IDENTITY = Quaternion()
    }
}
