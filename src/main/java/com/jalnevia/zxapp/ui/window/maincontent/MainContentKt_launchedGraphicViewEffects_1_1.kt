package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.engine.startEngine
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the engine once inside the coroutine scope this effect is launched in.
 */
internal val launchedGraphicViewEffects1: suspend CoroutineScope.() -> Unit = { startEngine() }
