/*
 * A 4x4 float transform held in sixteen mutable fields and used with column vectors. mult applies
 * it to points with translation, multNormal applies it to directions without translation, and
 * multProj also returns w so the caller can divide. Most methods write into this matrix or a
 * caller's store and allocate only when store is null. They compute every product into temporaries
 * first, so store may alias an input. Inversion and the determinant share invertInto, and
 * fromFrame and fromFrustum build view and projection matrices. The private IDENTITY and ZERO
 * constants are only ever read.
 */
package com.jalnevia.engine.math

import java.nio.FloatBuffer
import java.util.Objects
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * A 4x4 matrix, mRowColumn, applied to column vectors: the translation is m03, m13, m23. The
 * default is the identity.
 */
class Matrix4f() {
    /**
     * The defaults form the identity; a bottom row of 0, 0, 0, 1 marks an affine transform.
     */
    var m00 = 1f
    var m01 = 0f
    var m02 = 0f
    var m03 = 0f
    var m10 = 0f
    var m11 = 1f
    var m12 = 0f
    var m13 = 0f
    var m20 = 0f
    var m21 = 0f
    var m22 = 1f
    var m23 = 0f
    var m30 = 0f
    var m31 = 0f
    var m32 = 0f
    var m33 = 1f

    /**
     * The sixteen values row by row.
     */
    constructor(
        m00: Float, m01: Float, m02: Float, m03: Float,
        m10: Float, m11: Float, m12: Float, m13: Float,
        m20: Float, m21: Float, m22: Float, m23: Float,
        m30: Float, m31: Float, m32: Float, m33: Float
    ) : this() {
        // The primary constructor runs first and sets the identity, and then every field is
        // overwritten.
        this.m00 = m00
        this.m01 = m01
        this.m02 = m02
        this.m03 = m03
        this.m10 = m10
        this.m11 = m11
        this.m12 = m12
        this.m13 = m13
        this.m20 = m20
        this.m21 = m21
        this.m22 = m22
        this.m23 = m23
        this.m30 = m30
        this.m31 = m31
        this.m32 = m32
        this.m33 = m33
    }

    /**
     * A field-by-field value copy; set(this) changes nothing.
     */
    fun set(matrix: Matrix4f): Matrix4f {
        m00 = matrix.m00; m01 = matrix.m01; m02 = matrix.m02; m03 = matrix.m03
        m10 = matrix.m10; m11 = matrix.m11; m12 = matrix.m12; m13 = matrix.m13
        m20 = matrix.m20; m21 = matrix.m21; m22 = matrix.m22; m23 = matrix.m23
        m30 = matrix.m30; m31 = matrix.m31; m32 = matrix.m32; m33 = matrix.m33
        return this
    }

    /**
     * Sets the sixteen values from matrix, given row by row when rowMajor, else column by column.
     */
    fun set(matrix: FloatArray, rowMajor: Boolean = true): Matrix4f {
        // The array needs at least 16 elements or indexing throws; any extra elements are ignored.
        if (rowMajor) {
            m00 = matrix[0]; m01 = matrix[1]; m02 = matrix[2]; m03 = matrix[3]
            m10 = matrix[4]; m11 = matrix[5]; m12 = matrix[6]; m13 = matrix[7]
            m20 = matrix[8]; m21 = matrix[9]; m22 = matrix[10]; m23 = matrix[11]
            m30 = matrix[12]; m31 = matrix[13]; m32 = matrix[14]; m33 = matrix[15]
        } else {
            // In this order the translation m03, m13, m23 sits at elements 12 to 14, the OpenGL
            // layout.
            m00 = matrix[0]; m10 = matrix[1]; m20 = matrix[2]; m30 = matrix[3]
            m01 = matrix[4]; m11 = matrix[5]; m21 = matrix[6]; m31 = matrix[7]
            m02 = matrix[8]; m12 = matrix[9]; m22 = matrix[10]; m32 = matrix[11]
            m03 = matrix[12]; m13 = matrix[13]; m23 = matrix[14]; m33 = matrix[15]
        }
        return this
    }

