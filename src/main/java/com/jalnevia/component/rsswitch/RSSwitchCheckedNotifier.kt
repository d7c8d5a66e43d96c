/*
 * Passes the switch's current swipe anchor, as a Boolean, to the checked-change callback.
 */
package com.jalnevia.component.rsswitch

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@ExperimentalMaterialApi
internal class RSSwitchCheckedNotifier(
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val swipeableState: SwipeableState<Int>
) {
    suspend operator fun invoke() {
        // A null callback makes the !! throw NullPointerException.
        onCheckedChange!!.invoke(intToBoolean(swipeableState.currentValue))
    }
}
