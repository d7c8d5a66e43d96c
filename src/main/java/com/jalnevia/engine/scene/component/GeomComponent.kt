/*
 * Holds a node's drawables and keeps rendering, bounds and any batch controller in step with them.
 * Adding, removing or changing drawables sets a bounding-volume refresh bit and the dirty flag, so
 * the next updateData pass refreshes dirty drawables. Registered OnGeomChanged listeners and the
 * scene's batch controller are told of each change. Lifecycle hooks move the component in and out
 * of a shared visible set and gate batch updates on whether it is on the tree. Rendering and
 * picking read the drawables under the list's lock, using the world matrix of the node's
 * TransformComponent.
 */
package com.jalnevia.engine.scene.component

import com.jalnevia.engine.tryGetEngine
import com.jalnevia.engine.batch.BufferBlockV2
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.bounding.CalculateBoundingVolume
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.drawCallFactory
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Drawable.OnDrawableChanged
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections

/**
 * Subscribes itself to its drawables' mesh and material changes and to its TransformComponent's
 * changes, and reports its bounds through calculate.
 */
open class GeomComponent(owner: Node) : DrawCallComponent(owner), CalculateBoundingVolume, TransformComponent.OnTransformChanged,
    OnDrawableChanged {


    companion object {
        /**
         * Shared across all instances; membership follows start, enable, disable and destroy, not
         * visibility alone. Shown and hidden from other threads while the render thread walks it,
         * so it is a concurrent set.
         */
        internal val allVisibleGeomComponents: MutableSet<GeomComponent> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }


    /**
     * Synchronized list; each iteration in this class holds its lock, so drawables can be added or
     * removed from other threads during rendering or picking.
     */
    protected val listOfDrawable = Collections.synchronizedList(ArrayList<Drawable>())
    var isSkipRender = false
    var batchBlocks: MutableList<BufferBlockV2> = arrayListOf()
    /**
     * While false, none of the batch-controller calls are made.
     */
    var isBatch = false
    /**
     * Set by onStart and cleared by onDestroy; markBatchDirty only reaches the batch controller
     * while this is true.
     */
    var isOnTree = false

    /**
     * Listeners are held weakly, so a listener no longer referenced elsewhere is skipped once
     * collected instead of being kept alive here.
     */
    private val listOfListener = arrayListOf<WeakReference<OnGeomChanged?>>()

    /**
     * Bit in refreshFlag meaning drawables and bounds need refreshing; for example refreshFlag 0
     * becomes 1 when marked and returns to 0 when done, leaving any other bits as they were.
     */
    protected val BV = 0b0000_0001
    protected var refreshFlag = 0

    /**
     * Without a TransformComponent on the owner at this point, no transform callbacks arrive and
     * onTransformChanged never fires.
     */
    override fun initialize() {
        owner.components.firstOrNull { it is TransformComponent }?.let {
            (it as TransformComponent).addOnTransformChangedListener(this)
        }
    }


    override fun onStart() {
        super.onStart()
        isOnTree = true

        //如果有批量渲染器 则加入批量渲染器
        markBatchDirty()

        // Added here only if the owner is visible, whereas onEnable adds unconditionally.
        if (owner.visible) {
            allVisibleGeomComponents.add(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isOnTree = false
        // Calls the controller directly, because markBatchDirty would be skipped now that isOnTree
        // is false.
        if (isBatch) {
            tryGetEngine()?.runningScene?.batchControllerV2?.markDelete(this)
        }

        allVisibleGeomComponents.remove(this)
    }


    override fun onEnable() {
        super.onEnable()
        // Listeners hear onShow before the batch is marked dirty and the component joins the
        // visible set.
        listOfListener.forEach {
            it.get()?.onShow(this)
        }
        markBatchDirty()

        allVisibleGeomComponents.add(this)
    }


    override fun onDisable() {
        super.onDisable()
        listOfListener.forEach {
            it.get()?.onHide(this)
        }
        markBatchDirty()

        allVisibleGeomComponents.remove(this)
    }


    protected fun markBatchDirty() {
        if (isBatch) {
            if (isOnTree) {
                tryGetEngine()?.runningScene?.batchControllerV2?.markDirty(this)
            }
        }
    }

    /**
     * Same listener notification and batch marking as onEnable, without touching the visible set.
     */
    fun notifyBatchDirty() {
        listOfListener.forEach {
            it.get()?.onShow(this)
        }
        markBatchDirty()
    }

    fun addDrawable(drawable: Drawable) {

        listOfDrawable += drawable


        // Marking the BoundingVolumeComponent dirty also marks the owner and queues that component
        // for the next update pass when on the tree.
        owner.components.firstOrNull { it is BoundingVolumeComponent }?.let {
            val bvComponent = it as BoundingVolumeComponent
            bvComponent.isDirty = true
        }

        // Sets this component's own refresh bit and dirty flag, so updateData refreshes the
        // drawables.
        markBVNeedRefresh()
        // Wrapped in a one-element list so listeners get the same callback shape as the bulk
        // overload.
        onDrawableAdd(listOf(drawable))
    }

    fun addDrawable(drawable: List<Drawable>) {
        listOfDrawable.addAll(drawable)

        owner.components.firstOrNull { it is BoundingVolumeComponent }?.let {
            val bvComponent = it as BoundingVolumeComponent
            bvComponent.isDirty = true
        }

        markBVNeedRefresh()
        onDrawableAdd(drawable)
    }

    fun removeDrawable(drawable: Drawable) {
        listOfDrawable.remove(drawable)

        owner.components.firstOrNull { it is BoundingVolumeComponent }?.let {
            val bvComponent = it as BoundingVolumeComponent
            bvComponent.isDirty = true
        }

        markBVNeedRefresh()
        onDrawableRemove(listOf(drawable))
    }

    fun clear() {
        // Runs before clear, so each drawable is still present when this component unregisters
        // from it and listeners are notified.
        onDrawableRemove(listOfDrawable)
        listOfDrawable.clear()

        owner.components.firstOrNull { it is BoundingVolumeComponent }?.let {
            val bvComponent = it as BoundingVolumeComponent
            bvComponent.isDirty = true
        }

        markBVNeedRefresh()
    }

    override fun updateData() {
        // Drawables are refreshed only when the refresh bit is set; otherwise only
        // super.updateData runs and clears the dirty flag.
        if (isBVNeedRefresh()) {
            // The bit is cleared before the loop, so a change arriving while the loop runs sets it
            // again for the next pass.
            markBVRefreshDone()
            synchronized(listOfDrawable) {
                listOfDrawable.forEach {
                    // Only drawables whose own dirty flag is set are updated.
                    if (it.isDirty) {
                        it.updateData()
                    }
                }
            }

        }
        super.updateData()
    }

    override fun convertToDrawCallList(): List<DrawCall> {
        // A skipped component yields no draw calls, while its drawables and bounds stay as they
        // are.
        if (isSkipRender) {
            return emptyList()
        }
        val transform = owner.components.firstOrNull { it is TransformComponent }?.let {
            it as TransformComponent
            it.matrixWorldSpace
        } ?: (Matrix4f().apply { loadIdentity() })
        val boundVolume = (owner.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent).boundingVolume
        synchronized(listOfDrawable) {
            return listOfDrawable
                .map {
                    // One DrawCall per drawable, taken from drawCallFactory and initialized with
                    // the drawable, the world matrix and the node's bounding volume.
                    drawCallFactory.drawCall.also { drawCall ->
                        drawCall.init(it, transform, boundVolume)
                    }
                }

        }
    }

    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume? {
        // Starts null and merges each drawable's volume for the given world matrix, so a component
        // with no drawables returns null.
        var volume: BoundingVolume? = null
        synchronized(listOfDrawable) {
            listOfDrawable.forEach {
                volume = BoundingVolume.mergeVolume(volume, it.calculate(matInWorldSpace))
            }
        }
        return volume
    }

    /**
     * 相交测试
     */
    open fun intersect(camera: Camera, screenPosition: Vector2f, intersectionPoint: Vector3f?): Boolean {

        // Every intersect overload requires a TransformComponent on the owner; otherwise the !!
        // throws.
        val transform = owner.components.firstOrNull { it is TransformComponent }?.let {
            it as TransformComponent
        }!!

        val list = arrayListOf<Vector3f>()
        synchronized(listOfDrawable) {
            listOfDrawable.forEach {
                val worldPoint = Vector3f()
                // Each drawable tests the screen position using both the world matrix and its
                // inverse, and writes its hit point into worldPoint.
                if (it.intersect(camera, screenPosition, transform.matrixWorldSpace,transform.matrixWorldSpaceInv, worldPoint)) {
                    list.add(worldPoint)
                }
            }
        }
        // Hits are ranked by distance to the world point the camera gives for this screen position
        // at depth 0, and the closest is copied out.
        val cameraPosition = camera.getWorldCoordinates(screenPosition, 0f)
        val result = list.isNotEmpty()
        if (result && intersectionPoint != null) {
            // Sorting is skipped for a single hit.
            if (list.size > 1) {
                list.sortBy { it.distance(cameraPosition) }
            }
            intersectionPoint.set(list.first())
        }

        return result
    }


    /**
     * 相交测试
     */
    open fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {

        val transform = owner.components.firstOrNull { it is TransformComponent }?.let {
            it as TransformComponent
        }!!
        // The ray is moved into model space once, so each drawable tests in local coordinates and
        // hit points come back in model space.
        val rayInModelSpace = transform.toModelSpace(ray)
        val list = arrayListOf<Vector3f>()
        synchronized(listOfDrawable) {
            listOfDrawable.forEach {
                val worldPoint = Vector3f()
                if (it.intersect(rayInModelSpace, worldPoint)) {
                    list.add(worldPoint)
                }

            }
        }
        // The return value reports whether anything was hit even when intersectionPoint is null.
        val result = list.isNotEmpty()
        if (result && intersectionPoint != null) {
            if (list.size > 1) {
                // Hits are ranked by distance to the model-space ray origin, and only the nearest
                // is converted back to world space into intersectionPoint.
                list.sortBy { it.distance(rayInModelSpace.origin) }
            }
            transform.toWorldSpace(list.first(), intersectionPoint)
        }

        return result
    }

    open fun intersect(ray: Ray): List<Vector3f> {

        val transform = owner.components.firstOrNull { it is TransformComponent }?.let {
            it as TransformComponent
        }!!
        val rayInModelSpace = transform.toModelSpace(ray)
        val list = arrayListOf<Vector3f>()
        synchronized(listOfDrawable) {
            listOfDrawable.forEach {
                val worldPoint = Vector3f()
                if (it.intersect(rayInModelSpace, worldPoint)) {
                    list.add(worldPoint)
                }
            }
        }

        // Returns every hit, nearest first, converted to world space; an empty list means no
        // drawable was hit.
        return list
            .sortedBy { it.distance(rayInModelSpace.origin) }
            .map {
                transform.toWorldSpace(it)
            }
    }


    /**
     * 相交测试
     */
    open fun intersect(camera: Camera, min: Vector2f, max: Vector2f): Boolean {

        val transform = owner.components.firstOrNull { it is TransformComponent }?.let {
            it as TransformComponent
        }!!

        synchronized(listOfDrawable) {
            // any stops at the first drawable whose screen-rectangle test passes.
            return listOfDrawable.any {
                it.intersect(camera,min,max, transform.matrixWorldSpace)
            }
        }

    }

    /**
     * Exposes the synchronized list itself rather than a copy; holding its lock while iterating,
     * as the methods here do, keeps iteration consistent with concurrent changes.
     */
    val drawableList: List<Drawable>
        get() {
            return listOfDrawable
        }


    fun markBVNeedRefresh() {
        refreshFlag = refreshFlag or BV
        // Setting isDirty also marks the owner and queues this component when the owner is on the
        // tree.
        isDirty = true
    }

    private fun markBVRefreshDone() {
        refreshFlag = refreshFlag and BV.inv()
    }

    protected fun isBVNeedRefresh(): Boolean {
        return refreshFlag and BV != 0
    }

    fun addOnGeomChangedListener(listener: OnGeomChanged) {
        listOfListener.add(WeakReference(listener))
    }

    fun removeOnGeomChangedListener(listener: OnGeomChanged) {
        // Removes every entry whose referent equals the listener, so duplicate registrations are
        // dropped too.
        listOfListener.removeAll {
            it.get() == listener
        }
    }


    /**
     * Registers this component on each added drawable so later mesh or material changes reach
     * onDrawableChanged, then notifies listeners and the batch controller.
     */
    private fun onDrawableAdd(list: List<Drawable>) {
        list.forEach {
            it.addOnDrawableChangedListener(this)
        }

        listOfListener.forEach {
            it.get()?.onDrawableAdd(this, list)
        }
        markBatchDirty()
    }

    private fun onDrawableRemove(list: List<Drawable>) {
        list.forEach {
            it.removeOnDrawableChangedListener(this)
        }
        listOfListener.forEach {
            it.get()?.onDrawableRemove(this, list)
        }
        markBatchDirty()
    }

    /**
     * Unlike add and remove, a change does not mark the BoundingVolumeComponent dirty; it only
     * sets this component's refresh bit.
     */
    private fun onDrawableChanged(list: List<Drawable>) {
        markBVNeedRefresh()
        listOfListener.forEach {
            it.get()?.onDrawableChanged(this, list)
        }
        markBatchDirty()
    }

    /**
     * Passes the live drawable list to each listener and re-queues the batch; bounds are not
     * marked for refresh here.
     */
    override fun onTransformChanged(transform: Transform) {
        listOfListener.forEach {
            it.get()?.onTransformChanged(this, listOfDrawable, transform)
        }
        markBatchDirty()
    }

    /**
     * Mesh and material changes both reduce to a change of that single drawable.
     */
    override fun onMeshChanged(drawable: Drawable, mesh: Mesh, listOfType: List<VertexBuffer.Type>) {
        onDrawableChanged(listOf(drawable))
    }

    override fun onMaterialChanged(drawable: Drawable, material: Material) {
        onDrawableChanged(listOf(drawable))
    }

    /**
     * 用于实现监听每个[GeomComponent]下的每个[Drawable]的变化，或[GeomComponent]的显示隐藏
     */
    interface OnGeomChanged {
        /**
         * 当[GeomComponent]下有新的[Drawable]添加时调用
         */
        fun onDrawableAdd(geomComponent: GeomComponent, listOfDrawable: List<Drawable>)
        /**
         * 当[GeomComponent]下有[Drawable]被移除时调用
         */
        fun onDrawableRemove(geomComponent: GeomComponent, listOfDrawable: List<Drawable>)
        /**
         * 当[GeomComponent]下有[Drawable]更新时调用
         */
        fun onDrawableChanged(geomComponent: GeomComponent, listOfDrawable: List<Drawable>)
        /**
         * 当[GeomComponent]下有[Drawable]变换更新时调用
         */
        fun onTransformChanged(geomComponent: GeomComponent, listOfDrawable: List<Drawable>, transform: Transform)
        /**
         * 当[GeomComponent]被隐藏时调用
         */
        fun onHide(geomComponent: GeomComponent)
        /**
         * 当[GeomComponent]显示时调用
         */
        fun onShow(geomComponent: GeomComponent)
    }

    private class IntersectRayComparator(private val ray: Ray) : Comparator<Vector3f> {
        override fun compare(o1: Vector3f, o2: Vector3f): Int = compareValues(o1.minus(ray.origin).lengthSquared(),o2.minus(ray.origin).lengthSquared())
    }
    private class IntersectOriginComparator(private val localRay: Ray) : Comparator<Vector3f> {
        override fun compare(o1: Vector3f, o2: Vector3f): Int = compareValues(o1.minus(localRay.origin).lengthSquared(),o2.minus(localRay.origin).lengthSquared())
    }
    private class IntersectNearComparator(private val near: Vector3f) : Comparator<Vector3f> {
        override fun compare(o1: Vector3f, o2: Vector3f): Int = compareValues(o1.minus(near).lengthSquared(),o2.minus(near).lengthSquared())
    }
}
