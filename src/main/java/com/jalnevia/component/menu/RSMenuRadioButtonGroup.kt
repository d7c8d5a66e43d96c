/*
 * Keeps an ordered list of radio menu items that belong together; it only stores them and never
 * changes any item's isSelect.
 */
package com.jalnevia.component.menu

/**
 * RSMenuRadioButtonGroup
 *
 * @description 单选分组对象，用来管理多个RadioButton
 */
class RSMenuRadioButtonGroup {

    /**
     * 单选菜单组对象序列
     */
    private val items = mutableListOf<RSRadioButtonMenuItem>()

    /**
     * 返回所有单选菜单组对象
     *
     * @return List<RSRadioButtonMenuItem>
     */
    fun getRsRadioButtonMenuItems(): List<RSRadioButtonMenuItem> = items

    fun add(rsRadioButtonMenuItem: RSRadioButtonMenuItem) {
        // Duplicates are allowed, so the same item can be stored twice.
        items.add(rsRadioButtonMenuItem)
    }

    fun remove(rsRadioButtonMenuItem: RSRadioButtonMenuItem) {
        // Removes only the first matching entry and does nothing if the item is absent.
        items.remove(rsRadioButtonMenuItem)
    }
}
