/*
 * Describes one node-centred slice of a mesh and loads its frame on first request, caching any
 * non-null result.
 */
package com.jalnevia.smvLib.data

data class SLCF3DData(
    override val targetMeshIndex: Int,
    override val compressionType: SliceCompressionType,
    override val labels: FlowLabels,
    override val minXCellIdx: Int,
    override val maxXCellIdx: Int,
    override val minYCellIdx: Int,
    override val maxYCellIdx: Int,
    override val minZCellIdx: Int,
    override val maxZCellIdx: Int,
    override val minValFDS: Float,
    override val maxValFDS: Float,
    private val loadFunc: () -> SLCFFrame? = { null }
) : ISliceData {
    override val type = SliceType.SLICE_NODE_CENTER

    // Declared in the body, so equals, hashCode and copy() ignore it, and copies start uncached.
    private var frameData: SLCFFrame? = null
    fun loadFrame(): SLCFFrame? {
        if (frameData == null) {
            frameData = loadFunc()
        }
        return frameData
    }
}
