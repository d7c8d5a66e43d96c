/*
 * Layout callback that appends the measured width to a shared list on each call, so repeated
 * layouts add repeated entries.
 */
package com.jalnevia.component.tree

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates

class WidthRecorder(
    private val widths: SnapshotStateList<Int>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        widths.add(coordinates.size.width)
    }

}
