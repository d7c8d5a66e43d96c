/*
 * Moves an agent to a refuge room and then holds it there. Until a target room is entered, updates
 * go to the inherited seeking logic. After that, the agent is marked as in refuge once, and
 * roomFilling runs every frame. Entering a target room only clears isSeeking and never calls
 * achieve.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.mode.Mode

class GotoRefugeRooms(name: String, refugeRooms: List<Room>, val type: Type): GotoRooms(name, refugeRooms) {

    private var isSeeking = true

    override fun init(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Boolean {
        // Any takes every refuge room in the environment and ignores the constructor list, while
        // Choose uses the constructor list; an empty result makes init fail.
        targetListOfRooms = when(type) {
            Type.Any -> env.listOfRefugeRooms
            Type.Choose -> this.rooms
        }
        return targetListOfRooms.isNotEmpty()
    }

    override fun update(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        if(isSeeking) {
            super.update(frameInfo, mode, agent, env, crowd)
        } else {
            // Only an agent with no escape state is switched, so any other state is kept.
            if(agent.escapeState == Agent.EscapeState.None) {
                agent.escapeState = Agent.EscapeState.Refuge
                println("${agent.toString()} refuge end")
            }
            roomFilling(frameInfo, mode, agent, env, crowd)
        }
    }

    override fun onEnterRoom(room: Room, frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        if(targetListOfRooms.contains(room)) {
            isSeeking = false
        }
    }

    enum class Type { Any, Choose }
}
