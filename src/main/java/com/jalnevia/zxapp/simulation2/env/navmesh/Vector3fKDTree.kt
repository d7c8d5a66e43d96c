/*
 * Stores 3D points in a k-d tree whose split axis cycles x, y, z with depth, and finds the stored
 * points within a distance of a target. The constructor builds a median-split tree once. insert
 * adds later points as new leaves and never rebalances. findPointsWithinRange skips any subtree
 * whose split plane is farther than epsilon, and clear drops every point.
 */
@file:JvmName("Vector3fKDTreeKt")

package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.Vector3f
import kotlin.math.abs

class Vector3fKDTree(points: List<Vector3f>) {

    /**
     * Null when the tree is empty, whether built from an empty list or cleared.
     */
    private var root: Vector3fKDTreeNode? = null

    init {
        root = buildTree(points, 0)
    }

    /**
     * Sorts by the axis for this depth and makes the middle element the node, so the two halves
     * differ in size by at most one. Equal coordinates can land on either side. For example, four
     * points give median index 2, leaving two points on the left and one on the right.
     */
    private fun buildTree(points: List<Vector3f>, depth: Int): Vector3fKDTreeNode? {
        if (points.isEmpty()) return null
        val axis = depth % 3
        val sorted = points.sortedBy {
            when (axis) {
                0 -> it.x
                1 -> it.y
                2 -> it.z
                else -> error("Invalid axis")
            }
        }
        val median = sorted.size / 2
        val node = Vector3fKDTreeNode(sorted[median]).apply {
            left = buildTree(sorted.subList(0, median), depth + 1)
            right = buildTree(sorted.subList(median + 1, sorted.size), depth + 1)
        }
        return node
    }

    fun insert(point: Vector3f) {
        root = insertRecursively(root, point, 0)
    }

    /**
     * Ties on the axis go right. Each call returns the node it was given, so parents reassign an
     * unchanged link, and only the new leaf is created.
     */
    private fun insertRecursively(node: Vector3fKDTreeNode?, point: Vector3f, depth: Int): Vector3fKDTreeNode {
        if (node == null) {
            return Vector3fKDTreeNode(point)
        }
        val axis = depth % 3
        val compareValue = when (axis) {
            0 -> node.point.x
            1 -> node.point.y
            2 -> node.point.z
            else -> error("Invalid axis")
        }
        val pointValue = when (axis) {
            0 -> point.x
            1 -> point.y
            2 -> point.z
            else -> error("Invalid axis")
        }
        if (pointValue < compareValue) {
            node.left = insertRecursively(node.left, point, depth + 1)
        } else {
            node.right = insertRecursively(node.right, point, depth + 1)
        }
        return node
    }

    fun findPointsWithinRange(target: Vector3f, epsilon: Float): List<Vector3f> {
        val result = mutableListOf<Vector3f>()
        findPointsRecursively(root, target, 0, epsilon, result)
        return result
    }

    private fun findPointsRecursively(
        node: Vector3fKDTreeNode?,
        target: Vector3f,
        depth: Int,
        epsilon: Float,
        result: MutableList<Vector3f>
    ) {
        if (node == null) return
        val axis = depth % 3
        val targetValue = when (axis) {
            0 -> target.x
            1 -> target.y
            2 -> target.z
            else -> error("Invalid axis")
        }
        val nodeValue = when (axis) {
            0 -> node.point.x
            1 -> node.point.y
            2 -> node.point.z
            else -> error("Invalid axis")
        }
        // Comparing squared lengths avoids a square root; a point exactly epsilon away is
        // included.
        if (node.point.distanceSquared(target) <= epsilon * epsilon) {
            result.add(node.point)
        }
        // The target's own side is searched first. The far side is searched only when the split
        // plane is within epsilon, which includes ties at distance zero; otherwise every point
        // there is already farther than epsilon on this axis alone.
        val (nextNode, otherNode) = if (targetValue < nodeValue) {
            node.left to node.right
        } else {
            node.right to node.left
        }
        findPointsRecursively(nextNode, target, depth + 1, epsilon, result)
        if (abs(targetValue - nodeValue) <= epsilon) {
            findPointsRecursively(otherNode, target, depth + 1, epsilon, result)
        }
    }

    private fun Vector3f.distanceSquared(other: Vector3f): Float {
        val dx = x - other.x
        val dy = y - other.y
        val dz = z - other.z
        return dx * dx + dy * dy + dz * dz
    }

    fun clear() {
        root = null
    }

}

fun main() {
    // Create a list of 3D points
    val points = listOf(
        Vector3f(1f, 2f, 3f),
        Vector3f(4f, 5f, 6f),
        Vector3f(7f, 8f, 9f),
        Vector3f(2f, 3f, 1f)
    )

    // Create a Vector3fKDTree using the list of points
    val tree = Vector3fKDTree(points)

    // Find all points within a certain distance from a target point
    val targetPoint = Vector3f(3f, 2f, 3f)
    val epsilon = 1.9f
    // No point is within 1.9 here; the closest, (1,2,3), is exactly 2 away.
    val pointsInRange = tree.findPointsWithinRange(targetPoint, epsilon)

    // Print the result
    println("The points within range of $targetPoint are:")
    pointsInRange.forEach { println(it) }

    // Insert a new point into the tree
    val newPoint = Vector3f(3.5f, 2.5f, 3.5f)
    // The new point goes left at (4,5,6) on x, left at (2,3,1) on y, and right of (1,2,3) on z,
    // since 3.5 is not below 3.
    tree.insert(newPoint)

    // Find all points within a certain distance from the target point after inserting the new point
    val pointsInRangeAfterInsert = tree.findPointsWithinRange(targetPoint, epsilon+0.1f)

    // Print the result
    println("After inserting $newPoint, the points within range of $targetPoint are:")
    // Prints (1,2,3), now inside the 2.0 radius, then the new point at squared distance 0.75.
    pointsInRangeAfterInsert.forEach { println(it) }
}
