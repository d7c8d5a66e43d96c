package com.jalnevia.smvLib.data

/**
 * Represent a slice patch in a bnd file.
 */
data class SlicePatch(
    // Index of target mesh.
    override val targetMeshIndex: Int,
    override val version: Int,
    /**
     * Compression type of data.
     */
    override val compressionType: PatchCompressionType
): Patch {
    /**
     * Always a geometry slice, whatever the constructor receives.
     */
    override val type: PatchType = PatchType.PATCH_GEOMETRY_SLICE

    /**
     * The private setter allows changes only from inside this class, so it stays false here.
     */
    override var structured: Boolean = false
        private set
}
