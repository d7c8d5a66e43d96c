package com.jalnevia.zxapp.simulation2.agent

// 协助状态
enum class AssistState {
    /**
     * Values are listed in the order an assist order moves through.
     */
    Idle ,  // 空闲
    Ordering,       // 下单中
    AcceptedOrder,  // 已接受订单
    InAssist        // 协助中
}
