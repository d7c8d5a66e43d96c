package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * 自定义朝向输入，修改后通过命令更新人偶朝向；仅在 useCustomOrientation 为 true 时可用
 */
class PeopleEntityOrientationInput(
    private val state: PeopleEntityState
) : @Composable RowScope.() -> Unit{
    @Composable
    override fun invoke(p1: RowScope) {
        // The new orientation is applied through a history command, not written into state, so it
        // can be undone; the input is greyed out while useCustomOrientation is false.
        ZXFloatInput(value = state.customOrientation.value.toFloat(),{}, unit = "°", onChanged = { x,y->
            val cmd = UpdatePeopleCommand(state.peopleEntity)
            cmd.customOrientation = Pair(x,y)
            state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
        }, enabled = state.useCustomOrientation.value)
    }
}
