package com.jalnevia.common.result

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * 一个 zxfr 分块：连续若干帧的数据，以 protobuf 写入结果文件。
 */
@Serializable
class BlockData {
    @ProtoNumber(1)
    var datas: MutableList<PerFrameData> = mutableListOf()
}
