/*
 * Stores old and new movement settings of a people profile entity and applies one side of them
 * through setMovement, naming one argument per call. Each pair holds the old value first and the
 * new value second, and a null pair skips that setting. execute applies the new values and undo
 * restores the old ones.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.cmd.BaseUpdateCommand

class UpdatePeopleProfileMovementCommand(peopleProfile: PeopleProfileEntity) :
    BaseUpdateCommand<PeopleProfileEntity>(peopleProfile) {

    var requireAssistanceToMove: Pair<Boolean, Boolean>? = null
    var ignoreOneWayDoorRestriction: Pair<Boolean, Boolean>? = null
    var escalatorPreference: Pair<EscalatorPreference, EscalatorPreference>? = null

    /**
     * Each non-null pair makes its own setMovement call, so three set pairs mean three calls, in
     * the order shown.
     */
    override fun valueSetter(vp: ValueType) {
        requireAssistanceToMove?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setMovement(requireAssistanceToMove = value)
        }
        ignoreOneWayDoorRestriction?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setMovement(ignoreOneWayDoorRestriction = value)
        }
        escalatorPreference?.let {
            val value = when(vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.setMovement(escalatorPreference = value)
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }

}
