/*
 * Attaches doors and rooms created since a snapshot of existing IDs to the last elevator in the
 * manager. It then adds the floors reached through that elevator's doors and announces the
 * resulting parent-child hierarchy. Any door or room whose ID is missing from the snapshot counts
 * as new.
 */
package com.jalnevia.zxapp.model.entity.elevator

import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity

class UpdateElevatorDoorLevelRefCommand(
    val domain: Domain,
    private val existedDoors: List<Long>,
    private val existedRooms: List<Long>
): Command() {
    override fun execute() {
        val addDoors = domain.doorManager.listOfDoorEntity.filter { it.id.id !in existedDoors }
        val levelDoors = addDoors.filterIsInstance<LevelDoorEntity>()
        val addRooms = domain.roomManager.listOfRoomEntity.filter { it.id.id !in existedRooms }
        val levelRooms = addRooms.filterIsInstance<LevelEntity>()

        // This throws if the elevator manager is empty.
        val lastElevator = domain.elevatorManager.listOfElevatorEntity.last()

        lastElevator.doorSet.addAll(levelDoors)
        lastElevator.levelSet.addAll(levelRooms)

        // Walks every door in the set, not only the new ones, and adds each floor that can be
        // located for an owner or opposite room.
        lastElevator.doorSet.forEach { door: LevelDoorEntity ->
            door.refindRoomRefWithoutCheckOppositeValidation()
            (door.ownerRooms + door.ownerOppositeRooms).forEach { room ->
                domain.floorManager.locateFloor(room as BaseEntity)?.let {
                    lastElevator.floorSet.add(it)
                }
            }
        }

        // 更新电梯的层级数据
        val parentChildrenIds = mutableListOf<Pair<Long, List<Long>>>()
        // Levels with zScopeMin values 6, 0 and 3 are listed as 0, 3, 6 under the elevator, and
        // each level's children are its door IDs.
        parentChildrenIds.add(lastElevator.id.id to lastElevator.levelSet.toList().sortedBy { it.zScopeMin }.map { it.id.id })
        lastElevator.levelSet.forEach { level ->
            parentChildrenIds.add(level.id.id to level.allDoorEntity.map { it.id.id })
        }

        domain.notifyEvent("resetEntityParentEvent", "parentChildrenIds" to parentChildrenIds)
    }

    override fun undo() {
    }
}
