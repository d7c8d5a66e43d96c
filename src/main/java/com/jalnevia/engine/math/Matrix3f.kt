/*
 * A 3x3 float matrix held in nine mutable fields, named mRowColumn, with index access, axis-angle
 * rotation, column-vector multiplication, the determinant and in-place inversion. Every operation
 * overwrites this matrix or a store vector; only mult with a null store allocates. Equality is an
 * exact field-by-field comparison.
 */
package com.jalnevia.engine.math

import java.util.Objects
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A 3x3 matrix, mRowColumn; the default is the identity.
 */
class Matrix3f {
    /**
     * The field defaults make a new matrix the identity.
     */
    var m00 = 1f
    var m01 = 0f
    var m02 = 0f
    var m10 = 0f
    var m11 = 1f
    var m12 = 0f
    var m20 = 0f
    var m21 = 0f
    var m22 = 1f

    operator fun get(i: Int, j: Int): Float {
        // i * 3 + j flattens the indices row by row: for example, (1, 2) gives 5, which is m12. A
        // flattened value outside 0 to 8 throws.
        return when (i * 3 + j) {
            0 -> m00
            1 -> m01
            2 -> m02
            3 -> m10
            4 -> m11
            5 -> m12
            6 -> m20
            7 -> m21
            8 -> m22
            else -> throw IllegalArgumentException("Invalid indices into matrix. $i, $j")
        }
    }

    operator fun set(i: Int, j: Int, value: Float) {
        // Uses the same flattening as get, so set(i, j, v) followed by get(i, j) returns v.
        when (i * 3 + j) {
            0 -> m00 = value
            1 -> m01 = value
            2 -> m02 = value
            3 -> m10 = value
            4 -> m11 = value
            5 -> m12 = value
            6 -> m20 = value
            7 -> m21 = value
            8 -> m22 = value
            else -> throw IllegalArgumentException("Invalid indices into matrix. $i, $j")
        }
    }

    /**
     * Rotation by angle about a unit axis.
     */
    fun fromAngleNormalAxis(angle: Float, axis: Vector3f) {
        // This is Rodrigues' rotation, cos·I + (1 − cos)·a·aᵀ + sin·[a]×, with the shared products
        // computed once. For example, π/2 about (0, 0, 1) gives m01 = −1 and m10 = 1, which maps
        // (1, 0, 0) to (0, 1, 0).
        val fCos = cos(angle)
        val fSin = sin(angle)
        val fOneMinusCos = 1f - fCos
        val fX2 = axis.x * axis.x
        val fY2 = axis.y * axis.y
        val fZ2 = axis.z * axis.z
        val fXYM = axis.x * axis.y * fOneMinusCos
        val fXZM = axis.x * axis.z * fOneMinusCos
        val fYZM = axis.y * axis.z * fOneMinusCos
        val fXSin = axis.x * fSin
        val fYSin = axis.y * fSin
        val fZSin = axis.z * fSin

        m00 = fX2 * fOneMinusCos + fCos
        m01 = fXYM - fZSin
        m02 = fXZM + fYSin
        m10 = fXYM + fZSin
        m11 = fY2 * fOneMinusCos + fCos
        m12 = fYZM - fXSin
        m20 = fXZM - fYSin
        m21 = fYZM + fXSin
        m22 = fZ2 * fOneMinusCos + fCos
    }

    /**
     * Multiplies the column vector vec; store may be vec itself.
     */
    fun mult(vec: Vector3f, store: Vector3f? = null): Vector3f {
        // All three components are read before store is written, which is what lets store be vec
        // itself.
        val x = vec.x
        val y = vec.y
        val z = vec.z
        return (store ?: Vector3f()).set(
            m00 * x + m01 * y + m02 * z,
            m10 * x + m11 * y + m12 * z,
            m20 * x + m21 * y + m22 * z
        )
    }

    fun determinant(): Float {
        // These are the cofactors of m00, m01 and m02, so the return value is the expansion along
        // the first row. The identity gives 1.
        val fCo00 = m11 * m22 - m12 * m21
        val fCo10 = m12 * m20 - m10 * m22
        val fCo20 = m10 * m21 - m11 * m20
        return m00 * fCo00 + m01 * fCo10 + m02 * fCo20
    }

    /**
     * Inverts in place from the adjugate; a singular matrix becomes all zeros.
     */
    fun invertLocal(): Matrix3f {
        val det = determinant()
        // Only an exact zero, or −0, takes this path. A tiny nonzero determinant still inverts,
        // and 1 / det can then be very large.
        if (abs(det) <= 0f) {
            m00 = 0f; m01 = 0f; m02 = 0f
            m10 = 0f; m11 = 0f; m12 = 0f
            m20 = 0f; m21 = 0f; m22 = 0f
            return this
        }
        // These are the adjugate entries, the transposed cofactors: f01 is the cofactor of m10,
        // and so on. All are computed from the original values before any field is overwritten.
        val f00 = m11 * m22 - m12 * m21
        val f01 = m02 * m21 - m01 * m22
        val f02 = m01 * m12 - m02 * m11
        val f10 = m12 * m20 - m10 * m22
        val f11 = m00 * m22 - m02 * m20
        val f12 = m02 * m10 - m00 * m12
        val f20 = m10 * m21 - m11 * m20
        val f21 = m01 * m20 - m00 * m21
        val f22 = m00 * m11 - m01 * m10
        // For example, diag(2, 4, 8) has det 64 and f00 = 32, so m00 becomes 0.5.
        val invDet = 1f / det
        m00 = f00 * invDet
        m01 = f01 * invDet
        m02 = f02 * invDet
        m10 = f10 * invDet
        m11 = f11 * invDet
        m12 = f12 * invDet
        m20 = f20 * invDet
        m21 = f21 * invDet
        m22 = f22 * invDet
        return this
    }

    override fun hashCode(): Int {
        return Objects.hash(m00, m01, m02, m10, m11, m12, m20, m21, m22)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Matrix3f) {
            return false
        }
        // The comparison has no tolerance, so results that differ only by rounding are unequal.
        return m00 == other.m00 && m01 == other.m01 && m02 == other.m02 &&
                m10 == other.m10 && m11 == other.m11 && m12 == other.m12 &&
                m20 == other.m20 && m21 == other.m21 && m22 == other.m22
    }

    override fun toString(): String {
        return "Matrix3f\n[\n $m00  $m01  $m02 \n $m10  $m11  $m12 \n $m20  $m21  $m22 \n]"
    }
}
