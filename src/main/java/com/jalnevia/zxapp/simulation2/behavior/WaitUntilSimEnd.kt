/*
 * Waits until the simulation end time, however far the agent has got.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

/**
 * 永久等待直到模拟结束时结束
 */
class WaitUntilSimEnd: IdleGoal {

  constructor(name: String, waitMode: WaitMode = WaitMode.AvoidOthers) : super(name, waitMode)

  override fun init(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) : Boolean {
    // Only None becomes Wait; any other escape state is kept before the base init runs.
    if (agent.escapeState == Agent.EscapeState.None) {
      // 若之前的逃散状态为None，这样的话就将其转化为Wait（只有刚开始的时候具备）
      agent.escapeState = Agent.EscapeState.Wait
    }
    return super.init(frameInfo, mode, agent, env, crowd)
  }

  /**
   * With simEndTime 600 this returns false at 599.9 and true from 600 on.
   */
  override fun checkAchieveCondition(
    frameInfo: FrameInfo,
    mode: Mode,
    agent: Agent,
    env: Environment,
    crowd: Crowd
  ): Boolean {
    // 本质上就是不断等待（即使这个已经达到终点）
    // 到达模拟结束时即完成这个行为
    return frameInfo.passedSimTime >= frameInfo.simEndTime
  }
}
