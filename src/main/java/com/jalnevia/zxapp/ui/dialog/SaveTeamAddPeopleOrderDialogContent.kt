package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * As a RowScope extension, this can only be called inside a Row.
 */
@Composable
fun RowScope.SaveTeamAddPeopleOrderDialogContent() {
}
