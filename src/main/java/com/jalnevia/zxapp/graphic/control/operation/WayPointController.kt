package com.jalnevia.zxapp.graphic.control.operation

import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity

class WayPointController {
    companion object {
        /**
         * Shared mutable state held at process level; it is null until something assigns it.
         */
        var targetBehaviourActionEntity: BehaviourActionEntity? = null
    }
}
