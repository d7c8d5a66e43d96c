/*
 * Builds a k-d tree over navmesh edges when constructed, splitting each level on the x, y or z
 * coordinate of edge midpoints in turn, and answers two queries against it. queryLinesAround
 * collects edges that reach a vertical cylinder standing on a point, and isLineIntersectLine
 * reports whether a segment crosses any boundary edge or closed door edge. Each node holds one
 * edge, that edge's midpoint, its depth and a box around every edge in its subtree. Both queries
 * use those boxes to skip children.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.simulation2.Simulation

class EdgeKDTree(
    val edges: List<Edge>
) {
    /**
     * Null when edges is empty, so queryLinesAround then returns an empty list and
     * isLineIntersectLine returns false.
     */
    private val root = buildTree(edges, 0)

    private fun buildTree(lines: List<Edge>, depth: Int): KDTreeNode? {
        if (lines.isEmpty()) return null

        // The box spans both endpoints of every edge in this subtree, not only the median edge, so
        // it stays valid for pruning even when edges straddle the split.
        val boundingBox = calculateBoundingBox(lines)
        // Axis cycles with depth: 0 is x, 1 is y, 2 is z, so depth 4 splits on y.
        val axis = depth % 3
        val sortedList = lines.sortedBy { line ->
            val midpoint = Vector3f(
                (line.p0.point.x + line.p1.point.x) / 2,
                (line.p0.point.y + line.p1.point.y) / 2,
                (line.p0.point.z + line.p1.point.z) / 2
            )
            when (axis) {
                0 -> midpoint.x
                1 -> midpoint.y
                2 -> midpoint.z
                else -> throw IllegalStateException("Invalid axis")
            }
        }

        // With 5 edges medianIndex is 2: indices 0–1 go left, 3–4 go right and index 2 stays here,
        // so each edge sits in exactly one node. With 2 edges the right child is null.
        val medianIndex = sortedList.size / 2
        val medianLine = sortedList[medianIndex]
        val midpoint = Vector3f(
            (medianLine.p0.point.x + medianLine.p1.point.x) / 2,
            (medianLine.p0.point.y + medianLine.p1.point.y) / 2,
            (medianLine.p0.point.z + medianLine.p1.point.z) / 2
        )

        val node = KDTreeNode(medianLine, midpoint, depth, boundingBox)
        node.left = buildTree(sortedList.subList(0, medianIndex), depth + 1)
        node.right = buildTree(sortedList.subList(medianIndex + 1, sortedList.size), depth + 1)

        return node
    }

    private fun calculateBoundingBox(lines: List<Edge>): AABB {
        val boundingBox = AABB()
        if (lines.isNotEmpty()) {
            // Both corners start at a real endpoint before the loop works through all endpoints.
            boundingBox.min.set(lines[0].p0.point)
            boundingBox.max.set(lines[0].p0.point)
            for (line in lines) {
                calculateMinAndMax(boundingBox.min, boundingBox.max, line.p0.point)
                calculateMinAndMax(boundingBox.min, boundingBox.max, line.p1.point)
            }
        }
        return boundingBox
    }

    /**
     * Query all edges around a point within a radius.
     */
    fun queryLinesAround(point: Vector3f, radius: Float, height: Float): List<Edge> {
        val result = mutableListOf<Edge>()
        // Cloning leaves the caller's vector untouched. Lowering z by 0.01 lets edges lying
        // exactly at the point's height pass the check that the edge's z is at least the cylinder
        // base.
        val offsetPoint = point.clone().apply {
            z -= 0.01f
        }
        queryRecursively(root, offsetPoint, radius, height, 0, result)
        return result
    }

    // 线段相交球体
    private fun isLineIntersectingSphere(
        edge: Edge, center: Vector3f, radius: Float
    ): Boolean = Simulation.vector3fPool.scopedUse(2) { (lineDir, ptToCenter) ->
        lineDir.set(edge.p1.point)
        lineDir.subtractLocal(edge.p0.point)
        ptToCenter.set(center)
        ptToCenter.subtractLocal(edge.p0.point)

        val projLength = ptToCenter.dot(lineDir) / lineDir.lengthSquared()
        val projection = lineDir.multLocal(projLength.coerceIn(0f, 1f)).addLocal(edge.p0.point)

        projection.subtractLocal(center).length() <= radius
    }

    // 线段相交圆柱
    private fun isLineIntersectingCylinder(
        edge: Edge, center: Vector3f, radius: Float, height: Float
    ): Boolean = Simulation.vector3fPool.scopedUse(3) { (lineDir, ptToCenter2d, center2d) ->
        lineDir.set(edge.p1.point)
        lineDir.subtractLocal(edge.p0.point)
        // Taking z from p0 zeroes the vertical offset, so the dot product below uses only
        // horizontal components.
        ptToCenter2d.set(center.x, center.y, edge.p0.point.z)
        ptToCenter2d.subtractLocal(edge.p0.point)

        val horizontalLengthSquared = lineDir.x * lineDir.x + lineDir.y * lineDir.y
        // Dividing by the horizontal length gives the closest point in plan view, e.g. edge
        // (0,0,0)→(4,0,0) and center (1,3): dot 4 / 16 = 0.25, projection (1,0,0), distance 3. A
        // vertical edge has zero horizontal length and falls back to the full length.
        val projLength = ptToCenter2d.dot(lineDir) /
            (if (horizontalLengthSquared > 0f) horizontalLengthSquared else lineDir.lengthSquared())
        // Clamping to [0,1] keeps the closest point on the segment instead of its infinite line.
        val projection = lineDir.multLocal(projLength.coerceIn(0f, 1f)).addLocal(edge.p0.point)

        // Using the projection's own z makes the distance purely horizontal.
        center2d.set(center.x, center.y, projection.z)
        val distanceToCenter = projection.subtractLocal(center2d).length()

        // 检查线段在垂直方向上是否与圆柱高度重叠
        val upperBound = center.z + height
        // With base z 0 and height 2, an edge from z −1 to 3 has no endpoint inside the band but
        // matches the straddling clause.
        val heightOverlap = (edge.p0.point.z <= upperBound && edge.p0.point.z >= center.z)   // 线段端点在圆柱内部
                || (edge.p1.point.z <= upperBound && edge.p1.point.z >= center.z)
                || (edge.p0.point.z < center.z && edge.p1.point.z > upperBound) // 线段穿过圆柱
                || (edge.p1.point.z < center.z && edge.p0.point.z > upperBound)

        distanceToCenter <= radius && heightOverlap
    }

    // 递归查询
    private fun queryRecursively(
        node: KDTreeNode?, point: Vector3f, radius: Float, height: Float, depth: Int, result: MutableList<Edge>
    ) {
        if (node == null) return

        // 如果线段与以给定点为底的圆柱相交，添加到结果列表
        if (isLineIntersectingCylinder(node.edge, point, radius, height)) {
            result.add(node.edge)
        }

        val axis = depth % 3
        // Splits use the midpoint of each node's edge. An edge can extend across the split, so a
        // side is also visited while the query reaches that child's bounding box.
        val splitValue = node.midpoint[axis]
        val pointValue = point[axis]
        val leftMax = node.left?.boundingBox?.max?.get(axis) ?: splitValue
        val rightMin = node.right?.boundingBox?.min?.get(axis) ?: splitValue

        // 递归遍历左右子树
        if (pointValue - radius < splitValue || pointValue - radius <= leftMax) {
            queryRecursively(node.left, point, radius, height, depth + 1, result)
        }
        if (pointValue + radius > splitValue || pointValue + radius >= rightMin) {
            queryRecursively(node.right, point, radius, height, depth + 1, result)
        }
    }

    /**
     * Check if the line segment intersects with any edge in the tree.
     */
    fun isLineIntersectLine(testLine: Line, node: KDTreeNode? = root): Boolean {
        if (node == null) return false

        // 使用包围盒快速剔除
        // 如果测试线段的包围盒与节点的包围盒不相交，直接返回false
        if (!testLine.aabb.intersect(node.boundingBox)) {
            return false
        }

        // 检查当前节点
        val shouldCheck = node.edge.type == Edge.Type.Boundary || (node.edge.type == Edge.Type.Door && !node.edge.door!!.isOpen)
        if (shouldCheck && node.edge.line.intersectWithLine(testLine)) {
            return true
        }

        // 根据分割轴决定是否需要访问子树
        val axis = axisOf(node.depth)
        val splitValue = node.midpoint[axis]

        // 计算测试线段在当前分割轴上的范围
        val lineMin = minOf(testLine.p0[axis], testLine.p1[axis])
        val lineMax = maxOf(testLine.p0[axis], testLine.p1[axis])

        // 如果线段可能与左子树相交
        if (lineMin <= (node.left?.boundingBox?.max?.get(axis) ?: splitValue) && node.left != null) {
            if (isLineIntersectLine(testLine, node.left)) {
                return true
            }
        }

        // 如果线段可能与右子树相交
        if (lineMax >= (node.right?.boundingBox?.min?.get(axis) ?: splitValue) && node.right != null) {
            if (isLineIntersectLine(testLine, node.right)) {
                return true
            }
        }

        // Reached when neither this node nor either child subtree reports a crossing.
        return false
    }

    private fun axisOf(depth: Int): Int = depth % 3
}
