/*
 * Holds a single 4x4 matrix and lazily caches two derived facts about it: whether it mirrors and
 * whether it is the identity, as computed by MatrixUtils. Every mutator that changes the matrix
 * raises needReCalc. The first later call to isMirror or isIdentity recomputes both flags together
 * and clears it. The rotation and scale getters and setters consult isMirror first and throw when
 * it is true, so they always see fresh flags. Transforms combine by pre- or post-multiplying
 * matrices, and equality depends only on the matrix.
 */
package com.jalnevia.engine.math

import com.jalnevia.engine.util.MatrixUtils

class Transform() {
    private val matrix: Matrix4f = Matrix4f()

    private var isMirror: Boolean = false

    private var isIdentity: Boolean = true

    /**
     * Starts true, so a freshly constructed transform computes its flags on the first query,
     * whatever matrix it was given.
     */
    private var needReCalc: Boolean = true

    constructor(transform: Transform) : this() {
        this.matrix.set(transform.matrix.clone())
    }

    constructor(matrix: Matrix4f) : this() {
        this.matrix.set(matrix)
    }

    fun isMirror(): Boolean {
        // Both flags are refreshed together, so clearing the one shared flag leaves neither of
        // them stale.
        if (needReCalc) {
            needReCalc = false
            isMirror = MatrixUtils.isMirror(matrix)
            isIdentity = MatrixUtils.isIdentity(matrix)
        }
        return isMirror
    }

    fun isIdentity(): Boolean {
        if (needReCalc) {
            needReCalc = false
            isIdentity = MatrixUtils.isIdentity(matrix)
            isMirror = MatrixUtils.isMirror(matrix)
        }
        return isIdentity
    }

    fun loadIdentity() {
        this.matrix.loadIdentity()
        isMirror = false
        isIdentity = true
        // The flags are set directly because an identity matrix has known answers, so no
        // recomputation is queued.
        needReCalc = false
    }

    fun getTranslation(): Vector3f {
        return matrix.toTranslationVector()
    }

    @Throws(Exception::class)
    fun getRotation(): Quaternion {
        if (isMirror()) {
            throw Exception("isMirror = true, can't convert to Quaternion Rotate")
        }
        return matrix.toRotationQuat()
    }

    @Throws(Exception::class)
    fun getScale(): Vector3f {
        if (isMirror()) {
            throw Exception("isMirror = true, can't convert to Scale")
        }
        return matrix.toScaleVector(Vector3f())
    }

    fun preMulti(matrix: Matrix4f) {
        // this.matrix is passed both as the operand and as the store, so the product with the
        // argument is written in place.
        matrix.mult(this.matrix, this.matrix)
        needReCalc = true
    }

    fun postMulti(matrix: Matrix4f) {
        this.matrix.multLocal(matrix)
        needReCalc = true
    }

    fun preMulti(transform: Transform) {
        preMulti(transform.toTransformMatrix())
    }

    fun postMulti(transform: Transform) {
        postMulti(transform.toTransformMatrix())
    }

    fun clone(): Transform {
        return Transform(this)
    }

    fun set(transform: Transform) {
        this.matrix.set(transform.matrix)
        // Calling isMirror and isIdentity on the source refreshes its cache first, so the
        // needReCalc copied on the next line is false and the copied flags are current.
        this.isMirror = transform.isMirror()
        this.isIdentity = transform.isIdentity()
        this.needReCalc = transform.needReCalc
    }

    fun setTranslation(vec: Vector3f) {
        setTranslation(vec.x, vec.y, vec.z)
    }

    fun setTranslation(x: Float, y: Float, z: Float) {
        matrix.setTranslation(x, y, z)
        needReCalc = true
    }

    fun setRotation(rot: Quaternion) {
        if (!isMirror()) {
            matrix.setRotationQuaternion(rot)
            needReCalc = true
        } else {
            throw Exception("isMirror = true, can't override Quaternion")
        }
    }

    fun setScale(scale: Vector3f) {
        if (!isMirror()) {
            matrix.setScale(scale.x, scale.y, scale.z)
            needReCalc = true
        } else {
            throw Exception("isMirror = true, can't override Scale")
        }
    }

    fun setScale(scale: Float) {
        setScale(Vector3f(scale, scale, scale))
    }

    fun toTransformMatrix(store: Matrix4f? = null): Matrix4f {
        // A null store yields a fresh clone. Otherwise the internal matrix is copied into store
        // and the result of set is returned.
        val m = store?.set(matrix) ?: return matrix.clone()
        return m
    }

    fun fromTransformMatrix(matrix: Matrix4f) {
        this.matrix.set(matrix)
        needReCalc = true
    }

    override fun toString(): String {
        return "matrix $matrix isMirror ${isMirror()} isIdentity ${isIdentity()}"
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Transform) {
            // Only the matrices are compared and the cached flags are ignored, which matches
            // hashCode.
            other.matrix == matrix
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return matrix.hashCode()
    }

}
