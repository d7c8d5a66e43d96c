/*
 * Builds a row-content lambda with a dropdown of saved teams, filling the row's width. The
 * dropdown shows the team that the referenced state currently points to and stores the chosen
 * entity back into that state.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState
import kotlin.jvm.internal.Ref

@Composable
internal fun TeamSelectContent(
    mainWindowState: MainWindowState,
    baseOnSaveTeam: Ref.ObjectRef<MutableState<SaveTeamEntity?>>,
): @Composable RowScope.() -> Unit =
    {
        Box(Modifier.fillMaxWidth()) {
            // The names follow the entity list's order, so the position of a displayed name
            // matches the position of its entity.
            val items =
                mainWindowState.domain.saveTeamManager.listOfSaveTeamEntity.map { it.name }
            // indexOf compares with equals, so with teams [A, B, C] and B selected the index is 1.
            // A null or unlisted value gives -1.
            val selectedIndex = mainWindowState.domain.saveTeamManager.listOfSaveTeamEntity
                .indexOf(baseOnSaveTeam.element.value)
            // onSelect receives a position in items and looks up the entity at that same position.
            // For example, picking 2 stores C.
            ZXSelect(
                list = items,
                index = selectedIndex,
                onSelect = {
                    baseOnSaveTeam.element.value = mainWindowState.domain.saveTeamManager.listOfSaveTeamEntity[it]
                },
                enabled = true,
                modifier = Modifier.width(200.dp),
                size = RsSelectSizeDefaults.size(200)
            )
        }
    }
