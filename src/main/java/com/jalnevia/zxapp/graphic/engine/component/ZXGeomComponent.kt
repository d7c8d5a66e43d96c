/*
 * Tags each drawable's material with the floor bounding boxes that this node's bounding volume
 * overlaps, so rendering can be split by floor. It can also replace picking with an optional
 * collider. Setting floorInfo, or a bounding-volume refresh, raises a split bit in refreshFlag.
 * The next updateData clears that bit and rebuilds the floor index list, and convertToDrawCallList
 * then pushes the list into every BaseMaterial before it builds the draw calls. A started
 * component joins a shared set and leaves it on destroy, while enable and disable fire the
 * visibility callbacks.
 */
package com.jalnevia.zxapp.graphic.engine.component

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.drawCallFactory
import com.jalnevia.engine.scene.drawable.intersect.Collider
import com.jalnevia.zxapp.graphic.engine.materials.BaseMaterial
import com.jalnevia.zxapp.graphic.engine.materials.FloorInfo

class ZXGeomComponent(
    owner: Node,
    /**
     * 渲染资源是否按类型拆分
     */
    private val needSplitByType: Boolean
) : GeomComponent(owner) {

    companion object {
        /**
         * Shared by all instances: a component is added in onStart and removed in onDestroy, so
         * one that never starts is never in it.
         */
        val instancingComs = mutableSetOf<ZXGeomComponent>()
    }

    /**
     * 该GeomComponent可见时的回调
     */
    var onVisible: () -> Unit = {}

    /**
     * 该GeomComponent不可见时的回调
     */
    var onInvisible: () -> Unit = {}

    /**
     * 更新实例
     */
    var updateInstance: () -> Unit = {}

    /**
     * 标记拆分重新计算的标志
     */
    protected val Split = 0b10

    /**
     * 当前渲染资源组件是否按类型从不同Floor中拆分，false则不需要
     */
    var splitOn = false

    /**
     * 本渲染资源组件是否处于按类型从不同Floor中拆分状态
     */
    val isSplit: Boolean
        get() = needSplitByType && splitOn

    /**
     * Floor信息，若不为空则需要处理拆分渲染
     */
    var floorInfo: FloorInfo? = null
        set(value) {
            // Any assignment, including null or the same value, schedules a split refresh and
            // marks the component dirty.
            field = value
            markSplitNeedRefresh()
        }

    /**
     * 记录本组件当前包含哪些Floor
     */
    private val listOfFloorIndex = mutableListOf<Int>()

    private fun markSplitNeedRefresh() {
        refreshFlag = refreshFlag or Split
        isDirty = true
    }

    private fun markSplitRefreshDone() {
        refreshFlag = refreshFlag and Split.inv()
    }

    private fun isSplitNeedRefresh(): Boolean {
        return (refreshFlag and Split) != 0
    }

    override fun onStart() {
        super.onStart()
        instancingComs += this
    }

    override fun onEnable() {
        super.onEnable()
        onVisible.invoke()
    }

    override fun onDisable() {
        super.onDisable()
        onInvisible.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        instancingComs -= this
    }

    override fun updateData() {
        // Sampled before the base update runs. If it is set, the split bit is raised only after
        // the check below, so the floor list is rebuilt on the following updateData, not this one.
        val bvNeedRefresh = isBVNeedRefresh()
        super.updateData()
        if (isSplitNeedRefresh()) {
            markSplitRefreshDone()
            updateFloorIndex()
        }
        if (bvNeedRefresh) markSplitNeedRefresh()
    }

    override fun convertToDrawCallList(): List<DrawCall> {
        // Falls back to an identity matrix when the node has no TransformComponent.
        val matrixWorldSpace = (owner.components.filterIsInstance(TransformComponent::class.java)
            .firstOrNull())?.matrixWorldSpace ?: Matrix4f().apply { loadIdentity() }
        // Each drawable's material is updated in place, under the lock, just before its draw call
        // is initialised.
        synchronized(listOfDrawable) {
            return listOfDrawable.map {
                fillFloorInfo(it)
                drawCallFactory.drawCall.apply {
                    init(it, matrixWorldSpace)
                }
            }
        }
    }

    private fun fillFloorInfo(drawable: Drawable) {
        val material = drawable.material ?: return
        if (material is BaseMaterial) {
            // split is always written, but floorInfo and the index list are written only while
            // split with non-null floorInfo. Otherwise the material keeps whatever it had before.
            material.split = isSplit
            if (isSplit) {
                floorInfo?.let {
                    material.floorInfo = it
                    material.listOfFloorIndex = listOfFloorIndex
                }
            }
        }
    }

    private fun updateFloorIndex() {
        // Throws if the node has no BoundingVolumeComponent, so one must be attached before a
        // split refresh runs.
        val boundingVolumeComponent =
            owner.components.filterIsInstance(BoundingVolumeComponent::class.java).firstOrNull()!!
        listOfFloorIndex.clear()
        floorInfo?.let {
            // Example: with three floor boxes and a volume overlapping boxes 0 and 2, the list
            // becomes [0, 2]. With null floorInfo it stays empty.
            it.listOfBoundingBox.forEachIndexed { index, aabb ->
                if (boundingVolumeComponent.intersectAABB(aabb.min, aabb.max)) {
                    listOfFloorIndex.add(index)
                }
            }
        }
        // Marks the owner's batch dirty on every rebuild, even when the list comes out the same.
        owner.markBatchDirty()
    }

    /**
     * 使用缓存的包围盒信息
     */
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume? {
        // Returns the cached bv as-is whenever one is set, ignoring matInWorldSpace.
        if (bv == null) return super.calculate(matInWorldSpace)
        return bv
    }

    /**
     * When null, all four intersect overloads defer to the base implementation.
     */
    var collider: Collider? = null

    /**
     * 使用collider覆写collider端拾取碰撞
     */
    override fun intersect(
        camera: Camera,
        screenPosition: Vector2f,
        intersectionPoint: Vector3f?
    ): Boolean {
        if (collider == null) return super.intersect(camera, screenPosition, intersectionPoint)
        val transformComponent =
            owner.components.filterIsInstance(TransformComponent::class.java).firstOrNull()!!
        val intersectionPoints = mutableListOf<Vector3f>()
        val point = Vector3f()
        if (
            collider?.intersect(
                camera, screenPosition,
                transformComponent.matrixWorldSpace,
                transformComponent.matrixWorldSpaceInv,
                point
            ) == true
        ) {
            intersectionPoints += point
        }
        // The screen point unprojected at depth 0 serves as the reference for ranking hits by
        // squared distance.
        val cameraOrigin = camera.getWorldCoordinates(screenPosition, 0f)
        val intersected = intersectionPoints.isNotEmpty()
        if (intersected && intersectionPoint != null) {
            if (intersectionPoints.size > 1)
                intersectionPoints.sortBy {
                    it.minus(
                        cameraOrigin
                    ).lengthSquared()
                }
            intersectionPoint.set(intersectionPoints.first())
        }
        return intersected
    }

    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        if (collider == null) return super.intersect(ray, intersectionPoint)
        val transformComponent =
            owner.components.filterIsInstance(TransformComponent::class.java).firstOrNull()!!
        // The world ray is taken into model space for the collider, and the hit is mapped back
        // into the caller's vector below.
        val rayInModelSpace = transformComponent.toModelSpace(ray)
        val intersectionPoints = mutableListOf<Vector3f>()
        val point = Vector3f()
        if (collider?.intersect(rayInModelSpace, point) == true) {
            intersectionPoints += point
        }
        val intersected = intersectionPoints.isNotEmpty()
        if (intersected && intersectionPoint != null) {
            if (intersectionPoints.size > 1) intersectionPoints.sortBy {
                it.minus(
                    rayInModelSpace.origin
                ).lengthSquared()
            }
            transformComponent.toWorldSpace(intersectionPoints.first(), intersectionPoint)
        }
        return intersected
    }

    override fun intersect(ray: Ray): List<Vector3f> {
        if (collider == null) return super.intersect(ray)
        val transformComponent =
            owner.components.filterIsInstance(TransformComponent::class.java).firstOrNull()!!
        val rayInModelSpace = transformComponent.toModelSpace(ray)
        val intersectionPoints = mutableListOf<Vector3f>()
        val p1 = Vector3f()
        if (collider?.intersect(rayInModelSpace, p1) == true) {
            intersectionPoints += p1
        }
        // Returns an empty list on a miss. Otherwise each hit is converted to world space.
        return intersectionPoints.sortedBy { it.minus(ray.origin).lengthSquared() }
            .map { transformComponent.toWorldSpace(it) }
    }

    override fun intersect(camera: Camera, min: Vector2f, max: Vector2f): Boolean {
        if (collider == null) return super.intersect(camera, min, max)
        val transformComponent =
            owner.components.filterIsInstance(TransformComponent::class.java).firstOrNull()!!
        // The collider gets the world matrix so it can test the screen rectangle from min to max
        // against its own model-space shape.
        return collider?.intersect(camera, min, max, transformComponent.matrixWorldSpace) ?: false
    }

    var bv: BoundingVolume? = null
}
