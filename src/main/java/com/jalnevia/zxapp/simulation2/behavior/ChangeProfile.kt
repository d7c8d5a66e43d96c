/*
 * An instant goal that gives an agent a new parameter set and then points its color, 3D model and
 * vehicle model indices at the entries named by those parameters. When the supplied parameter set
 * is null, change leaves the agent untouched.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.AgentParam
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class ChangeProfile(
    name: String,
    private val newProfileProperty: AgentParam?
) : InstantGoal(name) {
    override fun change(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        if (newProfileProperty != null) {
            agent.agentParam = newProfileProperty

            // The loop does not stop at the first hit, so if a color appears twice, the last
            // matching index wins. If no color matches, currentColorIndex keeps its old value.
            agent.listOfColor.forEachIndexed { index, colorRGBA ->
                if (agent.agentParam.color == colorRGBA) {
                    agent.currentColorIndex = index
                }
            }

            // indexOf gives -1 when the model name is absent from listOfModel3D.
            agent.currentModel3DIndex = agent.listOfModel3D.indexOf(agent.agentParam.modelName)
            val vehicleModelName = agent.agentParam.vehicleModelName
            // Without a vehicle model name, the vehicle index keeps its previous value.
            if (vehicleModelName != null) {
                agent.currentVehicleModelIndex =
                    agent.listOfVehicleModel3D.indexOf(vehicleModelName)
            }
        }
    }
}
