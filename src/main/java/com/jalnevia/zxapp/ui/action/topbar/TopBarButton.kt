/*
 * Plain toolbar button that never reports selection; the second constructor wraps an existing
 * Action, copying its name, desc and icon once at construction.
 */
package com.jalnevia.zxapp.ui.action.topbar

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.zxapp.ui.action.Action

class TopBarButton (
    override var name: String,
    override var desc: String,
    override var icon: ImageVector?,
    enable: Boolean = true,
    val onClick: () -> Unit,
) : TopBarBaseAction(enable) {

    constructor(action: Action, enable: Boolean = true) : this(action.name, action.desc, action.icon, enable, { action.performAction() }) {
    }

    /**
     * Always false; writes are ignored.
     */
    override var isSelect: Boolean
        get() = false
        set(value) {}


    override fun performAction() {
        onClick()
    }
}
