/*
 * Node of a binary bounding volume hierarchy. A leaf wraps a scene node and reads its box from
 * that node's first BoundingVolumeComponent, while an internal node keeps a box filled in by its
 * builder. children are appended from outside, and traversal applies an optional condition that
 * prunes whole subtrees.
 */
package com.jalnevia.engine.algorithm.bvh

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.component.BoundingVolumeComponent

class BVHNode(leafData: Node? = null) {

    private val ownBox = BoundingBox(
        min = Vector3f.MIN_INIT.clone(),
        max = Vector3f.MAX_INIT.clone()
    )

    var leafData = leafData
        get() = field

    /**
     * Each read copies the leaf component's current boundingVolume into ownBox and returns that
     * same instance, so callers share it. Without a volume, the last copied box is returned.
     */
    val boundingBox: BoundingBox
        get() {
            leafData?.also {
                it.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.apply {
                    boundingVolume?.also {
                        ownBox.set(it)
                    }
                }
            }
            return ownBox
        }

    val children: MutableList<BVHNode> = ArrayList()

    /**
     *  判断bvh节点是否与裁剪区域相交（不完全在外部）
     */
    fun intersect(camera: Camera, min: Vector2f, max: Vector2f): Boolean {
        return camera.toClipPlanes(min, max).contains(boundingBox) != Camera.FrustumIntersect.Outside
    }

    /**
     * 先序递归遍历，condition不满足时跳过该节点及其子树
     */
    fun visitNodeBreathFirst(condition: IVisitCondition? = null, block: (BVHNode) -> Unit) {
        if (condition != null && !condition.accept(node = this)) {
            return
        }
        block(this)
        children.forEach {
            it.visitNodeBreathFirst(condition, block)
        }
    }

    interface IVisitCondition {
        fun accept(node: BVHNode): Boolean
    }
}
