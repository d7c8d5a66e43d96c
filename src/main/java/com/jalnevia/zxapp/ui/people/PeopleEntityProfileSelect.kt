package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * 当前选择的人偶资源
 */
class PeopleEntityProfileSelect(
    private val state: PeopleEntityState
): @Composable RowScope.() -> Unit{
    @Composable
    override fun invoke(p1: RowScope) {
        val profiles = state.mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity
        val formatProfile = profiles.map { it.name }
        // Returns -1 when the current profile is not in the manager's list; ZXSelect receives that
        // index as is.
        val indexProfile = profiles.indexOf(state.profile.value)
        // The command records the old and new profile ids as a pair so the change can be reversed
        // through the history manager.
        ZXSelect(formatProfile,indexProfile,onSelect = { selectIndex->
            val cmd = UpdatePeopleCommand(state.peopleEntity)
            cmd.profile = Pair(state.peopleEntity.profile.id.id,profiles[selectIndex].id.id)
            state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
        }, modifier = Modifier.width(200.dp))
    }
}
