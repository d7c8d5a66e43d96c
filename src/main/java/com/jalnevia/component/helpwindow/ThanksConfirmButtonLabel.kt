package com.jalnevia.component.helpwindow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel

// Label of the confirm button in the thanks window.
internal val thanksConfirmButtonLabel: @Composable RowScope.() -> Unit = {
    RSLabel(
        text = "确认",
        fontSize = 12.sp
    )
}
