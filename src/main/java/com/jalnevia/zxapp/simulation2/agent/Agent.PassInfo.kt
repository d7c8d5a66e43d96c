package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.env.ISpace

// 空间通过记录
data class PassInfo(
    val space: ISpace,
    val type: Int,
    val frameInfo: FrameInfo
)
