package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.ui.common.ZXSelect

class AssimpCustomizeSetter1(private val importState: NewImportState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Values whose (v - 1) % 3 match share one axis, so 1 and 4 are the same axis. The handler
        // below keeps up off forward's axis.
        ZXSelect(
            list = orientationSelectList,
            index = importState.forwardDir.value,
            onSelect = remember(importState) {
                { it: Int ->
                    importState.forwardDir.value = it
                    // Keep the up direction off the axis chosen for forward
                    if (importState.forwardDir.value == 0) {
                        importState.upDir.value = 0
                    } else if (importState.upDir.value == 0) {
                        importState.upDir.value = (it - 1) % 3 + 2
                    } else if ((importState.upDir.value - 1) % 3 == (it - 1) % 3) {
                        importState.upDir.value = (it - 1) % 3 + 2
                    }
                }
            }
        )
    }
}
