/*
 * Suspending wrapper that asks the given requester to take focus.
 */
package com.jalnevia.component.tree

import androidx.compose.ui.focus.FocusRequester

suspend fun requestRenameFocus(
    renameTextFieldFocusRequester: FocusRequester
) {
    renameTextFieldFocusRequester.requestFocus()
}
