/*
 * Holds the editable inputs of the create-elevator dialog as Compose MutableState fields, so
 * composables such as TopFloorSelector and BottomFloorSelector read and write them and recompose
 * on change. Every field gets its default when the state is built from roomEntity.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.room.RoomEntity

class CreateElevatorDialogState (
    val roomEntity: RoomEntity
) {
    /**
     * The default name is the localized elevator label followed by the room domain's current
     * elevator count, so with 2 existing elevators the suffix is 2.
     */
    var name: MutableState<String> = mutableStateOf(
        I18NUtil.currentSetting.elevator + roomEntity.domain.elevatorManager.listOfElevatorEntity.size
    )

    var type: MutableState<Int> = mutableStateOf(0)

    var nominalLoad: MutableState<Float> = mutableStateOf(-1f)

    var geometry: MutableState<RoomEntity> = mutableStateOf(roomEntity)

    var dirX: MutableState<Float> = mutableStateOf(0f)

    var dirY: MutableState<Float> = mutableStateOf(0f)

    /**
     * The direction defaults to the vector (0, 0, 1).
     */
    var dirZ: MutableState<Float> = mutableStateOf(1f)

    /**
     * 一个 -1 的层，代表是不存在
     */
    var topFloor: MutableState<Int> = mutableStateOf(-1)


    var bottomFloor: MutableState<Int> = mutableStateOf(-1)


    /// region 电梯属性
    var accelerationEnabled: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 加速度
     */
    var acceleration: MutableState<Float> = mutableStateOf(1.2f)

    /**
     * 最大速度 m/s
     */
    var maxSpeed: MutableState<Float> = mutableStateOf(2.5f)

    /**
     * 开关门时间
     */
    var openCloseTime: MutableState<Float> = mutableStateOf(7f)

    /**
     * 召唤范围
     */
    var callDistance: MutableState<Float> = mutableStateOf(0.5f)

    /**
     * 双层轿厢
     */
    var doubleDecker: MutableState<Boolean> = mutableStateOf(false)
    /// endregion
}
