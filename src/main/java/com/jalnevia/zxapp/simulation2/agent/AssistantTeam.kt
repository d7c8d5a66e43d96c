/*
 * Groups assistant agents with the target agents they serve, and picks for one assistant the next
 * target plus a cost. chooseOneTarget dispatches on the team type. Distance takes the cheapest
 * target over all paths. Specify takes the highest-ranked target in a fixed order, then its
 * cheapest path. Only targets added through addTarget are candidates; the public pre-lists stay
 * separate and are read only by globalTargetList.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode
import java.util.Collections

class AssistantTeam(
    name: String,
    val type: AssistantTeamType,
    private val listOfSortedTargetAgents: List<Agent>,
) : Element(name) {

    val preListOfAssistantAgents = mutableListOf<Agent>()
    val preListOfTargetAgents = mutableListOf<Agent>()
    /**
     * The working lists are synchronized wrappers, but iterating them is not atomic, so the
     * distance strategy also locks the target list while it iterates.
     */
    private val listOfAssistantAgents = Collections.synchronizedList(mutableListOf<Agent>())
    private val listOfTargetAgents = Collections.synchronizedList(mutableListOf<Agent>())

    enum class AssistantTeamType {
        Distance,
        Specify,
    }

    fun addAssistant(agent: Agent) {
        listOfAssistantAgents.add(agent)
        agent.ownerTeam = this
    }

    fun addTarget(agent: Agent) {
        listOfTargetAgents.add(agent)
    }

    fun removeTarget(agent: Agent) {
        listOfTargetAgents.remove(agent)
    }

    val targetList: List<Agent> get() {
        return listOfTargetAgents
    }

    val globalTargetList: List<Agent> get() {
        // Builds a new list on every read, keeping only agents whose escapeState is None; the
        // stored list is not changed.
        return preListOfTargetAgents.filter { it.escapeState == Agent.EscapeState.None }
    }

    fun removeFromGlobalTarget(agent: Agent) {
        preListOfTargetAgents.remove(agent)
    }

    fun chooseOneTarget(
        assistantAgent: Agent,
        env: Environment,
        mode: Mode,
        frameInfo: FrameInfo
    ): Pair<Agent, Float>? = when (type) {
        AssistantTeamType.Distance -> chooseOneTargetByDistance(assistantAgent, env, mode, frameInfo)
        AssistantTeamType.Specify -> chooseOneTargetByFixedSort(assistantAgent, env, mode, frameInfo)
    }

    private fun chooseOneTargetByDistance(
        assistantAgent: Agent,
        env: Environment,
        mode: Mode,
        frameInfo: FrameInfo
    ): Pair<Agent, Float>? {
        return synchronized(listOfTargetAgents) {
            // Targets with no vehicle or a full vehicle are dropped. Each remaining target yields
            // one pair per path between rooms, and the lowest cost over all targets wins.
            listOfTargetAgents
                .filter { !(it.vehicle?.isFull() ?: return@filter false) }
                .flatMap {
                    if (assistantAgent.currentRoom != it.currentRoom) {
                        env.queryPaths(assistantAgent.currentRoom, it.currentRoom)
                            .map { path ->
                                it to path.calculateDoorValue(mode, assistantAgent, frameInfo)
                            }
                    } else {
                        // In the same room the cost is path length over max speed; for example,
                        // length 12 at speed 3 gives 4.
                        listOf(
                            it to (assistantAgent.currentRoom.findPath(
                                assistantAgent.position,
                                it.position
                            ).length / assistantAgent.agentParam.maxSpeed)
                        )
                    }
                }
                .minByOrNull { it.second }
        }
    }

    private fun chooseOneTargetByFixedSort(
        assistantAgent: Agent,
        env: Environment,
        mode: Mode,
        frameInfo: FrameInfo
    ): Pair<Agent, Float>? {
        // Ranks eligible targets by their index in listOfSortedTargetAgents, with indexOf -1
        // mapped to Int.MAX_VALUE. For example, with order [A, B] and candidates C and B, the
        // choice is B.
        val target = listOfTargetAgents
            .filter { !(it.vehicle?.isFull() ?: return@filter false) }
            .sortedBy { listOfSortedTargetAgents.indexOf(it).takeIf { it != -1 } ?: Int.MAX_VALUE }
            .firstOrNull() ?: return null
        return if (assistantAgent.currentRoom != target.currentRoom) {
            // minBy throws NoSuchElementException if queryPaths returns no path, whereas the
            // distance strategy uses minByOrNull.
            env.queryPaths(assistantAgent.currentRoom, target.currentRoom)
                .map {
                    target to it.calculateDoorValue(mode, assistantAgent, frameInfo)
                }
                .minBy { it.second }
        } else {
            target to (assistantAgent.currentRoom.findPath(
                assistantAgent.position,
                target.position
            ).length / assistantAgent.agentParam.maxSpeed)
        }
    }

    override fun debugListOfDrawables(): List<Drawable> = emptyList()
    fun update(frameInfo: FrameInfo, mode: Mode) {}
}
