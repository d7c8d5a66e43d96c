/*
 * mainWindowTest builds the whole main window inside runComposeUiTest. It waits for the domain's
 * first floor and for the scene controller, runs the test body on a MainWindowRun, then pauses the
 * engine and clears the tree. MainWindowRun links three threads: the test thread, the Compose UI
 * thread, reached through runOnUiThread and semantics, and the render thread, reached by onEngine
 * through the scene's queue and a future. Its mouse helpers turn model points into screen points
 * through the camera, flip y to AWT's top-left origin, pass the events to the engine adapter and
 * let frames go by. until polls on the render thread and then lets the engine and Compose settle,
 * so the asserts after it see what the domain messages did.
 */
package com.jalnevia.zxapp.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.window.ApplicationScope
import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import com.jalnevia.engine.engine
import com.jalnevia.engine.initEngine
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.control.SceneController
import com.jalnevia.zxapp.i18nInit
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.action.leftbar.LeftBarToolAction
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.mainWindow
import com.jalnevia.zxapp.ui.window.rememberMainWindowState
import java.awt.Canvas
import java.awt.event.MouseEvent
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * The main program's window in a test, joined as Main.kt and InitApplicationContent join it: the
 * domain, the engine on its scene, the main window with the dialog manager's dialogs. The window's
 * content starts the engine and, through the left bar, a new project.
 */
@OptIn(ExperimentalTestApi::class)
fun mainWindowTest(body: MainWindowRun.() -> Unit) {
    // The Domain is made outside runComposeUiTest, so the finally block can clear its tree even
    // when the UI test throws.
    val domain = Domain()
    try {
        runComposeUiTest {
            // The engine runs a scene for this same domain before any content is composed.
            initEngine(MainScene(domain))
            // exitApplication does nothing, so nothing the window does can end the test process.
            val appScope = object : ApplicationScope { override fun exitApplication() {} }
            // state is assigned while setContent's content is composed, and MainWindowRun reads it
            // right after setContent.
            lateinit var state: MainWindowState
            setContent {
                state = rememberMainWindowState(domain)
                state.licenseViewState.launchedToInitSetting()
                appScope.i18nInit {
                    mainWindow(this, state) {
                        // The dialog manager is initialised inside the window's content and then
                        // handed to the domain, so domain code can open the window's dialogs.
                        state.dialogMgr.initDialog()
                        domain.dialogMgr = state.dialogMgr
                    }
                }
            }
            val run = MainWindowRun(this, state)
            try {
                // 30 s is allowed for the engine and the new project to finish starting.
                waitUntil(timeoutMillis = 30_000) { domain.inited && domain.floorManager.floorList.isNotEmpty() }
                // Input is sent only once the scene controller is initialised. Mouse events before
                // that are not waited on.
                run.until { run.scene.getController<SceneController>().initialized }
                run.body()
            } finally {
                // The engine is paused even when the body fails, so its updates stop with the test
                // window.
                engine.pause()
            }
        }
    } finally {
        // Every tree state hangs its items on the process's one tree root (RSTreeItemRoot); with
        // the window closed, the next test's window starts from an empty tree, as a started program does.
        domain.outlineTree.rsTreeState.clear()
    }
}

@OptIn(ExperimentalTestApi::class)
class MainWindowRun(val test: ComposeUiTest, val state: MainWindowState) {
    /**
     * The Canvas is only the source set on the synthetic MouseEvents.
     */
    private val source = Canvas()
    val domain: Domain get() = state.domain
    /**
     * The running scene is cast to MainScene, the type mainWindowTest gave initEngine.
     */
    val scene: MainScene get() = engine.runningScene as MainScene
    private val adapter get() = engine as LWJGLAdapterCompose

