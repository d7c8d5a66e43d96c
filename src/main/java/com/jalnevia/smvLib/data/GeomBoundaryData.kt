/*
 * Describes one geometry boundary patch: target mesh, version, compression, labels and value
 * range, with a fixed patch type.
 */
package com.jalnevia.smvLib.data

data class GeomBoundaryData(
    override val targetMeshIndex: Int,
    override val version: Int,
    override val compressionType: PatchCompressionType,
    val labels: FlowLabels,
    val minValFDS: Float,
    val maxValFDS: Float
): Boundary {
    override val type: PatchType = PatchType.PATCH_GEOMETRY_BOUNDARY
    /**
     * No code here sets this, so it stays false; the private setter blocks outside writes.
     */
    override var structured: Boolean = false
        private set
}
