package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.engine.startKeyEventHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the key handler inside the coroutine scope this effect is launched in.
 */
internal val launchedGraphicViewEffects2: suspend CoroutineScope.() -> Unit = {
  startKeyEventHandler()
}
