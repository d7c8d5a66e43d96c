/*
 * Shows the right-hand editing panel for one selected entity. It lays out a full-size box around a
 * vertically scrolling column, tests the entity's runtime class and calls the matching panel. Each
 * panel gets a state object built from the window state and the entity, so the window state is the
 * shared context every panel works against. People entities get extra wiring: their state is
 * registered as a listener on the window state while the panel is in composition, and is handed to
 * a disposable for when the panel leaves. Any type not listed falls through to an empty
 * placeholder.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.model.entity.vehicleShape.VehicleShapeEntity
import com.jalnevia.zxapp.ui.behaviour.BehaviourActionEntityState
import com.jalnevia.zxapp.ui.behaviour.behaviourActionEntityView
import com.jalnevia.zxapp.ui.behaviour.BehaviourEntityState
import com.jalnevia.zxapp.ui.behaviour.behaviourEntityView
import com.jalnevia.zxapp.ui.door.DoorEntityState
import com.jalnevia.zxapp.ui.door.doorEntityView
import com.jalnevia.zxapp.ui.elevator.ElevatorEntityState
import com.jalnevia.zxapp.ui.elevator.elevatorEntityView
import com.jalnevia.zxapp.ui.importGeometry.ImportGeometryEntityState
import com.jalnevia.zxapp.ui.importGeometry.ImportGeometryEntityView
import com.jalnevia.zxapp.ui.people.ListenerDisposable
import com.jalnevia.zxapp.ui.people.PeopleEntityState
import com.jalnevia.zxapp.ui.people.PeopleEntityViewContent
import com.jalnevia.zxapp.ui.peopleProfile.PeopleProfileEntityState
import com.jalnevia.zxapp.ui.peopleProfile.peopleProfileEntityView
import com.jalnevia.zxapp.ui.peopleSource.PeopleSourceEntityState
import com.jalnevia.zxapp.ui.peopleSource.peopleSourceEntityView
import com.jalnevia.zxapp.ui.peopleTarget.peopleTargetEntityView
import com.jalnevia.zxapp.ui.peopleTarget.PeopleTragetEntityState
import com.jalnevia.zxapp.ui.ramp.RampEntityState
import com.jalnevia.zxapp.ui.ramp.rampEntityView
import com.jalnevia.zxapp.ui.room.RoomEntityState
import com.jalnevia.zxapp.ui.room.roomEntityView
import com.jalnevia.zxapp.ui.saveTeam.SaveTeamEntityState
import com.jalnevia.zxapp.ui.saveTeam.saveTeamEntityView
import com.jalnevia.zxapp.ui.stair.StairEntityState
import com.jalnevia.zxapp.ui.stair.stairEntityView
import com.jalnevia.zxapp.ui.vehicle.VehicleShapeEntityState
import com.jalnevia.zxapp.ui.vehicle.vehicleShapeEntityView
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Holds no state of its own apart from the remembered scroll position; all editing is delegated to
 * the per-type panels below.
 */
@Composable
fun EntityView (state: MainWindowState, entity: BaseEntity) {
    // Remembered at this call position, so the scroll offset survives recompositions, including a
    // switch to another entity while this composable stays at the same place in the tree.
    val rightScrollState = rememberScrollState()
    // Filling width and height here, and fillMaxHeight on the inner box, lets the scroll area take
    // the panel's full height rather than only its content's.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()

        ){
        Column() {
            // 此处是实体操作的主体，根据实体的类型动态加载不同的界面

            Box (
                modifier = Modifier.fillMaxHeight().verticalScroll(rightScrollState),
            ){
                Column(verticalArrangement = Arrangement.Center) {
                    // Branches are checked top to bottom with `is`, so an entity whose class
                    // passes more than one check gets the first listed panel. Kotlin smart-casts
                    // entity inside each branch, which is what lets it be passed to the typed
                    // state constructors.
                    when(entity){
                        is RoomEntity -> {
                            // The state object is constructed during composition and passed
                            // straight in; for example, a RoomEntity yields RoomEntityState(state,
                            // entity) for roomEntityView. The other single-panel branches follow
                            // the same pattern.
                            roomEntityView(RoomEntityState(state,entity))
                        }

                        is DoorEntity -> {
                            doorEntityView(DoorEntityState(state,entity))
                        }

                        is PeopleEntity -> {
                            // The fuller person panel (profile, behaviour, bounds, 3D model ...),
                            // its state registered while shown.
                            val peopleEntityState = PeopleEntityState(state, entity)
                            // DisposableEffect runs its block when it enters composition. It runs
                            // again whenever peopleEntityState compares unequal to the previous
                            // key, disposing the previous result first.
                            DisposableEffect(peopleEntityState) {
                                // Registering inside the effect, not in the composable body, ties
                                // registration to effect starts instead of to every recomposition.
                                state.registerListener(peopleEntityState)
                                // The returned ListenerDisposable is the effect's result. Its
                                // dispose step runs when this branch leaves composition, for
                                // instance when another entity type is selected, or when the key
                                // changes.
                                ListenerDisposable(peopleEntityState)
                            }
                            // The title is read from the strings composition local, so it follows
                            // whichever string set is provided above this point.
                            CollapsiblePanel(LocalZhiXingStrings.current.occupant) {
                                // The value returned by PeopleEntityViewContent is invoked with
                                // the panel content's receiver, so its UI is emitted inside the
                                // collapsible panel's own scope.
                                PeopleEntityViewContent(peopleEntityState)(this)
                            }
                        }
                        is PeopleTargetEntity -> {
                            peopleTargetEntityView(PeopleTragetEntityState(state, entity))
                        }
                        is SaveTeamEntity -> {
                            saveTeamEntityView(SaveTeamEntityState(state, entity))
                        }

                        is BehaviourEntity -> {
                            behaviourEntityView(BehaviourEntityState(state, entity))
                        }
                        is BehaviourActionEntity -> {
                            behaviourActionEntityView(BehaviourActionEntityState(state, entity))
                        }

                        is RampEntity -> {
                            rampEntityView(RampEntityState(state, entity))
                        }

                        is StairEntity -> {
                            stairEntityView(StairEntityState(state, entity))
                        }

                        is PeopleProfileEntity -> {
                            peopleProfileEntityView(PeopleProfileEntityState(state, entity))
                        }

                        is PeopleSourceEntity -> {
                            peopleSourceEntityView(PeopleSourceEntityState(state, entity))
                        }

                        is ImportGeometry -> {
                            ImportGeometryEntityView(ImportGeometryEntityState(state, entity))
                        }

                        is ElevatorEntity -> {
                            elevatorEntityView(ElevatorEntityState(state, entity))
                        }

                        is VehicleShapeEntity -> {
                            vehicleShapeEntityView(VehicleShapeEntityState(state, entity))
                        }



                        else -> {
                            // Fallback for every BaseEntity subtype without a branch above; it
                            // receives the same two arguments as the specific panels.
                            EmptyState(state,entity)
                        }
                    }
                }

            }
        }
    }
}
