/*
 * Advances a crowd of agents one simulation frame per update call and answers neighbour queries
 * against a snapshot of that frame. Each update first runs the agent sources, rebuilds the active
 * list and copies every active agent into its lastFrameAgent. It then builds a KD tree over those
 * copies, so queryAgentsAround sees the state from the start of the frame while agents change. The
 * phases then run in a fixed order: behaviour init, pre-move, pre-move behaviour grouped by goal,
 * agent update, behaviour update, path recording, team update and removal of ended agents from
 * their teams. maxThreads must be set before the first update, and update must have run before
 * queryAgentsAround or clear touch the lateinit tree.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.SimParam
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent.EscapeState.None
import com.jalnevia.zxapp.simulation2.agent.Agent.EscapeState.Refuge
import com.jalnevia.zxapp.simulation2.agent.Agent.EscapeState.Wait
import com.jalnevia.zxapp.simulation2.behavior.AssistOccupants
import com.jalnevia.zxapp.simulation2.behavior.GotoOccTarget
import com.jalnevia.zxapp.simulation2.behavior.WaitForAssistance
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.misc.parallelForEach
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.ModeMoving
import kotlin.math.max
import kotlin.properties.Delegates

class Crowd(val env: Environment, val simParam: SimParam) {

    /**
     * Passed as the parallel flag to most parallelForEach calls in update; the behaviour-init pass
     * and the three goal-specific preMoveBehaviour passes pass false instead.
     */
    var parallel = true
    /**
     * Delegates.notNull throws IllegalStateException on read before assignment, and update reads
     * this in its first statement.
     */
    var maxThreads by Delegates.notNull<Int>()



//////////////////////////////////////////////////////////////////////////////
    /// Agent List
//////////////////////////////////////////////////////////////////////////////

    val listOfAgents = mutableListOf<Agent>()
    /**
     * Updated once per frame, after every agent's movement and path recording.
     */
    val listOfAssistantTeams = mutableListOf<AssistantTeam>()
    /**
     * isEnd reports true only once this list is empty as well.
     */
    val listOfAgentSource = mutableListOf<AgentSource>()
    /**
     * Starts as the same object as listOfAgents; from the first update on it is a new filtered
     * list each frame, so agents added later appear only after the next update.
     */
    var listOfActiveAgents: List<Agent> = listOfAgents


//////////////////////////////////////////////////////////////////////////////
    /// agent的距离计算以及移动方式
//////////////////////////////////////////////////////////////////////////////

    private lateinit var kdTree: AgentKDTree

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var modeMovingCreator: () -> ModeMoving


//////////////////////////////////////////////////////////////////////////////
    /// 模拟统计量
//////////////////////////////////////////////////////////////////////////////

    var tSlowMaxContinuous = 0f




//////////////////////////////////////////////////////////////////////////////
    /// update
