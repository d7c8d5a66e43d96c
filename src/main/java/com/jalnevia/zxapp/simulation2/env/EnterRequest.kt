/*
 * Holds an agent's elevator entry request; Elevator.update sets approved when it admits it.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.agent.Agent

class EnterRequest(
    val agent: Agent,
    // 请求的仿真时间，电梯按它的先后放行
    val time: Float
) {
    var approved = false
}
