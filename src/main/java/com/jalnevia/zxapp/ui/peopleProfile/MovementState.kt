/*
 * Holds three Movement fields as separate Compose mutable states, seeded once from the given
 * Movement; later edits stay in these holders.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.zxapp.model.entity.peopleProfile.Movement

class MovementState(movement: Movement) {
    val requireAssistanceToMove = mutableStateOf(movement.requireAssistanceToMove)
    val ignoreOneWayDoorRestriction = mutableStateOf(movement.ignoreOneWayDoorRestriction)
    val escalatorPreference = mutableStateOf(movement.escalatorPreference)
}
