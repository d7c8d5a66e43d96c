package com.jalnevia.zxapp.simulation2

import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.onEngine
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.serialize.Serializer
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.ui.csvViewer.csvViewerView
import com.jalnevia.zxapp.ui.dialog.ViewerOpener
import com.jalnevia.zxapp.ui.dialog.simulationDialog
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.awt.Component
import java.awt.Container
import java.awt.Window
import java.io.File
import java.net.ServerSocket
import java.nio.file.Path
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.swing.JMenu
import javax.swing.SwingUtilities
import kotlin.concurrent.thread
import kotlin.io.path.absolutePathString
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.jfree.chart.ChartPanel
import org.jfree.chart.plot.XYPlot
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir

/**
 * Simulation > Run on a tiny model: one floor, rooms A (0..5 x 0..5) and B (5..10 x 0..5), a door
 * between them at x = 5, an exit door on B's far wall at x = 10 (the exit case), and three
 * occupants in room A on the default behaviour (go to any exit).
 */
@OptIn(ExperimentalTestApi::class)
class SimulationRunTest {

    init {
        // the domain's local licence service listens on this machine, on a free port
        System.setProperty("licenseServicePort", ServerSocket(0).use { it.localPort }.toString())
    }

    @TempDir
    lateinit var dir: Path

    @AfterEach
    fun closeDialogs() {
        MainWindowState.simulationCheckDialogState.value = null
        MainWindowState.simulationDialogState.value = null
        MainWindowState.csvViewers.clear()
    }

    private fun room(domain: Domain, x0: Float, x1: Float) {
        val min = Vector3f(x0, 0f, 0f)
        val max = Vector3f(x1, 5f, 0f)
        domain.historyCommandManager.executeCommand(
            domain.roomManager.createRoomByLoops(
                listOf(min, Vector3f(min.x, max.y, 0f), max, Vector3f(max.x, min.y, 0f)),
                emptyList(),
                Color(0.4f, 0.6f, 0.9f)
            )
        )
    }

    private fun door(domain: Domain, x: Float, isExit: Boolean) {
        domain.historyCommandManager.executeCommand(
            domain.doorManager.createDoor(
                Color(0.2f, 0.8f, 0.2f), 1.2f, isExit,
                Vector3f(x, 2.5f, 0f), Vector3f(0f, 1f, 0f), null, null
            )
        )
    }

    /** The model built through the managers' commands and saved as a .zx file, as Run needs. */
    private fun model(withExit: Boolean): MainWindowState {
        val domain = state.domain
        return onRenderThread {
            domain.newProject()
            room(domain, 0f, 5f)
            room(domain, 5f, 10f)
            door(domain, 5f, false)
            if (withExit) door(domain, 10f, true)
            listOf(Vector3f(1.5f, 1.5f, 0f), Vector3f(2.5f, 3.5f, 0f), Vector3f(3.5f, 2f, 0f)).forEach {
                domain.historyCommandManager.executeCommand(domain.peopleManager.createPeople(it))
            }
            val file = dir.resolve("model.zx").absolutePathString()
            domain.pathManager.saveFilePath = file
            domain.save(file)
            state
        }
    }

    /** Simulation > Run on the saved model, until the run has finished; the run dialog's state. */
    private fun finishedRun(state: MainWindowState, openDialog: () -> Unit) = run {
        val finished = CountDownLatch(1)
        val remaining = mutableListOf<Int>()
        val receiver = object : MessageReceiver {
            override fun receive(message: Message) {
                val event = message as? EventMessage ?: return
                when (event.eventName) {
                    "onSimulationOccsRem" -> synchronized(remaining) {
                        remaining.add(event.getData<Int>("remainPeopleCount"))
                    }
                    "onSimulationFinish" -> finished.countDown()
                }
            }
        }
        state.domain.registerMessageReceiver(receiver)

        state.runAction.performAction()
        assertNull(MainWindowState.simulationCheckDialogState.value)
        val dialog = MainWindowState.simulationDialogState.value!!
        // the progress dialog starts the run once it has opened
        openDialog()

        assertTrue(finished.await(60, TimeUnit.SECONDS), "the run did not finish")
        state.domain.unregisterMessageReceiver(receiver)
        assertFalse(state.runAction.isOpen)
        assertEquals(0, synchronized(remaining) { remaining.last() })
        dialog
    }

