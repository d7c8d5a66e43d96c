/*
 * Serializable snapshot of one simulation frame, with the headcounts and frame index starting at
 * -1 and the lists empty.
 */
package com.jalnevia.common.result

import kotlinx.serialization.Serializable

@Serializable
class PerFrameData {
    var totalPeopleCount = -1 //仿真开始至此帧所有人数。
    var escapedPeopleCount = -1 //截止至此帧，逃生完毕人数。
    var peopleResult: MutableList<PeopleData> = mutableListOf()
    var elevatorResult: MutableList<ElevatorData> = mutableListOf()
    var simTime = 0f
    var frameIndex = -1
}
