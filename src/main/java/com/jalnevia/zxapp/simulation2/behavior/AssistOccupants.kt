/*
 * Makes an agent assist the occupants of an AssistantTeam. While the agent is idle, preMove asks
 * the team for a target and sends that target an order. Once the order is accepted, update runs
 * the inherited seek movement toward a free slot on the target's vehicle. getEndCondition picks
 * that slot and stores its index and position for update and onPathEnd, and onPathEnd reports the
 * slot to the target and moves the agent to InAssist. The goal is achieved when nothing is left to
 * assign.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.AssistantTeam
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

class AssistOccupants(name: String, private val assistantTeam: AssistantTeam, ownerAgent: Agent) : SeekGoal(name) {
    private var emptyPositionIndex: Int? = null
    private var emptyPosition: Vector3f? = null

    /**
     * This runs at construction, so the owner is already in the team's pre-list before init later
     * calls addAssistant.
     */
    init {
        // 此时需要告诉自己所属的AssistantTeam其对应的目标列表需要添加辅助者
        assistantTeam.preListOfAssistantAgents.add(ownerAgent)
    }

    override fun init(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Boolean {
        assistantTeam.addAssistant(agent)
        // An agent that is in a vehicle fails init, and Behaviour then retries init every frame.
        return agent.vehicle == null
    }

    override fun preMove(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        val targetList = assistantTeam.targetList

        if (agent.assistState == Agent.AssistState.Idle) {
            if (targetList.isNotEmpty()) {
                val pair = assistantTeam.chooseOneTarget(agent, env, mode, frameInfo)
                // A null pair means that no target was chosen for this agent, so the agent
                // finishes.
                if (pair != null) { // 只要有目标，就发送一个信号
                    val (targetAgent, deltaT) = pair
                    targetAgent.orderAssistant(agent, deltaT.toFloat())
                } else { // 若已无目标，则该辅助者完成任务。
                    achieve(frameInfo, mode, agent, env, crowd)
                }
            } else {
                // 若globalTargetList中还有等待辅助的目标，等待
                val isStop = assistantTeam.globalTargetList.any {
                    // The assistant keeps waiting if any globally tracked agent is waiting for
                    // assistance now or still has such a goal ahead in its list.
                    val currentGoal = it.behaviour.currentGoal()
                    if (currentGoal is WaitForAssistance) {
                        return@any true
                    }

                    val otherGoals = it.behaviour.listOfGoals.subList(
                        it.behaviour.currentIndex + 1,
                        it.behaviour.listOfGoals.size
                    )

                    otherGoals.any { goal -> goal is WaitForAssistance }
                }

                if (!isStop) {
                    achieve(frameInfo, mode, agent, env, crowd)
                }
            }
        }
    }

    override fun update(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        if (agent.acceptedToAssistAgent != null && agent.assistState == Agent.AssistState.AcceptedOrder) {
            super.update(frameInfo, mode, agent, env, crowd)
            emptyPosition?.let {
                // Within one unit of the slot the agent becomes invincible, and achieve clears
                // this flag again.
                if (agent.position.distance(it) < 1f) {
                    agent.invincible = true
                }
            }

            // 刷新路径规划
            val vehicle = agent.acceptedToAssistAgent!!.vehicle
            val newEmptyPositionIndex = vehicle?.getEmptyPositionIndex(agent.position)
            // If the slot the vehicle now reports for the agent's position differs from the one
            // planned for, path planning is requested once more.
            if (emptyPositionIndex != newEmptyPositionIndex) {
                this.refreshPathPlanningOnce = true
            }
        }
    }

    override fun achieve(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        super.achieve(frameInfo, mode, agent, env, crowd)
        agent.invincible = false
    }

    override fun onPathEnd(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        agent.acceptedToAssistAgent!!.reachLocalTeam(agent, emptyPositionIndex!!)
        agent.assistState = Agent.AssistState.InAssist
    }

    override fun getEndCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path.EndCondition? {
        val vehicle = agent.acceptedToAssistAgent!!.vehicle
        emptyPositionIndex = vehicle?.getEmptyPositionIndex(agent.position)

        if (emptyPositionIndex == null) {
            return null
        }

        // Using the agent's own z puts the end point at the agent's level, and the point counts as
        // reached within one agent radius.
        emptyPosition = agent.acceptedToAssistAgent!!.vehicle?.getPosition(emptyPositionIndex!!)?.toVector3f()
            ?.apply { z = agent.position.z }

        return Path.EndCondition.PointCondition(agent, emptyPosition!!, epsilon = agent.radius)
    }

    override fun pathPlanning(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): ConnectionPath? {

        val vehicle = agent.acceptedToAssistAgent!!
        // Takes the path into the assisted agent's current room with the lowest door value, or
        // null if there is none.
        return queryPaths(env, agent, vehicle.currentRoom).minByOrNull { it.calculateDoorValue(mode, agent, frameInfo) }
    }
}
