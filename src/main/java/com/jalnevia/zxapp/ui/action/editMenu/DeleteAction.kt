/*
 * Deletes the outline tree's current selection after a confirmation dialog, sending each collected
 * entity item to a handler chosen by its class. performAction narrows the selection with
 * singleElevatorLeveLFilter, expands it into entity items and shows their counts; on confirmation
 * a main-dispatcher coroutine fills and checks every handler before any of them deletes.
 * deleteAble is observable state that updateDeleteAble refreshes and a finished deletion resets.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.deleteGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.ElevatorItem
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.model.tree.GroupItem
import com.jalnevia.zxapp.model.tree.LevelDoorItem
import com.jalnevia.zxapp.model.tree.LevelItem
import com.jalnevia.zxapp.model.tree.PeopleTargetItem
import com.jalnevia.zxapp.model.tree.SaveTeamItem
import com.jalnevia.zxapp.model.tree.SubGroupItem
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeleteAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    /**
     * Backing Compose state, so UI reading deleteAble recomposes when it changes; only this module
     * may write it.
     */
    private val deleteAbleState = mutableStateOf(false)
    var deleteAble by deleteAbleState
        internal set

    fun updateDeleteAble() {
        deleteAble = mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems().isNotEmpty()
    }

    init {
        name = I18NUtil.currentSetting.delete
        desc = I18NUtil.currentSetting.delete
        icon = Icons.Toolbar.deleteGreen
    }

    /**
     * Handlers are built once and reused for every deletion; any item class missing here goes to
     * defaultHandler.
     */
    private val deleteHandlerMap = mapOf<KClass<*>, IDeleteHandler>(
        SaveTeamItem::class to SaveTeamItemDeleteHandler(
            mainWindowState.domain
        ),
        PeopleTargetItem::class to PeopleTargetItemDeleteHandler(
            mainWindowState.domain
        ),
    )
    private val defaultHandler = DefaultDeleteHandler(
        mainWindowState
    )

    val scope = CoroutineScope(GlobalScope.coroutineContext)
    override fun performAction() {
        val selectedItems = mainWindowState.domain.outlineTree.rsTreeState.getSelectedItems().filterIsInstance<BaseItem>().singleElevatorLeveLFilter()
        if (mainWindowState.graphicLeft.haveActiveToolAction) {
            mainWindowState.notifyEvent("cleanOperation")
        }
        // Both are sets, so an entity reached from several selected items, such as a group and one
        // of its members, is added once.
        val deleteGroups = mutableSetOf<BaseItem>()
        val collectDeleteItems = mutableSetOf<EntityItem>()
        selectedItems.onEach {
            collectDeleteItems.addAll(it.getEntityItems())
            when(it){
                is GroupItem -> {
                    deleteGroups.add(it)
                }
            }
        }
        // Example: one selected GroupItem whose getEntityItems yields three plain entities and one
        // SubGroupItem gives deleteGroupSize 1 + 1 = 2 and deleteEntitySize 4 - 1 = 3.
        val deleteGroupSize = deleteGroups.size + collectDeleteItems.filterIsInstance<SubGroupItem>().size
        val deleteEntitySize = collectDeleteItems.size - collectDeleteItems.filterIsInstance<SubGroupItem>().size
        mainWindowState.dialogMgr.popupTwoStateAffirm(
            info = I18NUtil.currentSetting.deleteConfirmTips(deleteEntitySize,deleteGroupSize),
            cancelVisible = true) {
            scope.launch (Dispatchers.Main){
                val deleteHandler = mutableListOf<IDeleteHandler>()
                // Items are matched to a handler by exact runtime class, so a subclass of SaveTeamItem
                // falls to the default handler. A handler instance is reused, so its list is cleared
                // before refilling.
                collectDeleteItems.groupBy { deleteHandlerMap[it::class] ?: defaultHandler }.forEach { entry ->
                    val handler = entry.key.apply {
                        itemsToDelete.clear();
                        itemsToDelete.addAll(entry.value)
                    }
                    // Every handler is asked before any executes, so one refusal cancels the whole
                    // deletion with nothing removed and the selection kept.
                    if (!handler.beforeDelete()){
                        println("cant Delete [${entry.value.map { it::class }.distinct()}] Items")
                        return@launch
                    }
                    deleteHandler.add(handler)
                }
                // 开始删除
                mainWindowState.domain.outlineTree.rsTreeState.clearSelected()
                deleteHandler.forEach {
                    it.executeDelete()
                }

                // Listeners get the flattened entity list, not the original selection or the
                // GroupItems.
                if (collectDeleteItems.isNotEmpty()) {
                    mainWindowState.notifyEvent("onItemDelete",
                        Pair("items", collectDeleteItems.toList())
                    )
                }
                // The selection was cleared above, so delete stays disabled until updateDeleteAble
                // runs again.
                deleteAble=false
            }
        }
    }

    /**
     * Keeps a LevelItem or LevelDoorItem only when its entity is in the doorSet or levelSet of an
     * ElevatorEntity from a selected ElevatorItem; other items pass unchanged. Example: selecting
     * elevator E (levels L1, L2), L1, and L3 of another elevator returns E and L1.
     */
    private fun List<BaseItem>.singleElevatorLeveLFilter(): List<BaseItem> {
        val entityItem = filterIsInstance<EntityItem>()
        val singleLevelDoorItem = entityItem.filterIsInstance<LevelDoorItem>()
        val singleLevelItem = entityItem.filterIsInstance<LevelItem>()
        val elevatorItem = entityItem.filterIsInstance<ElevatorItem>()
        val elevatorLevels = elevatorItem.mapNotNull { it.entity as? ElevatorEntity }
        val exclude = elevatorLevels.flatMap { listOf(it.doorSet, it.levelSet) }.flatten().toSet()
        return this.toMutableList().apply {
            singleLevelDoorItem.forEach {
                if (!exclude.contains(it.entity))
                    remove(it)
            }
        }.apply {
            singleLevelItem.forEach {
                if (!exclude.contains(it.entity))
                    remove(it)
            }
        }
    }
}
