/*
 * Animates the scroll state to the maximum offset read when called.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.ScrollState

internal suspend fun scrollToEnd(stateVertical: ScrollState) {
    stateVertical.animateScrollTo(stateVertical.maxValue)
}
