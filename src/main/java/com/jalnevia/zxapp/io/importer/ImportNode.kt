/*
 * Tree-walk base for import nodes: visit runs the block on this node with a null parent, then
 * recurses pre-order into group children and passes each enclosing group as the parent.
 */
package com.jalnevia.zxapp.io.importer

abstract class ImportNode {
    fun visit(block: (node: ImportNode, parent: ImportGroupNode?) -> Unit) {
        this._visit(this, null, block)
    }

    private fun _visit(node: ImportNode, parent: ImportGroupNode?, block: (node: ImportNode, parent: ImportGroupNode?) -> Unit) {
        block(node, parent)
        if (node is ImportGroupNode) {
            node.children.forEach { this._visit(it, node, block) }
        }
    }
}
