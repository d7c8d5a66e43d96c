/*
 * Leaf of the import tree wrapping one imported entity.
 */
package com.jalnevia.zxapp.io.importer

import com.jalnevia.zxapp.model.entity.BaseEntity

class ImportModelNode(val model: BaseEntity) : ImportNode() {
}
