/*
 * Holds an elevator's id, position and visibility as a mutable record encoded with kotlinx
 * protobuf.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable
class ElevatorData {
    /**
     * Encoded fields are matched by these numbers, so changing them breaks existing data.
     */
    @ProtoNumber(1)
    var id = -1L

    @ProtoNumber(2)
    var pos = Vector3f()

    @ProtoNumber(3)
    var visible: Boolean = true
}
