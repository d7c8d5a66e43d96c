/*
 * Copies seven fields of a Characteristic into separate Compose mutable states so composables can
 * read and change each one and recompose. Values are read once at construction, and nothing here
 * writes changes back.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.peopleProfile.Characteristic

class CharacteristicState(characteristic: Characteristic) {
    val priorityLevel = mutableStateOf(characteristic.priorityLevel)
    val shapeType = mutableStateOf(characteristic.shapeType)
    /**
     * The state is named vehicleShape but is seeded from vehicleShapeEntity.
     */
    val vehicleShape = mutableStateOf(characteristic.vehicleShapeEntity)
    val reduceToResolveCongestion = mutableStateOf(characteristic.reduceToResolveCongestion)
    val reductionFactor = mutableStateOf(characteristic.reductionFactor)
    val reduceToMoveThroughNarrow = mutableStateOf(characteristic.reduceToMoveThroughNarrow)
    val minimumDiameter = mutableStateOf(characteristic.minimumDiameter)
}
