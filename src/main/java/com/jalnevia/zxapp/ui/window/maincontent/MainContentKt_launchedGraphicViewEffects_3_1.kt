package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.engine.adapter.lwjgl.compose.errorQueue
import kotlinx.coroutines.CoroutineScope

// Rethrows the first error reported by the render adapter
internal val launchedGraphicViewEffects3: suspend CoroutineScope.() -> Unit =
    {
      for (e in errorQueue) {
        e.printStackTrace()
        // Rethrowing ends the loop; errorQueue stays open, so a later run still reads its errors.
        throw e
      }
    }