    companion object {
        /**
         * Runs the block on the render thread between frames: the scene's nodes that the model's
         * commands add and remove are walked by every frame, so changing them from the test's thread
         * races the running 3D view.
         */
        private fun <T> onRenderThread(block: () -> T): T = runBlocking { (engine.runningScene as MainScene).onEngine(block) }

        /** One program per JVM, started as Main.kt and the left bar start it, its 3D view running as the main window starts it. */
        private val state by lazy {
            val domain = Domain()
            initEngine(MainScene(domain))
            engine.start()
            // the scene's first frame sets up the controllers that the domain's messages reach; the
            // assets join the scene's nodes between frames, as the models do
            repeat(2) { CountDownLatch(1).apply { engine.runningScene.enqueue { countDown() } }.await(20, TimeUnit.SECONDS) }
            onRenderThread { domain.loadAssets() }
            MainWindowState(domain)
        }
    }

    @Test
    fun `Run takes every occupant out and writes the summary and the result file, its 3D Results starts the viewer on them, closing it lets the 3D view run again`() = runComposeUiTest {
        val state = model(withExit = true)
        val domain = state.domain
        assertEquals(2, domain.roomManager.listOfRoomEntity.size)
        assertEquals(listOf(2, 1), domain.doorManager.listOfDoorEntity.map { it.allOwnerRooms.size })
        assertTrue(domain.peopleManager.peopleList.all { it.peopleOwnerRoom != null })

        // the run dialog as the application shows it
        val dialog = finishedRun(state) { setContent { MainWindowState.simulationDialogState.value?.let { simulationDialog(it) } } }

        val out = dialog.pathParam.value
        assertEquals(dir.toFile().absolutePath, out.dir)
        val summary = File(out.out_summary)
        assertTrue(summary.isFile && summary.readText().isNotBlank(), "no summary")
        assertTrue(File(out.out_room_usage).isFile && File(out.out_door_usage).isFile)
        assertTrue(File(out.out_frame).isFile && File(out.out_viewer_project).isFile)

        val result = SimulationResult()
        Serializer().readLocalFile(result, out.out_results)
        assertEquals(3, result.peopleInfo.size)
        assertTrue(result.peopleInfo.all { it.escapeState == Agent.EscapeState.Exit.value })
        assertTrue(result.totalSimTime > 0.0)

        // 3D Results: the viewer that appViewerName names in the working directory (here one that notes
        // what it is handed) runs in the result's folder on the viewer project
        File("target/viewer-launch-test.sh").apply {
            writeText("#!/bin/sh\necho \"\$1\" > viewer-opened.txt\n")
            setExecutable(true)
        }
        System.setProperty("appViewerName", "target/viewer-launch-test")
        waitUntil { dialog.canOpenViewer.value }
        runBlocking { ViewerOpener(dialog)() }
        val opened = File(out.dir, "viewer-opened.txt")
        waitUntil(timeoutMillis = 10_000) { opened.isFile && opened.readText().isNotBlank() }
        assertEquals(File(out.out_viewer_project).name, opened.readText().trim())

        // Close: the main 3D view updates again
        MainWindowState.simulationDialogState.value = null
        val updated = CountDownLatch(1)
        engine.runningScene.enqueue { updated.countDown() }
        waitUntil(timeoutMillis = 20_000) { updated.count == 0L }
    }

    @Test
    fun `Results View Room Usage opens the run's rooms table from its menus, a line per room over time`() = runComposeUiTest {
        val state = model(withExit = true)
        val out = finishedRun(state) { MainWindowState.simulationDialogState.value!!.afterOpen() }.pathParam.value

        state.viewRoomUsageAction.performAction()
        val viewer = MainWindowState.csvViewers.single()
        setContent { MainWindowState.csvViewers.forEach { csvViewerView(it) } }
        waitForIdle()
        fun Component.all(): List<Component> = listOf(this) + ((this as? Container)?.components?.flatMap { it.all() } ?: emptyList())
        val frame = Window.getWindows().filterIsInstance<ComposeWindow>().single { it.isShowing && it.title == viewer.windowTitleName.value }
        fun item(name: String) = frame.jMenuBar.all().filterIsInstance<JMenu>()
            .flatMap { menu -> (0 until menu.itemCount).mapNotNull { menu.getItem(it) } }.single { it.text == name }
        // File > Open hands the chosen file to the viewer
        assertTrue(item(viewer.openCSVAction.name).isEnabled)
        runOnUiThread { viewer.onOpenFile(out.out_room_usage) }
        // Edit > Select all
        SwingUtilities.invokeAndWait { item(viewer.selectAllAction.name).doClick() }

        val rooms = state.domain.roomManager.listOfRoomEntity.map { it.name }
        val times = File(out.out_room_usage).readLines().count { it.isNotBlank() } - 1
        fun series() = frame.all().filterIsInstance<ChartPanel>().single().chart.plot.let { it as XYPlot }.dataset
            .let { data -> (0 until data.seriesCount).associate { data.getSeriesKey(it).toString() to data.getItemCount(it) } }
        waitUntil(timeoutMillis = 10_000) { series().size == rooms.size + 2 }
        rooms.forEach { room -> assertEquals(times, series().entries.single { it.key.endsWith("->$room") }.value) }
    }

