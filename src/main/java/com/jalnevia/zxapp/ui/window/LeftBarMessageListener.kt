/*
 * Reacts to multi-event messages. On "onFloorModify" it copies the floor manager's current floor
 * list and selected index into the Compose states, so anything reading those states sees the
 * change.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.MutableState

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MultiEventMessage
import com.jalnevia.zxapp.model.entity.FloorEntity

/**
 * 处理消息
 */
class LeftBarMessageListener(
    private val state: LeftBarState,
    private val floorListState: MutableState<List<FloorEntity>>,
    private val selectedIndexState: MutableState<Int>
) : IMessageState {

    override fun handleMessage(message: Message) {
        // Other message types and other event names are ignored.
        if (message is MultiEventMessage) {
            when (message.eventName) {
                "onFloorModify" -> {
                    // 楼层列表发生变化
                    floorListState.value =
                        state.mainWindowState.domain.floorManager.floorList
                    // The index is read from the same floor manager as the list, so the two values
                    // stay in step.
                    selectedIndexState.value =
                        state.mainWindowState.domain.floorManager.selectIndex
                }
            }
        }
    }
}
