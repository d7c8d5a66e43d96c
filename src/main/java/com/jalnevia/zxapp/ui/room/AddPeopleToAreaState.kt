/*
 * Compose state for adding people to an area: random placement, count (default 10) or density, and
 * the chosen density type and value.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.peopleProfile.DensityType

class AddPeopleToAreaState {
    var isRandomPlacement: MutableState<Boolean> = mutableStateOf(false)
    var useDensity: MutableState<Boolean> = mutableStateOf(false)
    var count: MutableState<Int> = mutableStateOf(10)
    var selectedDensityType: MutableState<DensityType> = mutableStateOf(DensityType.Custom)
    /**
     * Starts at Custom's number so it matches the default selected type.
     */
    var density: MutableState<Double> = mutableStateOf(DensityType.Custom.toNumber())
}
