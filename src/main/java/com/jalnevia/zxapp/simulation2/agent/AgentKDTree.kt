/*
 * Builds a 3-D k-d tree over agent positions once, at construction, and answers neighbour queries
 * that use horizontal (x, y) distance and vertical z difference separately. Split axes cycle x, y,
 * z by depth, both when building and when querying, so the two recursions must keep the same
 * depth-to-axis mapping for pruning to stay correct. The tree reflects positions only as they were
 * at construction; moved agents need a new tree.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.Simulation
import kotlin.math.abs

class AgentKDTree(agents: List<Agent>) {

    private var root = buildTree(agents, 0)

    /**
     * Splits at the median of the list sorted on the current axis. For 5 agents, medianIdx is 2:
     * indices 0..1 go left and 3..4 go right, which keeps the tree balanced.
     */
    private fun buildTree(agents: List<Agent>, depth: Int): KDTreeNode? {
        if (agents.isEmpty()) {
            return null
        }

        val axis = depth % 3 // 选择分割轴（0：x轴，1：y轴，2：z轴）
        val sortedAgents = agents.sortedBy {
            when (axis) {
                0 -> it.position.x
                1 -> it.position.y
                2 -> it.position.z
                else -> throw IllegalStateException("Invalid axis")
            }
        }


        val medianIdx = sortedAgents.size / 2 // 选择中位数作为分割点
        val node = KDTreeNode(sortedAgents[medianIdx].position, sortedAgents[medianIdx])

        // 递归构建左子树和右子树
        node.left = buildTree(sortedAgents.subList(0, medianIdx), depth + 1)
        node.right = buildTree(sortedAgents.subList(medianIdx + 1, sortedAgents.size), depth + 1)

        return node
    }

    fun queryAgentsAround(agent: Agent, radius: Float, height: Float): List<Agent> {
        val result = mutableListOf<Agent>()
        queryRecursively(root, agent.position, radius, height, 0, result)
        return result
    }

    private fun queryRecursively(
        node: KDTreeNode?,
        point: Vector3f,
        radius: Float,
        height: Float,
        depth: Int,
        result: MutableList<Agent>
    ) {
        if (node == null) {
            return
        }

        // 如果当前节点的水平距离不超过搜索半径且高度差不超过高度，则将当前节点加入结果
        val pool = Simulation.vector3fPool.pool
        // Two scratch vectors come from the shared simulation pool; the finally block returns them
        // even if the test throws.
        val v = pool.borrow1(2)
        try {
            val a = v[0]
            val b = v[1]
            a.set(node.point.x, node.point.y, 0f)
            b.set(point.x, point.y, 0f)
            // Uses only the x, y plane. Node (3,4,1) and point (0,0,0) give distance 5 and df 1,
            // so the node is kept only if radius is at least 5 and height at least 1.
            val distance = a.subtractLocal(b).length()
            val df = abs((node.point.z - point.z))
            if (distance <= radius && df <= height) {
                // If the queried agent is in the tree, it is returned too, since its own distance
                // and height difference are 0.
                result.add(node.agent!!)
            }
        } finally {
            pool.recycle1(v)
        }

        // Must equal the buildTree axis for this depth, otherwise the subtree tests below would
        // skip the wrong half.
        val axis = depth % 3 // 选择分割轴（0：x轴，1：y轴，2：z轴）

        val type = when (axis) {
            0 -> point.x
            1 -> point.y
            2 -> point.z
            else -> throw IllegalStateException("Invalid axis")
        }

        val right = when (axis) {
            0 -> node.point.x
            1 -> node.point.y
            2 -> node.point.z
            else -> throw IllegalStateException("Invalid axis")
        }

        // 继续搜索左子树和右子树
        if (type - radius < right) {
            queryRecursively(node.left, point, radius, height, depth + 1, result)
        }
        if (type + radius >= right) {
            queryRecursively(node.right, point, radius, height, depth + 1, result)
        }
    }

    // 释放资源
    fun clear() {
        // After clearing, every query returns an empty list.
        root = null
    }
}
