/*
 * Keeps a node's local Transform and caches its model and world matrices and their inverses, so
 * that points, directions and rays can be converted between spaces. Every mutator edits transform
 * and then calls setDirty. setDirty flags the TransformComponents of the subtree and the owner's
 * BoundingVolumeComponent as dirty, and it notifies listeners. updateData rebuilds the cached
 * matrices from the owner's local transform and its parents' transforms. The conversion methods
 * read only those cached matrices, so they reflect the state as of the last updateData call.
 */
package com.jalnevia.engine.scene.component

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Node
import java.lang.ref.WeakReference

class TransformComponent(owner: Node) : Component(owner) {

    init {
        // The matrices start as identity, so the component begins dirty to force the first
        // updateData to fill them from the real transform.
        isDirty = true
    }

    /**
     * Listeners are held weakly so that registering does not keep them alive; entries whose
     * referent has been collected are skipped when notifying.
     */
    private val listOfListener = mutableListOf<WeakReference<OnTransformChanged>>()

    var transform: Transform = Transform()
        set(value) {
            // The backing Transform object is never replaced; it is updated in place through its
            // set method, so references obtained earlier stay attached to this component.
            field.set(value)
            setDirty()
        }

    val isMirror
        inline get() = transform.isMirror()

    val isIdentity
        inline get() = transform.isIdentity()

    val matrixModelSpace: Matrix4f = Matrix4f().apply { loadIdentity() }
    val matrixModelSpaceInv: Matrix4f = Matrix4f().apply { loadIdentity() }

    val matrixWorldSpace: Matrix4f = Matrix4f().apply { loadIdentity() }
    val matrixWorldSpaceInv: Matrix4f = Matrix4f().apply { loadIdentity() }

    /**
     * This is true only when every parent transform and the own transform are identity; the
     * conversion methods then skip the matrices and just copy their input.
     */
    var worldIdentity = true
        private set

    private fun setDirty() {
        // mark the transforms of this node and all its descendants dirty
        val rootNode = this.owner
        val conditionIn = rootNode.defaultCondition
        val nodes = rootNode.run {
            val list = mutableListOf<TransformComponent>()
            visitNodeDepthFirst(conditionIn) { node ->
                node.components.firstOrNull { it is TransformComponent }?.let { it as TransformComponent }
                    ?.let { list.add(it) }
            }
            list
        }
        nodes.forEach {
            it.isDirty = true
        }
        // Only the owner's bounding volume is flagged; descendants get only their transform
        // components marked.
        owner.components.firstOrNull { it is BoundingVolumeComponent }?.let { it as BoundingVolumeComponent }
            ?.isDirty = true
        listOfListener.forEach {
            // Listeners receive the live transform object, not a snapshot.
            it.get()?.onTransformChanged(transform)
        }
    }

    fun loadIdentity() {
        transform.loadIdentity()
        setDirty()
    }

    fun setTranslation(vec: Vector3f) {
        transform.setTranslation(vec)
        setDirty()
    }

    fun setTranslation(x: Float, y: Float, z: Float) {
        transform.setTranslation(x, y, z)
        setDirty()
    }

    fun getTranslation(): Vector3f {
        return transform.getTranslation()
    }

    fun setRotation(rot: Quaternion) {
        transform.setRotation(rot)
        setDirty()
    }

    @Throws(Exception::class)
    fun getRotation(): Quaternion {
        return transform.getRotation()
    }

    fun setScale(scale: Vector3f) {
        transform.setScale(scale)
        setDirty()
    }

    fun setScale(scale: Float) {
        transform.setScale(scale)
        setDirty()
    }

    @Throws(Exception::class)
    fun getScale(): Vector3f {
        return transform.getScale()
    }

