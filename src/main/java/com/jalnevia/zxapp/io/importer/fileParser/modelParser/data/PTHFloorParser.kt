/*
 * Turns every floor in the floor composite into converters for the floor and the rooms, stairs,
 * ramps and doors inside it. Each floor is searched with a worklist: nested Composite children are
 * appended to the end and taken from the front, so elements at any depth are reached. Elements are
 * sorted into four lists across all floors. The result holds every FloorConvert first, then all
 * rooms, stairs, ramps and doors in that order. Unknown element types are printed and dropped.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.DoorConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.FloorConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.RampConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.RoomConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.StairConvert

import merlin.data.Composite
import merlin.data.egress.Floor
import merlin.data.egress.FloorComposite
import merlin.data.egress.geom.EgressCorridor
import merlin.data.egress.geom.EgressDoor
import merlin.data.egress.geom.EgressRoom
import merlin.data.egress.geom.EgressStair

class PTHFloorParser(
    val floorRoot: FloorComposite
) : IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val resConverts = mutableListOf<AMerlinObjConvert>()

        val doors = mutableListOf<EgressDoor>()
        val rooms = mutableListOf<EgressRoom>()
        val stairs = mutableListOf<EgressStair>()
        val ramps = mutableListOf<EgressCorridor>()

        // Only direct children of the root that are Floor are used; a floor nested inside another
        // composite is not searched.
        val floors = floorRoot.children.filterIsInstance<Floor>()
        for (floor in floors) {
            resConverts.add(FloorConvert(floor))

            // The children are copied so that removeFirst and addAll change only this worklist and
            // never the floor's own list.
            val subChildren = floor.children.toMutableList()
            while (subChildren.isNotEmpty()) {
                val subElem = subChildren.removeFirst()
                // The Composite branch is tested first, so an element that is also one of the
                // egress types below is expanded rather than collected.
                when (subElem) {
                    is Composite -> {
                        subChildren.addAll(subElem.children)
                    }
                    is EgressDoor -> {
                        // skip doors whose both sides lead to the same room
                        if (subElem.room1 != subElem.room2 || subElem.room1 == null)
                            // A door is kept if either side is null, including when both are null.
                            // A door whose two sides are the same non-null room is dropped.
                            doors.add(subElem)
                    }
                    is EgressRoom -> {
                        rooms.add(subElem)
                    }
                    is EgressCorridor -> {
                        // Stairs are one kind of corridor and are split out here; every other
                        // corridor is treated as a ramp.
                        if (subElem is EgressStair)
                            stairs.add(subElem)
                        else
                            ramps.add(subElem)
                    }
                    else -> {
                        // Anything that matches none of the types above is only printed to stdout
                        // and does not appear in the result.
                        println("process floor elem $subElem")
                    }
                }
            }
        }

        // All floors are already in the result, and rooms are added before doors, so every
        // RoomConvert comes before any DoorConvert.
        for (room in rooms) {
            resConverts.add(RoomConvert(room))
        }

        for (stair in stairs) {
            resConverts.add(StairConvert(stair))
        }

        for (ramp in ramps) {
            resConverts.add(RampConvert(ramp))
        }

        for (door in doors) {
            resConverts.add(DoorConvert(door))
        }
        return resConverts
    }

}
