package com.jalnevia.smvLib.data

/**
 * Represents a slice file.
 */
data class SLCFData(
    // Index of mesh.
    override val targetMeshIndex: Int,
    // Compress type of data.
    override val compressionType: SliceCompressionType,
    val dir: SliceDir,
    val vecComp: SliceVecComp,
    // Shade text.
    override val labels: FlowLabels,
    // Min cell index of x axis in slice file data.
    override val minXCellIdx: Int,
    // Max cell index of x axis in slice file data.
    override val maxXCellIdx: Int,
    // Min cell index of y axis in slice file data.
    override val minYCellIdx: Int,
    // Max cell index of y axis in slice file data.
    override val maxYCellIdx: Int,
    // Min cell index of z axis in slice file data.
    override val minZCellIdx: Int,
    // Max cell index of z axis in slice file data.
    override val maxZCellIdx: Int,
    // Min value of the slice file data.
    override val minValFDS: Float,
    override val maxValFDS: Float,
    // A function to load frame data.
    private val loadFunc: () -> SLCFFrame? = { null }
) : ISliceData {
    // Every instance reports node-centred slices; the value is fixed here and not taken from the
    // constructor.
    override val type: SliceType = SliceType.SLICE_NODE_CENTER

    // Frame data cache.
    private var frameData: SLCFFrame? = null

    /**
     * Load the frame data for this slice file if it has not been loaded.
     */
    fun loadFrame(): SLCFFrame? {
        // A null result is not cached, so loadFunc runs again on each call until it returns a
        // frame.
        if (frameData == null) {
            // Not synchronized, so concurrent first calls may each invoke loadFunc.
            frameData = loadFunc()
        }
        return frameData
    }
}
