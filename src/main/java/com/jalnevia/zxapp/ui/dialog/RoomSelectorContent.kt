/*
 * Lets the user pick the elevator's room; picking stores that room as geometry and recalculates
 * the nominal load, overwriting any load typed before.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.common.ZXSelect
import kotlin.math.ceil

@Composable
fun RowScope.RoomSelectorContent(
    roomsNames: List<String>,
    rooms: List<RoomEntity>,
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
        // Names and rooms are matched by position; indexOf yields -1 when geometry is not in
        // rooms, and the callback is remembered per state and rooms list.
        ZXSelect(
            list = roomsNames,
            index = rooms.indexOf(state.geometry.value),
            onSelect = remember(state, rooms) {
                {
                    // e.g. an area of 4.5 gives ceil(13.5) = 14 persons.
                    state.geometry.value = rooms[it]

                    // 按3人/每平米计算额定人数
                    state.nominalLoad.value = ceil(state.geometry.value.roomProjectArea * 3)
                        .toFloat()
                }
            },
            enabled = enableCreateRoom
        )
    }
