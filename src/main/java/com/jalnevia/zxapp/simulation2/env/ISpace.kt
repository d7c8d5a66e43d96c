/*
 * Contract for a space that agents pass through: a per-frame update, entering, a check whether
 * leaving is allowed, and leaving.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.mode.Mode

interface ISpace {
    fun update(frameInfo: FrameInfo, mode: Mode)
    fun enter(agent: Agent, frameInfo: FrameInfo, mode: Mode)
    fun couldLeave(agent: Agent, frameInfo: FrameInfo, mode: Mode) : Boolean
    fun leave(agent: Agent, frameInfo: FrameInfo, mode: Mode)
}
