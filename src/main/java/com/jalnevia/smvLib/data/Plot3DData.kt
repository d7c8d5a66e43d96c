/*
 * Holds one Plot3D output's metadata and loads its frame data on first request, caching it.
 */
package com.jalnevia.smvLib.data

data class Plot3DData(
    val time: Float,
    val targetMeshIndex: Int,
    val uIdx: Int,
    val vIdx: Int,
    val wIdx: Int,
    val labels: List<FlowLabels>,
    val minValFDS: List<Float>,
    val maxValFDS: List<Float>,
    private val loadFunc: () -> PlotFrameData? = { null }
) {
    private var frameData: PlotFrameData? = null

    fun loadFrames(): PlotFrameData? {
        // Null results stay uncached, so loadFunc runs again on later calls.
        if (frameData == null) {
            frameData = loadFunc()
        }
        return frameData
    }

}
