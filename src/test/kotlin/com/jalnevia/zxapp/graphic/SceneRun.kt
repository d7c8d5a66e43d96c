package com.jalnevia.zxapp.graphic

import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** Runs on the render thread, at the start of a scene update. */
suspend fun <T> MainScene.onEngine(block: () -> T): T {
    val result = CompletableDeferred<T>()
    enqueue { result.complete(block()) }
    // an error on the render thread ends it; the engine puts it in its error queue
    return withTimeoutOrNull(10_000) { result.await() } ?: throw AssertionError(
        "the render thread stopped", generateSequence { errorQueue.tryReceive().getOrNull() }.lastOrNull()
    )
}

/** Domain messages reach the scene from another thread: waits for what they do. */
suspend fun MainScene.until(done: () -> Boolean) {
    while (!onEngine(done)) delay(20)
    repeat(3) { onEngine {} }
}
