/*
 * Runs editing jobs through a whole main window, using the MainWindowRun helpers. Each test builds
 * its model in one of two ways: with commands, or with mouse events that the engine's adapter
 * receives on the 3D view. It then starts menu actions on the UI thread. Their effects come back
 * through domain messages on other threads, so every step waits with until or waitUntil on domain
 * or scene state before it asserts. The dialog states are held on MainWindowState, not on a single
 * window, so they are reset after each test. The licence port is set before any Domain is made.
 */
package com.jalnevia.zxapp.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.serialize.Serializer
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.ui.door.DoorOperationState
import com.jalnevia.zxapp.ui.room.RoomOperationState
import com.jalnevia.zxapp.ui.transformtool.MirrorToolOperationState
import com.jalnevia.zxapp.ui.transformtool.MoveToolOperationState
import com.jalnevia.zxapp.ui.transformtool.RotateToolOperationState
import com.jalnevia.zxapp.ui.transformtool.ToolOperationState
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.net.ServerSocket
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.io.path.absolutePathString
import kotlin.math.abs
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir

/** The main window's editing jobs: File > New, the Edit menu, floors, the room and wall tools, transforms, simulation parameters. */
@OptIn(ExperimentalTestApi::class)
class EditingTest {

    /**
     * Runs once per test instance, before the test body makes its Domain. Binding port 0 lets the
     * system pick a free port, and use closes the socket at once, so only the number is kept.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /**
     * simulationCheckDialogState and simulationDialogState belong to MainWindowState itself, not
     * to one window. A dialog left set by one test would show in the next test's window, so both
     * are reset to null after every test.
     */
    @AfterEach
    fun closeDialogs() {
        MainWindowState.simulationCheckDialogState.value = null
        MainWindowState.simulationDialogState.value = null
    }

    /**
     * This is a getter, so each use reads whichever I18NUtil setting is current at that moment.
     */
    private val strings get() = I18NUtil.currentSetting

    /** The room's bounds on the floor: x min, x max, y min, y max. */
    private fun RoomEntity.bounds() = listOf(xScopeMin, xScopeMax, yScopeMin, yScopeMax)

    /**
     * The lists are paired with zip, so items beyond the shorter list are not compared. For
     * example, expected [0, 10] against actual [0.02, 9.99] with tolerance 0.05 passes.
     */
    private fun assertNear(expected: List<Float>, actual: List<Float>, tolerance: Float) =
        assertTrue(expected.zip(actual).all { (e, a) -> abs(e - a) <= tolerance }, "expected $expected, got $actual")

    /** The model tree's selected entities: what the 3D view picked. */
    private fun MainWindowRun.selected() = test.runOnUiThread {
        // Tree items that are not EntityItem are dropped, so the list holds only entities, in the
        // tree's selection order. It is read on the UI thread, so each poll of waitUntil sees the
        // tree as it is at that moment.
        domain.outlineTree.rsTreeState.getSelectedItems().mapNotNull { (it as? EntityItem)?.entity }
    }

    @Test
    fun `File New on a changed model asks to save, then empties it to one floor`() = mainWindowTest {
        // The floor is created first and the room at z = 3 after it. Both are history commands, so
        // the model counts as changed.
        command { domain.floorManager.createFloor(3.0) }
        room(0f, 0f, 10f, 8f, 3f)
        assertTrue(domain.needSaveFlag)

        // needSaveFlag is set, so New first asks whether to save. Answering No discards the model
        // without writing a file.
        test.runOnUiThread { state.newAction.performAction() }
        answer(strings.saveFileNow, strings.no)

        // the project is cleared, then its one floor made anew
        test.waitUntil(timeoutMillis = 20_000) {
            // Both conditions must hold together: the rooms are gone, and the only floor left has
            // working value 0.0, which is the new project's floor.
            rooms.isEmpty() && domain.floorManager.floorList.map { it.workingValue } == listOf(0.0)
        }
        // A new project has no save path, so a later Save would have to ask for one.
        assertNull(domain.pathManager.saveFilePath)
    }

