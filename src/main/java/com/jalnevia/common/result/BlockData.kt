/*
 * Wraps a block's frames in one list under protobuf field 1, kept in the order they were written.
 */
package com.jalnevia.common.result

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * One block of the frame file: consecutive frames, written and read as one protobuf message.
 */
@Serializable
class BlockData {
    @ProtoNumber(1)
    var datas = mutableListOf<PerFrameData>()
}
