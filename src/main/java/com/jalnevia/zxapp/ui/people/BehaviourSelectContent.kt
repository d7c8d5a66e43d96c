package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * Supplies the row content of the behaviour selector as a composable lambda taking the row scope,
 * composer and change flags.
 */
internal class BehaviourSelectContent(private val state: PeopleEntityState) : Function3<RowScope, Composer, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val listOfBehaviourEntity = state.mainWindowState.domain.behaviourManager.listOfBehaviourEntity
        val items = listOfBehaviourEntity.map { it.name }
        // The selected index is the position of the state's behaviour in the manager's list;
        // indexOf gives -1 when it is absent.
        val index = listOfBehaviourEntity.indexOf(state.behaviour.value)

        ZXSelect(
            items,
            index = index,
            onSelect = { behaviourSelected(state, listOfBehaviourEntity, it) },
            modifier = Modifier.width(200.dp)
        )
    }

    /**
     * The index comes from the selector and is read straight from the same list the names were
     * built from, so both must keep one order.
     */
    private fun behaviourSelected(state: PeopleEntityState, list: List<BehaviourEntity>, index: Int) {
        val updatePeopleCommand = UpdatePeopleCommand(state.peopleEntity)
        // The pair holds the old behaviour id first and the new one second, and the command is run
        // through the history manager.
        updatePeopleCommand.behaviour = Pair(state.peopleEntity.behaviour.id.id, list[index].id.id)
        state.mainWindowState.domain.historyCommandManager.executeCommand(updatePeopleCommand)
    }
}
