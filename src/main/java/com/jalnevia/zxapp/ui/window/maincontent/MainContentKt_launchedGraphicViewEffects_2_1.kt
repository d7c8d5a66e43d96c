package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.engine.startKeyEventHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the key handler inside the coroutine scope this effect is launched in.
 */
private val `launchedGraphicViewEffects_2$1`: suspend CoroutineScope.() -> Unit = {
  startKeyEventHandler()
}
