/*
 * Mirrors a PeopleSourceEntity as Compose state for the right-bar editor, giving each edited
 * property its own observable holder seeded from the entity at construction. When onEntityUpdate
 * receives an update message, it matches the changed property's name and copies the entity's
 * current value into the matching holder. Flow-rate and portion-allocation changes also flip
 * needUpdate, so composables that read it recompose.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity
import com.jalnevia.zxapp.ui.common.PortionTableState
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class PeopleSourceEntityState(
    mainWindowState: MainWindowState,
    entity: PeopleSourceEntity
) : EntityState(mainWindowState, entity) {
    /**
     * Kept as the concrete type so onEntityUpdate can read properties without casting; every
     * branch reads its new value back from this reference, not from the message.
     */
    val peopleSourceEntity = entity
    val name = mutableStateOf(entity.name)
    val peopleCount = mutableStateOf(entity.peopleCount)
    val visible = mutableStateOf(entity.visible)
    val xScopeMin = mutableStateOf(entity.xScopeMin)
    val xScopeMax = mutableStateOf(entity.xScopeMax)
    val yScopeMin = mutableStateOf(entity.yScopeMin)
    val yScopeMax = mutableStateOf(entity.yScopeMax)
    val zScopeMin = mutableStateOf(entity.zScopeMin)
    val zScopeMax = mutableStateOf(entity.zScopeMax)

    val enforceFlowRate = mutableStateOf(entity.enforceFlowRate)
    val componentName = mutableStateOf(entity.componentName)
    val component = mutableStateOf(entity.component)

    val flowRateType = mutableStateOf(entity.flowRateType)
    val flowRateConstValue = mutableStateOf(entity.flowRateConstValue)
    /**
     * Copied once here; afterwards onEntityUpdate replaces the whole contents rather than patching
     * single elements.
     */
    val flowRateTableList = entity.flowRateTimeList.toMutableStateList()
    /**
     * Entry times are held as Float for the UI, and a change rebuilds the whole list with the same
     * conversion.
     */
    val flowRateEntryTime = entity.flowRateEntryTime.map { it.toFloat() }.toMutableStateList()

    //这个值主要是为了触发户型表格相关组件重组的, 重点是下面的portion的state
    val needUpdate = mutableStateOf(false)
    /**
     * onEntityUpdate never touches these two states; allocation changes only toggle needUpdate.
     */
    val profilePortionState = PortionTableState()
    val behaviourPortionState = PortionTableState()


    /**
     * Only messages whose owner is a PeopleSourceEntity are handled. The cast to EntityMessage
     * throws ClassCastException for any other kind of UpdateMessage. Property names with no branch
     * fall through the when and have no effect.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        ((message as EntityMessage<*>).owner as? PeopleSourceEntity)?.let {
            // Branches match Kotlin property reference names, so renaming an entity property keeps
            // these cases in step at compile time.
            when (message.property.name) {
                PeopleSourceEntity::name.name -> name.value = peopleSourceEntity.name
                PeopleSourceEntity::peopleCount.name -> peopleCount.value =
                    peopleSourceEntity.peopleCount

                PeopleSourceEntity::visible.name -> visible.value =
                    peopleSourceEntity.visible

                PeopleSourceEntity::xScopeMin.name -> xScopeMin.value =
                    peopleSourceEntity.xScopeMin

                PeopleSourceEntity::xScopeMax.name -> xScopeMax.value =
                    peopleSourceEntity.xScopeMax

                PeopleSourceEntity::yScopeMin.name -> yScopeMin.value =
                    peopleSourceEntity.yScopeMin

                PeopleSourceEntity::yScopeMax.name -> yScopeMax.value =
                    peopleSourceEntity.yScopeMax

                PeopleSourceEntity::zScopeMin.name -> zScopeMin.value =
                    peopleSourceEntity.zScopeMin

                PeopleSourceEntity::zScopeMax.name -> zScopeMax.value =
                    peopleSourceEntity.zScopeMax

                PeopleSourceEntity::enforceFlowRate.name -> enforceFlowRate.value =
                    peopleSourceEntity.enforceFlowRate

                PeopleSourceEntity::componentName.name -> componentName.value =
                    peopleSourceEntity.componentName

                PeopleSourceEntity::component.name -> component.value =
                    peopleSourceEntity.component

                PeopleSourceEntity::flowRateType.name -> {
                    flowRateType.value = peopleSourceEntity.flowRateType
                    // Toggling instead of setting true makes the value change on every update,
                    // false to true to false, so each change triggers recomposition even when two
                    // arrive in a row.
                    needUpdate.value = !needUpdate.value
                }

                PeopleSourceEntity::flowRateConstValue.name -> {
                    flowRateConstValue.value = peopleSourceEntity.flowRateConstValue
                    needUpdate.value = !needUpdate.value
                }

                PeopleSourceEntity::profilePortionAllocation.name -> {
                    needUpdate.value = !needUpdate.value
                }
                PeopleSourceEntity::behaviourPortionAllocation.name -> {
                    needUpdate.value = !needUpdate.value
                }
                PeopleSourceEntity::flowRateTimeList.name -> {
                    // Clearing and refilling keeps the same state list instance that composables
                    // already hold, so they observe the new contents.
                    flowRateTableList.clear()
                    flowRateTableList.addAll(peopleSourceEntity.flowRateTimeList)
                    needUpdate.value = !needUpdate.value
                }
                PeopleSourceEntity::flowRateEntryTime.name -> {
                    flowRateEntryTime.clear()
                    flowRateEntryTime.addAll(peopleSourceEntity.flowRateEntryTime.map { it.toFloat() })
                    needUpdate.value = !needUpdate.value
                }
            }
        }
    }
}
