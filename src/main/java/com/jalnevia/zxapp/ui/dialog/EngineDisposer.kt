/*
 * Compose disposal hook that requests garbage collection, then resumes the shared engine.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.engine.engine

class EngineDisposer() : DisposableEffectResult {
    override fun dispose() {
        System.gc()
        engine.resume()
    }

}
