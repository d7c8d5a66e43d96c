/*
 * Holds one frame's people counts, per-person and per-elevator results, simulation time and frame
 * index, encoded as protobuf with fixed field numbers that must stay stable for existing data.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
class PerFrameData {
    /**
     * A decoded message that omits this field keeps the default of -1.
     */
    @ProtoNumber(1)
    var totalPeopleCount = -1

    @ProtoNumber(2)
    var escapedPeopleCount = -1

    @ProtoNumber(3)
    var peopleResult: List<PeopleData> = ArrayList()

    @ProtoNumber(4)
    var elevatorResult: List<ElevatorData> = ArrayList()

    @ProtoNumber(5)
    var simTime = 0f

    @ProtoNumber(6)
    var frameIndex = -1
}
