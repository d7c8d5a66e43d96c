/*
 * Builds an obstruction entity for a Mesh from parsed ObstData. Its bounds are held through the
 * Observable delegate, while cell indices, timing, show/hide lists and colour settings are copied
 * once at construction.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.ObstData

class Obst(
    domain: Domain = Domain(),
    val owner: Mesh,
    data: ObstData
) : BaseEntity(domain) {

    var min: Vector3f by Observable(Vector3f(data.minX, data.minY, data.minZ))
    var max: Vector3f by Observable(Vector3f(data.maxX, data.maxY, data.maxZ))

    val minXCellIdx = data.minXCellIdx
    val maxXCellIdx = data.maxXCellIdx
    val minYCellIdx = data.minYCellIdx
    val maxYCellIdx = data.maxYCellIdx
    val minZCellIdx = data.minZCellIdx
    val maxZCellIdx = data.maxZCellIdx

    val name: String = data.obstName
    val timeList = data.timeList
    /**
     * Counts as dynamic only when the data carries at least one time entry.
     */
    val isDynamic get() = timeList.isNotEmpty()

    val showHideList = data.showHideList

    val useBlockColor = data.useBlockColor
    val blockColor = data.blockColor

    /**
     * Always hidden when colorIndex is -2. With a block color it is also hidden when the fourth
     * component is 0.01 or less, so 0.0 gives false.
     */
    val visible: Boolean = if (data.useBlockColor) {
        data.blockColor[3] > 0.01f && data.colorIndex != -2
    } else {
        data.colorIndex != -2
    }

    /**
     * All six face surfaces must be assigned before they are read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downXSurface: Surface
    lateinit var upXSurface: Surface
    lateinit var downYSurface: Surface
    lateinit var upYSurface: Surface
    lateinit var downZSurface: Surface
    lateinit var upZSurface: Surface

}
