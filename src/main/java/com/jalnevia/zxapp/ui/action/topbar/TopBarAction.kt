/*
 * Toolbar toggle action whose selected flag is Compose state, so UI reading isSelect recomposes on
 * change; when a group is given, the group decides selection instead of the action.
 */
package com.jalnevia.zxapp.ui.action.topbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector

class TopBarAction (
    override var name: String,
    override var desc:String,
    override var icon: ImageVector?,
    val group: TopBarGroup? = null,
    isSelected: Boolean = false,
    enable: Boolean = true,
    val onClick: (Boolean) -> Unit
) : TopBarBaseAction(enable){

    private val _isSelect: MutableState<Boolean> = mutableStateOf(isSelected)

    init {
        // Registering here lets the group clear this item's preselection if another item already
        // holds it.
        group?.addItem(this)
    }

    override var isSelect: Boolean
        get() = _isSelect.value
        set(value) { _isSelect.value = value}

    override fun performAction() {
        if (group == null) {
            isSelect = !isSelect
            onClick(isSelect)
        } else {
            // Passes the would-be new state; the group sets isSelect and calls onClick.
            group.selectOne(this, !isSelect)
        }
    }
}
