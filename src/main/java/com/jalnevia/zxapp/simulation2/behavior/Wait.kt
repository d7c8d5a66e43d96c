/*
 * An idle goal that finishes after a fixed amount of simulated time.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class Wait(
    name: String,
    private val waitTime: Float,
    waitMode: IdleGoal.WaitMode = IdleGoal.WaitMode.AvoidOthers
) : IdleGoal(name, waitMode) {

    private var passedTime = 0f
    override fun checkAchieveCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        // IdleGoal.update checks once per frame, so with waitTime 3 and deltaTime 1 it is achieved
        // on the third update.
        passedTime += frameInfo.deltaTime
        return passedTime >= waitTime
    }
}