    /**
     * Copies the sixteen values into matrix, row by row when rowMajor, else column by column.
     */
    fun get(matrix: FloatArray, rowMajor: Boolean = true) {
        // This mirrors set, so set(a, r) after get(a, r) with the same r restores the same matrix.
        if (rowMajor) {
            matrix[0] = m00; matrix[1] = m01; matrix[2] = m02; matrix[3] = m03
            matrix[4] = m10; matrix[5] = m11; matrix[6] = m12; matrix[7] = m13
            matrix[8] = m20; matrix[9] = m21; matrix[10] = m22; matrix[11] = m23
            matrix[12] = m30; matrix[13] = m31; matrix[14] = m32; matrix[15] = m33
        } else {
            matrix[0] = m00; matrix[1] = m10; matrix[2] = m20; matrix[3] = m30
            matrix[4] = m01; matrix[5] = m11; matrix[6] = m21; matrix[7] = m31
            matrix[8] = m02; matrix[9] = m12; matrix[10] = m22; matrix[11] = m32
            matrix[12] = m03; matrix[13] = m13; matrix[14] = m23; matrix[15] = m33
        }
    }

    operator fun get(i: Int, j: Int): Float {
        // For example, (2, 3) flattens to 11, which is m23.
        return when (i * 4 + j) {
            0 -> m00
            1 -> m01
            2 -> m02
            3 -> m03
            4 -> m10
            5 -> m11
            6 -> m12
            7 -> m13
            8 -> m20
            9 -> m21
            10 -> m22
            11 -> m23
            12 -> m30
            13 -> m31
            14 -> m32
            15 -> m33
            else -> throw IllegalArgumentException("Invalid indices into matrix. $i, $j")
        }
    }

    /**
     * Puts the sixteen values at the buffer's position, row by row when rowMajor, else column by
     * column as OpenGL reads them with transpose false.
     */
    fun get(fb: FloatBuffer, rowMajor: Boolean): FloatBuffer {
        // The relative puts advance the position by 16 and throw if fewer than 16 floats remain,
        // so a reader starting at the old position needs the buffer flipped or rewound.
        if (rowMajor) {
            fb.put(m00).put(m01).put(m02).put(m03)
            fb.put(m10).put(m11).put(m12).put(m13)
            fb.put(m20).put(m21).put(m22).put(m23)
            fb.put(m30).put(m31).put(m32).put(m33)
        } else {
            fb.put(m00).put(m10).put(m20).put(m30)
            fb.put(m01).put(m11).put(m21).put(m31)
            fb.put(m02).put(m12).put(m22).put(m32)
            fb.put(m03).put(m13).put(m23).put(m33)
        }
        return fb
    }

    fun isIdentity(): Boolean {
        // This is an exact comparison, so a matrix that differs from the identity only by rounding
        // reports false.
        return this == IDENTITY
    }

    fun loadIdentity() {
        set(IDENTITY)
    }

