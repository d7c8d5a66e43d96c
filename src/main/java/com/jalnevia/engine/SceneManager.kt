/*
 * Holds the process-wide engine and its entry points: initEngine initializes the scene and wraps
 * it in the LWJGL Compose adapter, which startEngine then starts before waiting on image effects.
 */
package com.jalnevia.engine

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.adapter.IEngine
import com.jalnevia.engine.adapter.lwjgl.compose.LWJGLAdapterCompose
import com.jalnevia.engine.adapter.lwjgl.compose.launchedEffectForImage
import com.jalnevia.engine.adapter.lwjgl.compose.launchedEffectForKeyEvent
import com.jalnevia.engine.scene.Scene

public lateinit var engine: IEngine

/**
 * Returns null instead of throwing when initEngine has not run yet.
 */
public fun tryGetEngine(): IEngine? {
    if (::engine.isInitialized)
        return engine
    else
        return null
}

public fun initEngine(scene: Scene) {
    scene.doInitialize()

    engine = LWJGLAdapterCompose(scene)
}

@Composable
public fun ComposeGraphic(
    content: @Composable BoxScope.() -> Unit
) {
    com.jalnevia.engine.adapter.lwjgl.compose.ComposeGraphic(content)
}

public suspend fun startEngine() {
    // Reading engine before initEngine throws UninitializedPropertyAccessException.
    engine.start()
    launchedEffectForImage()
}

public suspend fun startKeyEventHandler() {
    launchedEffectForKeyEvent()
}
