/*
 * Shows the localized clear-all text as a 12 sp label inside a row.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.localZhiXingStrings

@Composable
fun RowScope.PeopleProfile3DModelClearAllLabel() {
    // Read from the composition local, so the text changes when the provided strings change.
    val strings = localZhiXingStrings.current
    RSLabel(
        text = strings.clearAll,
        fontSize = 12.sp
    )
}
