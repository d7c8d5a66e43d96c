/*
 * Decides which panel the right bar shows and exposes the entity, group or tool that panel works
 * on. barType is recomputed on every read with this priority: a custom type first, then the left
 * graphic bar's active tool, then the outline tree's selection. The selectEntityItem,
 * selectGroupItem and toolType getters each read barType first and return null or None unless it
 * matches their own kind. customType is Compose state, so changing it recomposes readers. A
 * "createFloor" event sets it, and rememberRightBarState keeps one instance across recompositions.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.graphic.IToolSettingListener
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.model.tree.GroupItem
import com.jalnevia.zxapp.ui.action.leftbar.LeftBarToolAction
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState

class RightBarState(val mainWindowState: MainWindowState) : IMessageState {
    /**
     * Once this is set to anything but None, barType is Custom whatever the tool or selection is;
     * no code here sets it back to None.
     */
    var customType: CustomType by mutableStateOf(CustomType.None)

    /**
     * Example: no custom type and no active tool with one EntityItem selected gives Edit, while
     * two selected items or none give Empty.
     */
    val barType: RightBarType
        get() {
            return if (customType != CustomType.None) {
                RightBarType.Custom
            } else if (mainWindowState.graphicLeft.haveActiveToolAction) {
                RightBarType.GraphicToolOperate
            } else {
                val selectedItems = mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems()
                if (selectedItems.size == 1) {
                    selectedItems.first().let {
                        when (it) {
                            is EntityItem -> {
                                RightBarType.Edit
                            }

                            is GroupItem -> {
                                RightBarType.Group
                            }

                            else -> {
                                RightBarType.Empty
                            }
                        }
                    }
                } else {
                    RightBarType.Empty
                }
            }
        }

    /**
     * Null unless barType is Edit, since it goes through selectEntityItem.
     */
    val selectEntity: BaseEntity?
        get() {
            return selectEntityItem?.entity
        }

    val selectEntityItem: EntityItem?
        get() {
            // Reading barType queries the tree selection too, so the selection is read twice per
            // call.
            return if (barType == RightBarType.Edit) {
                val selectedItems = mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems()
                if (selectedItems.size == 1) {
                    // Because barType was Edit, the single item is an EntityItem and this cast
                    // succeeds.
                    selectedItems.first() as? EntityItem
                } else {
                    null
                }
            } else {
                null
            }
        }


    val selectGroupItem: GroupItem?
        get() {
            // Same pattern as selectEntityItem, gated on Group instead of Edit.
            return if (barType == RightBarType.Group) {
                val selectedItems = mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems()
                if (selectedItems.size == 1) {
                    selectedItems.first() as? GroupItem
                } else {
                    null
                }
            } else {
                null
            }
        }


    val toolType: ToolType
        get() {
            // Only GraphicToolOperate yields a real tool type; under Custom this returns None even
            // while a tool is active.
            return if (barType == RightBarType.GraphicToolOperate) {
                // barType is GraphicToolOperate only when haveActiveToolAction was true, which is
                // what this !! depends on.
                val activeToolAction: LeftBarToolAction = mainWindowState.graphicLeft.activeToolAction!!
                val operationScene = activeToolAction.operationScene
                if (operationScene is IToolSettingListener) {
                    operationScene.type
                } else {
                    ToolType.None
                }
            } else {
                ToolType.None
            }
        }


    /**
     * Only "createFloor" is handled; every other message leaves the state unchanged.
     */
    override fun handleMessage(message: Message) {
        if (message is EventMessage) {
            when(message.eventName) {
                "createFloor" -> {
                    customType = CustomType.CreateFloor
                }
            }
        }
    }
}

@Composable
fun rememberRightBarState(state: MainWindowState) = remember {
    RightBarState(state)
}
