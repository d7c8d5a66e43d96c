/*
 * Collects menu items through a small builder: label items, and radio items created inside
 * radioGroup, are appended to contextMenuItems with the current group id, and separator starts a
 * new id for the items after it. Items can be removed by label.
 */
package com.jalnevia.zxapp.graphic.control.operation

import androidx.compose.runtime.internal.StabilityInferred
import com.jalnevia.component.menu.IRSMenuItem
import com.jalnevia.component.menu.RSLabelMenuItem
import com.jalnevia.component.menu.RSRadioButtonMenuItem
import java.util.ArrayList
import javax.swing.Icon

@StabilityInferred(parameters = 0)
class ContextMenu {
    val contextMenuItems: MutableList<IRSMenuItem> = ArrayList()

    /**
     * Starts at 1 and changes only in separator, so radio groups not separated by it share an id.
     */
    private var groupId: Int = 1

    fun radioGroup(block: Group.() -> Unit) {
        val group = Group()
        group.block()
    }

    class Group

    fun Group.item(name: String, isSelected: Boolean = false, block: () -> Unit) {
        // 记录创建时的分组
        val currentGroupId = groupId
        contextMenuItems.add(RSRadioButtonMenuItem(name,
            groupId, isSelect = isSelected) {
            // On click the block runs, then every item in this group is deselected and any item
            // labelled name is selected.
            block()
            // make others to be false
            for (item in contextMenuItems) {
                if (item.group == currentGroupId) {
                    (item as? RSRadioButtonMenuItem)?.isSelect = false
                }
                if (item.label == name) {
                    (item as? RSRadioButtonMenuItem)?.isSelect = true
                }
            }
        })
    }

    fun item(name: String, icon: Icon? = null, block: () -> Unit) {
        contextMenuItems.add(RSLabelMenuItem(name, groupId, action = block))
    }


    // 分割线
    fun separator() {
        groupId++
    }

    fun removeItem(name: String) {
        // With duplicate labels only the last one is removed.
        val indexRemove = contextMenuItems.indexOfLast { it.label == name }
        if (indexRemove != -1) {
            contextMenuItems.removeAt(indexRemove)
        }
    }

    fun removeAll() {
        contextMenuItems.clear()
    }
}