    /**
     * this × in2, written into store (a new matrix when null); store may be this or in2.
     */
    fun mult(in2: Matrix4f, store: Matrix4f? = null): Matrix4f {
        // All sixteen products are computed before result is written, so result may be this or
        // in2. For example, translation (1, 0, 0) × translation (0, 2, 0) gives m03 = 1 and m13 =
        // 2.
        val result = store ?: Matrix4f()
        val t00 = m00 * in2.m00 + m01 * in2.m10 + m02 * in2.m20 + m03 * in2.m30
        val t01 = m00 * in2.m01 + m01 * in2.m11 + m02 * in2.m21 + m03 * in2.m31
        val t02 = m00 * in2.m02 + m01 * in2.m12 + m02 * in2.m22 + m03 * in2.m32
        val t03 = m00 * in2.m03 + m01 * in2.m13 + m02 * in2.m23 + m03 * in2.m33
        val t10 = m10 * in2.m00 + m11 * in2.m10 + m12 * in2.m20 + m13 * in2.m30
        val t11 = m10 * in2.m01 + m11 * in2.m11 + m12 * in2.m21 + m13 * in2.m31
        val t12 = m10 * in2.m02 + m11 * in2.m12 + m12 * in2.m22 + m13 * in2.m32
        val t13 = m10 * in2.m03 + m11 * in2.m13 + m12 * in2.m23 + m13 * in2.m33
        val t20 = m20 * in2.m00 + m21 * in2.m10 + m22 * in2.m20 + m23 * in2.m30
        val t21 = m20 * in2.m01 + m21 * in2.m11 + m22 * in2.m21 + m23 * in2.m31
        val t22 = m20 * in2.m02 + m21 * in2.m12 + m22 * in2.m22 + m23 * in2.m32
        val t23 = m20 * in2.m03 + m21 * in2.m13 + m22 * in2.m23 + m23 * in2.m33
        val t30 = m30 * in2.m00 + m31 * in2.m10 + m32 * in2.m20 + m33 * in2.m30
        val t31 = m30 * in2.m01 + m31 * in2.m11 + m32 * in2.m21 + m33 * in2.m31
        val t32 = m30 * in2.m02 + m31 * in2.m12 + m32 * in2.m22 + m33 * in2.m32
        val t33 = m30 * in2.m03 + m31 * in2.m13 + m32 * in2.m23 + m33 * in2.m33
        result.m00 = t00; result.m01 = t01; result.m02 = t02; result.m03 = t03
        result.m10 = t10; result.m11 = t11; result.m12 = t12; result.m13 = t13
        result.m20 = t20; result.m21 = t21; result.m22 = t22; result.m23 = t23
        result.m30 = t30; result.m31 = t31; result.m32 = t32; result.m33 = t33
        return result
    }

    fun multLocal(in2: Matrix4f): Matrix4f {
        // This becomes this × in2, so with column vectors in2 acts on a vector first.
        return mult(in2, this)
    }

    /**
     * this × (the rotation of the quaternion).
     */
    fun multLocal(rotation: Quaternion): Matrix4f {
        // A new matrix is allocated on every call.
        val matrix = Matrix4f()
        rotation.toRotationMatrix(matrix)
        return multLocal(matrix)
    }

    /**
     * Transforms the point vec, translation included, without the perspective divide; store may
     * be vec itself.
     */
    fun mult(vec: Vector3f, store: Vector3f? = null): Vector3f {
        // The components are copied first so that store may be vec. The bottom row is ignored:
        // with translation (1, 2, 3), the origin maps to (1, 2, 3).
        val vx = vec.x
        val vy = vec.y
        val vz = vec.z
        return (store ?: Vector3f()).set(
            m00 * vx + m01 * vy + m02 * vz + m03,
            m10 * vx + m11 * vy + m12 * vz + m13,
            m20 * vx + m21 * vy + m22 * vz + m23
        )
    }

    /**
     * Transforms the direction vec by the upper 3x3 only, without translation.
     */
    fun multNormal(vec: Vector3f, store: Vector3f? = null): Vector3f {
        // This uses the upper 3x3 itself, not its inverse transpose. Under a pure translation, (1,
        // 0, 0) stays (1, 0, 0).
        val vx = vec.x
        val vy = vec.y
        val vz = vec.z
        return (store ?: Vector3f()).set(
            m00 * vx + m01 * vy + m02 * vz,
            m10 * vx + m11 * vy + m12 * vz,
            m20 * vx + m21 * vy + m22 * vz
        )
    }

