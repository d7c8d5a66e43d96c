package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.behaviour.UpdateBehaviourCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

/**
 * Name field for a behaviour entity, used as a slot inside a row. The value shown is read from
 * state.name.
 */
internal class NameInputSlot(private val state: BehaviourEntityState) :
    @Composable
    RowScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val name by state.name
        // Remembered once, so the same no-op lambda is passed on every recomposition.
        val onNameChange: (String) -> Unit = remember { {} }

        // The entity is changed only on commit, through the history command manager, so each
        // committed rename becomes one command.
        ZXTextInput(
            value = name,
            onValueChange = onNameChange,
            onChanged = remember(state) {
                { oldValue, newValue ->
                    state.mainWindowState.domain.historyCommandManager.executeCommand(
                        UpdateBehaviourCommand(state.entity!! as BehaviourEntity, true)
                            .apply {
                                // The old and new values are kept together as a pair, for example
                                // ("Walk" to "Run").
                                this.name = oldValue to newValue
                            }
                    )
                }
            }
        )
    }


}
