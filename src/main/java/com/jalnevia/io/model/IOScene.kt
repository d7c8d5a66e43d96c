/*
 * Holds an imported scene and walks its node tree depth first, calling the block for each node
 * before any of its descendants.
 */
package com.jalnevia.io.model

/**
 * An imported scene: its top-level nodes, the materials its meshes name, and its bounds
 * (min xyz, max xyz) in meters.
 */
class IOScene(
    val roots: List<IONode> = emptyList(),
    val materials: List<IOMaterial> = emptyList(),
    val aabb: FloatArray = FloatArray(6),
) {
    /**
     * Visits every node, each group before its children, with the group that holds it (null at
     * the top).
     */
    fun visit(block: (node: IONode, parent: IOGroupNode?) -> Unit) {
        // Example: roots [A], where A is a group with children B then C, gives the calls (A,
        // null), (B, A), (C, A).
        fun visit(node: IONode, parent: IOGroupNode?) {
            block(node, parent)
            if (node is IOGroupNode) {
                node.children.forEach { visit(it, node) }
            }
        }
        roots.forEach { visit(it, null) }
    }
}
