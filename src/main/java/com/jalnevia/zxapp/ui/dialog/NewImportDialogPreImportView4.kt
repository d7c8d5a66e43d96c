package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXRadioButtonWithLabel

/**
 * Row content for the "no" choice of the save option, reading and writing the shared save flag in
 * the import state.
 */
internal class NewImportDialogPreImportView4(
    private val importState: NewImportState,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Checked exactly when save is false, so it stays the opposite of the matching "yes"
        // choice.
        ZXRadioButtonWithLabel(
            selected = !importState.save.value,
            text = localZhiXingStrings.current.no,
            onClick = remember(importState) {
                {
                    importState.save.value = false
                }
            },
        )
    }
}
