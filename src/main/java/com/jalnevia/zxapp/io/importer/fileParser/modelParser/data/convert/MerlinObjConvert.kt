/*
 * Shared converter helpers: one attaches an entity to the select group of the floor that contains
 * its source object; the others convert vectors and unit values.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import javax.vecmath.Vector3d
import merlin.data.AMerlinObj
import merlin.data.egress.Floor
import org.jscience.physics.quantities.Length
import org.jscience.physics.units.SI
import org.jscience.physics.units.Unit
import thunderheadeng.units.UnitDouble

/**
 * Climbs the parent chain, not the object itself, and returns the first Floor found. It returns
 * null at the top, or when a parent is not an AMerlinObj.
 */
private fun AMerlinObj.findParentFloor(): Floor? {
    var parentObj: AMerlinObj? = this.parent as? AMerlinObj
    var parentFloor: Floor? = null
    while (parentObj != null) {
        if (parentObj is Floor) {
            parentFloor = parentObj
            break
        } else {
            parentObj = parentObj.parent as? AMerlinObj
        }
    }
    return parentFloor
}

/**
 * Does nothing unless a floor ancestor exists, is in the map, maps to a FloorConvert, and that
 * converter has a non-null floorEntity.
 */
fun connectEntityToFloor(
    srcMerlinObj: AMerlinObj,
    entity: BaseEntity,
    domain: Domain,
    objEntityMap: Map<AMerlinObj, AMerlinObjConvert>,
) {
    val parentFloor: Floor? = srcMerlinObj.findParentFloor()
    if (parentFloor != null && objEntityMap.containsKey(parentFloor)) {
        val floorEntity = (objEntityMap[parentFloor] as? FloorConvert)?.floorEntity
        if (floorEntity != null) {
            floorEntity.selectGroup.addChild(entity)
        }
    }
}

fun Vector3d.toV3f(): Vector3f {
    return Vector3f(x.toFloat(), y.toFloat(), z.toFloat())
}

/**
 * Converts the value to meters and returns it without its unit.
 */
private fun UnitDouble.getMeterValue(): Double {
    return this.convert(SI.METER).valueNoUnit
}
