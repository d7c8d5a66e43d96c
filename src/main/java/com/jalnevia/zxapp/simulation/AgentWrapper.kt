/*
 * Couples one simulated person with its Recast crowd agent and gathers that person's per-frame
 * output in a PeopleResult. Fields such as the action index, Enter/Update state, target exit and
 * fill targets hold progress for the code driving it. changeProfile pushes a profile's size and
 * speed into the agent and the crowd. setAgentTargetPos snaps a requested point onto the nav mesh
 * before issuing a move. The companion map is shared by every wrapper and is emptied by
 * beforeSimulate.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.common.result.PeopleResult
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import java.util.Stack
import kotlin.random.Random
import org.recast4j.detour.NavMeshQuery
import org.recast4j.detour.QueryFilter
import org.recast4j.detour.Result
import org.recast4j.detour.StraightPathItem
import org.recast4j.detour.crowd.Crowd
import org.recast4j.detour.crowd.CrowdAgent

class AgentWrapper(
    var people: PeopleEntity,
    var agent: CrowdAgent,
    private val crowdHelper: CrowdHelper
) {
    enum class ActionState {
        Enter,
        Update
    }

    class RoomFill {
        val list = mutableListOf<Result<List<StraightPathItem>>?>()
    }

    var currentActionState = ActionState.Enter

    var currentActionIndex = 0

    var targetExit: DoorEntity? = null

    //用于判断人是否有在移动
    var lastFramePos: Vector3f? = null

    //todo:去掉
    @Deprecated("\u7528peopleResult\u91cc\u7684dirCurve\u4ee3\u66ff", ReplaceWith("peopleResult.dirCurve"))
    val simDirResult = mutableListOf<Vector3f>()

    /**
     * Filled from people only once, when the wrapper is created.
     */
    val peopleResult = PeopleResult().apply {
        name = people.name
        model3D = people.model3D
        vehicleModel = people.vehicleModel
        animation = people.animation
    }

    //根据空间类型保存搜索结果
    val rfList = mutableMapOf<Int, RoomFill>()

    val lockedPeopleTargetStack = Stack<PeopleTargetEntity>()

    companion object {
        //进入房间后记录到这里
        val peopleTargetToAgentWrapperMap = mutableMapOf<PeopleTargetEntity, AgentWrapper>()

        fun beforeSimulate(){
            peopleTargetToAgentWrapperMap.clear()
        }
    }

    var waitTimeUntil: Double = -1.0
    /**
     * lateinit: reading it before its first assignment, for example by changeProfile, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentPeopleProfile: PeopleProfileEntity

    /**
     * 等待到仿真结束
     */
    var isWaitUntilSimEnd = false
    var isInRefugeRoom = false

    var fillRoom: RoomEntity? = null
    var fillStair: StairEntity? = null
    var fillRamp: RampEntity? = null
    var fillDoor: DoorEntity? = null

    //是否仿真结束，即是否已经结束行为队列了
    var isSimEnd = false

    fun endSimulate(frame: Int) {
        isSimEnd = true
        peopleResult.endFrame = frame
    }

    fun waitUntilSimulateEnd(frame: Int) {
        isSimEnd = true
        peopleResult.endFrame = frame
    }

    /**
     * Only sets the escape flags on the result. isSimEnd and endFrame are left unchanged, so
     * ending the person has to be done separately.
     */
    fun escape(frame: Int, byExit: Boolean) {
        peopleResult.isEscaped = true
        peopleResult.isEscapedByExit = byExit
    }

    fun addVisibleFrame(frame: Int, visible: Boolean) {
        peopleResult.visibleCurve.addFrame(frame, visible)
    }

    //将位置曲线数据转换成知行坐标
    fun convertAllResultToZhixingCoordinate() {
        peopleResult.posCurve.values.forEach {
            it.toZhixingCoordinateLocal()
        }
    }


    /**
     * Each value is drawn from a new Random seeded with people.randomSeed, so one person gets the
     * same draws on every call. The radius is half the sampled diameter: a diameter of 0.5 gives a
     * radius of 0.25.
     */
    fun changeProfile(peopleProfile: PeopleProfileEntity, frame: Int, addFrame: Boolean = true) {
        this.currentPeopleProfile = peopleProfile
        agent.params.apply {
            radius = (this@AgentWrapper.currentPeopleProfile.characteristic.diameter
                .getValue(Random(this@AgentWrapper.people.randomSeed)) * 0.5).toFloat()
            height = this@AgentWrapper.currentPeopleProfile.characteristic.height
                .getValue(Random(this@AgentWrapper.people.randomSeed)).toFloat()
            maxSpeed = this@AgentWrapper.currentPeopleProfile.characteristic.speed
                .getValue(Random(this@AgentWrapper.people.randomSeed)).toFloat()
        }
        crowdHelper.crowd.updateAgentParameters(agent, agent.params)
        // With addFrame false, the agent is resized without adding a point to the radius and
        // height curves. Speed is never recorded here.
        if (addFrame) {
            peopleResult.radiusCurve.addFrame(frame, agent.params.radius.toDouble())
            peopleResult.heightCurve.addFrame(frame, agent.params.height.toDouble())
        }
    }

    fun changeObstacleAvoidanceType(waitMode: WaitMode) {
        when (waitMode) {
            WaitMode.AvoidOthers, WaitMode.WaitInPlaceWithOutCollisions -> {

            }

            WaitMode.WaitInPlaceWithCollisions -> {
                // Only this mode changes the avoidance type. The other modes leave the agent
                // params as they were.
                agent.params.obstacleAvoidanceType = 1
            }
        }
    }

    /**
     * 将agent目标修改成新的有效位置
     * @param pos 三维左手系坐标
     * @return true表示设置成功,false表示设置失败（包含出现当前agent stuck的情况）
     */
    fun setAgentTargetPos(
        pos: Vector3f,
        crowd: Crowd,
        query: NavMeshQuery,
        filter: QueryFilter,
        maxAgentRadius: Float
    ): Boolean {
        // The search box half-extents are twice the max radius horizontally and 1.5 times it
        // vertically. For example, a radius of 0.3 gives (0.6, 0.45, 0.6) around pos.
        val safeTargetResult =
            query.findNearestPoly(
                floatArrayOf(pos.x, pos.y, pos.z),
                floatArrayOf(maxAgentRadius * 2f, maxAgentRadius * 1.5f, maxAgentRadius * 2f),
                filter
            )

        val targetRef: Long = safeTargetResult.result.nearestRef
        val safeTargetPt: FloatArray = safeTargetResult.result.nearestPos
        // A ref of 0 means no polygon was found within the extents. In that case no move is
        // requested and the method returns false.
        if (targetRef == 0L) {
            println("setAgentTargetPos $pos failed $agent")
            return false
        }
        // The agent moves toward the nearest nav-mesh point, not pos itself, so where it stops can
        // differ from the requested position.
        crowd.requestMoveTarget(agent, targetRef, safeTargetPt)
        return true
    }
}
