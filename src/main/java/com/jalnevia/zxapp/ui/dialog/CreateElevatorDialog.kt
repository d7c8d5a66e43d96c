/*
 * Builds the window for creating an elevator from a selected room, plus two geometric checks over
 * a range of floors. The composable gathers the rooms reached through the selected room's explicit
 * doors and the floors sorted by height. It seeds the floor range in the shared dialog state and
 * hands these lists to the dialog content. Both checks take bottom and top indices into that
 * height-sorted floor list and group the flat rooms of those floors by height. They then slide the
 * room's bounding box along a direction to each height and tally the overlapping rooms per floor.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlin.math.abs

@Composable
fun createElevatorDialog(state: CreateElevatorDialogState) {
    // rooms
    val rooms = ArrayList<RoomEntity>()
    // Implicit doors are skipped. Each remaining door adds both its owner and opposite rooms, and
    // the contains check keeps each room once in first-seen order, so roomNames stays
    // index-aligned with rooms.
    val doorEntities = state.roomEntity.allDoorEntity.filter { !it.isImplicitDoor }
    doorEntities.forEach {
        (it.ownerRooms + it.ownerOppositeRooms).forEach { room ->
            if (room is RoomEntity && !rooms.contains(room)) {
                rooms.add(room)
            }
        }
    }
    val roomNames = rooms.map { it.name }

    // floors
    val floors = state.roomEntity.domain.floorManager.floorList.sortedBy { it.workingValue }
    val floorNames = floors.map { it.name }
    // A negative topFloor means the range is unset, so it is widened to the whole list: five
    // floors give bottom 0 and top 4. Later recompositions leave the chosen range alone.
    if (state.topFloor.value < 0) {
        state.topFloor.value = floors.size - 1
        state.bottomFloor.value = 0
    }

    // Floor selection needs at least two connected rooms, at least two floors, and a selected room
    // that is not a LevelEntity.
    val floorsAvailable = rooms.size > 1  && state.roomEntity !is LevelEntity && floors.size > 1

    DialogWindow(
        onCloseRequest = {
            MainWindowState.createElevatorDialogState.value = null
        },
        state = rememberDialogState(position = WindowPosition(Alignment.Center), size = DpSize(300.dp, 630.dp)),
        title = LocalZhiXingStrings.current.createElevator,
        icon = painterResource("icons/icon_title_green.png"),
        resizable = true,
        content = {
            CreateElevatorDialogContent(state, floorsAvailable, roomNames, rooms, floorNames, floors)(this)
        }
    )
}

// True when the room, shifted along the direction, overlaps flat rooms on more than one of the chosen floors.
internal fun checkValidDirection(topFloor: Int, bottomFloor: Int, floors: List<FloorEntity>, room: RoomEntity, direction: Vector3f): Boolean {
    // A horizontal direction can never reach another height, so it is rejected outright.
    if (direction.z == 0.0f) return false
    val involvedFloors = ArrayList<FloorEntity>()
    // Both bounds must be valid indices into floors. If bottomFloor exceeds topFloor the range is
    // empty and the result is false.
    for (i in bottomFloor..topFloor) {
        involvedFloors.add(floors[i])
    }

    val floorRoomsSeq = involvedFloors.associateWith {
        // Only rooms whose z extent is under 1e-4 are kept. A room in the working range of two
        // chosen floors is listed once per floor.
        it.entityInWorkingRange.filterIsInstance<RoomEntity>().filter { room -> abs(room.zScopeMax - room.zScopeMin) < 1e-4f }
    }

    // Grouping uses exact float equality of zScopeMin, so nearly equal heights form separate
    // groups.
    val rooms = HashMap<Float, MutableList<RoomEntity>>()
    floorRoomsSeq.values.forEach {
        it.forEach { elevator ->
            if (rooms.containsKey(elevator.zScopeMin)) {
                rooms[elevator.zScopeMin]!!.add(elevator)
            } else {
                rooms[elevator.zScopeMin] = mutableListOf(elevator)
            }
        }
    }
    val floor = room.zScopeMin
    val roomsSeq = rooms.toList().sortedBy { it.first }

    val involvedFloorSet = HashSet<FloorEntity>()
    if (involvedFloors.size > 1) {
        // With the highest floor first, the scan below assigns each height to the highest floor
        // whose workingValue does not exceed it.
        involvedFloors.sortBy { -it.workingValue }
    }

    for (rooms in roomsSeq) {
        var distance = (rooms.first - floor)
        val dotValue = Vector3f.UNIT_Z.clone().dot(direction)
        if (dotValue != 0f) {
            // The height gap is divided by direction.z so the shifted box lands on that height.
            // For example, zScopeMin 0, group height 6 and direction (1,0,2) give distance 3 and
            // offset (3,0,6).
            distance = 1f / dotValue * distance
        }

        val offset = direction * distance
        val elevatorBound = room.boundingBox
        // Both corners move outward by 1e-2 along the unit diagonal, so rooms just beyond the box
        // edge still count as overlapping.
        val offsetValue = (elevatorBound.second - elevatorBound.first).normalize()
        val boundingBox = AABB(
            elevatorBound.first - offsetValue.mult(1e-2f) + offset,
            elevatorBound.second + offsetValue.mult(1e-2f) + offset
        )
        for (r in rooms.second) {
            // Rooms apart in x or y are skipped, touching edges count as overlap, and the room
            // itself is ignored.
            if (boundingBox.min.x > r.xScopeMax || boundingBox.max.x < r.xScopeMin) continue
            if (boundingBox.min.y > r.yScopeMax || boundingBox.max.y < r.yScopeMin) continue
            if (r == room) continue
            for (f in involvedFloors.indices) {
                // A height below every chosen floor's workingValue is assigned to no floor.
                if (rooms.first >= involvedFloors[f].workingValue) {
                    involvedFloorSet.add(involvedFloors[f])
                    break
                }
            }
        }
    }


    // Several hits on one floor count once, because only distinct floors matter here.
    return involvedFloorSet.size > 1
}

// True when no chosen floor has more than one flat room overlapping the shifted room.
internal fun checkValidElevator(topFloor: Int, bottomFloor: Int, floors: List<FloorEntity>, room: RoomEntity, direction: Vector3f): Boolean {
    // A horizontal direction falls back to straight up. Otherwise the box slides along the given
    // direction.
    var directionWithZ = direction
    if (direction.z == 0.0f) {
        directionWithZ = Vector3f.UNIT_Z.clone()
    }

    if (direction.x == 0.0f && direction.y == 0.0f && direction.z == 0.0f) {
        directionWithZ = Vector3f.UNIT_Z.clone()
    }

    val involvedFloors = ArrayList<FloorEntity>()
    for (i in bottomFloor..topFloor) {
        involvedFloors.add(floors[i])
    }

    val floorRoomsSeq = involvedFloors.associateWith {
        it.entityInWorkingRange.filterIsInstance<RoomEntity>().filter { room -> abs(room.zScopeMax - room.zScopeMin) < 1e-4f }
    }

    val rooms = HashMap<Float, MutableList<RoomEntity>>()
    floorRoomsSeq.values.forEach {
        it.forEach { elevator ->
            if (rooms.containsKey(elevator.zScopeMin)) {
                rooms[elevator.zScopeMin]!!.add(elevator)
            } else {
                rooms[elevator.zScopeMin] = mutableListOf(elevator)
            }
        }
    }
    val floor = room.zScopeMin
    val roomsSeq = rooms.toList().sortedBy { it.first }

    // Every chosen floor starts at zero so the increments below always find an entry.
    val involvedFloorSet = HashMap<FloorEntity, Int>()
    involvedFloors.forEach {
        involvedFloorSet[it] = 0
    }

    if (involvedFloors.size > 1) {
        involvedFloors.sortBy { -it.workingValue }
    }

    for (rooms in roomsSeq) {
        var distance = (rooms.first - floor)
        val dotValue = Vector3f.UNIT_Z.clone().dot(directionWithZ)
        if (dotValue != 0f) {
            distance = 1f / dotValue * distance
        }

        val offset = directionWithZ * distance
        val elevatorBound = room.boundingBox
        // Unlike checkValidDirection, this box is not padded, so only overlaps within the exact
        // bounds count.
        val boundingBox = AABB(
            elevatorBound.first + offset,
            elevatorBound.second + offset
        )
        for (r in rooms.second) {
            if (boundingBox.min.x > r.xScopeMax || boundingBox.max.x < r.xScopeMin) continue
            if (boundingBox.min.y > r.yScopeMax || boundingBox.max.y < r.yScopeMin) continue
            if (r == room) continue
            for (f in involvedFloors.indices) {
                if (rooms.first >= involvedFloors[f].workingValue) {
                    // Each overlapping flat room adds one to the highest floor at or below its
                    // height. Two such rooms at one height give that floor 2.
                    involvedFloorSet[involvedFloors[f]] = involvedFloorSet[involvedFloors[f]]!! + 1
                    break
                }
            }
        }
    }


    val finalInvolvedSet = HashMap<FloorEntity, Int>()
    involvedFloorSet.forEach {
        if (it.value > 1) {
            finalInvolvedSet[it.key] = it.value
        }
    }

    // A floor with one overlap is allowed, but any floor reaching 2 makes the result false. No
    // overlaps at all give true.
    return finalInvolvedSet.isEmpty()
}