    @Test
    fun `Run on a system whose locale writes decimal commas still writes one cell per column in the rooms and doors tables`() = runComposeUiTest {
        val state = model(withExit = true)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        val out = try {
            finishedRun(state) { MainWindowState.simulationDialogState.value!!.afterOpen() }.pathParam.value
        } finally {
            Locale.setDefault(locale)
        }

        listOf(out.out_room_usage, out.out_door_usage).forEach { table ->
            val lines = File(table).readLines().filter { it.isNotBlank() }
            val columns = lines.first().split(",").size
            assertTrue(lines.size > 1)
            lines.drop(1).forEach { assertEquals(columns, it.split(",").size, "$table: $it") }
        }
    }

    @Test
    fun `Run paused once and then finished saves every occupant once in the result file`() = runComposeUiTest {
        val state = model(withExit = true)
        val paused = CountDownLatch(1)
        // Pause as the run dialog's Pause button does, then Continue once the pause has been saved
        val pauser = object : MessageReceiver {
            lateinit var sim: Simulation
            override fun receive(message: Message) {
                val event = message as? EventMessage ?: return
                when (event.eventName) {
                    "onSimulationCreated" -> {
                        sim = event.getData("sim")
                        thread { runBlocking { sim.pauseSignal.send(Unit) } }
                    }
                    "onSimulationPause" -> {
                        paused.countDown()
                        thread { runBlocking { sim.resumeSignal.send(Unit) } }
                    }
                }
            }
        }
        state.domain.registerMessageReceiver(pauser)
        val out = finishedRun(state) { MainWindowState.simulationDialogState.value!!.afterOpen() }.pathParam.value
        state.domain.unregisterMessageReceiver(pauser)
        assertEquals(0L, paused.count)

        val result = SimulationResult()
        Serializer().readLocalFile(result, out.out_results)
        assertEquals(3, result.peopleInfo.size)
    }

    @Test
    fun `an occupant sent to the nearest occupant target takes the one behind the door next to it`() = runComposeUiTest {
        val domain = state.domain
        val c = onRenderThread {
            domain.newProject()
            // rooms C (-5..0), A (0..5) and B (5..10), a door from A into each, the exit on B's far wall
            room(domain, -5f, 0f)
            room(domain, 0f, 5f)
            room(domain, 5f, 10f)
            door(domain, 0f, false)
            door(domain, 5f, false)
            door(domain, 10f, true)
            val (c, _, b) = domain.roomManager.listOfRoomEntity.map { it as RoomEntity }
            // a target in B, then one in C
            listOf(b to 7.5f, c to -2.5f).forEach { (room, x) ->
                domain.historyCommandManager.executeCommand(domain.peopleTargetManager.createPeopleTarget(
                    PeopleTargetEntity(domain).apply { posX = x; posY = 2.5f; this.room = room }
                ))
            }
            // the default behaviour goes first to the nearest target, then out
            val behaviour = domain.behaviourManager.listOfBehaviourEntity.single()
            val action = GoToPeopleTargetsActionEntity(domain, behaviour).apply {
                goToPeopleTargetsDistancePrefer = GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer.Closest
            }
            domain.entityManager.addEntityToMap(action)
            domain.behaviourManager.addAction(action, behaviour)
            // one occupant in A, 0.8 m from the door into C and 4.2 m from the door into B
            domain.historyCommandManager.executeCommand(domain.peopleManager.createPeople(Vector3f(0.8f, 2.5f, 0f)))
            val file = dir.resolve("model.zx").absolutePathString()
            domain.pathManager.saveFilePath = file
            domain.save(file)
            c
        }

        val out = finishedRun(state) { MainWindowState.simulationDialogState.value!!.afterOpen() }.pathParam.value

        // C's column in the rooms table counts the occupant at some time
        val lines = File(out.out_room_usage).readLines().filter { it.isNotBlank() }
        val column = lines.first().split(",").indexOfFirst { it.trim('"').endsWith("->${c.name}") }
        assertTrue(lines.drop(1).any { it.split(",")[column].toDouble() > 0 })
    }

    @Test
    fun `Run refuses a model whose occupants have no way out`() {
        val state = model(withExit = false)

        state.runAction.performAction()

        val check = MainWindowState.simulationCheckDialogState.value!!
        assertEquals(listOf(I18NUtil.currentSetting.simulationModelRequiresAtLeastOneExit), check.errorList.toList())
        assertNull(MainWindowState.simulationDialogState.value)
        assertFalse(state.runAction.isOpen)
        assertFalse(File(dir.toFile(), "model.zxr").exists())
    }
}
