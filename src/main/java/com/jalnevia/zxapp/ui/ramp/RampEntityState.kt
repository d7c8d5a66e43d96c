/*
 * Holds Compose state for a ramp entity's editing panel. Each value is seeded from the RampEntity
 * when the holder is built and is kept in step afterwards by onEntityUpdate, which copies the
 * changed property back into its matching state. Fields that onEntityUpdate never touches keep
 * their initial values.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.geometry.getDefaultDoubleDoorBaseColorColor
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class RampEntityState(mainWindowState: MainWindowState, entity: RampEntity) :
    EntityState(mainWindowState, entity) {

    val rampEntity: RampEntity = entity

    val name = mutableStateOf(rampEntity.name)

    val material = mutableStateOf(rampEntity.material)

    /**
     * The colour counts as set only when it differs from getDefaultDoubleDoorBaseColorColor(); the
     * same check is repeated whenever the colour changes.
     */
    val isSetColor = mutableStateOf(rampEntity.color != getDefaultDoubleDoorBaseColorColor())
    val selectedColor = mutableStateOf(rampEntity.color)

    val opacity = mutableStateOf(rampEntity.opacity)

    val peopleCount = mutableStateOf(rampEntity.peopleCount)

    val density = mutableStateOf(rampEntity.density)

    /**
     * This is a plain field, not wrapped in state, and onEntityUpdate never refreshes it.
     */
    val velocitySelectList = rampEntity.velocitySelectList

    /**
     * The starting value comes from the current localized settings, not from the entity.
     */
    val velocitySelected = mutableStateOf(I18NUtil.currentSetting.speedModifier)

    val capacity = mutableStateOf(false)

    /**
     * Formatted once from the initial people count, so 30 gives "30人".
     */
    val capacityDisplay = mutableStateOf("${peopleCount.value}人")

    /**
     * Of these three flags, only the people-count basis starts out true.
     */
    val baseOnPeopleCount = mutableStateOf(true)
    val baseOnDensity = mutableStateOf(false)
    val baseOnRoomType = mutableStateOf(false)

    // 房间类型
    val roomType = listOf(I18NUtil.currentSetting.empty, I18NUtil.currentSetting.residential)
    /**
     * The selection starts on the first roomType entry, the localized empty option.
     */
    val selectedRoomType = mutableStateOf(I18NUtil.currentSetting.empty)

    // 是否标记为避难场所
    val isRefuge = mutableStateOf(rampEntity.isRefuge)

    val isVisible = mutableStateOf(rampEntity.visible)

    val inclineAngle = mutableStateOf(rampEntity.inclineAngle)
    val inclineTangent = mutableStateOf(rampEntity.inclineTangent)

    val totalLength = mutableStateOf(rampEntity.length)
    val width = mutableStateOf(rampEntity.width)

    /**
     * Treats every update as an EntityMessage and returns early when its owner is not a
     * RampEntity. It matches the changed property by name and reads the new value from the entity.
     * Property names with no branch are ignored.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val msg = message as EntityMessage<*>
        val ramp = msg.owner as? RampEntity ?: return
        when (message.property.name) {
            RampEntity::opacity.name -> {
                opacity.value = ramp.opacity
            }

            RampEntity::length.name -> {
                totalLength.value = ramp.length
            }

            RampEntity::inclineTangent.name -> {
                inclineTangent.value = ramp.inclineTangent
            }

            RampEntity::isRefuge.name -> {
                isRefuge.value = ramp.isRefuge
            }

            RampEntity::name.name -> {
                name.value = ramp.name
            }

            RampEntity::color.name -> {
                selectedColor.value = ramp.color
                // Recomputed here so the flag keeps agreeing with the new colour.
                isSetColor.value = ramp.color != getDefaultDoubleDoorBaseColorColor()
            }

            RampEntity::width.name -> {
                width.value = ramp.width
            }

            RampEntity::material.name -> {
                material.value = ramp.material
            }

            RampEntity::visible.name -> {
                isVisible.value = ramp.visible
            }

            RampEntity::inclineAngle.name -> {
                inclineAngle.value = ramp.inclineAngle
            }

            RampEntity::peopleCount.name -> {
                peopleCount.value = ramp.peopleCount
            }

            RampEntity::density.name -> {
                density.value = ramp.density
            }
        }
    }

}
