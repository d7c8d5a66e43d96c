package com.jalnevia.zxapp.ui.window.maincontent

import com.jalnevia.component.menu.IRSMenuItem

/**
 * 右键菜单数据。
 *
 * @param menuItems 菜单按钮数据
 * @param enabled 按钮能否点击
 */
data class ContextMenuData(val menuItems: List<IRSMenuItem> = listOf(), val enabled: Boolean = false)
