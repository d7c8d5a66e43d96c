/*
 * Groups isosurface values, frame times, per-level colors and per-frame meshes keyed by level.
 */
package com.jalnevia.smvLib.data

data class ISOGeomData(
    val floatVals: List<Float>,
    val intVals: List<Int>,
    val timeList: List<Float>,
    val levelColorMap: Map<Int, FloatArray>,
    val levelMeshMapFrames: List<Map<Int, ISOGeomMesh>>
)
