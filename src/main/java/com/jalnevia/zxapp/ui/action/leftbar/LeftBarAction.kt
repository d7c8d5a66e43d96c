/*
 * Contract for left-bar entries: label, description, optional icon, enabled flag, a read-only mark
 * flag, and an action that receives the left bar's state.
 */
package com.jalnevia.zxapp.ui.action.leftbar

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.zxapp.ui.window.maincontent.LeftBarState

interface LeftBarAction {
    var name: String
    var desc: String
    var icon: ImageVector?
    var isEnabled: Boolean
    val drawMark : Boolean
    fun performAction(leftBarState: LeftBarState)
}
