/*
 * Keeps an agent waiting after its earlier goals until a subclass's achieve condition holds,
 * optionally stepping aside from others and then returning. Each update first checks that
 * condition, then either waits or, once in the Backing state, seeks back. Waiting and backing both
 * depend on the nearest earlier SeekGoal in the behaviour's goal list, falling back to the
 * position captured at init when there is none. The private state moves from Idling to Avoiding to
 * Backing, and onPathEnd resets it to Idling.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.misc.log
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.SteeringMode

/**
 * waitMode decides whether the agent may move aside: only AvoidOthers lets waitAndAvoid and room
 * filling act.
 */
abstract class IdleGoal(
    name: String,
    val waitMode: WaitMode
) :
    MovableGoal(name) {
    enum class State {
        Idling,
        Avoiding,
        Backing
    }
    enum class WaitMode {
        AvoidOthers,
        WaitInPlaceWithCollisions,
        WaitInPlaceWithoutCollisions
    }
    /**
     * Persists across updates; Backing is entered only from Avoiding after the avoid delay runs
     * out.
     */
    private var state = State.Idling
    /**
     * Copied from the agent at init and used as the return target when no earlier SeekGoal exists.
     */
    private val sourcePosition = Vector3f()
    private val avoidDelayTime = 2.0f
    private var avoidTimer = 0.0f

    override fun init(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        // Captured before super.init so later backing has a fixed point even if the agent drifts
        // while avoiding.
        sourcePosition.set(agent.position)
        return super.init(frameInfo, mode, agent, env, crowd)
    }

    override fun update(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // The subclass condition is tested before any movement, so a goal can finish on the same
        // frame it would otherwise back up.
        if (checkAchieveCondition(frameInfo, mode, agent, env, crowd)) {
            achieve(frameInfo, mode, agent, env, crowd)
            return
        }

        if (state == State.Backing) {
            back(frameInfo, mode, agent, env, crowd)
        } else {
            wait(frameInfo, mode, agent, env, crowd)
        }
    }

    protected fun wait(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // Set for every mode; the avoidance logic below runs only under SteeringMode.
        agent.state = Agent.State.Idling
        if (mode is SteeringMode) {
            val lastSeekGoal = findLastSeekGoal()
            if (lastSeekGoal != null) {
                when (lastSeekGoal) {
                    is GotoRooms -> {
                        // In either wait-in-place mode the agent stays put in a room target, and
                        // roomFilling is skipped.
                        if (waitMode != WaitMode.AvoidOthers) return
                        roomFilling(frameInfo, mode, agent, env, crowd)
                    }
                    is GotoWaypoint, is GotoOccTarget -> {
                        waitAndAvoid(frameInfo, mode, agent, env, crowd)
                    }
                    else -> {}
                }
            } else {
                waitAndAvoid(frameInfo, mode, agent, env, crowd)
            }
        }
    }

    private fun waitAndAvoid(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        if (waitMode != WaitMode.AvoidOthers) return
        // idling reports whether the agent had to move aside this frame.
        val avoiding = idling(frameInfo, mode, agent, env, crowd)
        if (avoiding) {
            when (state) {
                State.Idling -> {
                    state = State.Avoiding
                    // Each avoiding frame restarts the 2.0 second delay, so backing waits for a
                    // calm period.
                    avoidTimer = avoidDelayTime
                }
                State.Avoiding -> {
                    avoidTimer = avoidDelayTime
                }
                State.Backing -> {}
            }

        } else {
            // Once nothing needs avoiding for avoidDelayTime, head back to the goal position
            when (state) {
                State.Idling, State.Backing -> {}
                else -> {
                    // With deltaTime 0.5, four calm frames take the timer from 2.0 to 0.0 and
                    // switch to Backing.
                    avoidTimer -= frameInfo.deltaTime
                    if (avoidTimer <= 0.0f) {
                        state = State.Backing
                    }
                }
            }
            // Speed and displacement are cleared only on calm frames; while avoiding they are left
            // as idling set them.
            agent.currentSpeed = 0.0f
            agent.deltaMove.set(0.0f, 0.0f, 0.0f)
        }
        log(agent, "waitAndAvoid avoiding $avoiding, state $state, currentSpeed ${agent.currentSpeed}")
    }

    private fun back(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd,
    ) {
        // Other SeekGoal types, or non-steering modes, leave the agent still and the state stays
        // Backing.
        if (mode is SteeringMode) {
            val lastSeekGoal = findLastSeekGoal()
            if (lastSeekGoal != null) {
                when (lastSeekGoal) {
                    is GotoWaypoint -> {
                        seek(frameInfo, mode, agent, env, crowd) {
                            lastSeekGoal.getEndCondition(frameInfo, mode, agent, env, crowd)
                        }
                    }
                    is GotoOccTarget -> {
                        seek(frameInfo, mode, agent, env, crowd) {
                            lastSeekGoal.getEndCondition(frameInfo, mode, agent, env, crowd)
                        }
                    }
                    else -> {}
                }
            } else {
                seek(frameInfo, mode, agent, env, crowd) {
                    // No earlier seek goal, so the agent returns to the position recorded at init.
                    Path.EndCondition.PointCondition(agent, sourcePosition)
                }
            }
        }
    }

    override fun onPathEnd(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // Reset first so the next update waits again instead of seeking.
        state = State.Idling
        val gotoOccTarget = findLastSeekGoal()
        if (gotoOccTarget != null && gotoOccTarget is GotoOccTarget) {
            gotoOccTarget.onPathEnd(frameInfo, mode, agent, env, crowd)
        }
    }

    fun findLastSeekGoal(): SeekGoal? {
        // indexOf gives -1 when this goal is absent, making index -2, which returns null like a
        // goal at position 0.
        val index = behaviour.listOfGoals.indexOf(this) - 1
        if (index < 0) return null

        // Scans backwards, so for a list of GotoWaypoint, GotoRooms, Wait it returns GotoRooms,
        // the nearest one.
        for (i in index downTo 0) {
            if (behaviour.listOfGoals[i] is SeekGoal) {
                return behaviour.listOfGoals[i] as SeekGoal
            }
        }
        return null
    }

    abstract fun checkAchieveCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean

    override fun debugListOfDrawables(): List<Drawable> {
        return emptyList()
    }

    override fun pathPlanning(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): ConnectionPath? {
        val lastSeekGoal = findLastSeekGoal()
        if (lastSeekGoal != null) {
            when (lastSeekGoal) {
                is GotoWaypoint, is GotoOccTarget -> {
                    // Reuses the earlier goal's plan so backing follows the same route.
                    return lastSeekGoal.pathPlanning(frameInfo, mode, agent, env, crowd)
                }
                else -> {}
            }
        } else {
            // No earlier seek goal means the path stays within the agent's current room.
            return ConnectionPath(agent.currentRoom)
        }

        return null
    }
}
