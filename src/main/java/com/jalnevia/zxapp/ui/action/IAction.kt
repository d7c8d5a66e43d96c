/*
 * Menu action contract: editable label, description, optional icon, and a run method.
 */
package com.jalnevia.zxapp.ui.action

import androidx.compose.ui.graphics.vector.ImageVector

interface IAction {
    var name: String
    var desc: String
    var icon: ImageVector?
    fun performAction()
}
