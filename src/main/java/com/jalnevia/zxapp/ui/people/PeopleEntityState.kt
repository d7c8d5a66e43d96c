/*
 * Mirrors the editable properties of a people entity into Compose mutable states so that the
 * right-bar panel can observe and edit them. Each state starts from the entity's value at
 * construction. onEntityUpdate then keeps one state in step when an update message names its
 * property. Values are always re-read from the held entity, not taken from the message.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

/**
 * Each field needs a branch in onEntityUpdate keyed by the property name; a field with no branch
 * is set only once, at construction.
 */
class PeopleEntityState(mainWindowState: MainWindowState, entity: PeopleEntity) :
    EntityState(mainWindowState, entity) {
    /**
     * Typed handle on the constructor entity; every branch in onEntityUpdate reads the fresh value
     * from here.
     */
    val peopleEntity = entity
    val domain = mainWindowState.domain
    /**
     * The six scope bounds have no branches of their own; they are refreshed together only when a
     * "location" update arrives.
     */
    val xScopeMin = mutableStateOf(entity.xScopeMin)
    val xScopeMax = mutableStateOf(entity.xScopeMax)
    val yScopeMin = mutableStateOf(entity.yScopeMin)
    val yScopeMax = mutableStateOf(entity.yScopeMax)
    val zScopeMin = mutableStateOf(entity.zScopeMin)
    val zScopeMax = mutableStateOf(entity.zScopeMax)
    /**
     * Snapshot at construction; writing to these states does not by itself change the entity.
     */
    val name = mutableStateOf(entity.name)
    val profile = mutableStateOf(entity.profile)
    val behaviour = mutableStateOf(entity.behaviour)
    val isVisible = mutableStateOf(entity.visible)
    val useCustomPriority = mutableStateOf(entity.useCustomPriority)
    val customPriority = mutableStateOf(entity.customPriority)
    val useCustomSpeed = mutableStateOf(entity.useCustomSpeed)
    val customSpeed = mutableStateOf(entity.customSpeed)
    val useCustomColor = mutableStateOf(entity.useCustomColor)
    val customColor = mutableStateOf(entity.customColor)
    val useCustom3DModel = mutableStateOf(entity.useCustom3DModel)
    val custom3DModel = mutableStateOf(entity.custom3DModel)
    val useCustomOrientation = mutableStateOf(entity.useCustomOrientation)
    val customOrientation = mutableStateOf(entity.customOrientation)
    val useCustomShape = mutableStateOf(entity.useCustomShape)
    val customShapeType = mutableStateOf(entity.customShapeType)
    val customDiameter = mutableStateOf(entity.customDiameter)
    val customHeight = mutableStateOf(entity.customHeight)
    /**
     * Wrapped only for width, like its sibling at 44; both follow the same one-property-one-branch
     * rule.
     */
    val customReduceToResolveCongestion =
        mutableStateOf(entity.customReduceToResolveCongestion)
    val customReductionFactor = mutableStateOf(entity.customReductionFactor)
    val customReduceToMoveThroughNarrow =
        mutableStateOf(entity.customReduceToMoveThroughNarrow)
    val customMinimumDiameter = mutableStateOf(entity.customMinimumDiameter)

    /**
     * The message must be an EntityMessage, or the cast throws ClassCastException. A null owner
     * skips everything. If the owner is not a PeopleEntity, the when subject becomes null and no
     * branch matches. Names that match no branch are ignored silently. For example, a
     * "customSpeed" update from a PeopleEntity sets only customSpeed.value and leaves every other
     * state untouched.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        (message as EntityMessage<*>).owner?.let { owner ->
            when ((owner as? PeopleEntity)?.let { message.property.name }) {
                // a location change refreshes all scope bounds at once
                "location" -> {
                    // Reads peopleEntity rather than the message owner, so the states show
                    // whatever the held entity contains when the message is handled.
                    xScopeMin.value = peopleEntity.xScopeMin
                    xScopeMax.value = peopleEntity.xScopeMax
                    yScopeMin.value = peopleEntity.yScopeMin
                    yScopeMax.value = peopleEntity.yScopeMax
                    zScopeMin.value = peopleEntity.zScopeMin
                    zScopeMax.value = peopleEntity.zScopeMax
                }

                "name" -> {
                    // Each branch string must equal the name reported by message.property exactly;
                    // renaming a property without updating its string leaves the state stale with
                    // no error.
                    name.value = peopleEntity.name
                }

                "profile" -> {
                    profile.value = peopleEntity.profile
                }

                "behaviour" -> {
                    behaviour.value = peopleEntity.behaviour
                }

                "visible" -> {
                    isVisible.value = peopleEntity.visible
                }

                "useCustomPriority" -> {
                    useCustomPriority.value = peopleEntity.useCustomPriority
                }

                "customPriority" -> {
                    customPriority.value = peopleEntity.customPriority
                }

                "useCustomSpeed" -> {
                    useCustomSpeed.value = peopleEntity.useCustomSpeed
                }

                "customSpeed" -> {
                    customSpeed.value = peopleEntity.customSpeed
                }

                "useCustomColor" -> {
                    useCustomColor.value = peopleEntity.useCustomColor
                }

                "customColor" -> {
                    customColor.value = peopleEntity.customColor
                }

                "useCustom3DModel" -> {
                    useCustom3DModel.value = peopleEntity.useCustom3DModel
                }

                "custom3DModel" -> {
                    custom3DModel.value = peopleEntity.custom3DModel
                }

                "useCustomOrientation" -> {
                    useCustomOrientation.value = peopleEntity.useCustomOrientation
                }

                "customOrientation" -> {
                    customOrientation.value = peopleEntity.customOrientation
                }

                "useCustomShape" -> {
                    useCustomShape.value = peopleEntity.useCustomShape
                }

                "customShapeType" -> {
                    customShapeType.value = peopleEntity.customShapeType
                }

                "customDiameter" -> {
                    customDiameter.value = peopleEntity.customDiameter
                }

                "customHeight" -> {
                    customHeight.value = peopleEntity.customHeight
                }

                "customReduceToResolveCongestion" -> {
                    // The name and the field differ only in the "custom" prefix of this branch and
                    // the one at 143, so keep both spellings in step when editing.
                    customReduceToResolveCongestion.value =
                        peopleEntity.customReduceToResolveCongestion
                }

                "customReductionFactor" -> {
                    customReductionFactor.value = peopleEntity.customReductionFactor
                }

                "customReduceToMoveThroughNarrow" -> {
                    customReduceToMoveThroughNarrow.value =
                        peopleEntity.customReduceToMoveThroughNarrow
                }

                "customMinimumDiameter" -> {
                    // The last branch; a new mirrored property needs a state field above and a
                    // matching branch here.
                    customMinimumDiameter.value = peopleEntity.customMinimumDiameter
                }
            }
        }
    }
}
