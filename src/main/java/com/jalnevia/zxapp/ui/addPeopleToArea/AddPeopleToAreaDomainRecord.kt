/*
 * Plain mutable holder for the add-people-to-area settings. It holds the placement mode, the
 * count-or-density choice, and the portion maps for profiles and behaviours, keyed by BaseEntity.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.DensityType

class AddPeopleToAreaDomainRecord {

    var isRandomPlacement: Boolean = false

    var useDensity = false
    var count = 10
    var selectedDensityType = DensityType.Custom
    /**
     * Evaluated once at construction from the initial selectedDensityType; reassigning
     * selectedDensityType later leaves this unchanged.
     */
    var density = selectedDensityType.toNumber()

    var profilePortionAllocation: MutableMap<BaseEntity, Float> = mutableMapOf()

    var behaviourPortionAllocation: MutableMap<BaseEntity, Float> = mutableMapOf()

}
