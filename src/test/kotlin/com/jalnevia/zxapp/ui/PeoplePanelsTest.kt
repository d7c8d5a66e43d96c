/*
 * Drives the right bar's people panels of the main window in Compose UI tests, reaching each panel
 * as a user would. Most tests build the whole window with mainWindow, select a tree item with
 * select or entityItem, then press the panel's controls with click and choose. Those two helpers
 * wait for a text to appear and act on its last match. Tests that touch the 3D view run code on
 * the render thread through the scene's queue and hand mouse events straight to the scene. Each
 * test that builds the main window ends with close, which empties the process-wide tree root and
 * pauses the engine so the next test's window and engine run alone.
 */
package com.jalnevia.zxapp.ui

import androidx.compose.runtime.remember
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.events.MouseEvent
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.mouseAt
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18nInit
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.GroupItem
import com.jalnevia.zxapp.ui.behaviour.BehaviourEntityState
import com.jalnevia.zxapp.ui.dialog.saveTeamAddPeopleOrderDialog
import com.jalnevia.zxapp.ui.peopleSource.PeopleSourceOperationState
import com.jalnevia.zxapp.ui.peopleSource.peopleSourceOperationView
import com.jalnevia.zxapp.ui.saveTeam.SaveTeamEntityState
import com.jalnevia.zxapp.ui.window.MainWindowContent
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import java.awt.Dialog
import java.awt.Window
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue

/**
 * The people panels of the main window's right bar, reached as a user reaches them: a tree item
 * selected, then the panel's own controls.
 */
@OptIn(ExperimentalTestApi::class)
class PeoplePanelsTest {

    /**
     * Port 0 asks the system for any free port, and use closes the socket again so the licence
     * service can bind that port itself.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    /**
     * The main window as Main joins it, with the save-order dialog as InitApplicationContent opens
     * it; a new project.
     */
    private fun ComposeUiTest.mainWindow(scene: MainScene): ComposeWindow {
        // The window, the engine and the test all share this scene's domain, so changes made by
        // the test show up in the window.
        val domain = scene.domain
        // The scene is installed in the engine before setContent, so it is already in place when
        // the window's content first composes.
        initEngine(scene)
        lateinit var frame: ComposeWindow
        // ComposeWindow is a Swing component, so it is built on the AWT event thread;
        // invokeAndWait blocks until frame is assigned, which the lateinit needs before
        // windowScope reads it.
        SwingUtilities.invokeAndWait { frame = ComposeWindow() }
        val windowScope = object : FrameWindowScope { override val window = frame }
        // Its exitApplication does nothing, so any exit request from the window's content is
        // ignored.
        val appScope = object : ApplicationScope { override fun exitApplication() {} }
        setContent {
            val state = rememberMainWindowState(domain)
            state.licenseViewState.launchedToInitSetting()
            appScope.i18nInit {
                // MainWindowContent returns a function of the window scope, which is called at
                // once with the scope that wraps frame.
                MainWindowContent(state) {
                    // The dialog manager is set up first and only then handed to the domain, so
                    // dialogs the domain raises go through this window's manager.
                    state.dialogMgr.initDialog()
                    domain.dialogMgr = state.dialogMgr
                    // The save-order dialog is composed only while its state is non-null; setting
                    // the state to null removes it.
                    MainWindowState.saveTeamAddPeopleOrderDialogState.value?.let { saveTeamAddPeopleOrderDialog(it) }
                }(windowScope)
            }
        }
        // Startup creates the new project asynchronously; the wait ends once the domain reports
        // inited and has at least one floor, and otherwise fails after 20 s.
        waitUntil(timeoutMillis = 20_000) { domain.inited && domain.floorManager.floorList.isNotEmpty() }
        return frame
    }

    /**
     * The window closed as the program ends: its items leave the tree's root (one object for the
     * process) and its scene stops updating, so the next test's window and engine run alone.
     */
    private fun ComposeUiTest.close(domain: Domain, frame: ComposeWindow) {
        // The tree state is Compose state, so it is cleared on the UI thread.
        runOnUiThread { domain.outlineTree.rsTreeState.clear() }
        SwingUtilities.invokeAndWait { frame.dispose() }
        // Pausing stops this scene's updates, so they cannot run alongside the next test's engine.
        engine.pause()
    }

