package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.model.Domain

/**
 * A new default behaviour holds exactly one action, which sends people to the exits.
 */
private fun Domain.createDefaultBehaviour(): BehaviourEntity {
    return BehaviourEntity(this).apply {
        addAction(GoToExitsActionEntity(this@createDefaultBehaviour, this))
    }
}
