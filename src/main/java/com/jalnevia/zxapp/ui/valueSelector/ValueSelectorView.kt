package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.DiscreteValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UpdateValueSelectorCommand
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
fun valueSelectorView(
    state: ValueSelectorState
){

    // Keyed on state, so the listener is registered only while this view is composed; a new state
    // object unregisters the old one before registering itself.
    DisposableEffect(state){
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    TitleColumnCell("${state.entity.name}") {
        // selectedIndex is never written here; the old and new index go into a command run through
        // the history command manager.
        ZXSelect(
            list = state.listOfAccessor.value.map { it.typeName },
            index = state.selectedIndex.value,
            onSelect = {
                val e = UpdateValueSelectorCommand(state.owner, true, state.getFunc)
                e.selectedIndex = Pair(state.selectedIndex.value, it)
                state.mainWindowState.domain.historyCommandManager.executeCommand(e)
            },
            modifier = Modifier.width(200.dp),
            size = RsSelectSizeDefaults.size(width = 200)
        )
    }

    // 根据状态渲染不同的数据类型
    when (val entity = state.listOfAccessor.value[state.selectedIndex.value]) {
        is ConstantValueProviderEntity -> {
            // selectedIndex must be a valid position in listOfAccessor, or the lookup above
            // throws; entity types not matched below render nothing. Accessor states are built
            // inline, so each recomposition makes a new one.
            entity.onGui(
                state.mainWindowState,
                ConstantValueAccessorState(
                    state.mainWindowState,
                    entity,
                    state,
                    state.selectedIndex.value
                )
            )
        }
        is UniformValueProviderEntity -> {
            entity.onGui(
                state.mainWindowState,
                UniformValueAccessorState(
                    state.mainWindowState,
                    entity,
                    state,
                    state.selectedIndex.value
                )
            )
        }
        is NormalValueProviderEntity -> {
            entity.onGui(
                state.mainWindowState,
                NormalValueAccessorState(
                    state.mainWindowState,
                    entity,
                    state,
                    state.selectedIndex.value
                )
            )
        }
        is LogNormalValueProviderEntity -> {
            entity.onGui(
                state.mainWindowState,
                LogNormalValueAccessorState(
                    state.mainWindowState,
                    entity,
                    state,
                    state.selectedIndex.value
                )
            )
        }
        is DiscreteValueProviderEntity -> {
            entity.onGui(
                state.mainWindowState,
                DiscreteValueAccessorState(
                    state.mainWindowState,
                    entity,
                    state,
                    state.selectedIndex.value
                )
            )
        }
        else -> {}
    }
}
