/*
 * Shows a people-target entity's properties in a collapsible panel and lets the user edit them in
 * place. The top-level composable keeps the state registered as a listener on the main window for
 * as long as it is composed, then passes the panel body to PeopleTargetEntityContent. Each cell
 * reads its shown value from an observable field of the state. Edits are written to
 * state.peopleTargetEntity inside state.entity.notifyInitiative, not to that field.
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * 人员目标实体的可折叠属性面板（名称、X/Y/Z、方向、优先级）。
 */
@Composable
fun peopleTargetEntityView(state: PeopleTragetEntityState) {
    // Keyed on state, so a new state object unregisters the old one before registering itself, and
    // listeners do not pile up.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(localZhiXingStrings.current.occupantTarget) {
        PeopleTargetEntityContent(state, this)
    }
}

@Composable
internal fun RowScope.NameCellContent(state: PeopleTragetEntityState) {
    // 占有物人员目标名称
    val name by state.name

    // The validator rejects blank or whitespace-only names.
    ZXTextInput(
        value = name,
        onValueChange = { newName ->
            state.entity.notifyInitiative {
                state.peopleTargetEntity.name = newName
            }
        },
        validator = { value -> value.isNotBlank() },
        onChanged = { _, _ -> }
    )
}

@Composable
internal fun RowScope.XCellContent(state: PeopleTragetEntityState) {
    // 占有物人员目标位置 X 轴
    val posX by state.posX

    // Y below follows this same pattern.
    ZXFloatInput(
        value = posX,
        onValueChange = { newPosX ->
            state.entity.notifyInitiative {
                state.peopleTargetEntity.posX = newPosX
            }
        },
        onChanged = { _, _ -> },
        enabled = true
    )
}

@Composable
internal fun RowScope.YCellContent(state: PeopleTragetEntityState) {
    // 占有物人员目标位置 Y 轴
    val posY by state.posY

    ZXFloatInput(
        value = posY,
        onValueChange = { newPosY ->
            state.entity.notifyInitiative {
                state.peopleTargetEntity.posY = newPosY
            }
        },
        onChanged = { _, _ -> },
        enabled = true
    )
}
