/*
 * Chooses, for each registered LOD group, which GPU instance handle of a model to render from the
 * squared camera distance, and copies the group's transform, color, selection and animation state
 * onto that handle. Groups are built from a loaded model's LOD levels, kept in a shared list, and
 * refreshed together by update, which needs init to have set the camera first. Registration,
 * removal and the update pass are synchronized on the manager.
 */
package com.jalnevia.instancing

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.instancing.GPUInstancingManager.InstanceHandle
import kotlin.math.pow

class InstancingLODManager(
    val gpuInstancingManager: GPUInstancingManager,
) {

    lateinit var mainCamera: Camera

    fun init(camera: Camera){
        mainCamera = camera
    }

    class LODGroup(
        val manager: InstancingLODManager,
        val lodCfgList: List<LODConfig>
    ) : IInstanceCtrl {
        @Suppress("PropertyName")
        val lod0SqureDistance = 8 * 8
        var current: InstanceHandle? = null

        override var selected: Boolean = false

        override var matrix = Matrix4f()

        override var color = ColorRGBA()

        override var anim1Frame: Float = 0.0f

        override var anim2Frame: Float = 0.0f

        override var animBlendFactor: Float = 0.0f

        fun updateLOD(camera: Camera) {
            // 按照lod distance排序
            val sortedList = lodCfgList.sortedBy { c -> c.sqrtDistance ?: Float.POSITIVE_INFINITY }

            // 获取反序中满足distance的最大lod
            val tran = matrix.toTranslationVector()
            val vec = camera.location.minus(tran)
            // Squared distance, compared against squared thresholds so no square root is needed.
            val distance = (vec.x * vec.x + vec.y * vec.y + vec.z * vec.z)
            var selected = -1
            // Scans from the farthest threshold and renders the level after the first one the
            // camera has passed. With thresholds 64, 4096 and infinity, a squared distance of 100
            // passes 64 at index 0, so handle 1 is used; 50 passes none, selected stays -1, and
            // handle 0 is used.
            for (i in sortedList.indices.reversed()) {
                val sqrtDis = sortedList[i].sqrtDistance ?: Float.POSITIVE_INFINITY
                if (sqrtDis < distance) {
                    selected = i
                    break
                }
            }

            // 选中的handle+1
            val newHandle = sortedList[selected + 1].handle
            // Handles are swapped only when the level changes, so remove and add run once per
            // transition.
            if (newHandle != current) {
                // 移除当前的current
                current?.remove()
                // 把当前的handle加入渲染流程
                newHandle.add()
                // 把当前的handle设为current
                current = newHandle
            }

            // 把属性同步到current
            val cur = current ?: return
            cur.matrix.set(matrix)
            cur.selected = this.selected
            cur.color = color
            cur.anim1Frame = anim1Frame
            cur.anim2Frame = anim2Frame
            cur.animBlendFactor = animBlendFactor
        }

        fun remove() {
            manager.remove(this)
        }

        data class LODConfig(val handle: InstanceHandle, val sqrtDistance: Float?)
    }

    val lods = mutableListOf<LODGroup>()

    @Synchronized
    fun getLODHandleByType(name: String, isAlpha: Boolean = false): LODGroup {
        val model1 = gpuInstancingManager.gpuAnimManager.loadAnimModel(name)!!
        val cfgList = mutableListOf<LODGroup.LODConfig>()
        for (i in model1.lodGroup.indices) {
            // The last level has no threshold and covers all farther distances; level 0 reaches 8
            // units, level 1 reaches 64.
            val distance = if (i == model1.lodGroup.size - 1) null
            else 8.0.pow((i + 1).toDouble()).toFloat()
            cfgList.add(
                LODGroup.LODConfig(
                    gpuInstancingManager.getHandleByType(name, isAlpha, i),
                    if (distance != null) distance * distance else null
                )
            )
        }
        val lodGroup = LODGroup(this, cfgList)
        add(lodGroup)
        return lodGroup
    }

    @Synchronized
    fun add(lodGroup: LODGroup) {
        lods.add(lodGroup)
    }

    @Synchronized
    fun remove(lodGroup: LODGroup) {
        // Takes the active handle out of rendering before the group is dropped.
        lodGroup.current?.remove()
        lods.remove(lodGroup)
    }

    @Synchronized
    fun update() {
        for (lodGroup in lods) {
            // Throws if init has not set mainCamera, since it is lateinit.
            lodGroup.updateLOD(mainCamera)
        }
    }
}
