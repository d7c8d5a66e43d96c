package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * 人员目标实体的可折叠属性面板，可编辑名称及 X/Y 位置。
 */
@Composable
fun peopleTargetEntityView(state: PeopleTragetEntityState) {
    // Keyed on state, so a new state unregisters the old listener before registering the new one;
    // leaving the composition always unregisters, so the window never keeps a stale panel.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(localZhiXingStrings.current.occupantTarget) {
        Row {
            // 占有物人员目标名称
            val name by state.name

            ZXTextInput(
                value = name,
                onValueChange = { newName ->
                    notifyInitiative(state.entity) {
                        state.peopleTargetEntity.name = newName
                    }
                },
                validator = { value -> value.isNotBlank() },
                onChanged = { _, _ -> }
            )
        }

        Row {
            // 占有物人员目标位置 X 轴
            val posX by state.posX

            // Unlike the name field, no validator is given here, and isMovable is set for both
            // coordinates alike.
            ZXFloatInput(
                value = posX,
                onValueChange = { newPosX ->
                    notifyInitiative(state.entity) {
                        state.peopleTargetEntity.posX = newPosX
                    }
                },
                onChanged = { _, _ -> },
                enabled = true
            )
        }

        Row {
            // 占有物人员目标位置 Y 轴
            val posY by state.posY

            ZXFloatInput(
                value = posY,
                onValueChange = { newPosY ->
                    notifyInitiative(state.entity) {
                        state.peopleTargetEntity.posY = newPosY
                    }
                },
                onChanged = { _, _ -> },
                enabled = true
            )
        }
    }
}
