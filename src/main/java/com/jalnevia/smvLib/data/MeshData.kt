package com.jalnevia.smvLib.data

/**
 * One mesh as read from the native meshdata: its offset, name, cell counts per axis (ibar, jbar,
 * kbar), type, bounds in model coordinates, colour, node coordinates (cell count + 1 per axis),
 * and the obstructions and vents that belong to it.
 */
data class MeshData(
    val offsetX: Float, val offsetY: Float, val offsetZ: Float,
    val meshName: String,
    val cellSizeX: Int, val cellSizeY: Int, val cellSizeZ: Int,
    val meshType: Int,
    val minX: Float, val maxX: Float,
    val minY: Float, val maxY: Float,
    val minZ: Float, val maxZ: Float,
    val meshR: Float, val meshG: Float, val meshB: Float,
    val xCoords: List<Float>,
    val yCoords: List<Float>,
    val zCoords: List<Float>,
    val obstList: List<ObstData>,
    val ventList: List<VENTData>,
)