    @Test
    fun `Delete of a picked room makes the door on its edge an exit, then Hide, Show and Show all`() = mainWindowTest {
        // The two rooms share the edge x = 5, from y = 0 to 5.
        room(0f, 0f, 5f, 5f)
        room(5f, 0f, 10f, 5f)
        // The door is centred on that shared edge at y = 2.5, lies along y, and is created with
        // its exit flag false.
        command { domain.doorManager.createDoor(Color.Red, 1.2f, false, Vector3f(5f, 2.5f, 0f), Vector3f(0f, 1f, 0f), null, null) }
        val (a, b) = rooms
        val door = domain.doorManager.allDoors.single()
        // The rooms need scene nodes before a click on the 3D view can pick them.
        until { a.node.parent != null && b.node.parent != null }
        assertEquals(setOf(a, b), door.allOwnerRooms.toSet())
        assertFalse(door.isExit)

        // a click in room A picks it in the 3D view and the tree; Edit > Delete, confirmed
        click(Vector3f(2f, 2.5f, 0f))
        // Clicking at x = 2 lies inside A only, so the selection should become exactly [a].
        test.waitUntil(timeoutMillis = 20_000) { selected() == listOf(a) }
        test.runOnUiThread { state.deleteAction.performAction() }
        // The confirmation text is built by deleteConfirmTips for this selection. The wait looks
        // for it inside a dialog before OK is pressed.
        answer(strings.deleteConfirmTips(1, 0), strings.ok)
        until { rooms == listOf(b) }
        // With A deleted, B is the door's only owner, and the door is expected to have become an
        // exit.
        assertEquals(listOf<Any>(b), door.allOwnerRooms)
        assertTrue(door.isExit)

        // room B picked: Hide, Show, then Hide and Show all
        click(Vector3f(8f, 2.5f, 0f))
        test.waitUntil(timeoutMillis = 20_000) { selected() == listOf(b) }
        test.runOnUiThread { state.hideAction.performAction() }
        // Hide must clear both the entity's visible flag and its scene node's visible flag.
        until { !b.visible && !b.node.visible }
        test.runOnUiThread { state.showAction.performAction() }
        until { b.visible && b.node.visible }
        test.runOnUiThread { state.hideAction.performAction() }
        // Only the entity flag is awaited here. Show all must then restore both flags.
        until { !b.visible }
        test.runOnUiThread { state.showAllAction.performAction() }
        until { b.visible && b.node.visible }
    }

    @Test
    fun `a new floor from the floor selector takes a drawn room at its height, auto create floors and Sort into floors`() = mainWindowTest {
        val floorManager = domain.floorManager
        // the floor selector: its first entry opens the new-floor panel, whose Create makes a floor at 3 m
        val ground = floorManager.floorList.single()
        // The selector currently shows the ground floor's name. Its list entry for adding a floor
        // opens the panel whose Create button is pressed next.
        selectFloor(ground.name, "<${strings.addNew}..>")
        press(hasText(strings.create))
        test.waitUntil(timeoutMillis = 20_000) { floorManager.floorList.size == 2 }
        val upper = floorManager.floorList.last()
        assertEquals(3.0, upper.workingValue)
        // Picking the upper floor in the selector makes it the active floor.
        selectFloor(ground.name, upper.name)
        // the selector shows it once the window has taken the floor change
        test.waitUntil(timeoutMillis = 20_000) {
            // Requiring that no ancestor is a popup matches only the selector's closed display,
            // not an entry left in its list.
            test.onAllNodes(hasText(upper.name) and !hasAnyAncestor(isPopup())).fetchSemanticsNodes().isNotEmpty()
        }
        // The floor manager's own workingValue follows the active floor, 3.0 here.
        assertEquals(3.0, floorManager.workingValue)

        // a room drawn with the rectangle tool on the active floor lies at its height
        startTool("ToolRectAngleRoom")
        // Both corners are at z = 3, so the drag lies in the plane of the active floor.
        drag(Vector3f(0f, 0f, 3f), Vector3f(10f, 8f, 3f))
        until { rooms.size == 1 }
        assertEquals(3f, rooms.single().zScopeMin)
        // locateFloor must return the very same floor object as upper, not just one of equal
        // height.
        assertSame(upper, floorManager.locateFloor(rooms.single()))

        // with "auto create floors" off, a room at 12 m goes to the 3 m floor
        press(hasText(strings.automaticallyCreateFloors) and isOn())
        test.waitUntil(timeoutMillis = 20_000) { !floorManager.autoCreateFloor }
        room(0f, 0f, 4f, 4f, 12f)
        val high = rooms.last()
        // With auto create off, no floor is made at 12 m, and the room is placed on the highest
        // existing floor.
        assertSame(upper, floorManager.locateFloor(high))
        // turned on again, Sort into floors puts it on a new floor at 12 m
        // pressed once the box shows the change, so its click toggles from the value it shows
        press(hasText(strings.automaticallyCreateFloors) and isOff())
        test.waitUntil(timeoutMillis = 20_000) { floorManager.autoCreateFloor }
        // The asserts follow at once, with no wait, so the sort's floor changes are expected to be
        // done when runOnUiThread returns.
        test.runOnUiThread { state.sortInFloorsAction.performAction() }
        assertEquals(listOf(0.0, 3.0, 12.0), floorManager.floorList.map { it.workingValue })
        assertEquals(12.0, floorManager.locateFloor(high)?.workingValue)
        // Sorting leaves the room drawn earlier on the 3 m floor it was already on.
        assertSame(upper, floorManager.locateFloor(rooms.first()))
    }

