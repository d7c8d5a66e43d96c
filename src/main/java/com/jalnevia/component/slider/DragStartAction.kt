/*
 * Invokes onValueChangedStart when a drag begins; a null callback does nothing.
 */
package com.jalnevia.component.slider

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dragStart(
    onValueChangedStart: (() -> Unit)?,
    it: Offset
) {
    onValueChangedStart?.invoke()
}
