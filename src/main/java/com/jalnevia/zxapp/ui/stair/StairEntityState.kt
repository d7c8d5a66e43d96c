/*
 * Mirrors a StairEntity's properties as Compose MutableState values, each seeded from the entity
 * when the state is built. onEntityUpdate keeps them in step by routing each update message to a
 * field by its property name. The message is only acted on when its owner is a StairEntity. Panels
 * that read these states then recompose after the model changes. The capacity, capacityDisplay,
 * baseOn and room-type fields, and velocitySelected, are not seeded from the entity and are not
 * changed by onEntityUpdate.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.geometry.getDefaultDoubleDoorBaseColorColor
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class StairEntityState(mainWindowState: MainWindowState, stairEntity: StairEntity) :
    EntityState(mainWindowState, stairEntity) {
    val stairEntity = stairEntity
    val name = mutableStateOf(stairEntity.name)

    val material = mutableStateOf(stairEntity.material)

    /**
     * True only when the colour differs from the default that getDefaultDoubleDoorBaseColorColor
     * returns; the same test is rerun on "color" updates.
     */
    val isSetColor = mutableStateOf(stairEntity.color != getDefaultDoubleDoorBaseColorColor())
    val selectedColor = mutableStateOf(stairEntity.color)

    val opacity = mutableStateOf(stairEntity.opacity)

    val peopleCount = mutableStateOf(stairEntity.peopleCount)

    val density = mutableStateOf(stairEntity.density)

    val velocitySelectList = stairEntity.velocitySelectList
    val velocitySelected = mutableStateOf(I18NUtil.getCurrentSetting().speedModifier)

    val capacity = mutableStateOf<Boolean>(false)
    /**
     * Built once from the starting peopleCount followed by the localized person label, so a count
     * of 12 gives "12" plus that label.
     */
    val capacityDisplay = mutableStateOf("${peopleCount.value}${I18NUtil.getCurrentSetting().person}")
    /**
     * The people-count basis starts selected and the density and room-type bases start cleared.
     */
    val baseOnPeopleCount = mutableStateOf(true)
    val baseOnDensity = mutableStateOf(false)
    val baseOnRoomType = mutableStateOf(false)
    val roomType = listOf<String>(I18NUtil.getCurrentSetting().empty, I18NUtil.getCurrentSetting().residential)
    val selectedRoomType = mutableStateOf(I18NUtil.getCurrentSetting().empty)

    val isRefuge = mutableStateOf<Boolean>(stairEntity.isRefuge)

    val isVisible = mutableStateOf(stairEntity.visible)

    val threadRise: MutableState<Float> = mutableStateOf(stairEntity.threadRise)
    val threadRun: MutableState<Float> = mutableStateOf(stairEntity.threadRun)
    val totalLength: MutableState<Float> = mutableStateOf(stairEntity.length)
    val width: MutableState<Float> = mutableStateOf(stairEntity.width)

    /**
     * Messages whose owner is not a StairEntity are ignored.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // The stair is read from the message owner rather than the constructor entity, and this
        // local shadows the property.
        val stairEntity = message.owner as? StairEntity ?: return
        // Each branch rereads the value from the entity instead of the message, and names not
        // listed here leave every state unchanged.
        when (message.property.name) {
            "name" -> {
                name.value = stairEntity.name
            }
            "material" -> {
                material.value = stairEntity.material
            }
            "color" -> {
                selectedColor.value = stairEntity.color
                isSetColor.value = stairEntity.color != getDefaultDoubleDoorBaseColorColor()
            }
            "opacity" -> {
                opacity.value = stairEntity.opacity
            }
            "peopleCount" -> {
                peopleCount.value = stairEntity.peopleCount
            }
            "density" -> {
                density.value = stairEntity.density
            }
            "isRefuge" -> {
                isRefuge.value = stairEntity.isRefuge
            }
            "visible" -> {
                isVisible.value = stairEntity.visible
            }
            "threadRise" -> {
                threadRise.value = stairEntity.threadRise
            }
            "threadRun" -> {
                threadRun.value = stairEntity.threadRun
            }
            "length" -> {
                // The entity's "length" property feeds totalLength.
                totalLength.value = stairEntity.length
            }
            "width" -> {
                width.value = stairEntity.width
            }
        }
    }
}
