/*
 * A kotlinx-serializable run result that holds per-frame data directly, plus a top-level RUN_SPEED
 * constant.
 */
package com.jalnevia.common.result

import kotlinx.serialization.Serializable

@Serializable
class SimulationResultV2 {
    /**
     * 每一帧对应的时间间隔，默认0.1s
     */
    var simTimeInterval = 0.1

    /**
     * 总的模拟时间
     */
    var totalSimTime = 3600.0 // 总模拟时间

    /**
     * 总的帧数
     */
    var totalFrameCount = -1

    var datas: List<PerFrameData> = ArrayList()
}

val RUN_SPEED = 1.6f
