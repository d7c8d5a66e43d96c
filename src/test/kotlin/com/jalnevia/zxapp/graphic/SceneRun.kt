package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.events.MouseEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.math.roundToInt

/** Runs on the render thread, at the start of a scene update. */
suspend fun <T> MainScene.onEngine(block: () -> T): T {
    val result = CompletableDeferred<T>()
    enqueue { result.complete(block()) }
    // an error on the render thread ends it; the engine puts it in its error queue
    return withTimeoutOrNull(10_000) { result.await() } ?: generateSequence { errorQueue.tryReceive().getOrNull() }.lastOrNull()
        .let { throw AssertionError("the render thread stopped: $it", it) }
}

/** Domain messages reach the scene from another thread: waits for what they do. */
suspend fun MainScene.until(done: () -> Boolean) {
    while (!onEngine(done)) delay(20)
    repeat(3) { onEngine {} }
}

/** A mouse event at a point of the screen (origin bottom left), as the 3D view hands it to the scene. */
fun mouseAt(type: MouseEvent.MouseEventType, button: MouseEvent.Button, at: Vector3f) =
    MouseEvent(type, button, 0).apply { x = at.x.roundToInt(); y = at.y.roundToInt() }

/** Where a point of the model shows on screen. */
suspend fun MainScene.screenOf(p: Vector3f) = onEngine { mainCamera.getScreenCoordinates(p) }

/** The mouse moved to a point of the screen, pressed and released there, and two frames after. */
suspend fun MainScene.click(screen: Vector3f, button: MouseEvent.Button = MouseEvent.Button.LEFT) {
    onMouseMoved(mouseAt(MouseEvent.MouseEventType.MOVED, MouseEvent.Button.NONE, screen))
    onMousePressed(mouseAt(MouseEvent.MouseEventType.PRESSED, button, screen))
    onMouseReleased(mouseAt(MouseEvent.MouseEventType.RELEASED, button, screen))
    repeat(2) { onEngine {} }
}
