/*
 * Compose disposal handle that removes the import-geometry state from the main window's listeners.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.runtime.DisposableEffectResult

class ImportGeometryEntityDisposable(
    private val state:ImportGeometryEntityState
): DisposableEffectResult{
    override fun dispose() {
        state.mainWindowState.unregisterListener(state)
    }
}
