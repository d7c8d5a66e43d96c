/*
 * Keeps an agent waiting for rescue. It registers the agent with assistant teams, handles the
 * assist orders sent to it each frame, and finishes once the agent's vehicle reports ready. The
 * constructor puts the owner agent in each chosen team's preListOfTargetAgents. For Any that is
 * every team in the crowd; for Choose it is the given list. init then calls addTarget on the same
 * set of teams and stores them in agent.beTargetedList. preMove handles pending orders cheapest
 * first and then empties the list.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.AssistantTeam
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

/**
 * 等待被救援的行为
 */
class WaitForAssistance: IdleGoal {

  // 等待救援对象
  enum class WaitAssistingTeamType {
    Any,          // 任意响应的车队
    Choose,       // 等待某个车队的响应
  }

  // 等待的车队类型
  private val type: WaitAssistingTeamType

  // 若是选择，那么需在此处进行添加车队
  private val listOfAssistantTeam: List<AssistantTeam>

  // 若是Any，那么需要在加入此行为时直接加入到List<Team>之中
  constructor(
      name: String, type: WaitAssistingTeamType, listOfAssistantTeam: List<AssistantTeam>,
      ownerAgent: Agent, crowd: Crowd, waitMode: WaitMode = WaitMode.AvoidOthers) : super(name, waitMode) {
    this.type = type
    this.listOfAssistantTeam = listOfAssistantTeam
    // In Any mode the passed list is not used; the teams are taken from the crowd as it stands
    // when this object is constructed.
    when (type) {
      WaitAssistingTeamType.Any -> {
        for (team in crowd.listOfAssistantTeams) {
          team.preListOfTargetAgents.add(ownerAgent)
        }
      }
      WaitAssistingTeamType.Choose -> {
        for (team in this.listOfAssistantTeam) {
          team.preListOfTargetAgents.add(ownerAgent)
        }
      }
    }
  }

  // 初始化的时候将所有可能的救援车队将该Agent加入到targetList里面去
  private lateinit var listOfTeams: List<AssistantTeam>
  override fun init(frameInfo: FrameInfo, mode: Mode, agent: Agent,
                    env: Environment, crowd: Crowd) : Boolean{
    // The team set is read again when init runs, so for Any it follows crowd.listOfAssistantTeams
    // at that moment.
    listOfTeams = when(type) {
      WaitAssistingTeamType.Any -> { crowd.listOfAssistantTeams }
      WaitAssistingTeamType.Choose -> { listOfAssistantTeam }
    }
    for (team in listOfTeams) {
      team.addTarget(agent)
    }
    agent.beTargetedList = listOfTeams
    return super.init(frameInfo, mode, agent, env, crowd)
  }

  override fun preMove(frameInfo: FrameInfo, mode: Mode, agent: Agent,
                       env: Environment, crowd: Crowd) {
    // Zero or one order cannot change order, so the sort is skipped.
    if (agent.listOfAssistOrders.size > 1) {
      // 根据cost排序
      agent.listOfAssistOrders.sortBy {
        it.costValue
      }
    }
    // 按cost从低到高依次处理Order
    for (i in agent.listOfAssistOrders.indices) {
      val order = agent.listOfAssistOrders[i]
      // Costs 5, 2, 9 are handled as 2, 5, 9, so the cheapest sender is tried first; a false
      // joinLocalTeam refuses that sender.
      if (agent.joinLocalTeam(order.fromAgent)) {
        agent.acceptOrder(order.fromAgent)
      } else {
        agent.refuseOrder(order.fromAgent)
      }
    }
    // Clearing means no order is handled in two frames; later orders form a new batch.
    agent.listOfAssistOrders.clear()
  }

  override fun checkAchieveCondition(frameInfo: FrameInfo, mode: Mode, agent: Agent,
                                     env: Environment, crowd: Crowd): Boolean {
    // A null vehicle counts as not achieved, so the agent keeps waiting.
    return agent.vehicle?.isReady() ?: false
  }
}