    /** Opens the floor selector (showing the active floor) and picks an entry of its list. */
    private fun MainWindowRun.selectFloor(shown: String, entry: String) {
        // The first node showing the active floor's name is clicked as the selector.
        test.onAllNodes(hasText(shown)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The entry is looked for only inside the popup, so a node elsewhere with the same text is
        // not matched.
        press(hasText(entry) and hasAnyAncestor(isPopup()))
    }

    @Test
    fun `the rectangle room tool takes a dragged room, thin and thick walls split a room`() = mainWindowTest {
        startTool("ToolRectAngleRoom")
        drag(Vector3f(0f, 0f, 0f), Vector3f(10f, 8f, 0f))
        // Waiting for the node's parent as well lets later clicks on the 3D view pick this room.
        until { rooms.size == 1 && rooms[0].node.parent != null }
        // the mouse is on whole pixels
        val pixel = pixel(Vector3f(5f, 4f, 0f))
        assertNear(listOf(0f, 10f, 0f, 8f), rooms.single().bounds(), pixel)

        // a thin wall across it at x = 5: two rooms side by side
        startTool("ToolThinWall")
        click(Vector3f(5f, 0f, 0f))
        click(Vector3f(5f, 8f, 0f))
        until { rooms.size == 2 }
        // Each room's x min and x max, sorted by x min and flattened, should read [0, 5, 5, 10].
        assertNear(listOf(0f, 5f, 5f, 10f), rooms.map { it.bounds().take(2) }.sortedBy { it[0] }.flatten(), pixel)

        // a thick wall along x = 7.5 across the right one: it is cut in two, the wall's width between them
        startTool("ToolThickWall")
        // The clicks start at y = -1 and end at y = 9, beyond the room's 0..8 edges, so the wall
        // crosses the whole right room.
        click(Vector3f(7.5f, -1f, 0f))
        click(Vector3f(7.5f, 9f, 0f))
        until { rooms.size == 3 }
        // Only the two rooms right of the thin wall have x min above 5 minus a pixel. Sorting them
        // by x min gives the middle room, then the right room.
        val (middle, right) = rooms.filter { it.xScopeMin > 5f - pixel }.sortedBy { it.xScopeMin }
        // The outer edges stay where the thin wall and the first room left them: 5 and 10.
        assertNear(listOf(5f, 10f), listOf(middle.xScopeMin, right.xScopeMax), pixel)
        // The two rooms must not touch, since the wall's width lies between them. The line x = 7.5
        // must fall within that gap, widened by a pixel on each side.
        assertTrue(
            middle.xScopeMax < right.xScopeMin && 7.5f in middle.xScopeMax - pixel..right.xScopeMin + pixel,
            listOf(middle, right).map { it.bounds() }.toString()
        )
    }

    @Test
    fun `the polygon room tool makes its room at the height typed after its corners`() = mainWindowTest {
        // The tool gets its corners from clicks and its height and close step from its panel.
        startTool("ToolPolygonRoom")
        // Three corners are clicked: (0,0), (4,0) and (4,3).
        listOf(Vector3f(0f, 0f, 0f), Vector3f(4f, 0f, 0f), Vector3f(4f, 3f, 0f)).forEach { click(it) }
        // the tool panel: a height of 3 m, then Close polygon
        val panel = RoomOperationState(state)
        // The panel's values reach the tool through sendToListener by key. The height is sent
        // before close, so the room is made at that height.
        test.runOnUiThread { panel.sendToListener("zValue", 3f) }
        test.runOnUiThread { panel.sendToListener("close", 0) }
        until { rooms.size == 1 }
        // Both z min and z max are expected to be 3, even though the corners were clicked at z =
        // 0.
        assertEquals(listOf(3f, 3f), rooms.single().run { listOf(zScopeMin, zScopeMax) })
    }

    @Test
    fun `the door tool takes a max width typed before the mouse reaches the 3D view`() = mainWindowTest {
        room(0f, 0f, 5f, 5f)
        startTool("ToolDoor")
        // The width is sent before any mouse event reaches the 3D view. The later click must still
        // use it.
        test.runOnUiThread { DoorOperationState(state).sendToListener("maxWidth", 1f) }
        // a click on the room's edge places a door of that width
        click(Vector3f(5f, 2f, 0f))
        until { domain.doorManager.allDoors.size == 1 }
        assertEquals(1f, domain.doorManager.allDoors.single().width)
    }

    @Test
    fun `a selected room is moved, rotated and mirrored`() = mainWindowTest {
        room(0f, 0f, 4f, 2f)
        val room = rooms.single()
        // The scene node must be attached so that the click inside transform can pick the room.
        until { room.node.parent != null }

        // a tool of the left bar on the picked room, its panel's values, then its OK
        fun <S : ToolOperationState> transform(tool: String, panel: S, values: S.() -> Unit) {
            // The click is made half a metre inside the room's current min corner, read fresh each
            // time, so it follows the room after each transform.
            click(Vector3f(room.xScopeMin + 0.5f, room.yScopeMin + 0.5f, 0f))
            test.waitUntil(timeoutMillis = 20_000) { selected() == listOf(room) }
            startTool(tool)
            // The values and confirm run in one UI-thread block, so confirm sees the values just
            // set.
            test.runOnUiThread {
                panel.values()
                panel.confirm()
            }
        }

        // A move of 10 along x takes x from 0..4 to 10..14, with y unchanged.
        transform("ToolMove", MoveToolOperationState(state)) { moveX = 10.0 }
        until { abs(room.xScopeMin - 10f) < 1e-3f }
        assertNear(listOf(10f, 14f, 0f, 2f), room.bounds(), 1e-3f)

        // a quarter turn about the z axis through (10, 0)
        transform("ToolRotate", RotateToolOperationState(state)) {
            baseX = 10.0
            degAngle = 90.0
        }
        // The wait ends when y max reaches 4, which happens only once the rotation has been
        // applied.
        until { abs(room.yScopeMax - 4f) < 1e-3f }
        assertNear(listOf(8f, 10f, 0f, 4f), room.bounds(), 1e-3f)

        // mirrored in the plane x = 0
        transform("ToolMirror", MirrorToolOperationState(state)) {
            axisType = MirrorToolOperationState.Axis.X
            axisW = 0.0
        }
        until { abs(room.xScopeMin + 10f) < 1e-3f }
        assertNear(listOf(-10f, -8f, 0f, 4f), room.bounds(), 1e-3f)
    }

    @Test
    fun `Simulation Parameters are saved into the model and read back, the run takes their time limit and step`(@TempDir dir: Path) = mainWindowTest {
        // a room with an exit 9 m from its one occupant
        room(0f, 0f, 10f, 5f)
        // The exit door sits on the right edge at x = 10, centred at y = 2.5. The boolean passed
        // here is true, unlike the non-exit door in the delete test.
        command { domain.doorManager.createDoor(Color.Green, 1.2f, true, Vector3f(10f, 2.5f, 0f), Vector3f(0f, 1f, 0f), null, null) }
        // The occupant stands at (1, 2.5), 9 m from the door along y = 2.5.
        command { domain.peopleManager.createPeople(Vector3f(1f, 2.5f, 0f)) }

        // the dialog's first two fields: simulation time and time step
        fun fields() = test.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))
        // The action opens the dialog. The wait then looks for at least two editable fields inside
        // it.
        test.runOnUiThread { state.simulationParamsAction.performAction() }
        test.waitUntil(timeoutMillis = 20_000) { fields().fetchSemanticsNodes().size >= 2 }
        // The dialog is a window of its own, drawn on its own frames: each step is waited for until
        // that window shows it. A field commits when it loses focus, and then shows the committed
        // value as the model writes it ("2.0", "0.1"); Save is pressed only after both show.
        listOf("2" to "2.0", "0.10" to "0.1").forEachIndexed { i, (typed, committed) ->
            fields()[i].requestFocus()
            // The Focused property is read with false as its default, since a node may not carry
            // it at all.
            test.waitUntil(timeoutMillis = 20_000) { fields()[i].fetchSemanticsNode().config.getOrElse(SemanticsProperties.Focused) { false } }
            fields()[i].performTextReplacement(typed)
            // The typed text must show in the field before focus moves on. Otherwise the commit
            // could act on older text.
            test.waitUntil(timeoutMillis = 20_000) { fields()[i].text() == typed }
            // Moving focus to the next field is what commits this one.
            fields()[i + 1].requestFocus()
            // The field must show the value as the model writes it, such as "2" becoming "2.0",
            // before the loop goes on.
            test.waitUntil(timeoutMillis = 20_000) { fields()[i].text() == committed }
        }
        press(hasText(strings.save) and hasAnyAncestor(isDialog()))
        // The dialog counts as closed once no editable field is left inside any dialog.
        test.waitUntil(timeoutMillis = 20_000) { fields().fetchSemanticsNodes().isEmpty() }
        assertEquals(2f, domain.simulationParams.limitTime)
        assertEquals(0.1f, domain.simulationParams.timeIntervalSize)

