package com.jalnevia.zxapp.simulation2.agent

// 智能体状态
enum class State {
    /**
     * Order of entries fixes their ordinal values.
     */
    Idling , // 空转
    Seeking,// 寻路
}
