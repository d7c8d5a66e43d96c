/*
 * Builds the body of the create-elevator dialog as a composable lambda and, on confirmation, turns
 * a chosen room into an elevator that spans a floor range. The form rows read and write the shared
 * CreateElevatorDialogState, and every input is disabled when enableCreateRoom is false. Pressing
 * create first runs isValid, which checks the travel direction and the floor range and closes the
 * dialog on failure. On success, commands that remove the room's explicit doors and any stairs or
 * ramps tied to its doors are gathered with the elevator creation commands into one UnionCommand,
 * which runs through the history manager before the dialog closes.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowScope

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.UpdateElevatorDoorLevelRefCommand
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Returns a lambda rather than drawing directly, so the caller can hand it over as dialog window
 * content; floorName and floors are used as parallel lists, since the selectors show names while
 * the create step indexes floors with the chosen positions.
 */
fun CreateElevatorDialogContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean,
    roomsNames: List<String>,
    rooms: List<RoomEntity>,
    floorName: List<String>,
    floors: List<FloorEntity>
): @Composable DialogWindowScope.() -> Unit = {
        // Closes the dialog whenever the selection can't be turned into an elevator
        fun isValid(): Boolean {


            // state.roomEntity only supplies the domain used for hints, while the room actually
            // checked is the one held in state.geometry.
            val roomEntity = state.roomEntity
            val document = roomEntity.domain
            val roomEntity2 = state.geometry.value
            // Floor values are indices into floors.
            val topF = state.topFloor.value
            val bottomF = state.bottomFloor.value


            // The direction is normalized before both checks, so only its orientation matters:
            // X=0, Y=0, Z=2 is checked the same as Z=1.
            val f1 = checkValidDirection(
                topF,
                bottomF,
                floors, roomEntity2, Vector3f(
                    state.dirX.value,
                    state.dirY.value,
                    state.dirZ.value
                ).normalize()
            )
            // A failed direction check shows a hint and also clears createElevatorDialogState, so
            // the dialog closes instead of letting the user correct the direction.
            if (!f1) {
                document.dialogMgr.popupHint(
                    I18NUtil.currentSetting.selectedDirectionCannotFormAValidElevator
                ) {}
                MainWindowState.createElevatorDialogState.value = null
                return false
            }
            // Only a range whose top index is strictly above its bottom index goes on to
            // checkValidElevator; with floors [F1, F2, F3], bottom 0 and top 2 is checked, while
            // top 0 and bottom 2 falls through.
            if (topF != bottomF && topF > bottomF) {
                val f = checkValidElevator(
                    topF,
                    bottomF,
                    floors, roomEntity2, Vector3f(
                        state.dirX.value,
                        state.dirY.value,
                        state.dirZ.value
                    ).normalize()
                )
                if (!f) {
                    document.dialogMgr.popupHint(
                        I18NUtil.currentSetting.multipleRoomsOnSameFloor
                    ) {}
                    MainWindowState.createElevatorDialogState.value = null
                    return false
                }
                return true
            }
            // Reached when topF <= bottomF, so the dialog is closed with no hint shown; the
            // button's enable rule already excludes equal indices.
            MainWindowState.createElevatorDialogState.value = null
            return false
        }
        Column(modifier = Modifier.padding(5.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TitleColumnCell(title = LocalZhiXingStrings.current.name) {
                NameInputContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = LocalZhiXingStrings.current.type) {
                ElevatorTypeSelectorContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = LocalZhiXingStrings.current.nominalLoad) {
                NominalLoadInputContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = LocalZhiXingStrings.current.elevatorGeometry) {
                RoomSelectorContent(roomsNames, rooms, state, enableCreateRoom)
            }
            // Headers given no content act as section labels for the rows that follow them.
            TitleColumnCell(title = LocalZhiXingStrings.current.travelDirection)
            TitleColumnCell(title = "X:") {
                DirXInputContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = "Y:") {
                DirYInputContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = "Z:") {
                DirZInputContent(state, enableCreateRoom)
            }

            TitleColumnCell(title = LocalZhiXingStrings.current.elevatorBounds)
            TitleColumnCell(title = LocalZhiXingStrings.current.bottomFloor) {
                BottomFloorSelector(floorName, state, enableCreateRoom)
            }
            TitleColumnCell(title = LocalZhiXingStrings.current.topFloor) {
                TopFloorSelector(floorName, state, enableCreateRoom)
            }

            TitleColumnCell(title = LocalZhiXingStrings.current.elevatorTime)
            // The checkbox only changes what is passed on create: when it is unchecked, 0f is sent
            // as the acceleration whatever the field holds, so a typed 1.2 becomes 0.
            ZXCheckBoxWithLabel(
                modifier = Modifier.fillMaxWidth(0.4f),
                text = LocalZhiXingStrings.current.acceleration,
                checked = state.accelerationEnabled.value,
                onCheckedChange = { state.accelerationEnabled.value = it },
                isEnabled = enableCreateRoom
            )
            TitleColumnCell(title = LocalZhiXingStrings.current.acceleration) {
                AccelerationInputContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = LocalZhiXingStrings.current.maxSpeed) {
                MaxSpeedInputContent(state, enableCreateRoom)
            }

            TitleColumnCell(title = LocalZhiXingStrings.current.openCloseTime) {
                OpenCloseTimeInputContent(state, enableCreateRoom)
            }
            TitleColumnCell(title = LocalZhiXingStrings.current.callDistance) {
                CallDistanceInputContent(state, enableCreateRoom)
            }
            Spacer(Modifier.height(20.dp))
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
                // locateFloor runs before isValid, and its !! throws if the room has no floor.
                // Creation works on a clone of the selected room and clones of its non-implicit
                // doors, so the originals can be deleted by commands in the same union. The type
                // is taken by position in ElevatorType.entries, so state.type must be a valid
                // index. The level-reference command gets door and room ids read now, before the
                // union executes, and the button is enabled only for distinct top and bottom
                // indices.
                ZXStandardButtonGreen(LocalZhiXingStrings.current.create, onClick = {
                    val domain = state.roomEntity.domain
                    val selectedFloor = domain.floorManager.locateFloor(state.roomEntity as BaseEntity)!!
                    if (!isValid()) return@ZXStandardButtonGreen
                    val selectedRoom = state.geometry.value
                    val mutableListOf = selectedRoom.clone() as RoomEntity
                    val mutableListOf2 = selectedRoom.allDoorEntity
                    val map = mutableListOf2.filter { !it.isImplicitDoor }.map { it.clone() }
                    val unionCommand = UnionCommand()
                    mutableListOf2.filter { !it.isImplicitDoor }.forEach {
                        // Only explicit doors are deleted here; implicit doors are neither deleted
                        // nor cloned for the elevator.
                        unionCommand.addCommand(selectedRoom.domain.doorManager.deleteDoor(it))
                    }
                    domain.stairManager.listOfStairEntity.map { it }.forEach {
                        // This test uses all of the room's doors, implicit ones included, so a
                        // stair that reaches the room through an implicit door is deleted too. The
                        // loop runs over the copy that map makes, not over the manager's own list.
                        if (mutableListOf2.contains(it.startDoor) || mutableListOf2.contains(it.endDoor)) {
                            unionCommand.addCommand(selectedRoom.domain.stairManager.deleteStair(it))
                        }
                    }

                    domain.rampManager.listOfRampEntity.map { it }.forEach {
                        // Ramps follow the same rule as stairs: any ramp whose start or end door
                        // belongs to the room is deleted within the same union.
                        if (mutableListOf2.contains(it.startDoor) || mutableListOf2.contains(it.endDoor)) {
                            unionCommand.addCommand(selectedRoom.domain.rampManager.deleteRamp(it))
                        }
                    }
                    val createRoom = domain.elevatorManager.preCreateElevator(
                        mutableListOf, floors[state.topFloor.value], floors[state.bottomFloor.value], Vector3f(
                            state.dirX.value,
                            state.dirY.value,
                            state.dirZ.value
                        ).normalize()
                    )
                    createRoom.forEach { unionCommand.addCommand(it) }
                    val createElevator = domain.elevatorManager.createElevator(
                        mutableListOf, map, floors[state.topFloor.value], floors[state.bottomFloor.value], selectedFloor, Vector3f(
                            state.dirX.value,
                            state.dirY.value,
                            state.dirZ.value
                        ).normalize(), state.openCloseTime.value,
                        if (state.accelerationEnabled.value) state.acceleration.value else 0f,
                        state.maxSpeed.value,
                        state.callDistance.value,
                        state.nominalLoad.value,
                        state.name.value,
                        type = ElevatorEntity.ElevatorType.entries[state.type.value]
                    )
                    createElevator.forEach { unionCommand.addCommand(it) }
                    unionCommand.addCommand(UpdateElevatorDoorLevelRefCommand(domain, domain.doorManager.listOfDoorEntity.map { it.id.id }, domain.roomManager.listOfRoomEntity.map { it.id.id }))
                    domain.historyCommandManager.executeCommand(unionCommand)
                    MainWindowState.createElevatorDialogState.value = null
                }, enableCreateRoom && (state.topFloor.value != state.bottomFloor.value))
            }
        }
}
