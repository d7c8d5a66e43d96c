/*
 * Shows the X range from the state as a single read-only text field, with min and max each
 * suffixed by m, so xMin 0 and xMax 12 read "0m, 12m".
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXTextInput

internal class ImportGeometryXRangeInput(private val state: ImportGeometryEntityState) {
    // The range field is read-only, so edits are ignored.
    private fun onRangeTextChanged(newText: String) {
    }

    @Composable
    operator fun invoke(modifier: RowScope) {
        ZXTextInput(
            value = "${state.xMin}m, ${state.xMax}m",
            onValueChange = ::onRangeTextChanged,
            readOnly = true
        )
    }
}
