/*
 * Sorts drawables into BatchByMaterialGroups keyed by a MaterialBatchID built from each drawable's
 * material, creating a group on first use. Drawables whose keys compare equal share one group.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.Drawable

class BatchByMeshGroup(
    val meshBatchID: Int
) {

    val groupMap = mutableMapOf<MaterialBatchID, BatchByMaterialGroup>()

    fun addDrawable(drawable: Drawable, matrix4f: Matrix4f): BufferBlockV2? {
        return getOrCreateGroupByMaterialID(MaterialBatchID(drawable.material)).addMesh(drawable, matrix4f)
    }

    private fun getOrCreateGroupByMaterialID(materialBatchID: MaterialBatchID): BatchByMaterialGroup {
        return groupMap[materialBatchID] ?: let {
            // The group's id is the key's hashCode, and the group holds a clone of the key's
            // material.
            val new = BatchByMaterialGroup(materialBatchID.hashCode(), materialBatchID.material.clone())
            groupMap[materialBatchID] = new
            new
        }
    }
}