    override fun updateData() {
        // An identity transform skips building the matrix and inverting it.
        if (transform.isIdentity()) {
            matrixModelSpace.loadIdentity()
            matrixModelSpaceInv.loadIdentity()
        } else {
            transform.toTransformMatrix(matrixModelSpace)
            matrixModelSpace.invert(matrixModelSpaceInv)
        }
        // accumulate the parents' transforms into the world matrix
        val parentNodes = owner.getParents()
        matrixWorldSpace.loadIdentity()
        // isIdentity stays true until a parent with a non-identity transform is found. For
        // example, with parents A (identity), B (translation) and C (scale): A is skipped, B is
        // written straight into matrixWorldSpace, and C's matrix is then multiplied with it. Only
        // each parent's local transform is used, not its cached world matrix.
        var isIdentity = true
        parentNodes.forEach { node ->
            node.components.firstOrNull { it is TransformComponent }?.let { it as TransformComponent }?.let {
                if (!it.transform.isIdentity()) {
                    if (isIdentity) {
                        it.transform.toTransformMatrix(matrixWorldSpace)
                    } else {
                        it.transform.toTransformMatrix().mult(matrixWorldSpace, matrixWorldSpace)
                    }
                    isIdentity = false
                }
            }
        }
        worldIdentity = isIdentity && transform.isIdentity()
        if (worldIdentity) {
            matrixWorldSpace.loadIdentity()
            matrixWorldSpaceInv.loadIdentity()
        } else {
            // The owner's model matrix is multiplied in last, after all parent transforms.
            matrixWorldSpace.mult(matrixModelSpace, matrixWorldSpace)
            matrixWorldSpace.invert(matrixWorldSpaceInv)
        }
        super.updateData()
    }

    fun toModelSpace(vec: Vector3f, store: Vector3f? = null): Vector3f {
        return if (worldIdentity) {
            // The input is copied into store, or into a new vector when store is null, so the
            // caller never gets back its own argument.
            store?.set(vec) ?: Vector3f(vec)
        } else {
            matrixWorldSpaceInv.mult(vec, store)
        }
    }

    fun toWorldSpace(vec: Vector3f, store: Vector3f? = null): Vector3f {
        return if (worldIdentity) {
            store?.set(vec) ?: Vector3f(vec)
        } else {
            matrixWorldSpace.mult(vec, store)
        }
    }

    fun vectorToModelSpace(normal: Vector3f, store: Vector3f? = null): Vector3f {
        return if (worldIdentity) {
            store?.set(normal) ?: Vector3f(normal)
        } else {
            // multNormal is used because directions and normals must not pick up translation,
            // unlike the points handled by toModelSpace.
            matrixWorldSpaceInv.multNormal(normal, store)
        }
    }

    fun vectorToWorldSpace(normal: Vector3f, store: Vector3f? = null): Vector3f {
        return if (worldIdentity) {
            store?.set(normal) ?: Vector3f(normal)
        } else {
            matrixWorldSpace.multNormal(normal, store)
        }
    }

    fun toModelSpace(ray: Ray, store: Ray? = null): Ray {
        // When store is given, its origin and direction vectors are overwritten in place.
        val ret = store ?: Ray(Vector3f(), Vector3f())
        toModelSpace(ray.origin, ret.origin)
        vectorToModelSpace(ray.direction, ret.direction)
        return ret
    }

    fun toWorldSpace(ray: Ray, store: Ray? = null): Ray {
        val ret = store ?: Ray(Vector3f(), Vector3f())
        toWorldSpace(ray.origin, ret.origin)
        vectorToWorldSpace(ray.direction, ret.direction)
        return ret
    }

    fun preMulti(matrix: Matrix4f) {
        transform.preMulti(matrix)
        setDirty()
    }

    fun postMulti(matrix: Matrix4f) {
        transform.postMulti(matrix)
        setDirty()
    }

    fun preMulti(transform: Transform) {
        this.transform.preMulti(transform)
        setDirty()
    }

    fun postMulti(transform: Transform) {
        this.transform.postMulti(transform)
        setDirty()
    }

    fun fromMatrix(matrix: Matrix4f) {
        transform.fromTransformMatrix(matrix)
        setDirty()
    }

    fun interface OnTransformChanged {
        fun onTransformChanged(transform: Transform)
    }

    fun addOnTransformChangedListener(listener: OnTransformChanged) {
        listOfListener.add(WeakReference(listener))
    }

    fun removeOnTransformChangedListener(listener: OnTransformChanged) {
        // This removes every entry equal to listener, so a listener registered twice is fully
        // removed.
        listOfListener.removeAll { it.get() == listener }
    }

}
