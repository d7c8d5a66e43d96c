/*
 * Keeps imported models as a tree under one unnamed, untyped root group, and allModels flattens it
 * depth-first, so the result counts as non-empty only when some ImportModelNode exists, however
 * many groups there are.
 */
package com.jalnevia.zxapp.io.importer

import com.jalnevia.zxapp.model.entity.BaseEntity

class GeomImportResult : IImportResult {
    val root = ImportGroupNode("",null)

    /**
     * Rebuilt by a full walk on every read, so each isNotEmpty call costs one traversal.
     */
    val allModels: List<BaseEntity> get() {
        val models = mutableListOf<BaseEntity>()
        getModels(this.root, models)
        return models
    }

    override fun isNotEmpty(): Boolean {
        return this.allModels.isNotEmpty()
    }

    /**
     * The root itself stays; only its children are dropped.
     */
    override fun clear() {
        this.root.clear()
    }

    private fun getModels(node: ImportNode, allModels: MutableList<BaseEntity>) {
        if (node is ImportModelNode) {
            allModels.add(node.model)
        }
        if (node is ImportGroupNode) {
            node.children.forEach { getModels(it, allModels) }
        }
    }
}
