/*
 * Connects the render thread to Compose: frames arrive through imageQueue, key events leave
 * through keyEventQueue, and errors wait in errorQueue. launchedEffectForImage and
 * launchedEffectForKeyEvent are long-running loops that drain those channels. ComposeGraphic shows
 * the latest frame, reports its size and forwards mouse events. All of them cast engine to
 * LWJGLAdapterCompose, so they only work while that adapter is the engine.
 */
package com.jalnevia.engine.adapter.lwjgl.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.awt.awtEventOrNull
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import com.jalnevia.engine.engine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Errors raised on the render thread, for the UI to report.
 */
val errorQueue = Channel<Throwable>(Channel.UNLIMITED)

/**
 * Key events from the window, handed to the engine by launchedEffectForKeyEvent.
 */
val keyEventQueue = Channel<KeyEvent>(64)

/**
 * Frames read back on the render thread; only the newest one is kept.
 */
internal val imageQueue = Channel<ImageBitmap>(Channel.CONFLATED)

/**
 * Private state shared by every ComposeGraphic; each new frame recomposes whatever reads it.
 */
private val frameImage = mutableStateOf<ImageBitmap?>(null)

/**
 * Shows each new frame and passes it to the frame listeners, until cancelled.
 */
suspend fun launchedEffectForImage() {
    // The loop suspends between frames and ends only when the channel closes or the calling
    // coroutine is cancelled.
    for (image in imageQueue) {
        // The state is set before the listeners run, so listeners get the same bitmap the view
        // shows.
        frameImage.value = image
        (engine as LWJGLAdapterCompose).listenerList.forEach { it.onFrameChange(image) }
    }
}

/**
 * Feeds the queued key events to the engine, until cancelled.
 */
suspend fun launchedEffectForKeyEvent() {
    for (event in keyEventQueue) {
        // Events that carry no AWT key event are skipped instead of ending the loop.
        val awtEvent = event.nativeKeyEvent as? java.awt.event.KeyEvent ?: continue
        val adapter = engine as LWJGLAdapterCompose
        // Each AWT id maps to the matching adapter method; any other id is ignored.
        when (awtEvent.id) {
            java.awt.event.KeyEvent.KEY_PRESSED -> adapter.keyPressed(awtEvent)
            java.awt.event.KeyEvent.KEY_RELEASED -> adapter.keyReleased(awtEvent)
            java.awt.event.KeyEvent.KEY_TYPED -> adapter.keyTyped(awtEvent)
        }
    }
}

/**
 * The engine's view: the latest frame filling the box, its size passed to the engine, the mouse
 * passed to the engine in the box's own pixel coordinates; content is drawn over the frame.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ComposeGraphic(content: @Composable BoxScope.() -> Unit) {
    // The cast throws ClassCastException when a different adapter is the engine.
    val adapter = engine as LWJGLAdapterCompose
    // Delegating to the shared state makes this composable recompose on each new frame.
    val image by frameImage
    // onSizeChanged reports the box's size in pixels on first layout and on every change. Every
    // pointer type goes through forward with the Compose position of the first change, so
    // coordinates are relative to this box.
    Box(
        modifier = Modifier.fillMaxSize()
            .onSizeChanged { adapter.resize(it.width, it.height) }
            .onPointerEvent(PointerEventType.Press) { forward(adapter, it.awtEventOrNull, it.changes.first().position) }
            .onPointerEvent(PointerEventType.Release) { forward(adapter, it.awtEventOrNull, it.changes.first().position) }
            .onPointerEvent(PointerEventType.Move) { forward(adapter, it.awtEventOrNull, it.changes.first().position) }
            .onPointerEvent(PointerEventType.Enter) { forward(adapter, it.awtEventOrNull, it.changes.first().position) }
            .onPointerEvent(PointerEventType.Exit) { forward(adapter, it.awtEventOrNull, it.changes.first().position) }
            .onPointerEvent(PointerEventType.Scroll) { forward(adapter, it.awtEventOrNull, it.changes.first().position) }
    ) {
        // FillBounds stretches the frame to fill the box; until the first frame arrives, only
        // content is drawn.
        image?.let {
            Image(bitmap = it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        }
        // content comes after the image, so it is drawn on top and gets pointer input first.
        content()
    }
}

private fun forward(adapter: LWJGLAdapterCompose, event: java.awt.event.MouseEvent?, position: androidx.compose.ui.geometry.Offset) {
    // Pointer events that have no AWT source are dropped.
    event ?: return
    // Wheel events are passed on unchanged, keeping their AWT coordinates and scroll amount.
    if (event is java.awt.event.MouseWheelEvent) {
        adapter.mouseWheelMoved(event)
        return
    }
    // The copy keeps source, id, time, extended modifiers, click count and button but uses the
    // box-local position: a press 30 px from the box's left edge reports x = 30 even if the box
    // starts 200 px into the window.
    val local = java.awt.event.MouseEvent(
        event.component, event.id, event.`when`, event.modifiersEx,
        position.x.toInt(), position.y.toInt(), event.clickCount, event.isPopupTrigger, event.button
    )
    // The AWT id picks the handler, so a Compose Move that carries a dragged event goes to
    // mouseDragged; any other id is ignored.
    when (event.id) {
        java.awt.event.MouseEvent.MOUSE_PRESSED -> adapter.mousePressed(local)
        java.awt.event.MouseEvent.MOUSE_RELEASED -> adapter.mouseReleased(local)
        java.awt.event.MouseEvent.MOUSE_MOVED -> adapter.mouseMoved(local)
        java.awt.event.MouseEvent.MOUSE_DRAGGED -> adapter.mouseDragged(local)
        java.awt.event.MouseEvent.MOUSE_ENTERED -> adapter.mouseEntered(local)
        java.awt.event.MouseEvent.MOUSE_EXITED -> adapter.mouseExited(local)
    }
}