    /** Runs on the render thread, at the start of a scene update. */
    fun <T> onEngine(block: () -> T): T {
        // The future carries the block's result or its exception from the render thread back to
        // the test thread.
        val result = CompletableFuture<T>()
        // The block runs when the scene next takes its queue, at the start of an update.
        scene.enqueue {
            try {
                result.complete(block())
            } catch (e: Throwable) {
                // Failures are passed to the future, so get raises them on the caller's thread,
                // wrapped in an ExecutionException.
                result.completeExceptionally(e)
            }
        }
        // an error on the render thread ends it; the engine puts it in its error queue
        return try {
            result.get(10, TimeUnit.SECONDS)
        } catch (e: java.util.concurrent.TimeoutException) {
            // Every queued engine error is drained, and the last one becomes the cause. If there
            // is none, the timeout itself is the cause.
            throw AssertionError("the render thread stopped", generateSequence { errorQueue.tryReceive().getOrNull() }.lastOrNull() ?: e)
        }
    }

    /** Domain messages reach the scene and the window from other threads: waits for what they do. */
    fun until(done: () -> Boolean) {
        // Each poll runs the condition on the render thread, so it reads scene state without
        // racing the update loop.
        test.waitUntil(timeoutMillis = 20_000) { onEngine(done) }
        // Three more empty updates let work queued behind the condition run before the caller goes
        // on.
        repeat(3) { onEngine {} }
        // Then Compose finishes recomposing on what the domain changed.
        test.waitForIdle()
    }

    /** A command run as the window's panels and menus run it. */
    fun command(command: () -> Command) = test.runOnUiThread {
        // The command is built on the UI thread as well, and it goes through the history manager,
        // so it joins undo history.
        domain.historyCommandManager.executeCommand(command())
    }

    /** A room with the given corners, as the polygon-room tool makes it. */
    fun room(x0: Float, y0: Float, x1: Float, y1: Float, z: Float = 0f) = test.runOnUiThread { domain.room(x0, y0, x1, y1, z) }

    /**
     * Every room entity is cast to RoomEntity, in the manager's list order.
     */
    val rooms: List<RoomEntity> get() = domain.roomManager.listOfRoomEntity.map { it as RoomEntity }

    /** Where a point of the model shows in the 3D view (origin bottom left, as the scene's mouse). */
    fun screenOf(p: Vector3f): Vector3f = onEngine { scene.mainCamera.getScreenCoordinates(p) }

    /** A mouse event as the 3D view hands it to the engine (AWT, origin top left). */
    private fun awt(id: Int, at: Vector3f, button: Int, down: Int) = MouseEvent(
        source, id, System.currentTimeMillis(), down,
        at.x.roundToInt(), scene.height - at.y.roundToInt(), 1, false, button
    )

    /**
     * Three queued no-op blocks make three updates pass, so the engine has handled the events
     * already sent.
     */
    private fun frames() = repeat(3) { onEngine {} }

    fun move(at: Vector3f) {
        // Moving first gives the engine a pointer position before any press, as a real mouse
        // would.
        adapter.mouseMoved(awt(MouseEvent.MOUSE_MOVED, screenOf(at), MouseEvent.NOBUTTON, 0))
        frames()
    }

    /** A left press and release on a point of the model; a release without a drag is a click too. */
    fun click(at: Vector3f) {
        move(at)
        val screen = screenOf(at)
        // The press carries BUTTON1 with the button-down mask, and the release carries a mask of
        // 0, as AWT reports them.
        adapter.mousePressed(awt(MouseEvent.MOUSE_PRESSED, screen, MouseEvent.BUTTON1, MouseEvent.BUTTON1_DOWN_MASK))
        adapter.mouseReleased(awt(MouseEvent.MOUSE_RELEASED, screen, MouseEvent.BUTTON1, 0))
        // Press and release are sent back to back with no frames between them, so the engine sees
        // no movement.
        frames()
    }

    /** A left drag from one point of the model to another. */
    fun drag(from: Vector3f, to: Vector3f) {
        move(from)
        adapter.mousePressed(awt(MouseEvent.MOUSE_PRESSED, screenOf(from), MouseEvent.BUTTON1, MouseEvent.BUTTON1_DOWN_MASK))
        // Frames pass after the press, so the tool handles it before the first drag event.
        frames()
        listOf(0f, 0.5f, 1f).forEach { t ->
            val p = from.add(to.subtract(from).mult(t))
            // Drag events go to the start, the midpoint and the end. AWT reports drags with
            // NOBUTTON and the held-button mask.
            adapter.mouseDragged(awt(MouseEvent.MOUSE_DRAGGED, screenOf(p), MouseEvent.NOBUTTON, MouseEvent.BUTTON1_DOWN_MASK))
            frames()
        }
        // The release comes at the end point, after the last drag has been handled.
        adapter.mouseReleased(awt(MouseEvent.MOUSE_RELEASED, screenOf(to), MouseEvent.BUTTON1, 0))
        frames()
    }

