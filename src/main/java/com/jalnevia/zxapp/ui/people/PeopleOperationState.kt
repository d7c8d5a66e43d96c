/*
 * Holds the Compose state behind the people placement tool: tool messages feed clicked points and
 * a creatable flag into observable fields that the UI reads.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class PeopleOperationState(
    mainWindowState: MainWindowState
) : OperationViewState(mainWindowState, ToolType.People) {

    /**
     * Both defaults take the first entry, so the profile and behaviour lists must be non-empty
     * when this state is built.
     */
    var profile: MutableState<PeopleProfileEntity> = mutableStateOf(mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity[0])
    var behaviour: MutableState<BehaviourEntity> = mutableStateOf(mainWindowState.domain.behaviourManager.listOfBehaviourEntity[0])

    var inputX: MutableState<Float> = mutableStateOf(0f)
    var inputY: MutableState<Float> = mutableStateOf(0f)
    var inputZ: MutableState<Float> = mutableStateOf(0f)

    var canSetOrientation: MutableState<Boolean> = mutableStateOf(false)
    var orientation: MutableState<Float> = mutableStateOf(0f)

    var creatable: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Names other than point and creatable are ignored; point data must be a Vector3f and
     * creatable data a Boolean, or the cast throws.
     */
    override fun handlerToolMessage(name: String, data: Any) {
        when (name) {
            "point" -> {
                inputX.value = (data as Vector3f).x
                inputY.value = data.y
                inputZ.value = data.z
            }

            "creatable" -> {
                creatable.value = data as Boolean
            }
        }
    }

    override fun reset() {
    }

}
