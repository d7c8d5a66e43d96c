/*
 * An instant goal that marks its agent for removal from the simulation.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class RemoveOccupants(name: String) : InstantGoal(name) {
    override fun change(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // Only the escape state is set; the goal is then achieved by InstantGoal.update.
        agent.escapeState = Agent.EscapeState.Remove
    }
}
