package com.jalnevia.zxapp.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.window.ApplicationScope
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18nInit
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.dialog.CreateElevatorDialogState
import com.jalnevia.zxapp.ui.dialog.createElevatorDialog
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityView
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

@OptIn(ExperimentalTestApi::class)
class ModelPanelsTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    private val appScope = object : ApplicationScope { override fun exitApplication() {} }

    /** A domain as Main.kt and the left bar start it: its scene in the engine, then a new project, with a floor at 3 m. */
    private fun startDomain() = Domain().also {
        initEngine(MainScene(it))
        it.newProject()
        it.historyCommandManager.executeCommand(it.floorManager.createFloor(3.0))
    }

    @Test
    fun `the Create Elevator dialog makes an elevator of a shaft room with a door and the room above it`() = runComposeUiTest {
        val domain = startDomain()
        // a hall and a 2 x 2 m shaft beside it, a door between them, and a room over both at 3 m
        domain.room(0f, 0f, 6f, 4f, 0f)
        domain.room(6f, 0f, 8f, 2f, 0f)
        domain.historyCommandManager.executeCommand(
            domain.doorManager.createDoor(Color.Red, 1f, false, Vector3f(6f, 1f, 0f), Vector3f(0f, 1f, 0f), null, null)
        )
        domain.room(0f, 0f, 8f, 4f, 3f)
        val shaft = domain.roomManager.listOfRoomEntity.map { it as RoomEntity }.single { it.xScopeMin == 6f }
        setContent {
            appScope.i18nInit {
                // as InitApplicationContent joins them: the dialog manager, then the dialog while its state is set
                val state = rememberMainWindowState(domain)
                state.dialogMgr.initDialog()
                domain.dialogMgr = state.dialogMgr
                MainWindowState.createElevatorDialogState.value?.let { createElevatorDialog(it) }
            }
        }
        // the shaft room's Create Elevator (its panel's button, the tree's menu)
        runOnUiThread { MainWindowState.createElevatorDialogState.value = CreateElevatorDialogState(shaft) }
        // its Create button (the dialog's window takes no test mouse input off the AWT thread)
        onNodeWithText(I18NUtil.currentSetting.create).performSemanticsAction(SemanticsActions.OnClick)
        waitForIdle()

        val elevator = domain.elevatorManager.listOfElevatorEntity.single()
        assertEquals(listOf(0.0, 3.0), elevator.floorSet.map { it.workingValue }.sorted())
        assertEquals(listOf(0f, 3f), elevator.levelSet.map { it.zScopeMin }.sorted())
        // its acceleration box left unchecked: the elevator takes no acceleration
        assertEquals(0f, elevator.acceleration)
        assertNull(MainWindowState.createElevatorDialogState.value)
    }

    @Test
    fun `the stair and ramp panels show and edit riser, tread, width and length`() = runComposeUiTest {
        val domain = startDomain()
        // a stair and a ramp from the edges of two rooms on the ground up to the edges of two rooms at 3 m, as their tools make them
        domain.room(0f, 0f, 4f, 4f, 0f)
        domain.room(0f, -10f, 4f, -6f, 3f)
        domain.room(6f, 0f, 10f, 4f, 0f)
        domain.room(6f, -24f, 10f, -20f, 3f)
        domain.historyCommandManager.executeCommand(
            domain.stairManager.createStair(
                1.2f, 1.2f, 1.2f, Vector3f(2f, 0f, 0f), Vector3f(1f, 0f, 0f), Vector3f(2f, -6f, 3f), Vector3f(1f, 0f, 0f),
                0.18f, 0.28f, Color(1f, 0.8f, 0.4f, 1f)
            )
        )
        domain.historyCommandManager.executeCommand(
            domain.rampManager.createRamp(
                1.2f, 1.2f, 1.2f, Vector3f(8f, 0f, 0f), Vector3f(1f, 0f, 0f), Vector3f(8f, -20f, 3f), Vector3f(1f, 0f, 0f),
                30f, 12f, Color(1f, 0.8f, 0.4f, 1f)
            )
        )
        val stair = domain.stairManager.listOfStairEntity.single()
        val ramp = domain.rampManager.listOfRampEntity.single()
        var selected by mutableStateOf<BaseEntity>(stair)
        setContent {
            appScope.i18nInit {
                // the right bar's panel of the selected entity
                EntityView(rememberMainWindowState(domain), selected)
            }
        }
        val strings = I18NUtil.currentSetting

        edit(strings.riser, "16", strings.tread)
        edit(strings.tread, "30", strings.width)
        edit(strings.width, "140", strings.riser)
        assertEquals(listOf(0.16f, 0.3f, 1.4f), listOf(stair.threadRise, stair.threadRun, stair.width))
        // the length is shown, not edited
        assertEquals(stair.length, field(strings.length).text().toFloat(), 1e-3f)

        selected = ramp
        waitForIdle()
        edit(strings.width, "150", strings.opacity)
        assertEquals(1.5f, ramp.width)
        assertEquals(ramp.length, field(strings.length).text().toFloat(), 1e-3f)
        assertEquals(ramp.inclineAngle, field(strings.inclineAngle).text().toFloat(), 1e-3f)
    }
}
