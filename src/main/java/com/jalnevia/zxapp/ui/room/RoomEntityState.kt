/*
 * Mirrors a RoomEntity's editable properties as Compose mutable states for a side panel, seeding
 * each state from the entity when constructed. When an update message arrives, onEntityUpdate
 * checks that its owner is a RoomEntity and copies only the named property into the matching
 * state. The speed modifier, capacity text and room type selection start from the current I18NUtil
 * setting instead of the entity, and onEntityUpdate never updates them.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.ValueModiferSelector
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class RoomEntityState(mainWindowState: MainWindowState, entity: RoomEntity) :
    EntityState(mainWindowState, entity) {

    val roomEntity = entity

    val name = mutableStateOf(entity.name)

    val material = mutableStateOf(entity.material)

    /**
     * Seeded with entity.color.copy(), while the "color" branch of onEntityUpdate assigns
     * owner.color directly without calling copy().
     */
    val color = mutableStateOf(entity.color.copy())

    val opacity = mutableStateOf(entity.opacity)

    val xMin = mutableStateOf(entity.xScopeMin)
    val xMax = mutableStateOf(entity.xScopeMax)
    val yMin = mutableStateOf(entity.yScopeMin)
    val yMax = mutableStateOf(entity.yScopeMax)
    val zMin = mutableStateOf(entity.zScopeMin)
    val zMax = mutableStateOf(entity.zScopeMax)

    val region = mutableStateOf(entity.region)

    val peopleCount = mutableStateOf(entity.peopleCount)
    val density = mutableStateOf(entity.density)

    val velocitySelectList = entity.velocitySelectList
    val velocitySelected = mutableStateOf(I18NUtil.currentSetting.speedModifier)

    // 容量 详情
    val capacity = mutableStateOf(false)
    /**
     * Built once from the starting peopleCount, so 12 people gives "12" followed by the localized
     * person label; the "peopleCount" branch updates peopleCount but does not rebuild this text.
     */
    val capacityDisplay = mutableStateOf(peopleCount.value.toString() + I18NUtil.currentSetting.person)

    // 基于人数
    val baseOnPeopleCount = mutableStateOf(true)
    // 基于密度
    val baseOnDensity = mutableStateOf(false)


    val baseOnRoomType = mutableStateOf(false)
    val roomType = listOf(
        I18NUtil.currentSetting.empty,
        I18NUtil.currentSetting.residential,
    )

    /**
     * Starts on the localized empty label, which is the first entry of roomType.
     */
    val selectedRoomType = mutableStateOf(I18NUtil.currentSetting.empty)

    // 是否为避难区
    val isRefuge = mutableStateOf(entity.isRefuge)

    val isVisible = mutableStateOf(entity.visible)


    // 添加人员至此区域
    val addPeopleToAreaState = AddPeopleToAreaState()

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        (message as UpdateMessage<*, *>).let {
            val owner = it.owner
            // Messages whose owner is not a RoomEntity change no state.
            if (owner is RoomEntity) {
                // Matches on the property's name string, so each branch label must equal a
                // RoomEntity property name; for example "xScopeMin" updates xMin. Names with no
                // branch, such as region, change nothing.
                when (it.property.name) {
                    "name" -> {
                        name.value = owner.name
                    }

                    "material" -> {
                        material.value = owner.material
                    }

                    "color" -> {
                        color.value = owner.color
                    }

                    "opacity" -> {
                        opacity.value = owner.opacity
                    }

                    "xScopeMin" -> {
                        xMin.value = owner.xScopeMin
                    }

                    "xScopeMax" -> {
                        xMax.value = owner.xScopeMax
                    }

                    "yScopeMin" -> {
                        yMin.value = owner.yScopeMin
                    }

                    "yScopeMax" -> {
                        yMax.value = owner.yScopeMax
                    }

                    "zScopeMin" -> {
                        zMin.value = owner.zScopeMin
                    }

                    "zScopeMax" -> {
                        zMax.value = owner.zScopeMax
                    }

                    "peopleCount" -> {
                        peopleCount.value = owner.peopleCount
                    }

                    "density" -> {
                        density.value = owner.density
                    }

                    "visible" -> {
                        isVisible.value = owner.visible
                    }

                    "isRefuge" -> {
                        isRefuge.value = owner.isRefuge
                    }

                }

            }
        }

    }
}
