package com.jalnevia.zxapp.simulation2

import androidx.compose.ui.graphics.Color
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MessageReceiver
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.serialize.Serializer
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.io.File
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.io.path.absolutePathString
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.io.TempDir

/**
 * Simulation > Run on a tiny model: one floor, rooms A (0..5 x 0..5) and B (5..10 x 0..5), a door
 * between them at x = 5, an exit door on B's far wall at x = 10 (the exit case), and three
 * occupants in room A on the default behaviour (go to any exit).
 */
class SimulationRunTest {

    @TempDir
    lateinit var dir: Path

    @AfterEach
    fun closeDialogs() {
        MainWindowState.simulationCheckDialogState.value = null
        MainWindowState.simulationDialogState.value = null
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
        return state
    }

    companion object {
        /** One program per JVM, started as Main.kt and the left bar start it. */
        private val state by lazy {
            val domain = Domain()
            initEngine(MainScene(domain))
            domain.loadAssets()
            MainWindowState(domain)
        }
    }

    @Test
    fun `Run takes every occupant out and writes the summary and the result file`() {
        val state = model(withExit = true)
        val domain = state.domain
        assertEquals(2, domain.roomManager.listOfRoomEntity.size)
        assertEquals(listOf(2, 1), domain.doorManager.listOfDoorEntity.map { it.allOwnerRooms.size })
        assertTrue(domain.peopleManager.peopleList.all { it.peopleOwnerRoom != null })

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
        domain.registerMessageReceiver(receiver)

        state.runAction.performAction()
        assertNull(MainWindowState.simulationCheckDialogState.value)
        // the progress dialog starts the run once it has opened
        val dialog = MainWindowState.simulationDialogState.value!!
        dialog.afterOpen()

        assertTrue(finished.await(60, TimeUnit.SECONDS), "the run did not finish")
        domain.unregisterMessageReceiver(receiver)
        assertFalse(state.runAction.isOpen)
        assertEquals(0, synchronized(remaining) { remaining.last() })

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
