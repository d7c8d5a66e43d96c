/*
 * Builds the import-geometry settings panel as titled rows for import type, maximum slope and
 * maximum height, followed by a right-aligned extract button. The height input writes into the
 * shared ImportGeometryEntityState. The button reads maxHeadHeight and maxSlope back from that
 * state and sends them, with the imported geometry, to the main window state as one event.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

class ImportGeometryEntityColumnContent(
    private val state: ImportGeometryEntityState,
){
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        TitleColumnCell(
            title = localZhiXingStrings.current.importType + "： "
        ){
            ImportGeometryEntityViewTypeContent(state)(this)
        }
        TitleColumnCell(
            title = localZhiXingStrings.current.maximumSlope
        ){
            ImportGeometryEntityViewMaxSlopeContent(state)(this)
        }
        TitleColumnCell(
            title = localZhiXingStrings.current.maximumHeight,
        ){
            ZXFloatInput(
                value = state.maxHeadHeight.value,
                onValueChange = remember(state) {{  it: Float ->
                    state.maxHeadHeight.value = it
                } },
                validator = remember { {  it: Float ->it>=0
                } },
                suffix = "m"
            )
        }
        Spacer(Modifier.height(20.dp))
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
            ZXStandardButtonGreen(
                text = localZhiXingStrings.current.extract,
                onClick = remember(state) {{
                    // Values are read when the button is clicked, not when the panel is composed,
                    // so the latest edits are sent.
                    state.mainWindowState.notifyEvent(
                        "extractGeometryFromAImportGeom",
                        "geometry" to state.importGeometryEntity,
                        "maxHeadHeight" to state.maxHeadHeight.value,
                        "maxSlope" to state.maxSlope.value
                    )
                } },
                enabled = true,
            )
        }

    }
}