    /** Metres per pixel at a point of the floor. */
    fun pixel(at: Vector3f): Float = 1f / screenOf(at).distance(screenOf(at.add(Vector3f(1f, 0f, 0f))))

    /** The left bar's tool button of that name, pressed as the left bar presses it. */
    fun startTool(name: String) {
        val tool = test.runOnUiThread {
            // Every group of the left bar is searched by name. first throws if no action has that
            // name.
            state.graphicLeft.listOfActions.flatten().first { it.name == name } as LeftBarToolAction
        }
        // A tool may be disabled until the window allows it, so the wait holds off pressing until
        // it is enabled.
        test.waitUntil(timeoutMillis = 20_000) { tool.isEnabled }
        test.runOnUiThread { tool.performAction(state.graphicLeft) }
        // The tool counts as started once its operation scene's controller is enabled on the
        // render thread.
        until { (tool.operationScene as Controller).enabled }
    }

    /** Clicks the one node that matches, once the window shows it. */
    fun press(matcher: SemanticsMatcher) {
        // The wait needs exactly one match, because onNode fails when several nodes match.
        test.waitUntil(timeoutMillis = 20_000) { test.onAllNodes(matcher).fetchSemanticsNodes().size == 1 }
        test.onNode(matcher).performSemanticsAction(SemanticsActions.OnClick)
        // waitForIdle lets the click's recomposition finish before the caller reads the window.
        test.waitForIdle()
    }

    /** Answers a question of the window's dialogs with the button of that label. */
    fun answer(question: String, button: String) {
        // The question must show inside a dialog before any button is pressed. A dialog still
        // opening would miss the click.
        test.waitUntil(timeoutMillis = 20_000) {
            test.onAllNodes(hasText(question) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
        }
        press(hasText(button) and hasAnyAncestor(isDialog()))
    }
}

/** The text field on the row of the label [label]; of the rows that show it, the last (the right bar comes after the tree). */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.field(label: String): SemanticsNodeInteraction {
    // The row's bounds come from the last node carrying the label.
    val row = onAllNodesWithText(label).onLast().fetchSemanticsNode().boundsInRoot
    // Among all editable nodes, the one whose centre lies within the row's top and bottom is
    // chosen. single throws if none or several do.
    val id = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)).fetchSemanticsNodes()
        .single { it.boundsInRoot.center.y in row.top..row.bottom }.id
    // The match is by semantics id, so later uses find the same field again.
    return onNode(SemanticsMatcher("the field beside $label") { it.id == id })
}

/** Types [text] into the field beside [label] and leaves it for the one beside [next], which commits it. */
@OptIn(ExperimentalTestApi::class)
fun ComposeUiTest.edit(label: String, text: String, next: String) {
    // The field is found afresh for each step, by label, since the nodes may change after focus.
    field(label).requestFocus()
    field(label).performTextReplacement(text)
    // Leaving the field for the next one is what commits the typed text.
    field(next).requestFocus()
    waitForIdle()
}

/** The text the field shows. */
fun SemanticsNodeInteraction.text(): String =
    fetchSemanticsNode().config[SemanticsProperties.EditableText].text

/** A room with the given corners, as the polygon-room tool makes it. */
fun Domain.room(x0: Float, y0: Float, x1: Float, y1: Float, z: Float = 0f) = historyCommandManager.executeCommand(
    roomManager.createRoomByLoops(
        listOf(Vector3f(x0, y0, z), Vector3f(x1, y0, z), Vector3f(x1, y1, z), Vector3f(x0, y1, z)), emptyList(), Color.Green
    )
)
