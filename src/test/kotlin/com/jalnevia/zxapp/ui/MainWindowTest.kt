/*
 * Checks two things. First, the model tree of a window built from MainWindowContent, in a real
 * ComposeWindow, lists floors and rooms added as commands. Second, the View menu's occupant
 * display actions take their names from showPeopleAs. The first test joins the domain, engine and
 * content as mainWindowTest does, but builds its own frame scope. At the end it pauses the engine
 * and disposes the frame. The licence port is set per instance, before the domain is made.
 */
package com.jalnevia.zxapp.ui

import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18nInit
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.ui.window.MainWindowContent
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import java.net.ServerSocket
import javax.swing.SwingUtilities
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class MainWindowTest {

    /**
     * A free port is taken from the system for each test instance, before it makes a Domain.
     */
    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @Test
    fun `the main window's model tree shows the floors and rooms of the model`() = runComposeUiTest {
        // as Main joins it: the domain, the engine on its scene, then the window's content
        val domain = Domain()
        initEngine(MainScene(domain))
        lateinit var frame: ComposeWindow
        // The ComposeWindow is made on the Swing event thread, and invokeAndWait returns only once
        // it exists.
        SwingUtilities.invokeAndWait { frame = ComposeWindow() }
        val windowScope = object : FrameWindowScope { override val window = frame }
        val appScope = object : ApplicationScope { override fun exitApplication() {} }
        setContent {
            val state = rememberMainWindowState(domain)
            state.licenseViewState.launchedToInitSetting()
            appScope.i18nInit {
                // MainWindowContent returns a function of FrameWindowScope, which is called with
                // the scope wrapping the test's frame.
                MainWindowContent(state) {
                    state.dialogMgr.initDialog()
                    domain.dialogMgr = state.dialogMgr
                }(windowScope)
            }
        }
        // the model tree starts a new project: one floor
        waitUntil(timeoutMillis = 20_000) { domain.inited && domain.floorManager.floorList.isNotEmpty() }
        // a second floor, 3 m up, as the floor panel's Create button makes it, and a room on it as the polygon-room tool does
        runOnUiThread {
            // Both commands go through the history manager on the UI thread, as the window's own
            // actions do.
            domain.historyCommandManager.executeCommand(domain.floorManager.createFloor(3.0))
            domain.historyCommandManager.executeCommand(
                domain.roomManager.createRoomByLoops(
                    listOf(Vector3f(0f, 0f, 3f), Vector3f(10f, 0f, 3f), Vector3f(10f, 8f, 3f), Vector3f(0f, 8f, 3f)),
                    emptyList(),
                    Color.Green
                )
            )
        }
        waitForIdle()
        // Two floors and one room give three names, each to be found in the tree.
        val names = domain.floorManager.floorList.map { it.name } + domain.roomManager.listOfRoomEntity.map { it.name }
        assertEquals(3, names.size)
        // the floors' branch of the tree, opened as its toggles do; its items come from domain messages, so each pass opens what has come
        val floors = runOnUiThread { domain.outlineTree.listOfTreeNodes.first { it.type == BaseItem.Type.Floor } }
        waitUntil(timeoutMillis = 20_000) {
            // Each poll expands the branch and every child it has so far, because the items arrive
            // through domain messages after the commands.
            runOnUiThread { (listOf(floors) + floors.getAllChildren()).forEach { it.expand() } }
            // A name counts as shown once any node carries its text.
            names.all { onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
        // the window's engine stops updating, as the other window tests leave theirs
        engine.pause()
        // The frame is disposed on the Swing thread, after the engine has been paused.
        SwingUtilities.invokeAndWait { frame.dispose() }
    }

    @Test
    fun `View, Show Occupant names each entry after its display mode`() {
        val strings = I18NUtil.currentSetting
        // MainWindowState is built directly with a fresh Domain, with no composition, and only its
        // action names are read.
        val labels = MainWindowState(Domain()).changePeopleDisplayActions.map { it.name }
        // The expected order is disk, cylinder, generic, people, each passed through showPeopleAs.
        assertEquals(listOf(strings.disk, strings.cylinder, strings.generic, strings.people).map { strings.showPeopleAs(it) }, labels)
    }
}
