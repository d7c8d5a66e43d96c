/*
 * Wraps a Material as a batching key: two IDs are equal when their materials are equal, and the
 * hash is the material's own hash.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.scene.drawable.materials.Material

/**
 * 合批ID: 材质
 */
class MaterialBatchID(val material: Material) {
    /**
     * Filled on the first hashCode call and then reused, so later changes to the material's hash
     * are not seen.
     */
    private var hash: Int? = null
    override fun hashCode(): Int {
        if (hash == null) {
            hash = material.hashCode()
        }
        return hash!!
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true;
        if (other is MaterialBatchID) {
            return material == other.material
        }
        return false
    }
}
