/*
 * Shows a centered 660 by 660 dp dialog window for choosing 3D models of a people profile entity.
 * It passes two state lists and the state to PeopleProfile3DModelDialogContent; closing the window
 * sets the shared peopleProfile3DModelDialogState to null.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.peopleProfile.PeopleProfileEntityState
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
fun peopleProfile3DModelDialog(state: PeopleProfileEntityState) {
    // Remembered with no key, so this list is built on first composition only, holding "隐藏"
    // followed by the lod0 models, and is not rebuilt later.
    val selected3DModel = remember {
        mutableStateListOf<String>("隐藏").apply {
            addAll(state.mainWindowState.domain.gpuAnimManager.lod0Models)
        }
    }
    val peopleProfileEntity = state.peopleProfileEntity
    // Keyed on state, so a new state rebuilds this list from the entity's model3D.
    val selectState = remember(state) { peopleProfileEntity.model3D.toMutableStateList() }
    DialogWindow(
        onCloseRequest = { MainWindowState.peopleProfile3DModelDialogState.value = null },
        state = rememberDialogState(
            position = WindowPosition(Alignment.Center),
            size = DpSize(660.dp, 660.dp)
        ),
        title = LocalZhiXingStrings.current.threeDModel,
        icon = painterResource("icons/icon_title_green.png"),
    ) {
        PeopleProfile3DModelDialogContent(
            selected3DModel,
            selectState,
            state,
        )
    }
}
