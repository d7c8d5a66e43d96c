package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXSelect

class AssimpCustomizeSetter2(private val importState: NewImportState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // This mirrors AssimpCustomizeSetter1 with the roles swapped, so changing either direction
        // keeps the pair on different axes.
        ZXSelect(
            list = orientationSelectList,
            index = importState.upDir.value,
            onSelect = remember(importState) {
                { it: Int ->
                    importState.upDir.value = it
                    // Keep the forward direction off the axis chosen for up
                    if (importState.upDir.value == 0) {
                        importState.forwardDir.value = 0
                    } else if (importState.forwardDir.value == 0) {
                        importState.forwardDir.value = (it - 1) % 3 + 2
                    } else if ((importState.forwardDir.value - 1) % 3 == (it - 1) % 3) {
                        importState.forwardDir.value = (it - 1) % 3 + 2
                    }
                }
            }
        )
    }
}
