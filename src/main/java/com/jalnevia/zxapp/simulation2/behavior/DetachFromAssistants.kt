/*
 * An instant goal that cuts an agent loose from others. It releases any vehicle the agent holds
 * and asks each team in beTargetedList to drop the agent as a target. Each step is skipped when
 * its property is null.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class DetachFromAssistants(
    name: String
) : InstantGoal(name) {
    override fun change(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        agent.vehicle?.release()
        agent.beTargetedList?.let { list ->
            list.forEach { team ->
                team.removeTarget(agent)
            }
        }
    }
}
