package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.engine.startEngine
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the engine once inside the coroutine scope this effect is launched in.
 */
private val `launchedGraphicViewEffects_1$1`: suspend CoroutineScope.() -> Unit = { startEngine() }
