/*
 * Shows a fixed-size dialog for adding people to a save team's rescue order. It takes everyone
 * from the people manager who is not yet in the team's saveOrders. It keeps those with a
 * WaitForSaveActionEntity that accepts any team or lists this entity. The selection, the candidate
 * list and a shown flag live in state remembered per SaveTeamEntityState, and the content
 * composable gets all of it. Closing the window only clears
 * MainWindowState.saveTeamAddPeopleOrderDialogState.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.ui.saveTeam.SaveTeamEntityState
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun saveTeamAddPeopleOrderDialog(
    state: SaveTeamEntityState
) {
    val strings = LocalZhiXingStrings.current

    // 1. 获取尚未加入救援顺序的人员
    val unsaved = state.mainWindowState.domain.peopleManager.getAllPeople().filterNot {
        // Throws if entity is null or is not a SaveTeamEntity; the whole filter reruns on every
        // recomposition.
        it in (state.entity!! as SaveTeamEntity).saveOrders
    }

    // 2. 筛选出正在等待本救援队（或任意救援队）救援的人员
    val filteredPeople = unsaved.filter { person ->
        person.behaviour.actions.any { action ->
            action is WaitForSaveActionEntity &&
                    (action.saveTeamType == WaitForSaveActionEntity.SaveTeamType.Any ||
                            action.specifySaveTeams.contains(state.entity))
        }
    }

    // 3. 可观察状态列表，交给对话框内容使用
    val selectedPeople = remember(state) { mutableStateListOf<PeopleEntity>() }

    // Size is fixed (200x300 dp) and resizable is false below, so the content must fit this
    // window.
    val dialogState = rememberDialogState(
        position = WindowPosition(Alignment.Center),
        size = DpSize(200.dp, 300.dp)
    )

    // 创建本地 mutableState 包装原始的 filteredPeople
    val filteredPeopleState = remember(state) { mutableStateOf(filteredPeople) }

    // Remembered, so this state, selectedPeople and filteredPeopleState survive recomposition
    // and earlier selections are kept.
    val isShownState = remember(state) { mutableStateOf(true) }

    DialogWindow(
        // title部分为窗口的标题
        title = strings.addOccupantsToBeAssisted,
        // undecorated部分为是否显示窗口的边框
        undecorated = false,
        // transparent部分为是否显示窗口的透明
        transparent = false,
        onCloseRequest = { MainWindowState.saveTeamAddPeopleOrderDialogState.value = null },
        state = dialogState,
        resizable = false,
        icon = painterResource("icons/icon_title_green.png"),
    ){
        // Both the remembered snapshot and the freshly computed list are passed, so the content
        // can see either.
        SaveTeamAddPeopleOrderDialogContent(
            selectedPeople = selectedPeople,
            filteredPeopleState = filteredPeopleState,
            filteredPeople = filteredPeople,
            unsaved = unsaved,
            saveTeamEntityState = state,
            isShownState = isShownState
        )
    }
}
