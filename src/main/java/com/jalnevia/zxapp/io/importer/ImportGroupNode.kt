/*
 * Branch of the import tree that keeps children in insertion order; clear drops only this node's
 * direct children.
 */
package com.jalnevia.zxapp.io.importer

class ImportGroupNode(var name: String, val type: String?) : ImportNode() {
    val children = mutableListOf<ImportNode>()

    fun addChild(node: ImportNode) {
        this.children.add(node)
    }

    fun clear() {
        this.children.clear()
    }
}
