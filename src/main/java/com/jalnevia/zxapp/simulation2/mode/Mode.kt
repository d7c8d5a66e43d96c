/*
 * Base for agent movement modes; modifySpeed passes the speed and frame to the agent's current
 * room's speed modifiers.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent

sealed class Mode {

    fun modifySpeed(speed: Float, frameInfo: FrameInfo, agent: Agent): Float {
        return agent.currentRoom.speedModifiers(speed, frameInfo)
    }
}
