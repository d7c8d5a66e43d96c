/*
 * Renders a single digit input for DWG import options, showing nurb converted to Int and writing
 * each changed value straight back into that option's state.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.component.input.RSDigitInput
import com.jalnevia.zxapp.io.importer.fileOption.DWGOption

class DwgCustomizeSetterContent(val options: DWGOption) {
    @Composable
    operator fun invoke(scope: RowScope) {
        RSDigitInput(
            value = options.nurb.value.toInt(),
            onChanged = {
                options.nurb.value = it
            }
        )
    }
}