    /** A tree item selected as a click on it does, once the tree holds it. */
    private fun ComposeUiTest.select(domain: Domain, item: () -> BaseItem?) {
        // item() is evaluated on the UI thread at each poll, because the tree is built by
        // composition and may not hold the item yet.
        waitUntil(timeoutMillis = 20_000) { runOnUiThread { item() } != null }
        // item() is read again here; the wait above has already seen it return non-null.
        runOnUiThread { domain.outlineTree.rsTreeState.onItemSelected(item()!!) }
        waitForIdle()
    }

    private fun ComposeUiTest.entityItem(domain: Domain, entity: BaseEntity) = select(domain) { domain.outlineTree.getEntityItem(entity) }

    private fun ComposeUiTest.click(text: String) {
        // fetchSemanticsNodes is used for polling because it returns an empty list instead of
        // failing an assertion while the text is still missing.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // the right bar comes after the tree, a select's menu after both
        onAllNodesWithText(text).onLast().performClick()
        waitForIdle()
    }

    /** A select opened on its shown item, then an item of its menu picked. */
    private fun ComposeUiTest.choose(shown: String, item: String) {
        // Opening the select adds its menu items after the existing nodes, so onLast picks the
        // menu entry rather than the shown value.
        click(shown)
        onAllNodesWithText(item).onLast().performClick()
        waitForIdle()
    }

    @Test
    fun `each group's panel makes a second profile, vehicle shape, team and behaviour, and the person panel sets the new profile and behaviour`() = runComposeUiTest {
        val domain = Domain()
        val frame = mainWindow(MainScene(domain))
        val strings = I18NUtil.currentSetting
        // The lists are given as lambdas, so each size check reads the manager's current list.
        val lists = mapOf(
            BaseItem.Type.PeopleProfile to { domain.peopleProfileManager.listOfPeopleProfileEntity },
            BaseItem.Type.VehicleShape to { domain.vehicleShapeManager.listOfVehicleShapeEntity },
            BaseItem.Type.SaveTeam to { domain.saveTeamManager.listOfSaveTeamEntity },
            BaseItem.Type.Behavior to { domain.behaviourManager.listOfBehaviourEntity },
        )
        // For each group type, its tree node is selected and New is pressed; the loop then waits
        // for the list to grow by exactly one, e.g. from 1 to 2.
        lists.forEach { (type, list) ->
            val before = list().size
            select(domain) { domain.outlineTree.listOfTreeNodes.first { it is GroupItem && it.type == type } }
            click(strings.new)
            waitUntil(timeoutMillis = 10_000) { list().size == before + 1 }
        }
        // The entries made by New are the last in their lists.
        val profile = domain.peopleProfileManager.listOfPeopleProfileEntity.last()
        val behaviour = domain.behaviourManager.listOfBehaviourEntity.last()

        // a person, then its panel's profile and behaviour selects set to the new ones
        runOnUiThread { domain.historyCommandManager.executeCommand(domain.peopleManager.createPeople(Vector3f(1f, 1f, 0f))) }
        val person = domain.peopleManager.getAllPeople().single()
        entityItem(domain, person)
        // The select shows the person's current profile name, and the new profile's name is picked
        // from its menu.
        choose(person.profile.name, profile.name)
        waitUntil(timeoutMillis = 10_000) { person.profile == profile }
        choose(person.behaviour.name, behaviour.name)
        waitUntil(timeoutMillis = 10_000) { person.behaviour == behaviour }
        close(domain, frame)
    }