        // opened again, the dialog shows them
        test.runOnUiThread { state.simulationParamsAction.performAction() }
        test.waitUntil(timeoutMillis = 20_000) { fields().fetchSemanticsNodes().size >= 2 }
        // Both fields are read back as numbers, so "2.0" and "0.1" compare equal to 2 and 0.1.
        assertEquals(listOf(2f, 0.1f), listOf(fields()[0].text().toFloat(), fields()[1].text().toFloat()))
        press(hasText(strings.cancel) and hasAnyAncestor(isDialog()))

        // Simulation > Run, on the saved model; the run dialog starts it once open
        val file = dir.resolve("model.zx").absolutePathString()
        // The save path is set before saving, so the run can work from the saved model file.
        domain.pathManager.saveFilePath = file
        domain.save(file)
        // The latch is released once, by the finish event.
        val finished = CountDownLatch(1)
        val receiver = object : MessageReceiver {
            override fun receive(message: Message) {
                // Only event messages named onSimulationFinish count. All other messages are
                // ignored.
                if ((message as? EventMessage)?.eventName == "onSimulationFinish") finished.countDown()
            }
        }
        // The receiver is registered before Run starts, so the finish event cannot arrive before
        // anyone is listening for it.
        domain.registerMessageReceiver(receiver)
        test.runOnUiThread { state.runAction.performAction() }
        test.waitUntil(timeoutMillis = 20_000) { MainWindowState.simulationDialogState.value != null }
        val dialog = MainWindowState.simulationDialogState.value!!
        // afterOpen is called directly on the dialog state, to start the run the dialog would
        // begin once open.
        dialog.afterOpen()
        assertTrue(finished.await(60, TimeUnit.SECONDS), "the run did not finish")
        domain.unregisterMessageReceiver(receiver)

        val result = SimulationResult()
        // The run's result file is read from the path held by the run dialog's parameters.
        Serializer().readLocalFile(result, dialog.pathParam.value.out_results)
        assertEquals(0.1, result.simTimeInterval, 1e-6)
        // The run should stop at the 2 s limit. The range up to 2.3 s allows for its last steps.
        assertTrue(result.totalSimTime in 2.0..2.3, "ran ${result.totalSimTime} s")
        // With only 2 s allowed, the occupant 9 m from the exit is expected not to be in the Exit
        // state.
        assertTrue(result.peopleInfo.single().escapeState != Agent.EscapeState.Exit.value)
    }
}
