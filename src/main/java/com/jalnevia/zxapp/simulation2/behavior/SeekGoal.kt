/*
 * Goals that move the agent with seek each update toward whatever end condition the subclass
 * supplies.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

abstract class SeekGoal(name: String) : MovableGoal(name) {
    override fun update(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // The end condition is passed as a lambda, so seek receives a way to build it rather than
        // a value computed here.
        seek(frameInfo, mode, agent, env, crowd) {
            getEndCondition(frameInfo, mode, agent, env, crowd)
        }
    }

    abstract fun getEndCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path.EndCondition?
}