    /**
     * Writes the x, y and z rows into store and returns the w row; the caller does the
     * perspective divide.
     */
    fun multProj(vec: Vector3f, store: Vector3f): Float {
        // The components are copied before store is set, so store may be vec.
        val vx = vec.x
        val vy = vec.y
        val vz = vec.z
        store.set(
            m00 * vx + m01 * vy + m02 * vz + m03,
            m10 * vx + m11 * vy + m12 * vz + m13,
            m20 * vx + m21 * vy + m22 * vz + m23
        )
        // For example, a fromFrustum perspective matrix has m32 = −1 and m33 = −0, so a point at z
        // = −5 gets w = 5.
        return m30 * vx + m31 * vy + m32 * vz + m33
    }

    fun determinant(): Float {
        // With a null store, invertInto returns right after computing the determinant, before any
        // inverse work.
        return invertInto(null)
    }

    /**
     * The inverse, written into store (a new matrix when null); store may be this. A singular
     * matrix gives all zeros.
     */
    fun invert(store: Matrix4f? = null): Matrix4f {
        val result = store ?: Matrix4f()
        invertInto(result)
        return result
    }

    /**
     * Returns the determinant and, when store is given, writes the inverse into it (all zeros
     * for a singular matrix). The 2x2 minors of the top and bottom row pairs serve both.
     */
    private fun invertInto(store: Matrix4f?): Float {
        // fA0 to fA5 are the 2x2 minors of rows 0 and 1 over the column pairs (0,1), (0,2), (0,3),
        // (1,2), (1,3) and (2,3); fB0 to fB5 are the same minors for rows 2 and 3.
        val fA0 = m00 * m11 - m01 * m10
        val fA1 = m00 * m12 - m02 * m10
        val fA2 = m00 * m13 - m03 * m10
        val fA3 = m01 * m12 - m02 * m11
        val fA4 = m01 * m13 - m03 * m11
        val fA5 = m02 * m13 - m03 * m12
        val fB0 = m20 * m31 - m21 * m30
        val fB1 = m20 * m32 - m22 * m30
        val fB2 = m20 * m33 - m23 * m30
        val fB3 = m21 * m32 - m22 * m31
        val fB4 = m21 * m33 - m23 * m31
        val fB5 = m22 * m33 - m23 * m32
        // Laplace expansion over the first two rows, pairing each top minor with its complementary
        // bottom minor. For example, diag(2, 3, 4, 5) gives fA0·fB5 = 6·20 = 120.
        val fDet = fA0 * fB5 - fA1 * fB4 + fA2 * fB3 + fA3 * fB2 - fA4 * fB1 + fA5 * fB0

        if (store == null) {
            return fDet
        }
        // Only an exact zero takes this path, and store then becomes all zeros.
        if (abs(fDet) <= 0f) {
            store.set(ZERO)
            return fDet
        }

        // These are the adjugate entries built from the same minors. They read only the original
        // fields, so store may be this.
        val t00 = +m11 * fB5 - m12 * fB4 + m13 * fB3
        val t10 = -m10 * fB5 + m12 * fB2 - m13 * fB1
        val t20 = +m10 * fB4 - m11 * fB2 + m13 * fB0
        val t30 = -m10 * fB3 + m11 * fB1 - m12 * fB0
        val t01 = -m01 * fB5 + m02 * fB4 - m03 * fB3
        val t11 = +m00 * fB5 - m02 * fB2 + m03 * fB1
        val t21 = -m00 * fB4 + m01 * fB2 - m03 * fB0
        val t31 = +m00 * fB3 - m01 * fB1 + m02 * fB0
        val t02 = +m31 * fA5 - m32 * fA4 + m33 * fA3
        val t12 = -m30 * fA5 + m32 * fA2 - m33 * fA1
        val t22 = +m30 * fA4 - m31 * fA2 + m33 * fA0
        val t32 = -m30 * fA3 + m31 * fA1 - m32 * fA0
        val t03 = -m21 * fA5 + m22 * fA4 - m23 * fA3
        val t13 = +m20 * fA5 - m22 * fA2 + m23 * fA1
        val t23 = -m20 * fA4 + m21 * fA2 - m23 * fA0
        val t33 = +m20 * fA3 - m21 * fA1 + m22 * fA0

        // For diag(2, 3, 4, 5), t00 = 3·20 = 60, and 60 / 120 gives m00 = 0.5.
        val invDet = 1f / fDet
        store.m00 = t00 * invDet; store.m01 = t01 * invDet; store.m02 = t02 * invDet; store.m03 = t03 * invDet
        store.m10 = t10 * invDet; store.m11 = t11 * invDet; store.m12 = t12 * invDet; store.m13 = t13 * invDet
        store.m20 = t20 * invDet; store.m21 = t21 * invDet; store.m22 = t22 * invDet; store.m23 = t23 * invDet
        store.m30 = t30 * invDet; store.m31 = t31 * invDet; store.m32 = t32 * invDet; store.m33 = t33 * invDet
        return fDet
    }

