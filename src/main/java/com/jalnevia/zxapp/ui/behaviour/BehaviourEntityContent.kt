package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.valueSelector.ValueSelectorState
import com.jalnevia.zxapp.ui.valueSelector.valueSelectorView

import kotlin.Unit

/**
 * Panel body for a behaviour entity: a name row, a colour row, then the wait-time selector.
 */
internal class BehaviourEntityContent(private val state: BehaviourEntityState) :
    @Composable
    ColumnPanelScope.(Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: ColumnPanelScope, composer: Composer, changed: Int) {
        TitleColumnCell(title = localZhiXingStrings.current.name, content = NameInputSlot(state))
        scope.Spacer()
        TitleColumnCell(title = localZhiXingStrings.current.color, content = ColorSlot(state))
        scope.Spacer()
        // state.entity must be a non-null BehaviourEntity here, or the cast throws. The getter is
        // remembered so that the selector can read waitTime again from whichever entity it is
        // given.
        valueSelectorView(
            ValueSelectorState(
                state.mainWindowState,
                (state.entity!! as BehaviourEntity).waitTime,
                state.entity,
                remember {
                    { entity: BaseEntity -> (entity as BehaviourEntity).waitTime }
                }
            )
        )

    }
}