    @Test
    fun `a go-to-waypoint action added from the behaviour panel is placed by a click in a room and kept`() = runComposeUiTest {
        val domain = Domain()
        val scene = MainScene(domain)
        val frame = mainWindow(scene)
        val strings = I18NUtil.currentSetting
        // runs on the render thread; an error there ends it and goes to the engine's error queue
        fun <T> onEngine(block: () -> T): T {
            // The future carries the block's result from the render thread back to the test
            // thread.
            val result = CompletableFuture<T>()
            scene.enqueue { result.complete(block()) }
            // If no result arrives within 10 s, the last error left in the engine's error queue
            // becomes the cause of the AssertionError.
            return runCatching { result.get(10, TimeUnit.SECONDS) }.getOrElse {
                throw AssertionError("the render thread stopped", generateSequence { errorQueue.tryReceive().getOrNull() }.lastOrNull())
            }
        }
        runOnUiThread { domain.room(0f, 0f, 10f, 8f) }
        val room = domain.roomManager.listOfRoomEntity.single() as RoomEntity
        // The room's node is checked on the render thread, where the scene graph is changed
        // between frames.
        waitUntil(timeoutMillis = 20_000) { onEngine { room.node.parent != null } }

        // the default behaviour's panel, its Add Action type set to Go to Waypoint
        val behaviour = domain.behaviourManager.listOfBehaviourEntity.single()
        entityItem(domain, behaviour)
        // The Add Action select already shows Go to Waypoint; picking the same label from its menu
        // sets that type.
        choose(strings.goToWaypoint, strings.goToWaypoint)

        // the 3D view shows the pending point under the mouse once it has the creation's start
        waitUntil(timeoutMillis = 10_000) { onEngine { BehaviourEntityState.actionEntityToAdd?.let { domain.getModelShapeByEntity(it) } != null } }
        // the mouse over the room, then a left click there
        val at = Vector3f(6f, 3f, 0f)
        // The world point is projected on the render thread so the camera is read while it is
        // consistent.
        val screen = onEngine { scene.mainCamera.getScreenCoordinates(at) }
        fun mouse(type: MouseEvent.MouseEventType, button: MouseEvent.Button) = mouseAt(type, button, screen)
        scene.onMouseMoved(mouse(MouseEvent.MouseEventType.MOVED, MouseEvent.Button.NONE))
        // Two empty round trips to the render thread let the move be handled before the press
        // arrives.
        repeat(2) { onEngine {} }
        scene.onMousePressed(mouse(MouseEvent.MouseEventType.PRESSED, MouseEvent.Button.LEFT))
        scene.onMouseReleased(mouse(MouseEvent.MouseEventType.RELEASED, MouseEvent.Button.LEFT))
        // The press and release place the waypoint, which then appears in the behaviour's actions.
        waitUntil(timeoutMillis = 10_000) { behaviour.actions.any { it is GoToWayPointActionEntity } }
        val wayPoint = behaviour.actions.filterIsInstance<GoToWayPointActionEntity>().single()
        // the panel closes; the 3D view goes on and keeps the point's shape
        waitForIdle()
        // Several frames run after the panel closes, so a shape removed on close would be missing
        // by now.
        repeat(5) { onEngine {} }
        assertSame(room, wayPoint.room)
        assertTrue(room.isPosInRoom2D(Vector3f(wayPoint.posX, wayPoint.posY, wayPoint.posZ)), "${wayPoint.posX}, ${wayPoint.posY}")
        assertTrue(onEngine { domain.getModelShapeByEntity(wayPoint) != null })
        assertTrue(wayPoint in behaviour.actions)
        close(domain, frame)
    }

    @Test
    fun `a go-to-waypoint action given up by a right click in the 3D view leaves the history before it as it was`() = runComposeUiTest {
        val domain = Domain()
        val scene = MainScene(domain)
        val frame = mainWindow(scene)
        val strings = I18NUtil.currentSetting
        runOnUiThread { domain.room(0f, 0f, 10f, 8f) }
        val history = domain.historyCommandManager
        // This description belongs to the room's creation, the most recent undoable step.
        val undo = history.undoDes
        assertTrue(history.undoEnabled)

        val behaviour = domain.behaviourManager.listOfBehaviourEntity.single()
        entityItem(domain, behaviour)
        choose(strings.goToWaypoint, strings.goToWaypoint)
        waitUntil(timeoutMillis = 10_000) { BehaviourEntityState.isCreateMode.value }
        // A right press anywhere in the view, here at screen point 100, 100, gives up create mode.
        scene.onMousePressed(mouseAt(MouseEvent.MouseEventType.PRESSED, MouseEvent.Button.RIGHT, Vector3f(100f, 100f, 0f)))
        waitUntil(timeoutMillis = 10_000) { !BehaviourEntityState.isCreateMode.value }
        waitForIdle()
        // the room's creation is still the step that undo takes back
        assertTrue(history.undoEnabled)
        // An unchanged undo description shows that the cancelled action left no step in the
        // history.
        assertEquals(undo, history.undoDes)
        assertTrue(behaviour.actions.none { it is GoToWayPointActionEntity })
        close(domain, frame)
    }

