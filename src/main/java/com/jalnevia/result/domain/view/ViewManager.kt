/*
 * Keeps the list of created views and names each new one by number; defaultView is separate and is
 * not added to the list or cleared here.
 */
package com.jalnevia.result.domain.view

import com.jalnevia.engine.scene.Camera
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.i18n.I18NUtil

class ViewManager(val domain: Domain) {
    val defaultView = View(domain)
    val listOfView = mutableListOf<View>()
    // 用于创建一个view, 会自动命名并加入列表
    fun createView(cameraData: Camera): View {
        // 获取当前语言的基本视图名称（如 "视图" 或 "View"）
        val baseName = I18NUtil.currentSetting.view

        // 找出当前列表中已使用的最大编号
        val maxNumber = listOfView.mapNotNull { view ->
            // 检查是否以 baseName 开头，后跟数字
            if (view.name.startsWith(baseName)) {
                // 提取数字部分
                val suffix = view.name.substring(baseName.length)
                suffix.toIntOrNull()
            } else {
                null
            }
        }.maxOrNull() ?: 1  // 如果没有找到，则按 1 计

        // 创建新视图，使用下一个编号
        val newView = View(domain, cameraData)
        // Names whose suffix is not a plain integer are ignored, and a bare base name has an empty
        // suffix, which also counts as no number. With no numbered views the fallback of 1 makes
        // the first view View2, and with View3 and View7 present the next is View8; gaps are never
        // reused.
        newView.name = "$baseName${maxNumber + 1}"
        listOfView.add(newView)
        return newView
    }

    fun removeView(view: View) {
        listOfView.remove(view)
    }

    // 清空所有视图
    fun clear() {
        listOfView.clear()
    }
}
