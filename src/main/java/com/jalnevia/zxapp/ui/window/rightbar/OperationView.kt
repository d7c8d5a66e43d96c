/*
 * Picks and renders the right-bar settings panel for the active drawing tool. OperationView lays
 * out a full-size, vertically scrollable column. It matches the ToolType, builds a new per-tool
 * state object that wraps the shared MainWindowState, and passes that object to the tool's view.
 * The test panel and the person panel register their state as a listener on MainWindowState
 * through a DisposableEffect, so each is registered only while its panel is composed.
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

import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.addPeopleToArea.AddPeopleToAreaOperationState
import com.jalnevia.zxapp.ui.addPeopleToArea.addPeopleToAreaOperationView
import com.jalnevia.zxapp.ui.door.DoorOperationState
import com.jalnevia.zxapp.ui.door.doorOperationView
import com.jalnevia.zxapp.ui.extractRoom.ExtractRoomOperationState
import com.jalnevia.zxapp.ui.extractRoom.extractRoomOperationView
import com.jalnevia.zxapp.ui.people.PeopleOperationContent
import com.jalnevia.zxapp.ui.people.PeopleOperationListenerDisposable
import com.jalnevia.zxapp.ui.people.PeopleOperationState
import com.jalnevia.zxapp.ui.peopleSource.PeopleSourceOperationState
import com.jalnevia.zxapp.ui.peopleSource.peopleSourceOperationView
import com.jalnevia.zxapp.ui.peopleTarget.PeopleTargetOperationState
import com.jalnevia.zxapp.ui.peopleTarget.peopleTargetOperationView
import com.jalnevia.zxapp.ui.ramp.RampOperationState
import com.jalnevia.zxapp.ui.ramp.RampOperationStateTwo
import com.jalnevia.zxapp.ui.ramp.rampOperationViewOne
import com.jalnevia.zxapp.ui.ramp.rampOperationViewTwo
import com.jalnevia.zxapp.ui.room.RectRoomOperationState
import com.jalnevia.zxapp.ui.room.rectRoomOperationView
import com.jalnevia.zxapp.ui.room.RoomOperationState
import com.jalnevia.zxapp.ui.room.roomOperationView
import com.jalnevia.zxapp.ui.stair.StairOperationState
import com.jalnevia.zxapp.ui.stair.StairOperationStateTwo
import com.jalnevia.zxapp.ui.stair.stairOperationViewOne
import com.jalnevia.zxapp.ui.stair.stairOperationViewTwo
import com.jalnevia.zxapp.ui.thickWall.ThickWallOperationState
import com.jalnevia.zxapp.ui.thickWall.thickWallOperationView
import com.jalnevia.zxapp.ui.transformtool.MirrorToolOperationState
import com.jalnevia.zxapp.ui.transformtool.MoveToolOperationState
import com.jalnevia.zxapp.ui.transformtool.RotateToolOperationState
import com.jalnevia.zxapp.ui.transformtool.mirrorToolOperationView
import com.jalnevia.zxapp.ui.transformtool.moveToolOperationView
import com.jalnevia.zxapp.ui.transformtool.rotateToolOperationView
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Shows two collapsible sample panels for a TestState and keeps that state subscribed to its
 * MainWindowState while this view stays composed.
 */
@Composable
fun TestView(state: TestState) {
    // Keyed on state, so when a different TestState instance arrives, Compose runs onDispose for
    // the old one, unregistering it, before registering the new one.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    // Both panels share one title. TestViewColumns returns content that is applied to the panel's
    // receiver scope through (this), and the second panel does the same with
    // TestViewSecondColumns.
    CollapsiblePanel(title = "\u793a\u4f8b") {
        TestViewColumns(state)(this)
    }
    CollapsiblePanel(title = "\u793a\u4f8b") {
        TestViewSecondColumns(state)(this)
    }
}

@Composable
fun OperationView(state: MainWindowState, type: ToolType) {
    // Prints on every composition and recomposition of this function, not only when the tool
    // changes.
    System.out.println("OperationView")
    // Remembered here rather than inside a branch, so the offset starts at 0 once and is kept when
    // the tool type switches.
    val rightPaneScroll = rememberScrollState(0)

    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
    ) {
        Column() {
            // fillMaxHeight bounds the viewport before verticalScroll is applied, so content
            // taller than the pane scrolls inside it instead of stretching the box.
            Box(
                modifier = Modifier.fillMaxHeight()
                    .verticalScroll(rightPaneScroll)
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,

                    ) {
                    // Each branch builds a fresh state object from state each time it composes.
                    // Tool types without a branch fall back to the same TestView used for
                    // ToolType.Test.
                    when (type) {
                        ToolType.Test -> TestView(TestState(state))
                        ToolType.Door -> doorOperationView(DoorOperationState(state))
                        ToolType.RectRoom -> rectRoomOperationView(RectRoomOperationState(state))
                        ToolType.Room -> roomOperationView(RoomOperationState(state))
                        // The fuller person tool panel (labels, orientation, Create), its state
                        // registered while shown.
                        ToolType.People -> PeopleOperationState(state).let { peopleOperationState ->
                            DisposableEffect(peopleOperationState) {
                                // Registers on the MainWindowState passed in. The returned
                                // PeopleOperationListenerDisposable is the effect's result, which
                                // Compose disposes when this branch leaves the composition or the
                                // key changes.
                                state.registerListener(peopleOperationState)
                                PeopleOperationListenerDisposable(peopleOperationState)
                            }
                            // The title is read from the localized strings of the current
                            // composition, and the content is built from the same state instance
                            // that was registered above.
                            CollapsiblePanel(localZhiXingStrings.current.addOccupant, content = PeopleOperationContent(peopleOperationState))
                        }
                        ToolType.PeopleTarget -> peopleTargetOperationView(PeopleTargetOperationState(state))
                        ToolType.StairOne -> stairOperationViewOne(StairOperationState(state))
                        ToolType.RampOne -> rampOperationViewOne(RampOperationState(state))
                        ToolType.StairTwo -> stairOperationViewTwo(StairOperationStateTwo(state))
                        ToolType.RampTwo -> rampOperationViewTwo(RampOperationStateTwo(state))
                        ToolType.PeopleArea -> addPeopleToAreaOperationView(AddPeopleToAreaOperationState(state))
                        ToolType.PeopleSource -> peopleSourceOperationView(PeopleSourceOperationState(state))
                        // thin walls have no operation panel
                        ToolType.ThinWall -> {}
                        ToolType.ThickWall -> thickWallOperationView(ThickWallOperationState(state))
                        ToolType.ExtractRoomTool -> extractRoomOperationView(ExtractRoomOperationState(state))
                        ToolType.MoveTool -> moveToolOperationView(MoveToolOperationState(state))
                        ToolType.RotateTool -> rotateToolOperationView(RotateToolOperationState(state))
                        ToolType.MirrorTool -> mirrorToolOperationView(MirrorToolOperationState(state))

                        else -> TestView(TestState(state))
                    }
                }
            }
        }
    }
}
