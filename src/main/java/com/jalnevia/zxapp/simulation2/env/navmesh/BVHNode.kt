/*
 * Holds one node of the navmesh bounding volume hierarchy: leaves carry a triangle and its face,
 * inner nodes only children. findFace builds a small box around a query point, walks the tree
 * skipping any subtree whose box misses it, and returns the first face whose triangle contains the
 * point.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.simulation2.Simulation

class BVHNode(
    private val triangle: Triangle? = null,
    private val face: Face? = null
) {

    val children: MutableList<BVHNode> = mutableListOf()

    val boundingBox = BoundingBox(Vector3f.MIN_INIT.clone(), Vector3f.MAX_INIT.clone())

    /**
     * Half-size of the query box per axis, so a point looks 0.3 units each way.
     */
    private val V_EPSILON = Vector3f(0.3f, 0.3f, 0.3f)

    init {
        // Only leaves get a box here; inner nodes are boxed in reduceBVHNode.
        triangle?.run {
            boundingBox.aabb.min.calculateMinAndMax(boundingBox.aabb.max, p0)
            boundingBox.aabb.min.calculateMinAndMax(boundingBox.aabb.max, p1)
            boundingBox.aabb.min.calculateMinAndMax(boundingBox.aabb.max, p2)
            boundingBox.ensureVolume()
        }
    }

    fun findFace(point: Vector3f): Face? {
        val faceList = mutableListOf<Face>()
        // The three pooled vectors are scratch space valid only inside this block; temp is passed
        // to contains.
        Simulation.vector3fPool.borrow(3) {
            val boxMin = it[0]
            val boxMax = it[1]
            val temp = it[2]
            boxMin.set(point)
            boxMin.subtractLocal(V_EPSILON)
            boxMax.set(point)
            boxMax.addLocal(V_EPSILON)
            visitNodeBreathFirst(object : IVisitCondition {
                override fun accept(node: BVHNode): Boolean =
                    node.intersectWithBoundingVolume(boxMin, boxMax)
            }) { node ->
                // 如果对应的三角面片包含了点
                node.triangle?.takeIf { it.contains(point, temp) }?.let {
                    faceList.add(node.face!!)
                }
            }
        }
        return faceList.firstOrNull()
    }

    private fun visitNodeBreathFirst(
        condition: IVisitCondition? = null,
        block: (BVHNode) -> Unit
    ) {
        // Visits this node, then each child recursively, so order is pre-order depth-first; a
        // rejected node cuts off its whole subtree.
        if (condition == null || condition.accept(this)) {
            block(this)
        } else {
            return
        }
        if (children.isNotEmpty()) children.forEach {
            it.visitNodeBreathFirst(condition, block)
        }
    }

    fun intersectWithBoundingVolume(min: Vector3f, max: Vector3f): Boolean {
        return boundingBox.intersect(min, max)
    }

    private interface IVisitCondition {
        fun accept(node: BVHNode): Boolean
    }
}
