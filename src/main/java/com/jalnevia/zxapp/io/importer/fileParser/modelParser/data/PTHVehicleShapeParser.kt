/*
 * Gathers every VehicleShape under the vehicle shape root and wraps each one in a
 * VehicleShapeConvert. Nested composites are expanded breadth-first through a worklist, so shapes
 * at any depth are included.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.VehicleShapeConvert

import merlin.data.Composite
import merlin.data.egress.agents.VehicleShape
import merlin.data.egress.agents.VehicleShapeComp

class PTHVehicleShapeParser(
    val vehicleShapeRoot: VehicleShapeComp
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val resConverts = mutableListOf<AMerlinObjConvert>()
        val shapes = mutableListOf<VehicleShape>()
        // This copy is the worklist, so the root's own children are left unchanged; an empty root
        // yields an empty list.
        val subChildren = vehicleShapeRoot.children.toMutableList()
        while (subChildren.isNotEmpty()) {
            val subElem = subChildren.removeFirst()
            // VehicleShape is matched before Composite, so a shape that is also a composite is
            // kept whole and its children are not searched.
            when (subElem) {
                is VehicleShape -> {
                    shapes.add(subElem)
                }
                is Composite -> {
                    subChildren.addAll(subElem.children)
                }
                else -> {
                    // Other element types are printed and skipped.
                    println("process VehicleShap elem $subElem")
                }
            }
        }

        for (shape in shapes) {
            resConverts.add(VehicleShapeConvert(shape))
        }
        return resConverts
    }

}
