/*
 * Describes one mesh's boundary patch: version, type, compression, labels and the FDS value range,
 * with frame data fetched lazily from a supplied function.
 */
package com.jalnevia.smvLib.data

data class BoundaryData(
    override val targetMeshIndex:Int,
    override val version:Int,
    override val type: PatchType,
    override val compressionType: PatchCompressionType,
    val labels: FlowLabels,
    val minValFDS: Float,
    val maxValFDS: Float,
    private val loadFunc:()->BoundaryFrameData? = {null},
):Boundary {

    override val structured: Boolean = true

    private var frameData:BoundaryFrameData? = null

    // loadFunc runs on the first call and its result is cached; a null result is not cached, so
    // every later call runs loadFunc again.
    fun loadFrames():BoundaryFrameData?{
        if(frameData==null){
            frameData = loadFunc.invoke()
        }
        return frameData
    }


}