//////////////////////////////////////////////////////////////////////////////

    fun update(frameInfo: FrameInfo, mode: Mode) {
        // Sources run before the active list is rebuilt below.
        listOfAgentSource.parallelForEach(parallel, maxThreads) {
            it.update(frameInfo)
        }

        // 根据最新的listOfAgents列表更新listOfActiveAgents列表, 缓存以节省资源
        listOfActiveAgents = listOfAgents.filter { !it.isEnd }

        // 用当前帧Agent状态生成临时动态数组, 供其他线程查询
        listOfActiveAgents.forEach { it.lastFrameAgent.copy(it) }

        // 根据lastActiveAgent创建kd树
        kdTree = AgentKDTree(listOfActiveAgents.map { it.lastFrameAgent })



////////////////////////////////////////////////////////////////////////////////
        /// 并行处理个agent, 先准备好移动, 再统一执行移动
////////////////////////////////////////////////////////////////////////////////

        // 串行初始化每个Agent的behaviour
        listOfActiveAgents.parallelForEach(false, maxThreads) {
            // Passes false for the parallel flag, unlike the pre-move pass that follows.
            it.initBehaviour(frameInfo, mode, env, this)
        }

        // Runs only after every agent's behaviour has been initialised by the pass above.
        listOfActiveAgents.parallelForEach(parallel, maxThreads) {
            it.preMoveAgent(frameInfo, mode, env, this)
        }

        // The three goal groups are filtered and run one after another. Each filter runs only
        // after the previous group's pass finishes, so a goal changed during an earlier pass
        // decides which later group an agent joins.
        run {
            // This local shadows the listOfAgents field inside the run block.
            val listOfAgents = listOfActiveAgents.filter { it.behaviour.currentGoal() is GotoOccTarget }
            listOfAgents.parallelForEach(false, maxThreads) {
                it.preMoveBehaviour(frameInfo, mode, env, this)
            }
        }

        run {
            val listOfAgents = listOfActiveAgents.filter { it.behaviour.currentGoal() is AssistOccupants }
            listOfAgents.parallelForEach(false, maxThreads) {
                it.preMoveBehaviour(frameInfo, mode, env, this)
            }
        }

        run {
            val listOfAgents = listOfActiveAgents.filter { it.behaviour.currentGoal() is WaitForAssistance }
            listOfAgents.parallelForEach(false, maxThreads) {
                it.preMoveBehaviour(frameInfo, mode, env, this)
            }
        }

        run {
            // Every goal not taken by the three groups above; this is the only preMoveBehaviour
            // group that uses the parallel setting.
            val listOfAgents = listOfActiveAgents.filter {
                it.behaviour.currentGoal() !is GotoOccTarget
                    && it.behaviour.currentGoal() !is AssistOccupants
                    && it.behaviour.currentGoal() !is WaitForAssistance
            }
            listOfAgents.parallelForEach(parallel, maxThreads) {
                it.preMoveBehaviour(frameInfo, mode, env, this)
            }
        }

        // Runs after all preMoveBehaviour groups have finished.
        listOfActiveAgents.parallelForEach(parallel, maxThreads) {
            it.updateAgent(frameInfo, mode, env, this)
        }


////////////////////////////////////////////////////////////////////////////////
        /// 并行处理个agent, behavior更新
////////////////////////////////////////////////////////////////////////////////

        listOfActiveAgents.parallelForEach(parallel, maxThreads) {
            // Runs only after every agent has been updated, so it sees the whole crowd's post-move
            // state.
            it.updateBehaviour(frameInfo, mode, env, this)
        }


        // 保存每个Agent当前帧的实际轨迹
        val pool = Simulation.vector2fPool.pool
        // The two pooled vectors go back in the finally block, even if recording throws.
        val buffers = pool.borrow1(2)
        try {
            val anchor = buffers[0]
            val tempVec1 = buffers[1]
            // Rotation is measured from this unit +x vector to the agent's velocity.
            anchor.set(1.0f, 0.0f)
            listOfActiveAgents.forEach {
                it.velocity.toVector2f(tempVec1)
                // Stores a clone of position rather than the live vector the agent keeps moving.
                it.actualPath.addFrameResult(
                    position = it.position.clone(),
                    rotation = anchor.angleBetween2PI(tempVec1),
                    radius = it.agentParam.radius,
                    height = it.agentParam.height,
                    speed = it.currentSpeed,
                    tSlowMaxContinuous = it.tSlowMaxContinuousCurrent,
                    frameInfo = frameInfo
                )

                // Crowd-wide maximum that only grows; clear() does not reset it.
                tSlowMaxContinuous = max(tSlowMaxContinuous, it.tSlowMaxContinuousCurrent)
            }
        } finally {
            pool.recycle1(buffers)
        }


////////////////////////////////////////////////////////////////////////////////
        /// 并行处理, 更新assistant team
////////////////////////////////////////////////////////////////////////////////

        listOfAssistantTeams.parallelForEach(parallel, maxThreads) {
            // Teams update after agents have moved and their paths are recorded for this frame.
            it.update(frameInfo, mode)
        }


////////////////////////////////////////////////////////////////////////////////
        /// 停止事件的收尾工作
////////////////////////////////////////////////////////////////////////////////

        listOfActiveAgents.filter { it.isEnd }.forEach { agent ->
            // 已结束的agent从以其为目标的team中移除
            agent.beTargetedList?.forEach {
                // Agents that ended during this frame are still in listOfActiveAgents, which was
                // filtered at the start of update; they drop out at the next update. A null
                // beTargetedList skips the agent.
                it.removeTarget(agent)
                it.removeFromGlobalTarget(agent)
            }

        }

    }


//////////////////////////////////////////////////////////////////////////////
    /// 添加assistant team
//////////////////////////////////////////////////////////////////////////////

    fun addAssistantTeam(assistantTeam: AssistantTeam) {
        listOfAssistantTeams += assistantTeam
    }


//////////////////////////////////////////////////////////////////////////////
    /// 对外接口
//////////////////////////////////////////////////////////////////////////////


    fun isEnd(): Boolean {
        // 当所有agent到达终点(escape or death)停止
        return listOfActiveAgents.none { it.escapeState == None } &&
               listOfAgentSource.isEmpty()
    }

    /**
     * Needs kdTree from a prior update. The tree holds the lastFrameAgent copies, so the filter
     * checks each neighbour's escapeState as copied at the start of update.
     */
    fun queryAgentsAround(agent: Agent, radius: Float, height: Float): List<Agent> {
        // invincible的Agent不需要计算附近的Agent
        if (agent.invincible) return emptyList()

        // 排除自己, 同队以及已逃生的agent
        return kdTree
            .queryAgentsAround(agent, radius, height)
            .filter {
                // Neighbours are kept only in None, Refuge or Wait, not on this agent's team, and
                // not waiting without collision; self is excluded by name.
                it.name != agent.name &&
                !agent.checkIfInTeam(it) &&
                (it.escapeState == None || it.escapeState == Refuge || it.escapeState == Wait) &&
                !it.waitWithoutCollision()
            }
    }

//////////////////////////////////////////////////////////////////////////////
    /// debug
//////////////////////////////////////////////////////////////////////////////


    fun debugListOfDrawables(): List<Drawable> {
        // Drawables are concatenated in active-list order.
        return listOfActiveAgents.flatMap {
            it.debugListOfDrawables()
        }
    }


//////////////////////////////////////////////////////////////////////////////
    /// 清空crowd
//////////////////////////////////////////////////////////////////////////////

    fun clear() {
        // Teams, sources and listOfActiveAgents are left as they are.
        listOfAgents.forEach { it.actualPath.clear() }
        listOfAgents.clear()
        // Throws UninitializedPropertyAccessException if update has never run.
        kdTree.clear()
    }


//////////////////////////////////////////////////////////////////////////////
    /// 为每一帧保存实际运动轨迹做准备
//////////////////////////////////////////////////////////////////////////////


    fun clearFrameData(frameInfo: FrameInfo) {
        // Clears only the entry at frameInfo.frameIndex, and only for currently active agents.
        listOfActiveAgents.forEach { it.actualPath.clearFrameResult(frameInfo.frameIndex) }
    }

}
