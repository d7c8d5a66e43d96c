package com.jalnevia.component.helpwindow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.jalnevia.component.i18n.LocalRsGuiStrings
import com.jalnevia.component.label.RSLabel

// Label of the confirm button in the about window.
internal val aboutConfirmButtonLabel: @Composable RowScope.() -> Unit = {
    RSLabel(
        text = "${LocalRsGuiStrings.current.confirm}",
        fontSize = 12.sp
    )
}
