/*
 * Asks an implementer whether an elevator ride is needed and which floor index it targets.
 */
package com.jalnevia.zxapp.simulation2.behavior

/**
 * 用于推动电梯工作的代理。
 */
interface IElevator {

    fun needInElevator(): Boolean
    fun getCurrentTargetFloorIndex(): Int

}
