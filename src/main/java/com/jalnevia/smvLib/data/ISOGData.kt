/*
 * Holds isosurface geometry metadata and loads frame data on first request through a supplied
 * function.
 */
package com.jalnevia.smvLib.data

class ISOGData(
    override val flowLabels: FlowLabels,
    override val targetMeshIndex: Int,
    val levels: List<Float>,
    private val loadFunc: () -> ISOGeomData? = { null },
) : AISOData(
    false,
    true,
) {

    private var frameData: ISOGeomData? = null

    // Calls loadFunc only while nothing is cached, so a null result is retried next time.
    fun loadGeomData(): ISOGeomData? {
        if (frameData == null) {
            frameData = loadFunc()
        }
        return frameData
    }
}
