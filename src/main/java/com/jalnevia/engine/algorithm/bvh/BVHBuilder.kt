/*
 * Keeps a bounding volume hierarchy over all descendants of one scene node and answers which of
 * those nodes fall inside a screen-space clip region. Build requests from tryBuild and from
 * bounding-volume change callbacks go into a conflated channel. A single background coroutine
 * takes only the newest pending node and builds the tree while holding the mutex. intersect takes
 * the same mutex without waiting, so a query never runs during a build. cleanup closes the channel
 * and cancels the scope, after which requests are no longer processed.
 */
package com.jalnevia.engine.algorithm.bvh

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.component.BoundingVolumeComponent
import com.jalnevia.engine.util.calculateMinAndMax
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BVHBuilder: BoundingVolumeComponent.IOnBoundingVolumeChange {

    /**
     * Held for the whole of each build; intersect only tries it and returns an empty list while it
     * is held.
     */
    private val mutex = Mutex()
    private var bvhNode: BVHNode? = null
    /**
     * Node whose first BoundingVolumeComponent has this builder as its listener; onChange queues a
     * rebuild of this node.
     */
    private var targetNode: Node? = null
    /**
     * CONFLATED keeps at most one pending request: a newer send replaces an unprocessed older one,
     * and trySend never suspends.
     */
    private val channel = Channel<Node>(Channel.CONFLATED)
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    init {
        // 依次处理构建请求，直到channel关闭
        coroutineScope.launch {
            // The loop ends when cleanup closes the channel or cancels the scope.
            for (n in channel) {
                mutex.withLock {
                    build(n)
                }
            }
        }
    }

    /**
     * 清理bvh节点
     */
    fun clear() {
        bvhNode = null
    }

    /**
     * 尝试构建bvh节点树，异步构建
     * @param node 构造bvh节点树的源头节点
     */
    fun tryBuild(node: Node) {
        channel.trySend(node)
    }

    /**
     * 构建bvh节点树
     */
    private fun build(node: Node) {
        val now = System.currentTimeMillis()
        val allChildren = node.getAllChildren()
        // With no descendants nothing changes, and the previous tree and target stay in place.
        if (allChildren.isNotEmpty()) {
            // The listener moves only when the source node changes, so the old node's changes stop
            // triggering rebuilds; repeated builds of the same node leave it attached.
            if (targetNode != node) {
                targetNode?.also {
                    it.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.apply {
                        boundingVolumeChangeListener = null
                    }
                }
                targetNode = node
                targetNode?.also {
                    it.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.apply {
                        boundingVolumeChangeListener = this@BVHBuilder
                    }
                }
            }
            // Each descendant becomes a leaf, and the list is then split recursively into a binary
            // tree.
            bvhNode = allChildren.map { it: Node ->
                BVHNode(it)
            }.reduceBVHNode()
        }
        println("build bvh node in ${Thread.currentThread().name} ${node.name} cost ${System.currentTimeMillis() - now}")
    }

    /**
     * 构建bvh节点树
     */
    private fun List<BVHNode>.reduceBVHNode(): BVHNode {
        // Splits of two or more nodes never produce an empty half, so only an empty list passed in
        // from outside reaches this.
        if (isEmpty()) throw IllegalArgumentException("list can not be empty!!!")
        if (size == 1) return this.first()
        val box = BoundingBox(
            /*min = */Vector3f.MIN_INIT.clone(),
            /*max = */Vector3f.MAX_INIT.clone()
        )
        // Refreshes each leaf's component data before reading its box, then grows box to enclose
        // every node's min and max corners.
        forEach { boundingBox ->
            boundingBox.leafData?.also { bn ->
                bn.components.filterIsInstance<BoundingVolumeComponent>().firstOrNull()?.also {
                    it.updateData()
                }
            }
            calculateMinAndMax(
                /*min = */box.aabb.min,
                /*max = */box.aabb.max,
                /*vector = */boundingBox.boundingBox.aabb.min
            )
            calculateMinAndMax(
                /*min = */box.aabb.min,
                /*max = */box.aabb.max,
                /*vector = */boundingBox.boundingBox.aabb.max
            )
        }
        // Picks the axis 0, 1 or 2 with the largest extent; extents 4, 10 and 2 pick axis 1. The
        // range is never empty, so the result is never null.
        val index = (0..2).maxByOrNull {
            box.aabb.max.minus(box.aabb.min)[it]
        }
        // Sorting nodes by box centre along that axis keeps each half spatially grouped.
        val list = map { bn: BVHNode ->
            Pair(bn, bn.boundingBox.aabb.center().clone())
        }.sortedWith { (_, center1), (_, center2) ->
            if (index == null) throw Exception("index value is null")
            center1[index].compareTo(center2[index])
        }.map {
            it.first
        }
        // Median split by count: 5 nodes give a left half of 2 and a right half of 3.
        val leftList = list.subList(0, list.size / 2)
        val rightList = list.subList(list.size / 2, list.size)
        return BVHNode().let {
            it.children.apply {
                add(leftList.reduceBVHNode())
                add(rightList.reduceBVHNode())
            }
            // The new internal node's box starts from MIN_INIT/MAX_INIT and is grown to the union
            // of both children's boxes.
            it.children.forEach { bn ->
                calculateMinAndMax(
                    /*min = */it.boundingBox.aabb.min,
                    /*max = */it.boundingBox.aabb.max,
                    /*vector = */bn.boundingBox.aabb.min
                )
                calculateMinAndMax(
                    /*min = */it.boundingBox.aabb.min,
                    /*max = */it.boundingBox.aabb.max,
                    /*vector = */bn.boundingBox.aabb.max
                )
            }
            it
        }
    }

    /**
     * 查找与裁切区域相交的bvh节点
     *
     * @return 与裁切区域相交的叶子节点；正在构建时返回空列表
     */
    fun intersect(camera: Camera, min: Vector2f, max: Vector2f): List<Node> {
        val result = ArrayList<Node>()
        // While a build holds the lock, the query returns an empty list at once instead of
        // waiting.
        if (!mutex.tryLock()) {
            return result
        }
        try {
            val clipPlanes = camera.toClipPlanes(min, max)
            // Subtrees whose box is fully Outside the clip planes are skipped, and every accepted
            // node that carries leafData is collected.
            bvhNode?.visitNodeBreathFirst(
                condition = object : BVHNode.IVisitCondition {
                    override fun accept(node: BVHNode): Boolean {
                        val boundingBox = node.boundingBox
                        return clipPlanes.contains(boundingBox) != Camera.FrustumIntersect.Outside
                    }
                }
            ) {
                it.leafData?.also {
                    result.add(it)
                }
            }
            return result
        } finally {
            mutex.unlock()
        }
    }

    /**
     * 定向触发bvh节点构建
     */
    override fun onChange(boundingVolumeComponent: BoundingVolumeComponent) {
        // Re-queues the current target, so a burst of changes collapses into one pending rebuild.
        targetNode?.also {
            channel.trySend(it)
        }
    }

    /**
     * Stops the build loop; later trySend calls on the closed channel return a failure result
     * instead of queuing.
     */
    fun cleanup() {
        channel.close()
        coroutineScope.cancel()
    }
}
