package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.common.result.PeopleAnimState

// 动画状态
class AnimState {
    // 状态类型
    var type = PeopleAnimState.Idle
    // 在当前状态中的距离
    var distInState = 0f
    // 在当前状态中的时间
    var timeInState = 0f
}
