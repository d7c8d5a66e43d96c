/*
 * Holds a protobuf-serializable list of per-frame data under field number 1.
 */
package com.jalnevia.result.app.ui.action.menubar.cloudanalytics.convert.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

@Serializable

class BlockData {
    @ProtoNumber(1)
    var datas = mutableListOf<PerFrameData>()
}
