/*
 * Gathers the mesh, surface, smoke, slice, isosurface, particle, Plot3D, device and boundary lists
 * into one value that compares by content.
 */
package com.jalnevia.smvLib.data

data class SmvData(
    val meshList: List<MeshData>,
    val surfaceList: List<SurfaceData>,
    val smoke3dList: List<Smoke3DData>,
    val sliceList: List<ISliceData>,
    val isoList: List<AISOData>,
    val partEvacList: List<APartEvacData>,
    val plot3DList: List<Plot3DData>,
    val deviceList: List<DeviceData>,
    val boundaryList: List<BoundaryData>,
)