    @Test
    fun `the occupant source tool's From room takes the room picked, after a door was picked from a longer list`() = runComposeUiTest {
        val domain = Domain()
        // This test builds no main window, so the engine and the new project are set up by hand.
        initEngine(MainScene(domain))
        domain.newProject()
        val strings = I18NUtil.currentSetting
        // one room with two doors on its east edge
        runOnUiThread {
            domain.room(0f, 0f, 4f, 4f)
            listOf(1f, 3f).forEach {
                domain.historyCommandManager.executeCommand(
                    domain.doorManager.createDoor(Color.Red, 1f, false, Vector3f(4f, it, 0f), Vector3f(0f, 1f, 0f), null, null)
                )
            }
        }
        val room = domain.roomManager.listOfRoomEntity.single()
        // Doors flagged isImplicitDoor are left out, so the indices below refer only to the
        // non-implicit doors' names.
        val doors = domain.doorManager.listOfDoorEntity.filter { !it.isImplicitDoor }.map { it.name }
        val appScope = object : ApplicationScope { override fun exitApplication() {} }
        setContent {
            appScope.i18nInit {
                val mainWindowState = rememberMainWindowState(domain)
                // remember keeps a single operation state across recompositions.
                peopleSourceOperationView(remember { PeopleSourceOperationState(mainWindowState) })
            }
        }
        // The source is first switched to From Door and a different door is picked, and only then
        // switched to From Room, so the test shows the earlier door choice does not stay.
        click(strings.fromDoor)
        choose(doors[0], doors[1])
        click(strings.fromRoom)
        click(strings.create)
        waitUntil(timeoutMillis = 10_000) { domain.peopleSourceManager.listOfPeopleSourceEntity.isNotEmpty() }
        // The created source must point at the room, not at either door.
        assertSame(room, domain.peopleSourceManager.listOfPeopleSourceEntity.single().component)
    }

    @Test
    fun `a team whose priority is the list below shows its save order, and its Add opens the dialog that adds to it`() = runComposeUiTest {
        val domain = Domain()
        val frame = mainWindow(MainScene(domain))
        val strings = I18NUtil.currentSetting
        // A new project holds exactly one save team.
        val team = domain.saveTeamManager.listOfSaveTeamEntity.single()
        entityItem(domain, team)
        // The select shows the current priority type through toString, and Specify in the list
        // below is picked from its menu.
        choose(team.savePriorityType.toString(), strings.specifyInTheListBelow)
        waitUntil(timeoutMillis = 10_000) { team.savePriorityType == SaveTeamEntity.SavePriorityType.Specify }
        click(strings.add)
        val dialogState = MainWindowState.saveTeamAddPeopleOrderDialogState.value
        // The Add button's dialog state must be the state of this same team.
        assertSame(team, (dialogState as SaveTeamEntityState).entity)
        waitUntil(timeoutMillis = 10_000) {
            Window.getWindows().any { it is Dialog && it.isShowing && it.title == strings.addOccupantsToBeAssisted }
        }
        // Clearing the state removes the dialog before the window is closed.
        runOnUiThread { MainWindowState.saveTeamAddPeopleOrderDialogState.value = null }
        waitForIdle()
        close(domain, frame)
    }

    @Test
    fun `the room panel adds occupants by the profile shares typed, after count and density are switched`() = runComposeUiTest {
        val domain = Domain()
        val frame = mainWindow(MainScene(domain))
        val strings = I18NUtil.currentSetting
        runOnUiThread {
            domain.room(0f, 0f, 10f, 10f)
            domain.historyCommandManager.executeCommand(domain.peopleProfileManager.createPeopleProfile("Second profile", null))
        }
        // The destructuring takes the project's first profile and the one just added.
        val (first, second) = domain.peopleProfileManager.listOfPeopleProfileEntity
        entityItem(domain, domain.roomManager.listOfRoomEntity.single())
        click(strings.addOccupantToRoom)

        // the whole share to the second profile, then density and count chosen in turn
        edit(second.name, "1", first.name)
        edit(first.name, "0", second.name)
        // the panel runs past the window's bottom: its controls take their semantic clicks
        listOf(strings.density, strings.count, strings.add).forEach {
            // A semantic click needs no pointer position, so it works even on controls below the
            // window's bottom edge.
            onAllNodesWithText(it).onLast().performSemanticsAction(SemanticsActions.OnClick)
            waitForIdle()
        }
        waitUntil(timeoutMillis = 10_000) { domain.peopleManager.getAllPeople().size == 10 }
        // Only the second profile may appear among the new occupants.
        assertEquals(listOf(second), domain.peopleManager.getAllPeople().map { it.profile }.distinct())
        close(domain, frame)
    }
}
