package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

// Rethrows the first error reported by the render adapter
internal val launchedGraphicViewEffects3: suspend CoroutineScope.() -> Unit =
    {
      errorQueue.consumeEach { e ->
        e.printStackTrace()
        // Rethrowing ends consumeEach, which cancels errorQueue, so later errors are never read.
        throw e
      }
    }
