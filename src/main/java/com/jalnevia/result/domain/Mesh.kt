/*
 * Holds one mesh's bounds, cell sizes, name and color from its MeshData, plus the result data
 * attached to it. The lists start empty and the smoke and plot fields start null, to be filled by
 * other code.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.domain.entity.BaseEntity.Observable
import com.jalnevia.smvLib.data.MeshData

class Mesh(domain: Domain, val data: MeshData) : BaseEntity(domain) {
    /**
     * min and max start from the data's bounds but are delegated through Observable, so
     * assignments go through that delegate rather than a plain field.
     */
    var min by Observable(data.run {
        Vector3f(
            minX,
            minY,
            minZ
        )
    })
    var max by Observable(data.run {
        Vector3f(
            maxX,
            maxY,
            maxZ
        )
    })

    val cellSizeX = data.cellSizeX
    val cellSizeY = data.cellSizeY
    val cellSizeZ = data.cellSizeZ
    val name = data.meshName

    val meshR = data.meshR
    val meshG = data.meshG
    val meshB = data.meshB

    val listOfObst = mutableListOf<Obst>()
    val listOfVent = mutableListOf<VentData>()
    val listOfSlcfData = mutableListOf<SlcfData>()
    val listOfVectorSliceData = mutableListOf<VectorSliceData>()
    val listOfSlcf3DData = mutableListOf<Slcf3DData>()
    val listOfISOGData = mutableListOf<ISOGData>()
    val listOfPartData = mutableListOf<PartData>()
    val listOfDevices = mutableListOf<Device>()
    val listOfBoundary = mutableListOf<BoundaryData>()

    var smoke3dSoot: SmokeHeader? = null
    var smoke3dHrrpuv: SmokeHeader? = null
    var smoke3dTemp: SmokeHeader? = null
    var smoke3dCo2: SmokeHeader? = null

    var plot3DData: Plot3DData? = null
}
