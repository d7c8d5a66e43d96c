/*
 * Builds a spatial index over navigation edges so that cylinder and sight-line queries only test
 * edges in boxes the query touches. The constructor builds the whole tree right away: init calls
 * subdivide, which splits a node into eight octant children whenever it holds more than
 * MAX_OBJECTS edges and its depth is at most maxDepth. An edge that crosses octant borders is
 * copied into every child it touches. Both queries start at the root, skip any node whose box
 * misses the query, and test only the edges held in leaves. Inner nodes keep their edge list, but
 * the queries never read it.
 */
package com.jalnevia.zxapp.simulation2.env.navmesh

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.math.Line2f

class Octree(
    private val edges: MutableList<Edge>,
    private val center: Vector3f = Vector3f(0f, 0f, 0f),
    private val extent: Vector3f = Vector3f(100f, 100f, 100f),
    private val depth: Int = 0
) {

    /**
     * extent is the full size of the node, so the box spans center ± halfExtent; for the default
     * extent of 100, each axis runs from -50 to 50.
     */
    private val halfExtent = extent.div(2f)
    private val aabb = AABB(
        Vector3f(
            center.x - halfExtent.x,
            center.y - halfExtent.y,
            center.z - halfExtent.z
        ),
        Vector3f(center.x + halfExtent.x, center.y + halfExtent.y, center.z + halfExtent.z)
    )

    /**
     * Stays null for a leaf and is set only by subdivide.
     */
    private var children: Array<Octree?>? = null
    private val maxDepth = 10

    init {
        subdivide()
    }

    private fun subdivide() {
        // A node at depth 10 can still split, so the deepest leaves sit at depth 11. If every edge
        // touches every octant, splitting never lowers the count, and only this depth limit ends
        // the recursion.
        if (edges.size > MAX_OBJECTS && depth <= maxDepth) {
            children = arrayOfNulls(8)
            val subExtent = halfExtent.div(2f)
            // The bits of i pick the octant: bit 0 chooses the side in x, bit 1 in y, bit 2 in z.
            // For example, i = 5 (binary 101) gives +x, -y, +z.
            for (i in 0..7) {
                val newCenterX = if (i and 1 == 0) center.x - subExtent.x else center.x + subExtent.x
                val newCenterY = if (i and 2 == 0) center.y - subExtent.y else center.y + subExtent.y
                val newCenterZ = if (i and 4 == 0) center.z - subExtent.z else center.z + subExtent.z
                val newCenter = Vector3f(newCenterX, newCenterY, newCenterZ)
                val newAABB = AABB(
                    Vector3f(
                        newCenterX - subExtent.x,
                        newCenterY - subExtent.y,
                        newCenterZ - subExtent.z
                    ),
                    Vector3f(
                        newCenterX + subExtent.x,
                        newCenterY + subExtent.y,
                        newCenterZ + subExtent.z
                    )
                )
                val newLines = edges.filter { newAABB.intersect(it.line) }.toMutableList()
                // The child takes halfExtent as its full extent and sits a quarter of the parent
                // extent from the parent center. For a parent at 0 with extent 100, child 0 is
                // centred at (-25,-25,-25) and spans -50..0.
                children!![i] = Octree(newLines, newCenter, halfExtent.clone(), depth + 1)
            }
        }


    }

    fun findLinesByCylinder(
        cylinderPos: Vector3f,
        cylinderRadius: Float,
        cylinderHeight: Float
    ): MutableSet<Edge> {
        // A set is used so that an edge reached through several leaves is reported once.
        val result = mutableSetOf<Edge>()
        findLinesByCylinder(cylinderPos, cylinderRadius, cylinderHeight, result)
        return result
    }

    private fun findLinesByCylinder(
        cylinderPos: Vector3f,
        cylinderRadius: Float,
        cylinderHeight: Float,
        result: MutableSet<Edge>
    ) {
        if (!isBoxIntersectCylinder(cylinderPos, cylinderRadius, cylinderHeight)) {
            return
        }

        if (children == null) {
            for (line in edges) {
                if (isLineIntersectCylinder(line.line, cylinderPos, cylinderRadius, cylinderHeight)) {
                    result.add(line)
                }
            }
        } else {
            for (child in children!!) {
                child?.findLinesByCylinder(cylinderPos, cylinderRadius, cylinderHeight, result)
            }
        }
    }

    /**
     * Returns true as soon as testLine crosses a blocking edge, testing in 2D after first
     * rejecting nodes whose box misses the line's box.
     */
    fun isLineIntersectLine(testLine: Line): Boolean {
        if (!testLine.aabb.intersect(aabb)) {
            return false
        }
        if (children == null) {
            val testLine2f = Line2f(testLine.p0.toVector2f(), testLine.p1.toVector2f())
            // only boundaries and closed doors block the line
            val targetList = edges.filter {
                when (it.type) {
                    Edge.Type.Boundary -> true
                    Edge.Type.Door -> {
                        // A Door edge must carry a non-null door here, or the !! throws.
                        it.door!!.isOpen.not()
                    }

                    else -> {
                        false
                    }
                }
            }
            for (line in targetList) {
                val intersection = testLine2f.intersects(line.line2f)
                if (intersection != null) {
                    return true
                }
            }
        } else {
            for (child in children!!) {
                // Stops at the first child that reports a hit, so the remaining children are
                // skipped.
                if (child?.isLineIntersectLine(testLine) == true) {
                    return true
                }
            }
        }
        return false
    }

    private fun isBoxIntersectCylinder(
        cylinderPos: Vector3f,
        cylinderRadius: Float,
        cylinderHeight: Float
    ): Boolean {
        // If the cylinder's base point lies inside the node, that is enough. Otherwise the
        // cylinder is bounded by a box that is 2·radius wide in x and y and runs in z from the
        // base up to base + height. This box also covers the cylinder's corners, so a node can
        // pass this test while no edge touches the cylinder itself.
        if (aabb.contains(cylinderPos)) return true
        val testAABB = AABB().apply {
            this.min.set(
                cylinderPos.x - cylinderRadius, cylinderPos.y - cylinderRadius,
                cylinderPos.z
            )
            this.max.set(
                cylinderPos.x + cylinderRadius, cylinderPos.y + cylinderRadius,
                cylinderPos.z + cylinderHeight
            )

        }
        return aabb.intersect(testAABB)
    }

    companion object {
        private const val MAX_OBJECTS = 10
    }
}
