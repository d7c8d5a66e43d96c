/*
 * Draws a left sidebar with a floor selector row above an outline tree. The tree state is filled
 * from the domain's outline tree. A DisposableEffect connects the tree state and a
 * LeftBarMessageListener to the main window state. The listener receives the Compose states
 * holding the floor list and the selected index. The first time a domain is not yet inited, the
 * effect starts a new project and loads assets in the background. The selector puts two fixed
 * actions first, then the floor names, and maps a picked position back to an action or a floor.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel
import com.jalnevia.component.tree.RSTree
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.ui.common.ZXSelect
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun LeftBar(state: LeftBarState) {
    val mainWindowState = state.mainWindowState
    // The builder initializes the domain's outline tree with the new state and then adds each of
    // that tree's nodes as a child.
    val treeState = rememberZXTreeState(mainWindowState) {
        val tree = it.mainWindowState.domain.outlineTree
        tree.initialize(it)
        tree.listOfTreeNodes.forEach { nodeObj ->
            it.addChild(nodeObj)
        }
    }
    // These start from the floor manager's current values. They are handed to the listener, which
    // is the shown path that can refresh them later.
    val floorList = remember { mutableStateOf(state.mainWindowState.domain.floorManager.floorList) }
    val selectIndex =
        remember { mutableStateOf(state.mainWindowState.domain.floorManager.selectIndex) }
    // This is keyed on treeState, so both registrations happen once per tree state. onDispose
    // removes them so a disposed bar stops receiving events.
    DisposableEffect(treeState) {
        val listener = LeftBarMessageListener(state, floorList, selectIndex)
        treeState.mainWindowState.registerListener(treeState)
        treeState.mainWindowState.registerListener(listener)
        // The inited flag stops newProject and asset loading from running again when LeftBar
        // recomposes or is mounted anew.
        if (!treeState.mainWindowState.domain.inited) {
            treeState.mainWindowState.domain.inited = true
            treeState.mainWindowState.domain.newProject()
            // This runs on GlobalScope, so it is not cancelled when this effect is disposed.
            GlobalScope.launch { loadLeftBarAssets(treeState) }
        }
        onDispose {
            treeState.mainWindowState.unregisterListener(treeState)
            treeState.mainWindowState.unregisterListener(listener)
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(9.dp)) {
        Row(
            Modifier.height(20.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RSLabel(text = LocalZhiXingStrings.current.floor, fontSize = 12.sp)
            // the first entries are fixed actions, the floor names follow them
            val defaultMenu = mutableListOf(
                "<${LocalZhiXingStrings.current.addNew}..>",
                "<${LocalZhiXingStrings.current.showAll}>"
            )
            // With two fixed entries, floor 0 is at menu position 2, so selectIndex 1 is shown as
            // item 3.
            val offset=defaultMenu.size
            val currentSelectItem=selectIndex.value+offset
            defaultMenu.addAll(floorList.value.map{it.name})
            // The lambda is remembered per currentSelectItem and offset, so it always compares
            // against the current selection.
            val callback: (Int) -> Unit = remember(state,currentSelectItem,offset) {
                return@remember { index:Int ->
                    when(index){
                        0->{
                            state.mainWindowState.notifyEvent("createFloor")
                        }
                        1->{
                            // For "show all", show is called on every top-level BaseItem child
                            // that is visible-exist and showAble.
                            state.mainWindowState.domain.outlineTree.rsTreeState.getChildren()
                                .filterIsInstance<BaseItem>()
                                .filter {bItem->
                                    bItem.isVisibleExist()&&bItem.showAble
                                }.forEach{
                                    it.show()
                                }
                        }
                        else->if(index==currentSelectItem)
                        {}
                        else
                                state.mainWindowState.domain.floorManager
                                .setAsActive(floorList.value[index-offset])?.let {
                                state.mainWindowState.domain.historyCommandManager
                                    .executeCommand(
                                        it
                                    )
                            }
                    }
                }
            }
            ZXSelect(
                defaultMenu,
                currentSelectItem,
                callback,
                modifier = Modifier.width(147.dp)
            )
        }

        RSTree(treeState)
    }
}
