/*
 * Finds each Elevator under the elevator root and emits, for each elevator, an ElevatorConvert
 * followed by converters for its rooms and their doors. The flat output keeps each parent ahead of
 * the pieces it contains.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data

import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.AMerlinObjConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.ElevatorConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.ElevatorLevelConvert
import com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert.ElevatorLevelDoorConvert
import merlin.data.Composite
import merlin.data.IMerlinObj
import merlin.data.egress.elevators.Elevator
import merlin.data.egress.elevators.ElevatorDoor
import merlin.data.egress.elevators.ElevatorRoom
import merlin.data.egress.elevators.ElevatorRoot

class PTHElevatorParser(val elevatorRoot: ElevatorRoot): IPTHParser {
    override fun parseToConvert(): List<AMerlinObjConvert> {
        val objList = mutableListOf<AMerlinObjConvert>()

        val targetList = mutableListOf<IMerlinObj>()
        // Breadth-first queue search: an Elevator ends the descent at that point, a Composite is
        // expanded, and any other object is printed and skipped.
        val tempList = mutableListOf<IMerlinObj>().apply { addAll(elevatorRoot.children) }
        while (tempList.isNotEmpty()) {
            val temp = tempList.removeFirst()
            if (temp is Elevator) {
                targetList.add(temp)
            } else if (temp is Composite) {
                tempList.addAll(temp.children)
            } else {
                println("process Elevator elem $temp")
            }
        }

        targetList.forEach {
            it as Elevator
            objList.add(
                ElevatorConvert(it)
            )
            // Only direct children are checked: rooms must be immediate children of the elevator
            // and doors immediate children of a room, and any other children are ignored.
            it.children.forEach {
                if (it is ElevatorRoom){
                    // Each room's doors follow it at once, so an elevator with rooms R1 (door D1)
                    // and R2 (door D2) yields E, R1, D1, R2, D2.
                    objList.add(ElevatorLevelConvert(it))
                    it.children.forEach {
                        if (it is ElevatorDoor){
                            objList.add(ElevatorLevelDoorConvert(it))
                        }
                    }
                }
            }
        }

        return objList
    }


}
