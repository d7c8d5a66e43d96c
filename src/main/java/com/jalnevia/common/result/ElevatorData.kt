/*
 * Kotlinx-serializable elevator record of id, position and visibility, with id defaulting to -1.
 */
package com.jalnevia.common.result

import com.jalnevia.engine.math.Vector3f
import kotlinx.serialization.Serializable

@Serializable
class ElevatorData(
    var id: Long = -1L,
    var pos: Vector3f = Vector3f(),
    var visible: Boolean = true
)
