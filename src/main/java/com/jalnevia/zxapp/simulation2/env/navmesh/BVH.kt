/*
 * Builds a bounding volume hierarchy top-down: each call sorts the nodes by box centre along the
 * widest axis of their combined box, splits at the median and recurses until single nodes remain,
 * giving each new parent a box around both children.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.util.calculateMinAndMax

fun reduceBVHNode(list: List<BVHNode>): BVHNode {
    if (list.isEmpty()) throw IllegalArgumentException("list can not be empty!!!")
    if (list.size == 1) return list[0]
    val aabb = BoundingBox(Vector3f.MIN_INIT.clone(), Vector3f.MAX_INIT.clone())

    list.forEach { item ->
        aabb.aabb.min.calculateMinAndMax(aabb.aabb.max, item.boundingBox.aabb.min)
        aabb.aabb.min.calculateMinAndMax(aabb.aabb.max, item.boundingBox.aabb.max)
    }

    // 取包围盒跨度最大的轴
    val suffix = (0..2).maxByOrNull { (aabb.aabb.max - aabb.aabb.min)[it] }

    // The range 0..2 is non-empty, so suffix is never null.
    val sortedList = list.sortedBy { it.boundingBox.aabb.center()[suffix!!] }
    // Five nodes give midIndex 2, so halves of 2 and 3; any size of two or more yields two
    // non-empty halves.
    val midIndex = sortedList.size / 2
    val left = sortedList.subList(0, midIndex)
    val right = sortedList.subList(midIndex, sortedList.size)


    return BVHNode().apply {
        children.add(reduceBVHNode(left))
        children.add(reduceBVHNode(right))

        children.forEach { item1 ->
            boundingBox.aabb.min.calculateMinAndMax(
                boundingBox.aabb.max,
                item1.boundingBox.aabb.min
            )
            boundingBox.aabb.min.calculateMinAndMax(
                boundingBox.aabb.max,
                item1.boundingBox.aabb.max
            )
        }

        boundingBox.ensureVolume()
    }
}
