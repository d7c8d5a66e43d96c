package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/** 最小直径输入 */
internal class PeopleProfileEntityMinimumDiameterInput(private val state: PeopleProfileEntityState) : @Composable
(RowScope.() -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
        // Edits are not applied while typing; onChanged is empty and only completion writes to the
        // model.
        ZXFloatInput(
            state.characteristic.minimumDiameter.value,
            onValueChange = {},
            onChanged = { old, new ->
                val domain = state.mainWindowState.domain
                domain.historyCommandManager.executeCommand(
                    UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity).apply {
                        // Both values come from the input's completion callback, so one command is
                        // recorded per finished edit rather than per keystroke.
                        minimumDiameter = Pair(old, new)
                    }
                )
            },
            enabled = state.characteristic.reduceToMoveThroughNarrow.value,
        )
    }
}
