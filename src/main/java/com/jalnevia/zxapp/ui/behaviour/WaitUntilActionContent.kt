/*
 * Builds the panel body of a wait-until action as a lambda on ColumnPanelScope, so the caller
 * places it in a column panel. The two mode selectors come first, and then each scheduled time
 * gets its own row preceded by a spacer.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * Panel body for a wait-until action: the wait mode, the wait-until mode, then one row per
 * scheduled time.
 */
internal fun waitUntilActionContent(state: WaitUntilActionState, mainWindowState: MainWindowState): @Composable ColumnPanelScope.() -> Unit = {
        TitleColumnCell(localZhiXingStrings.current.waitMode) {
            WaitModeSelector(state, mainWindowState)
        }
        Spacer()
        TitleColumnCell(localZhiXingStrings.current.waitUntil) {
            WaitUntilModeSelector(state, mainWindowState)
        }
        state.waitScheduledTime.forEachIndexed { index, time ->
            Spacer()
            TitleColumnCell(localZhiXingStrings.current.scheduled) {
                // The index tells the field which entry of waitScheduledTime it edits. With no
                // scheduled times, only the two selectors show.
                ScheduledTimeField(state, index, time, mainWindowState)
            }
        }
}
