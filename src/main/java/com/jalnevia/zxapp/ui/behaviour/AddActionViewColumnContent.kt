/*
 * Wraps the action-type row in a titled column cell whose title comes from the localized strings.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

@Composable
fun ColumnPanelScope.AddActionViewColumnContent(state: AddActionViewState) {
    // Reads the strings for the current locale from the composition.
    val zs = LocalZhiXingStrings.current
    TitleColumnCell(title = zs.type, height = 60.dp) {
        AddActionViewRowContent(state = state)
    }
}
