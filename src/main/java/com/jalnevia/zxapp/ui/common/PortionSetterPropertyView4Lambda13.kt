package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.localZhiXingStrings

@Composable
internal fun RowScope.PortionSetterPropertyView4Lambda13(
    state: PortionTableState
) {
    // Two-way binding: the box shows showGroupTag and writes each toggle straight back; it is
    // never disabled.
    ZXCheckBoxWithLabel(
        text = localZhiXingStrings.current.showGroupLabels,
        checked = state.showGroupTag.value,
        onCheckedChange = {
            state.showGroupTag.value = it
        },
        isEnabled = true,
    )
}
