package com.jalnevia.zxapp.simulation2.agent

// 逃生状态
enum class EscapeState(var value: Int) {
    /**
     * Exit and Remove both count as escaped when frames are written.
     */
    None(0),
    Exit(1), // 已安全
    Refuge(2), // 进入避难所
    Wait(3),    // 等待
    Remove(4)   // 需移除
}
