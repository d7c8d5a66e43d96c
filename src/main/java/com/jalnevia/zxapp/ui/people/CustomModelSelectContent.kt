/*
 * Builds the custom 3D model picker: the row lambda copies the level-0 model names from the GPU
 * animation manager, marks the entity's current model, passes the use-custom-model flag to the
 * selector, and turns a selection into an update command run through the history manager.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

internal fun CustomModelSelectContent(state: PeopleEntityState): @Composable RowScope.() -> Unit = {
        val list = state.mainWindowState.domain.gpuAnimManager.lod0Models.toList()
        val index = list.indexOf(state.custom3DModel.value)
        ZXSelect(list, index, { customModelSelected(state, list, it) }, state.useCustom3DModel.value, modifier = Modifier.width(200.dp))
}

    private fun customModelSelected(state: PeopleEntityState, list: List<String>, index: Int) {
        val updatePeopleCommand = UpdatePeopleCommand(state.peopleEntity)
        // The pair holds the current model name first and the picked name second.
        updatePeopleCommand.custom3DModel = Pair(state.peopleEntity.custom3DModel, list[index])
        state.mainWindowState.domain.historyCommandManager.executeCommand(updatePeopleCommand)
    }
