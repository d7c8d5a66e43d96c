/*
 * Steers an agent to an occupiable target and marks that target as taken. init fixes the candidate
 * list and returns false when it is empty. preMove chooses a target once, from candidates that
 * couldTake allows and that the agent is not already inside. The choice goes by priority, by path
 * distance, or at random. While a target is held, SeekGoal's update drives path planning and the
 * end condition. onPathEnd then snaps the agent onto the target and achieves the goal.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.OccTarget
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

class GotoOccTarget(
    name: String,
    private val occTargets: List<OccTarget>,
    private val type: Type = Type.Any,
    private var priorityPreference: PriorityPreference = PriorityPreference.Higher,
    private var distancePreference: DistancePreference = DistancePreference.None
) : SeekGoal(name) {
    enum class Type {
        Any,
        Choose
    }

    enum class PriorityPreference {
        None,
        Lower,
        Higher
    }

    enum class DistancePreference {
        None,
        Nearest
    }

    /**
     * Assigned only in init, so preMove must not run before init.
     */
    private lateinit var listOfOccTarget : List<OccTarget>

    /**
     * Stays null until preMove finds a free candidate. Once set, it is never cleared in this
     * class.
     */
    var targetOccTarget : OccTarget? = null

    override fun init(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        // Any uses every target in the environment and ignores the constructor list. Choose uses
        // only the constructor list.
        listOfOccTarget = when(type){
            Type.Any -> env.listOfOccTargets
            Type.Choose -> occTargets
        }

        return listOfOccTarget.isNotEmpty()
    }

    override fun preMove(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // A target already chosen is kept, so the ranking below runs at most once per successful
        // pick.
        if(targetOccTarget != null) return

        fun OccTarget.couldBeTaken(): Boolean{
            // Leaves out a target whose area already holds the agent.
            return couldTake() && !this.contains(agent.position)
        }
        val couldTaken = listOfOccTarget.filter { it.couldBeTaken() }

        // When both preferences are set, priority ranks first and distance breaks ties. Example
        // with Higher and Nearest: for priorities 3, 3 and 1 at distances 5, 2 and 9, the sort
        // picks the priority-3 target at distance 2. Higher priority with no distance preference
        // uses maxByOrNull, which keeps the first of equal maxima.
        targetOccTarget = when{
            couldTaken.isEmpty() -> null
            priorityPreference == PriorityPreference.None && distancePreference == DistancePreference.None -> couldTaken.random(agent.random)
            priorityPreference == PriorityPreference.None -> couldTaken.minByOrNull { agent.distanceFromAgentToOccTarget(it, env) }
            distancePreference == DistancePreference.None -> when(priorityPreference){
                PriorityPreference.Lower -> couldTaken.minByOrNull { it.priority }
                PriorityPreference.Higher -> couldTaken.maxByOrNull { it.priority }
                else -> null
            }
            priorityPreference == PriorityPreference.Lower -> couldTaken.sortedWith(compareBy<OccTarget> { it.priority }.thenBy {
                    agent.distanceFromAgentToOccTarget(it, env)
                }).firstOrNull()

            else -> couldTaken.sortedWith(compareByDescending<OccTarget> { it.priority }.thenBy {
                agent.distanceFromAgentToOccTarget(it, env)
            }).firstOrNull()
        }
        // Registers this goal as the taker, so couldTake can refuse the target to other agents.
        targetOccTarget?.taken(this)
    }

    /**
     * Path length inside the current room, or otherwise the shortest combination of
     * a walk to one of the room's doors plus a connection path to the target's room.
     */
    fun Agent.distanceFromAgentToOccTarget(occTarget: OccTarget, env: Environment) : Float{
        if(currentRoom == occTarget.ownerRoom){
            // Within one room, only the walk inside that room counts and no connection paths are
            // queried.
            return currentRoom.findPath(position, occTarget.targetPoint).length
        }

        val listOfPath = queryPaths(env, this, occTarget.ownerRoom)

        // Each path is paired with the walk to its own first door and the smallest
        // walk-plus-path sum is kept. minOf throws if no path exists.
        return listOfPath.minOf { path -> currentRoom.findPath(position, path.firstDoor!!.centerPoint).length + path.distance() }
    }

    override fun update(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // With no target, SeekGoal's update is skipped, so no path is planned and the goal waits
        // for a later preMove.
        if(targetOccTarget == null) return

        super.update(frameInfo, mode, agent, env, crowd)
    }

    override fun getEndCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path.EndCondition {
        // Uses !!, so this must only be reached after preMove has set a target.
        return Path.EndCondition.PointCondition(agent, targetOccTarget!!.targetPoint)
    }

    override fun pathPlanning(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): ConnectionPath? {
        val listOfPath = queryPaths(env, agent, targetOccTarget!!.ownerRoom)

        // Among the connection paths to the target's room, the one with the lowest door value
        // wins. With no paths, the result is null.
        return listOfPath.minByOrNull { it.calculateDoorValue(mode, agent, frameInfo) }
    }

    override fun onPathEnd(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        val targetOccTarget = targetOccTarget!!
        // Nothing happens if the path ended outside the target's area.
        if(targetOccTarget.contains(agent.position)){
            agent.position.set(targetOccTarget.targetPoint)
            // The velocity is set to the target's direction, so the agent faces that way once it
            // is placed.
            agent.velocity.set(targetOccTarget.direction)

            achieve(frameInfo, mode, agent, env, crowd)
        }
    }

    override fun debugListOfDrawables(): List<Drawable> {
        val list = ArrayList<Drawable>()

        if(targetOccTarget != null){
            list.addAll(targetOccTarget!!.debugListOfDrawables())
        }
        // planPath comes from SeekGoal and is drawn alongside the target when it exists.
        planPath?.let {
            list.addAll(it.debugListOfDrawables())
        }

        return list
    }
}
