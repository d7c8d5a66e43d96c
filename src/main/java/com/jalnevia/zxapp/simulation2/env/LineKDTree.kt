/*
 * Indexes 3D line segments in a k-d tree keyed by segment midpoints, cycling the split axis
 * through x, y and z with depth, and returns every segment whose nearest point lies within a
 * radius of a query point. Building sorts each sublist on the current axis and makes the upper
 * median its node. Querying tests each visited node's segment exactly, then skips a child only
 * when the query range, widened by maxHalfExtent, cannot reach that side of the split.
 */
@file:JvmName("LineKDTreeKt")

package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import kotlin.math.abs

class LineKDTree(val lines: List<Line>) {
    /**
     * Null for an empty list, in which case every query returns an empty result.
     */
    private val root: KDTreeNode? = buildTree(lines, 0)

    // Largest half-extent of any segment along any axis; a segment reaches at most this far past its midpoint.
    private val maxHalfExtent: Float = lines.maxOfOrNull {
        maxOf(abs(it.p1.x - it.p0.x), abs(it.p1.y - it.p0.y), abs(it.p1.z - it.p0.z)) / 2
    } ?: 0f

    private fun buildTree(lines: List<Line>, depth: Int): KDTreeNode? {
        if (lines.isEmpty()) return null

        val axis = depth % 3
        val sortedLines = lines.sortedBy {
            val mid = Vector3f((it.p0.x + it.p1.x) / 2, (it.p0.y + it.p1.y) / 2, (it.p0.z + it.p1.z) / 2)
            when (axis) {
                0 -> mid.x
                1 -> mid.y
                2 -> mid.z
                else -> throw IllegalStateException("Invalid axis")
            }
        }

        // This is the upper median: with 4 lines the index is 2, so two lines go left and one goes
        // right.
        val medianIndex = sortedLines.size / 2
        val medianLine = sortedLines[medianIndex]
        val midpoint = Vector3f((medianLine.p0.x + medianLine.p1.x) / 2, (medianLine.p0.y + medianLine.p1.y) / 2, (medianLine.p0.z + medianLine.p1.z) / 2)

        return KDTreeNode(medianLine, midpoint).apply {
            left = buildTree(sortedLines.subList(0, medianIndex), depth + 1)
            right = buildTree(sortedLines.subList(medianIndex + 1, sortedLines.size), depth + 1)
        }
    }

    fun queryLinesAround(point: Vector3f, radius: Float, height: Float): List<Line> {
        val result = mutableListOf<Line>()
        queryRecursively(root, point, radius, height, 0, result)
        return result
    }

    private fun isLineInRadius(line: Line, point: Vector3f, radius: Float): Boolean {
        val p0 = line.p0
        val p1 = line.p1
        val line = p1.minus(p0)
        // Projects the point onto the segment and clamps t to [0,1]; e.g. segment (0,0,0)-(2,0,0)
        // and point (3,1,0) give t=1.5, clamped to 1, so the nearest point is (2,0,0) at a
        // distance of about 1.41.
        val t = (line.dot(point.minus(p0)) / line.dot(line)).coerceIn(0f, 1f)
        val d = p0.plus(line.times(t))
        return d.minus(point).length() <= radius
    }

    private fun queryRecursively(node: KDTreeNode?, point: Vector3f, radius: Float, height: Float, depth: Int, result: MutableList<Line>) {
        if (node == null) return

        if (isLineInRadius(node.line, point, radius)) {
            result.add(node.line)
        }

        // Uses the same depth-to-axis rule as buildTree, so the split value read here is on the
        // axis the node was sorted by.
        val axis = depth % 3
        val pointAxisValue = when (axis) {
            0 -> point.x
            1 -> point.y
            2 -> point.z
            else -> throw IllegalStateException("Invalid axis")
        }

        val splitAxisValue = when (axis) {
            0 -> node.midpoint.x
            1 -> node.midpoint.y
            2 -> node.midpoint.z
            else -> throw IllegalStateException("Invalid axis")
        }

        // Left subtree is searched only if the query sphere reaches below the split value plus the largest segment half-extent.
        if (pointAxisValue - radius < splitAxisValue + maxHalfExtent) {
            queryRecursively(node.left, point, radius, height, depth + 1, result)
        }

        // Example: with split 5, maxHalfExtent 1.5, radius 5 and point coordinate 12, the test 7 <
        // 6.5 fails so the left side is skipped, while 17 >= 3.5 holds so the right side is
        // searched.
        if (pointAxisValue + radius >= splitAxisValue - maxHalfExtent) {
            queryRecursively(node.right, point, radius, height, depth + 1, result)
        }
    }


}

/**
 * Demo: maxHalfExtent is 1.5, and only the first and third segments lie within 5 of (3,3,3), at
 * distances of about 1.41 and 0.
 */
fun main() {
    // 示例直线集合
    val lines = arrayOf(
        Line(Vector3f(1f, 2f, 3f), Vector3f(4f, 5f, 6f)),
        Line(Vector3f(7f, 8f, 9f), Vector3f(10f, 11f, 12f)),
        Line(Vector3f(2f, 2f, 2f), Vector3f(3f, 3f, 3f)),
        Line(Vector3f(6f, 7f, 8f), Vector3f(9f, 10f, 11f))
    ).toList()

    // 构建K-D树
    val kdTree = LineKDTree(lines)

    // 查询点
    val queryPoint = Vector3f(3f, 3f, 3f)
    val radius = 5f
    val height = 4f

    // 查询直线
    val resultLines = kdTree.queryLinesAround(queryPoint, radius, height)

    // 输出结果
    println("Lines within $radius units from point $queryPoint:")
    for (line in resultLines) {
        println("Line from ${line.p0} to ${line.p1}")
    }
}
