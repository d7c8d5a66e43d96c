/*
 * Holds one vent of a mesh, copying its cell range, direction, type, dummy flag and time and
 * visibility lists from the source data.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.VENTData

class VentData(
    domain: Domain = Domain(),
    val owner: Mesh,
    private var data: VENTData
) : BaseEntity(domain) {
    /**
     * min and max start from the source coordinates and are held by Observable delegates.
     */
    var min: Vector3f by Observable(Vector3f(data.minX, data.minY, data.minZ))
    var max: Vector3f by Observable(Vector3f(data.maxX, data.maxY, data.maxZ))

    val minXCellIdx = data.minXCellIdx
    val maxXCellIdx = data.maxXCellIdx
    val minYCellIdx = data.minYCellIdx
    val maxYCellIdx = data.maxYCellIdx
    val minZCellIdx = data.minZCellIdx
    val maxZCellIdx = data.maxZCellIdx
    val dir = data.dir
    val isDummy = data.isDummy
    val type = data.type
    val timeList = data.timeList
    val showHideList = data.showHideList

    /**
     * Must be assigned before it is read.
     */
    lateinit var surface: Surface
}
