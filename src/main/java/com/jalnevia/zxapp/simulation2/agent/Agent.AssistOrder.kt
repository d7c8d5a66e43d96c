package com.jalnevia.zxapp.simulation2.agent

// 求助者订单信息
data class AssistOrder(
    val fromAgent: Agent,
    val costValue: Float
)
