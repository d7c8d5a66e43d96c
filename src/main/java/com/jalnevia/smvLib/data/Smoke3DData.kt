/*
 * Describes one 3D smoke file tied to a mesh index and loads its frame lazily through the supplied
 * function, keeping the result for later calls.
 */
package com.jalnevia.smvLib.data

data class Smoke3DData(
    val compressionType: CompressionType,
    val type: DataType,
    val fileName: String,
    val flowLabels: FlowLabels,
    val targetMeshIndex: Int,
    private val loadFunc: () -> Smoke3DFrame?
) {
    enum class CompressionType(val cMacro: Int) {
        UNKNOWN(-1),
        RLE(0),
        ZLIB(1);
    }
    enum class DataType(val cMacro: Int, val cMacro2: Int) {
        SOOT(0, 1),
        HRRPUV(1, 2),
        TEMP(2, 4),
        CO2(3, 8);
    }

    /**
     * This field is declared outside the constructor, so equals, hashCode and copy ignore it, and
     * a copy starts with no cached frame.
     */
    private var frameData: Smoke3DFrame? = null

    // Loads the frame on first use and reuses it afterwards
    fun loadFrame(): Smoke3DFrame? {
        // A null result is not kept, so loadFunc runs again on the next call.
        if (frameData == null) {
            frameData = loadFunc()
        }
        return frameData
    }
}
