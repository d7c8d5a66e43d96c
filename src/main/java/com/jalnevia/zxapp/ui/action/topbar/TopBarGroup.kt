/*
 * Keeps at most one registered TopBarAction selected: addItem drops extra preselections, and
 * selectOne deselects the previous item, calling its onClick(false), before marking and notifying
 * the new one.
 */
package com.jalnevia.zxapp.ui.action.topbar

class TopBarGroup {
    private val groupList = mutableListOf<TopBarAction>()

    private var lastSelected: TopBarAction? = null

    fun addItem(item: TopBarAction) {
        groupList.add(item)
        if (item.isSelect) {
            if (lastSelected == null)
                lastSelected = item
            else item.isSelect = false

        }
    }

    fun selectOne(item: TopBarAction, selected: Boolean) {
        if (item !in groupList)
            return
        if (selected) {
            if (item != lastSelected) {
                lastSelected?.let {
                    it.isSelect = false
                    it.onClick(false)
                }
                item.isSelect = true
                item.onClick(true)
                lastSelected = item
            }
        } else {
            // A deselect request leaves every state unchanged and calls onClick(true).
            item.onClick(true)
        }

    }
}
