package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Returns the composable lambda with ColumnPanelScope as receiver, so it can be passed wherever a
 * panel slot is expected.
 */
fun PeopleSourceEntityViewSlot(state: PeopleSourceEntityState): @Composable ColumnPanelScope.()->Unit = {
        TitleColumnCell(LocalZhiXingStrings.current.component,content = { PeopleSourceComponentRow(state) })
}
