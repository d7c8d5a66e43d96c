/*
 * Shows the import geometry panel, and also an extract geometry panel unless the product type
 * check disables room extraction. While shown, the state is registered as a listener on the main
 * window state.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun ImportGeometryEntityView(
    state: ImportGeometryEntityState,
) {



    // Keyed on state, so a new state instance unregisters the old listener before registering
    // itself, and its min/max values are refreshed once here.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)

        state.refreshMinMax()

        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(LocalZhiXingStrings.current.importGeometry){
        ImportGeometryEntityViewColumnContent(state)(this)
    }

    if (!state.mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_EXTRACT_ROOM)) {
        CollapsiblePanel(LocalZhiXingStrings.current.extractGeometry){ ImportGeometryEntityColumnContent(state)(this) }
    }

}
