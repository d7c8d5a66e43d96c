/*
 * Builds Compose state for the people-area tool from the record held by the domain. Each setting
 * becomes a mutableStateOf seeded from the record. The portion maps are rebuilt from the managers'
 * current entity lists, and entities absent from the record start at 0.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.graphic.ToolType
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.OperationViewState

class AddPeopleToAreaOperationState(mainWindowState: MainWindowState) :
    OperationViewState(mainWindowState, ToolType.PeopleArea) {
    val record = mainWindowState.domain.addPeopleToAreaDomainRecord

    val isRandomPlacement = mutableStateOf(record.isRandomPlacement)

    val useDensity = mutableStateOf(record.useDensity)
    val count = mutableStateOf(record.count)
    val selectedDensityType = mutableStateOf(record.selectedDensityType)
    /**
     * Derived from the record's density type, not from record.density.
     */
    val density = mutableStateOf(record.selectedDensityType.toNumber())

    // Any shortfall below 1 is added to the first entry so the portions sum to 1
    val profilePortionAllocation = mainWindowState.domain.peopleProfileManager.listOfPeopleProfileEntity.associateWithTo(mutableMapOf<BaseEntity, Float>()) {
        record.profilePortionAllocation[it] ?: 0f
    }.also {
        // For example, stored portions 0.5 and 0.2 give 0.3 to add; a sum of 1 or more is left as
        // is.
        val remainFloat = 1f - it.map { entry -> entry.value }.sum()
        if (remainFloat > 0f) {
            // mutableMapOf keeps insertion order, so this is the manager's first entity. With an
            // empty list, remainFloat is 1 and next() throws, so the list must not be empty.
            val keyToAdd = it.entries.iterator().next()
            it[keyToAdd.key] = keyToAdd.value + remainFloat
            record.profilePortionAllocation[keyToAdd.key] = keyToAdd.value
        }
    }

    /**
     * Same rebuild and top-up as the profile map, over the behaviour entities.
     */
    val behaviourPortionAllocation = mainWindowState.domain.behaviourManager.listOfBehaviourEntity.associateWithTo(mutableMapOf<BaseEntity, Float>()) {
        record.behaviourPortionAllocation[it] ?: 0f
    }.also {
        val remainFloat = 1f - it.map { entry -> entry.value }.sum()
        if (remainFloat > 0f) {
            val keyToAdd = it.entries.iterator().next()
            it[keyToAdd.key] = keyToAdd.value + remainFloat
            record.behaviourPortionAllocation[keyToAdd.key] = keyToAdd.value
        }
    }

    override fun reset() {
    }

    override fun handlerToolMessage(name: String, data: Any) {

    }
}
