/*
 * Holds the create-floor panel's form values as Compose state, so any edit recomposes the UI that
 * reads them.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CreateFloorState (state: RightBarState, type: CustomType):CustomState(state, type) {

    /*
    是否需要重新排列层位至新层上
     */
    var resortToNewFloor by mutableStateOf(true)

    var createWorkingValue by mutableStateOf(3f)

    /*
    是否设为默认层
     */
    var asActive by mutableStateOf(false)

}
