/*
 * Lays out the panel for creating a person: titled cells for profile, behaviour and the X, Y and Z
 * coordinates, an orientation checkbox that wraps the orientation input, and a create button
 * aligned to the right. Every widget reads from and writes to the one PeopleOperationState passed
 * in. The checkbox's canSetOrientation flag is therefore the same value that enables the
 * orientation input, and the button's enabled state follows state.creatable.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

/**
 * The receiver is captured as scope so the no-argument Spacer calls are made explicitly on the
 * panel scope.
 */
internal fun PeopleOperationContent(state: PeopleOperationState): @Composable (ColumnPanelScope.() -> Unit) = {
        val scope = this
        TitleColumnCell(localZhiXingStrings.current.profile, content = { PeopleProfileSelector(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.behavior, content = { BehaviourSelector(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.xAxis.toString(), content = { PointXInput(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.yAxis.toString(), content = { PointYInput(state) })
        scope.Spacer()
        TitleColumnCell(localZhiXingStrings.current.zAxis.toString(), content = { PointZInput(state) })
        scope.Spacer()

        CheckboxColumnCell(
            localZhiXingStrings.current.orientation,
            CheckboxColumnState(
                state.canSetOrientation.value,
                // Flips the stored flag; the value passed by the checkbox is not used.
                remember(state) {{state.canSetOrientation.value = !state.canSetOrientation.value}}
            ),
            content = OrientationInputContent(state)
        )

        Spacer(Modifier.height(20.dp))
        Box(Modifier.fillMaxSize().padding(end=5.dp), contentAlignment = Alignment.CenterEnd) {
            // The button is enabled only while state.creatable is true. The click handler is
            // remembered per state object, so recompositions reuse the same handler.
            ZXStandardButtonGreen(
                localZhiXingStrings.current.create,
                remember(state) {{
                    println("create a people")
                    // Creation is reported through the same listener channel the orientation input
                    // uses, under the "create" key.
                    state.sendToListener("create", 0)
                }
                },
                state.creatable.value
            )
            
        }
}
