/*
 * Keeps the crash dialog's confirm label as one shared composable lambda, which
 * CrashSurfaceContent calls inside its RSButton row.
 */
package com.jalnevia.component.window

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.jalnevia.component.i18n.LocalRsGuiStrings
import com.jalnevia.component.label.RSLabel

object CrashDialogLambdas {
    /**
     * Reads the confirm text from LocalRsGuiStrings when it is invoked, so the button label
     * follows whichever locale is provided at that point.
     */
    internal val confirmButtonLabel: @Composable (RowScope) -> Unit = { RSLabel(text = LocalRsGuiStrings.current.confirm, fontSize = 12.sp) }
}