    fun invertLocal(): Matrix4f {
        return invert(this)
    }

    fun setTranslation(x: Float, y: Float, z: Float) {
        // Only the last column changes, so rotation and scale in the upper 3x3 stay as they are.
        m03 = x
        m13 = y
        m23 = z
    }

    fun setTranslation(translation: Vector3f) {
        setTranslation(translation.x, translation.y, translation.z)
    }

    fun toTranslationVector(store: Vector3f? = null): Vector3f {
        return (store ?: Vector3f()).set(m03, m13, m23)
    }

    /**
     * The upper 3x3, scale included.
     */
    fun toRotationMatrix(): Matrix3f {
        // A new Matrix3f is allocated each call; when the matrix is scaled, its columns are not
        // unit length.
        val mat = Matrix3f()
        mat.m00 = m00; mat.m01 = m01; mat.m02 = m02
        mat.m10 = m10; mat.m11 = m11; mat.m12 = m12
        mat.m20 = m20; mat.m21 = m21; mat.m22 = m22
        return mat
    }

    /**
     * The rotation part, with the scale of each column taken out.
     */
    fun toRotationQuat(): Quaternion {
        return Quaternion().fromRotationMatrix(toRotationMatrix())
    }

    /**
     * The length of each of the first three columns.
     */
    fun toScaleVector(store: Vector3f): Vector3f {
        // For example, a column (3, 0, 4) has length 5. Signs are lost, so a mirrored axis still
        // gives a positive length.
        return store.set(
            sqrt(m00 * m00 + m10 * m10 + m20 * m20),
            sqrt(m01 * m01 + m11 * m11 + m21 * m21),
            sqrt(m02 * m02 + m12 * m12 + m22 * m22)
        )
    }

    /**
     * Rescales the first three columns to the given lengths, keeping their directions.
     */
    fun setScale(x: Float, y: Float, z: Float) {
        // Each column is normalised and then multiplied by its new length, and one vector is
        // reused for all three. For example, column (2, 0, 0) with x = 5 becomes (5, 0, 0).
        val column = Vector3f(m00, m10, m20).normalizeLocal().multLocal(x)
        m00 = column.x
        m10 = column.y
        m20 = column.z
        column.set(m01, m11, m21).normalizeLocal().multLocal(y)
        m01 = column.x
        m11 = column.y
        m21 = column.z
        column.set(m02, m12, m22).normalizeLocal().multLocal(z)
        m02 = column.x
        m12 = column.y
        m22 = column.z
    }

    fun setScale(scale: Vector3f) {
        setScale(scale.x, scale.y, scale.z)
    }

    /**
     * Replaces the rotation in the upper 3x3, keeping scale and translation.
     */
    fun setRotationQuaternion(quat: Quaternion) {
        quat.toRotationMatrix(this)
    }

