package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RSTextInput
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXButtonWhite

/**
 * Row content with a read-only path field and a button that sets the path.
 */
internal fun NewImportDialogPreImportView6(
    importState: NewImportState,
): @Composable RowScope.() -> Unit = {
        RSTextInput(
            value = importState.filePath.value,
            onValueChange = remember {
                {
                    // The path is only set through the chooser, so typed edits are ignored.
                }
            },
            isEditable = false,
            modifier = Modifier.width(220.dp),
        )
        // Keeps a small gap between the 220 dp field and the 75 dp button.
        Spacer(Modifier.width(5.dp))
        ZXButtonWhite(
            text = localZhiXingStrings.current.selectPath,
            modifier = Modifier.width(75.dp),
            onClick = remember(importState) {
                {
                    // The path is written only when the chooser hands back a value, so whatever it
                    // does on cancel decides whether the old path stays.
                    importState.chooseFile {
                        importState.filePath.value = it
                    }
                }
            },
        )
}
