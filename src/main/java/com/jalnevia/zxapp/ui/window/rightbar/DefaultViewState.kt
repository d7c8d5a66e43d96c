/*
 * Keeps the default right-bar settings in Compose state, seeded once from the floor manager. Each
 * setter writes the value back to the floor manager. Getters never consult the floor manager after
 * construction.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.ui.window.MainWindowState

class DefaultViewState(
    mainWindowState: MainWindowState
) : RightViewState(mainWindowState) {
    /**
     * The initial values are read only here. Later reads return the Compose copies.
     */
    private val autoSortEgressState: MutableState<Boolean> = mutableStateOf(mainWindowState.domain.floorManager.autoSortEgress)
    private val autoCreateFloorState: MutableState<Boolean> = mutableStateOf(mainWindowState.domain.floorManager.autoCreateFloor)
    private val floorHeightState: MutableState<Double> = mutableStateOf(mainWindowState.domain.floorManager.floorHeight)

    var autoSortEgress: Boolean
        get() = autoSortEgressState.value
        set(value) {
            // Setting the Compose value first makes the panel recompose. The next line then keeps
            // the floor manager in step.
            autoSortEgressState.value = value
            mainWindowState.domain.floorManager.autoSortEgress = value
        }

    var autoCreateFloor: Boolean
        get() = autoCreateFloorState.value
        set(value) {
            autoCreateFloorState.value = value
            mainWindowState.domain.floorManager.autoCreateFloor = value
        }

    var floorHeight: Double
        get() = floorHeightState.value
        set(value) {
            floorHeightState.value = value
            mainWindowState.domain.floorManager.floorHeight = value
        }

    /**
     * All messages are ignored.
     */
    override fun handleMessage(message: Message) {}
}
