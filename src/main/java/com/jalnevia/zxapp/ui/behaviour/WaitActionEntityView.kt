/*
 * Shows a collapsible panel for editing a wait action, with a dropdown of wait modes and a value
 * selector for the wait time. While the view is composed, its state is registered as a listener on
 * the main window state, and it is unregistered on dispose. Picking a different mode does not
 * write to the state directly. It builds an UpdateWaitActionCommand and runs it through the
 * history command manager, while the shown selection keeps reading state.waitMode.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateWaitActionCommand
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.valueSelector.ValueSelectorState
import com.jalnevia.zxapp.ui.valueSelector.valueSelectorView
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * 等待构件动作构件视图
 * @param mainWindowState MainWindowState
 * @param state WaitActionState
 */
@Composable
fun waitActionEntityView(mainWindowState: MainWindowState, state: WaitActionState) {
    // Keyed on state, so a new state object first unregisters the old listener and then registers
    // the new one.
    DisposableEffect(state) {
        //注册监听器
        mainWindowState.registerListener(state)
        onDispose {
            //注销监听器
            mainWindowState.unregisterListener(state)
        }
    }
    CollapsiblePanel(LocalZhiXingStrings.current.wait) {
        TitleColumnCell(LocalZhiXingStrings.current.waitMode) {
            //等待模式列表
            val itemList = WaitMode.values().toList()
            // The mode's position in the enum's declaration order is the dropdown index, so list
            // order and index stay in step.
            val selected = itemList.indexOf(state.waitMode.value)
            ZXSelect(
                list = itemList.map { it.toString() },
                index = selected,
                enabled = true,
                modifier = Modifier.width(200.dp),
                size = RsSelectSizeDefaults.size(200),
                onSelect = {
                    //点击了选择
                    if (state.waitMode.value != itemList[it]) {
                        //不是当前的类型，则进行修改
                        val command = UpdateWaitActionCommand(state.entity!! as WaitActionEntity,true)
                        // The pair holds the entity's current mode as the old value and the picked
                        // mode as the new one.
                        command.waitMode = Pair(
                            (state.entity as WaitActionEntity).waitMode,
                            itemList[it]
                        )
                        // The change is routed through the history command manager instead of
                        // being assigned to the entity or the state.
                        mainWindowState.domain.historyCommandManager.executeCommand(command)
                    }
                }
            )
        }
        // After the spacer comes the wait time selector, which gets the entity and a getter that
        // reads waitTime from it.
        Spacer()
        //等待时间值选择器
        valueSelectorView(
            ValueSelectorState(
                state.mainWindowState,
                (state.entity!! as WaitActionEntity).waitTime,
                state.entity,
                {
                    (it as WaitActionEntity).waitTime
                }
            )
        )
    }
}
