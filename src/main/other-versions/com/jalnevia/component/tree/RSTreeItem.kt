// Another, bare version of class RSTreeItem (src/main/java/.../component/tree/RSTreeItem.kt): an
// abstract itemName, an optional copy, right-click menu factories and an icon. The tree and its
// items use the fuller class in src/main/java. Kept here with its lines unchanged; no build compiles
// this folder.
package com.jalnevia.component.tree

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.menu.IRSMenuItem
import com.jalnevia.component.menu.RSLabelMenuItem

abstract class RSTreeItem {

    /** 节点 **/
    abstract fun itemName(): String

    /** 获取双击操作逻辑，若为空则表示不需要双击 **/
    open fun onItemDoubleClick(){}

    /** 获取右键菜单记录，若为空则表示不要右键菜单 **/
    open fun onRightClickMenuFactories(): List<() -> IRSMenuItem>? { return null }

    /** 图标 若为空表示显示默认**/
    open fun icon(): ImageVector? {return null}

    /**
     * 复制要做的事，返回结果后会附加到根结点
     *
     * 被标记为 null 表示此节点不支持复制
     */
    open fun copy(): RSTreeItem? {
        // By default a node cannot be copied.
        return null
    }

    /**
     *  粘贴，剪切，拖拽要做的事情
     *
     *  列表中的结点原本是根结点的子结点
     */
    open fun paste(list: List<RSTreeItem>){}


    /**
     * The label, group and icon are fixed data; whether the entry shows and what it runs come from
     * the provider for each selection.
     */
    data class RsLabelMenuItemData(
        val label: String,
        val group: Int,
        val provider: ARsMenuItemActionProvider,
        val icon: ImageVector?
    ) : ARsMenuItemData() {
        /**
         * Returning null leaves the entry out of the menu when the provider says the selection
         * does not fit, so every entry is checked against the same selected items.
         */
        override fun toIRSMenuItem(selectedItems: List<RSTreeItem>): IRSMenuItem? {
            return if (provider.valid(selectedItems)) {
                RSLabelMenuItem(label, group, {
                    // With no icon the slot draws nothing, so the label sits at the left edge.
                    if (icon != null) {
                        // A fixed 22dp box holds the 12dp icon, so labels of entries with icons
                        // line up.
                        Box(modifier = Modifier.width(22.dp), contentAlignment = Alignment.TopStart) {
                            RSIcon(icon, null,
                                Modifier.width(12.dp).height(12.dp).align(Alignment.Center),
                                Color.Unspecified
                            )
                        }
                    }
                }, provider.createAction(selectedItems))
            } else {
                null
            }
        }
    }

}
