package com.jalnevia.zxapp.model.entity.elevator

enum class ElevatorType {
    EVAC,
    SCAN;

    override fun toString(): String {
        // Exhaustive when over both constants; a new constant must add a branch.
        when (this) {
            EVAC -> return "EVAC"
            SCAN -> return "SCAN"
        }
    }
}
