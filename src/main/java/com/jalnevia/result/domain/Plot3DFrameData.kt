/*
 * Holds one frame's per-channel ranges plus index-aligned buffer providers, which stay empty until
 * load.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.util.RSFloatBuffer

// Plot单帧数据
class Plot3DFrameData(
    val classDataList: List<Plot3DClassData>,  // 单帧各通道的信息
){
    var dataProviderArray: List<(RSFloatBuffer?) -> RSFloatBuffer> = emptyList()  // 每个频道数据的获取方式
}
