/*
 * Holds one person's values for one frame as a protobuf message with fields numbered 1 to 14. A
 * property left unset keeps the default shown here.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.Vector3f
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * One simulated person in one frame: id, position, visibility, heading, size, speed, state,
 * animation, longest slow walk so far, model, vehicle model and colour indexes.
 */
@Serializable
class PeopleData {
    /**
     * ProtoNumber values fix the wire tags, so renumbering makes stored frames decode into the
     * wrong fields.
     */
    @ProtoNumber(1) var id: Long = -1
    @ProtoNumber(2) var pos: Vector3f = Vector3f()
    @ProtoNumber(3) var visible: Boolean = true
    @ProtoNumber(4) var rotate: Float = 0f
    @ProtoNumber(5) var height: Float = 0f
    @ProtoNumber(6) var radius: Float = 0f
    @ProtoNumber(7) var speed: Float = 0f
    @ProtoNumber(8) var state: Int = 1
    @ProtoNumber(9) var animType: String = "默认"
    @ProtoNumber(10) var animTime: Float = 0f
    @ProtoNumber(11) var tSlowMaxContinuous: Float = 0f
    @ProtoNumber(12) var model3D: Int = 0
    @ProtoNumber(13) var vehicleModel3D: Int = -1
    @ProtoNumber(14) var color: Int = 0
}