    /**
     * Makes this the view matrix of a camera at location looking along direction (both unit
     * length and perpendicular to up).
     */
    fun fromFrame(location: Vector3f, direction: Vector3f, up: Vector3f, left: Vector3f) {
        // The first row is direction × up, and the second is that result crossed with direction,
        // so the rows form the camera basis.
        val fwdVector = direction.clone()
        val leftVector = fwdVector.cross(up)
        val upVector = leftVector.cross(fwdVector)

        m00 = leftVector.x
        m01 = leftVector.y
        m02 = leftVector.z
        // The translation is minus each basis row dotted with location, so the camera location
        // itself maps to the origin: row 0 gives left·loc − left·loc = 0.
        m03 = -leftVector.dot(location)

        m10 = upVector.x
        m11 = upVector.y
        m12 = upVector.z
        m13 = -upVector.dot(location)

        // The third row is the negated direction, so points in front of the camera get negative z.
        m20 = -fwdVector.x
        m21 = -fwdVector.y
        m22 = -fwdVector.z
        m23 = fwdVector.dot(location)

        m30 = 0f
        m31 = 0f
        m32 = 0f
        m33 = 1f
    }

    /**
     * Makes this a perspective (or, when parallel, orthographic) projection of the given near
     * plane rectangle.
     */
    fun fromFrustum(
        near: Float, far: Float,
        left: Float, right: Float,
        top: Float, bottom: Float,
        parallel: Boolean
    ) {
        // Starting from the identity means only the entries set below differ from it.
        loadIdentity()
        if (parallel) {
            // Maps left to right onto −1 to 1. For example, left −2 and right 2 give m00 = 0.5 and
            // m03 = 0, so x = 2 maps to 1.
            m00 = 2f / (right - left)
            m11 = 2f / (top - bottom)
            // View z from −near to −far maps onto −1 to 1: at z = −near, 2n/(f − n) − (f + n)/(f −
            // n) = −1.
            m22 = -2f / (far - near)
            m33 = 1f
            m03 = -(right + left) / (right - left)
            m13 = -(top + bottom) / (top - bottom)
            m23 = -(far + near) / (far - near)
        } else {
            // Equal bounds on any axis divide by zero and give infinite or NaN entries.
            m00 = 2f * near / (right - left)
            m11 = 2f * near / (top - bottom)
            // m32 = −1 and m33 = 0 make w equal −z for the divide that follows projection.
            m32 = -1f
            m33 = -0f
            // These off-centre terms are zero for a symmetric frustum, where right = −left.
            m02 = (right + left) / (right - left)
            m12 = (top + bottom) / (top - bottom)
            // For example, near 1 and far 3 give m22 = −2 and m23 = −3. z = −1 then ends at −1 / 1
            // = −1, and z = −3 at 3 / 3 = 1.
            m22 = -(far + near) / (far - near)
            m23 = -(2f * far * near) / (far - near)
        }
    }

    fun clone(): Matrix4f {
        // A new identity is created and then every field is overwritten.
        return Matrix4f().set(this)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            m00, m01, m02, m03, m10, m11, m12, m13,
            m20, m21, m22, m23, m30, m31, m32, m33
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Matrix4f) {
            return false
        }
        // The comparison has no tolerance, so matrices that differ only by rounding are unequal.
        return m00 == other.m00 && m01 == other.m01 && m02 == other.m02 && m03 == other.m03 &&
                m10 == other.m10 && m11 == other.m11 && m12 == other.m12 && m13 == other.m13 &&
                m20 == other.m20 && m21 == other.m21 && m22 == other.m22 && m23 == other.m23 &&
                m30 == other.m30 && m31 == other.m31 && m32 == other.m32 && m33 == other.m33
    }

    override fun toString(): String {
        return "Matrix4f\n[\n $m00  $m01  $m02  $m03 \n $m10  $m11  $m12  $m13 \n" +
                " $m20  $m21  $m22  $m23 \n $m30  $m31  $m32  $m33 \n]"
    }

    companion object {
        /**
         * Read only by isIdentity and loadIdentity; nothing here writes to it.
         */
        private val IDENTITY = Matrix4f()
        /**
         * Used only as the copy source when a singular matrix is inverted.
         */
        private val ZERO = Matrix4f(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
}
