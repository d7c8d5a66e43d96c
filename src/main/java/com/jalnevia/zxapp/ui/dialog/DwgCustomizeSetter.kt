/*
 * Shows a float input in degrees bound to the DWG option's tolerance, and writes each edited value
 * straight back into it.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.component.input.RSFloatInput
import com.jalnevia.zxapp.io.importer.fileOption.DWGOption

class DwgCustomizeSetter(private val option: DWGOption) {
    @Composable
    operator fun invoke(scope: RowScope) {
        RSFloatInput(
            value = option.tolerance.value,
            unit = "°",
            onValueChange = remember(option) {
                { it: Float ->
                    option.tolerance.value = it
                }
            }
        )
    }
}
