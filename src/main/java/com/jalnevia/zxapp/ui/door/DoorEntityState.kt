/*
 * Mirrors a door entity's properties into Compose mutable states that UI controls can read and
 * edit, and keeps them in step when the entity reports a change. Each state is seeded from the
 * entity once, at construction; onEntityUpdate then rewrites the single state whose property name
 * changed.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class DoorEntityState(mainWindowState: MainWindowState, entity: DoorEntity) :
    EntityState(mainWindowState, entity) {

    /**
     * Reassigning this does not re-seed the states below, which keep their construction values.
     */
    var doorEntity = entity


    val name = mutableStateOf(doorEntity.name)
    val isVisible = mutableStateOf(doorEntity.visible)
    val isCustomColor = mutableStateOf(doorEntity.isCustomColor)
    val selectedColor = mutableStateOf(doorEntity.color)
    val opacity = mutableStateOf(doorEntity.opacity)

    /**
     * Per-axis bounds of the door, copied from the entity's scope fields.
     */
    val xMin = mutableStateOf(doorEntity.xScopeMin)
    val xMax = mutableStateOf(doorEntity.xScopeMax)
    val yMin = mutableStateOf(doorEntity.yScopeMin)
    val yMax = mutableStateOf(doorEntity.yScopeMax)
    val zMin = mutableStateOf(doorEntity.zScopeMin)
    val zMax = mutableStateOf(doorEntity.zScopeMax)
    val width = mutableStateOf(doorEntity.width)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // The cast assumes every message is an EntityMessage; any other type throws
        // ClassCastException.
        var owner = (message as EntityMessage<*>).owner
        if (owner is DoorEntity) {
            // Matches on the changed property's name, so a xScopeMax change copies the owner's new
            // value into xMax; isExit and unlisted names change nothing.
            when (message.property.name) {
                "zScopeMax" -> zMax.value = owner.zScopeMax
                "zScopeMin" -> zMin.value = owner.zScopeMin
                "opacity" -> opacity.value = owner.opacity
                "isExit" -> Unit
                "yScopeMax" -> yMax.value = owner.yScopeMax
                "yScopeMin" -> yMin.value = owner.yScopeMin
                "name" -> name.value = owner.name
                "color" -> selectedColor.value = owner.color
                "width" -> width.value = owner.width
                "visible" -> isVisible.value = owner.visible
                "isCustomColor" -> isCustomColor.value = owner.isCustomColor
                "xScopeMax" -> xMax.value = owner.xScopeMax
                "xScopeMin" -> xMin.value = owner.xScopeMin
            }
        }
    }


}
