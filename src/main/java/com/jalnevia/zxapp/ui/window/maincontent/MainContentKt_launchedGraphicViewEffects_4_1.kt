package com.jalnevia.zxapp.ui.window.maincontent

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps menuData equal to the latest item sent on menuQueue; runs until the queue is closed.
 */
internal val launchedGraphicViewEffects4: suspend CoroutineScope.() -> Unit =
    {
      for (data in menuQueue) {
        menuData = data
      }
    }
