/*
 * Builds a Recast navigation mesh from the scene's doors, rooms, stairs and ramps, then steps a
 * crowd simulation at a fixed time step, and finally writes the results, CSV tables and a summary
 * next to the chosen save path. In the simulation, each agent works through its behaviour's action
 * list as a two-state Enter/Update machine. startSimulate drives the run: it fills
 * navMeshBuilderHelper and crowdHelper, calls simulateCrowd, and only on success calls saveToFile,
 * which reads the collectors that simulateCrowd created. Action handlers share currentSimTime,
 * currentSimFrame, query and crowdHelper, and work on agent positions in Recast (Y-up) space,
 * converting to Zhixing (Z-up) space for scene geometry tests.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.common.result.SimulationResult
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.control.Controller
import com.jalnevia.engine.scene.events.KeyEvent
import com.jalnevia.io.export.DomainBase
import com.jalnevia.io.export.GeometryType
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.model.entity.IDoorGetter
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity.GoToExitsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity.GoToRefugeRoomsType
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitMode
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.serialize.Serializer

import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

import org.recast4j.detour.DefaultQueryFilter
import org.recast4j.detour.NavMesh
import org.recast4j.detour.NavMeshQuery
import org.recast4j.detour.QueryFilter
import org.recast4j.detour.Result
import org.recast4j.detour.StraightPathItem

/**
 * initialize must run before key or update events because it creates the debugger those handlers
 * use. startSimulate must run before saveToFile or any action handler, since they read the
 * lateinit helpers and collectors it creates.
 */
class SimulationController : Controller() {
    /**
     * Rebuilt at the start of every startSimulate run; its navmesh, query and m_cellSize are read
     * by the simulation loop and by the refuge-room containment checks.
     */
    private lateinit var navMeshBuilderHelper: NavMeshBuilderHelper
    /**
     * Created fresh in every startSimulate run after the nav mesh is built; holds all agents and
     * the Recast crowd that the action handlers retarget and remove agents from.
     */
    private lateinit var crowdHelper: CrowdHelper
    /**
     * Wall-clock milliseconds at which simulation stepping began, used as the base for costTime.
     */
    var startCostTime: Long = 0L
    /**
     * Wall-clock milliseconds elapsed since startCostTime; refreshed about once per simulated
     * second during the loop and once after it.
     */
    var costTime: Long = 0L
    /**
     * Created in initialize; onKeyPressed and update call it directly, so they require initialize
     * to have run.
     */
    private lateinit var debugger: SimulationDebugger

    /**
     * Extra margin added to the nav mesh cell size when testing whether a point lies inside a
     * refuge room, and in onFillRoom also for stairs and ramps.
     */
    var roomCheckTolerance: Float = 0.05f
    /**
     * Sets the nearest-polygon search box in tryFindPath (twice this value horizontally, 1.5 times
     * vertically) and is passed to every setAgentTargetPos call.
     */
    var maxAgentRadius: Float = 0.5f

    /**
     * Shared Detour filter passed to every query and retargeting call. recast4j's
     * DefaultQueryFilter takes include flags, exclude flags and a per-area cost array, so polygons
     * carrying the 16 flag bit are excluded and areas 4 and 5 cost 2.0 and 1.5 per unit length
     * instead of 1.0.
     */
    val filter: QueryFilter = DefaultQueryFilter(
        65535,
        16,
        floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f, 2.0f, 1.5f)
    )

    /**
     * Assigned from the argument at the start of simulateCrowd; every handler that retargets an
     * agent or calls tryFindPath needs that to have happened.
     */
    lateinit var query: NavMeshQuery

    /**
     * Simulated seconds since the loop began; advanced by the time step after each frame and
     * compared against absolute wait deadlines.
     */
    var currentSimTime: Double = 0.0
    /**
     * Index of the frame being processed; stamped on collected data, visibility changes, profile
     * changes and end frames.
     */
    var currentSimFrame: Int = 0

    /**
     * Both collectors are created anew in simulateCrowd and read back by saveToFile when writing
     * the CSV tables and summary.
     */
    lateinit var roomUsageDataCollector: RoomsUsageDataCollector
    lateinit var doorFlowRateDataCollector: DoorFlowRateDataCollector

    /**
     * Twelve offsets on a horizontal circle of radius 0.8 around the origin, in Recast space where
     * Y is up, so only x and z vary; onFillRoom adds them to an agent's position to get candidate
     * standing spots.
     */
    val listOfNearPoint: List<FloatArray> =
        run {
            val resPosList = mutableListOf<FloatArray>()
            val center = Vector3f(0f, 0f, 0f)
            val dist = 0.8f
            val pieceCount = 12
            for (i in 0 until pieceCount) {
                // Steps of 30 degrees: i = 0 gives (0.8, 0, 0) and i = 3 gives roughly (0, 0,
                // 0.8).
                val angle = 2 * Math.PI * i / pieceCount
                val x = center.x + dist * cos(angle)
                val z = center.z + dist * sin(angle)
                resPosList.add(floatArrayOf(x.toFloat(), center.y, z.toFloat()))
            }
            resPosList
        }

    var isFirstPath: Boolean = true

    /**
     * Publishes this controller through the companion instance and creates the debugger inactive;
     * both must exist before startSimulate, key handling or updates run.
     */
    override fun initialize() {
        instance = this
        debugger = SimulationDebugger(this, scene as MainScene)
        debugger.active = false
    }


    /**
     * Guarded because it may be called before initialize has created the debugger.
     */
    fun clearDebugger() {
        if (::debugger.isInitialized) {
            debugger.clear()
        }
    }

    override fun onKeyPressed(event: KeyEvent) {
        super.onKeyPressed(event)
        debugger.onKeyPressed(event)
    }

    override fun update(delta: Float) {
        super.update(delta)
        debugger.update(delta)
    }

    override fun cleanup() {
        println("SimulationController cleanup")
    }

    /**
     * Returns true in every case, so startSimulate always proceeds past its check.
     */
    fun checkCanStart(): Boolean {
        println("checkCanStart")
        return true
    }


    /**
     * Runs one complete simulation on the calling thread: builds the nav mesh, steps the crowd,
     * reports progress through domain events and saves the results. On any exception during
     * stepping it reports the message and returns without saving or sending onSimulationFinish, so
     * a cancelled or failed run writes no output files.
     */
    fun startSimulate(savePath: String, cancelToken: SimulationCancelToken) {
        if (!checkCanStart()) {
            println("checkCanStart failed")
            return
        }

        debugger.beforeSim()

        // A new builder each run, so geometry from an earlier run is not carried over. Doors that
        // yield a navigation body contribute walkable ground only; rooms, stairs and ramps add
        // their faces as ground and their borders or side edges as walls.
        navMeshBuilderHelper = NavMeshBuilderHelper()
        // 添加门
        (scene as MainScene).domain.doorManager.allDoors.forEach { door ->
            door.toNaviBody()?.let { body ->
                body.faces.forEach { face ->
                    navMeshBuilderHelper.addGroundByFace(face)
                }
            }
        }

        // 添加房间
        (scene as MainScene).domain.roomManager.allRoomEntity.forEach { room ->
            room.body.faces.forEach { face ->
                navMeshBuilderHelper.addGroundByFace(face)
            }

            // Each border line is turned into an edge between two new vertices and added as a
            // wall.
            room.getBorderInfoWithDoor().forEach { line ->
                navMeshBuilderHelper.addWallByEdge(Edge(Vertex(line.p0), Vertex(line.p1)))
            }
        }

        // 添加楼梯
        (scene as MainScene).domain.stairManager.allStairEntity.forEach { stair ->
            stair.baseBody.faces.forEach { face ->
                navMeshBuilderHelper.addGroundByFace(face)
            }

            stair.getSideEdges().forEach { edge ->
                navMeshBuilderHelper.addWallByEdge(edge)
            }
        }

        // 添加坡道
        (scene as MainScene).domain.rampManager.allRampEntity.forEach { ramp ->
            ramp.body.faces.forEach { face ->
                navMeshBuilderHelper.addGroundByFace(face)
            }

            ramp.getSideEdges().forEach { edge ->
                navMeshBuilderHelper.addWallByEdge(edge)
            }
        }

        // All ground and walls must be added before this call; the resulting navmesh and query are
        // what the crowd and the simulation loop use.
        navMeshBuilderHelper.buildNavMesh()

        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "创建NavMesh成功"
        )

        // 创建CrowdHelper
        crowdHelper = CrowdHelper()

        // 设置NavMesh
        crowdHelper.SetNavMesh(navMeshBuilderHelper.navmesh)


        // Timing starts after the nav mesh is built and the crowd is created, so costTime measures
        // the simulation loop but neither mesh building nor file saving.
        startCostTime = System.currentTimeMillis()

        try {
            val navmesh = navMeshBuilderHelper.navmesh
            val query = navMeshBuilderHelper.query

            // limitTime and the step size come from the domain's simulation parameters; the step
            // is widened to Double for the loop's time arithmetic.
            val limitTime = (scene as MainScene).domain.simulationParams.limitTime
            simulateCrowd(
                navmesh, query, limitTime,
                (scene as MainScene).domain.simulationParams.timeIntervalSize.toDouble(), cancelToken
            )

            debugger.afterSim(crowdHelper, navMeshBuilderHelper)

        } catch (e: Exception) {
            // SimulationException carries the messages raised by the action handlers and by
            // cancellation; any other exception is reported as an unknown error. Both paths end
            // the run here.
            when (e) {
                is SimulationException -> {
                    (scene as MainScene).domain.notifyEvent(
                        "onSimulationRecordUpdate",
                        "record" to "遇到错误,详情：\n${e.message}"
                    )
                }
                else -> {
                    (scene as MainScene).domain.notifyEvent(
                        "onSimulationRecordUpdate",
                        "record" to "遇到未知错误,详情：\n${e.message}"
                    )
                }
            }
            return
        }
        (scene as MainScene).domain.notifyEvent(
            "onSimulationTimeUpdate",
            "simTime" to currentSimTime
        )
        // Final wall-clock duration, reported before saving begins.
        costTime = System.currentTimeMillis() - startCostTime
        (scene as MainScene).domain.notifyEvent(
            "onSimulationCostTimeUpdate",
            "costTime" to (costTime)
        )


        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "模拟Crowd成功 耗时${costTime} ms"
        )


        // 保存结果
        saveToFile(savePath)
        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "保存文件成功"
        )
        (scene as MainScene).domain.notifyEvent("onSimulationFinish")
    }


    /**
     * Fixed-step main loop. Each frame, in order: check cancellation, report progress about once
     * per simulated second, collect door pass counts and, when due, CSV samples, let people
     * sources spawn agents, record positions, advance every active agent's action state, test for
     * completion, then step the crowd. It ends when simulated time passes limitTime, or when every
     * agent has finished, escaped or is waiting for the end and every source is done.
     */
    fun simulateCrowd(
        navmesh: NavMesh,
        q: NavMeshQuery,
        limitTime: Float,
        timeIntervalSize: Double,
        cancelToken: SimulationCancelToken
    ) {
        // Stored in the field because the action handlers and tryFindPath read query rather than
        // receiving it.
        query = q

        // 初始化时间
        currentSimTime = 0.0
        currentSimFrame = 0

        AgentWrapper.beforeSimulate()

        // Collectors are created here, after crowdHelper exists, and are read later by saveToFile.
        roomUsageDataCollector =
            RoomsUsageDataCollector(
                this,
                (scene as MainScene).domain,
                crowdHelper,
                navMeshBuilderHelper
            )
        doorFlowRateDataCollector =
            DoorFlowRateDataCollector((scene as MainScene).domain, crowdHelper, navMeshBuilderHelper)

        // 累积的时间
        var accumulatedTime = 0.0
        // Counts CSV samples taken so far; in time-based sampling the next one is due once
        // currentSimTime reaches frame times csvOutputFreq, so with freq 0.5 samples fall at times
        // 0, 0.5, 1.0 and so on.
        var frame = 0
        // When one step is longer than csvOutputFreq every frame is sampled; otherwise sampling
        // follows the time threshold below. For example, a step of 1.0 with csvOutputFreq 0.5
        // samples every frame.
        val csvOutputEveryFrame =
            timeIntervalSize > (scene as MainScene).domain.simulationParams.csvOutputFreq


        // 初始化所有Agent
        (scene as MainScene).domain.peopleManager.getAllPeople().forEach {
            // Agents for the people already in the scene are added at frame 0, before any source
            // spawns more.
            crowdHelper.addAgentByPeople(it, currentSimFrame)
        }

        // 初始化所有PeopleSource
        val list =
            (scene as MainScene).domain.peopleSourceManager.allPeopleSourceEntity.map { peoSource ->
                PeopleSourceWrapper(peoSource, crowdHelper) { people ->
                    crowdHelper.addAgentByPeople(people, currentSimFrame)
                }
            }

        // Inclusive bound: with limitTime 10 and a step of 1.0 the body runs for times 0 through
        // 10, eleven frames, unless every agent finishes first.
        while (currentSimTime <= limitTime) {
            // Cancellation is checked only at frame boundaries; the exception propagates to
            // startSimulate, which reports it and skips saving.
            if (cancelToken.isCanceled) {
                throw SimulationException("模拟被取消")
            }

            accumulatedTime += timeIntervalSize

            // Throttles progress events to about one per simulated second, carrying the overshoot
            // over. With a step of 0.25, accumulatedTime reaches exactly 1.0 after four frames,
            // which is not greater than 1, so the report fires on the fifth frame and 0.25
            // remains.
            if (accumulatedTime > 1) {
                accumulatedTime -= 1.0

                (scene as MainScene).domain.notifyEvent(
                    "onSimulationRecordUpdate",
                    "record" to "${currentSimFrame} ${currentSimTime.toInt()}/${limitTime} 模拟中..."
                )

                (scene as MainScene).domain.notifyEvent(
                    "onSimulationTimeUpdate",
                    "simTime" to currentSimTime

                )
                // Wall-clock time so far, reported alongside the simulated time.
                costTime = System.currentTimeMillis() - startCostTime
                (scene as MainScene).domain.notifyEvent(
                    "onSimulationCostTimeUpdate",
                    "costTime" to (costTime)
                )
            }

            // Door pass counts are gathered every frame regardless of the CSV sampling interval.
            doorFlowRateDataCollector.collectPassCountPerFrame(currentSimFrame)

            // 每帧都收集数据
            if (csvOutputEveryFrame) {
                frame++
                roomUsageDataCollector.collectAt(currentSimTime, currentSimFrame)
                doorFlowRateDataCollector.collectAt(currentSimTime, currentSimFrame)
            } else if (currentSimTime >= frame * (scene as MainScene).domain.simulationParams.csvOutputFreq) {
                // 达到输出频率就收集数据
                frame++
                roomUsageDataCollector.collectAt(currentSimTime, currentSimFrame)
                doorFlowRateDataCollector.collectAt(currentSimTime, currentSimFrame)
            }


            // 更新每一个 PeopleSourceWrapper 的状态
            list.forEach { wrapper ->
                wrapper.update(currentSimTime)
            }


            //收集数据
            CollectFrameData(currentSimFrame)

            // Snapshot of agents still running; their positions were recorded just above, so the
            // recorded data reflect the state before this frame's actions and crowd step.
            crowdHelper.allAgents.filter {
                !it.isSimEnd
            }.forEach {
                onSimulationUpdate(it)
            }

            // 检查是否目标都已到达
            var allReachedTarget = false

            // Completion test: every agent is ended, waiting until simulation end, or escaped, and
            // every people source reports done. With no agents at all the first all is true, so
            // the run stops as soon as the sources are done.
            if (crowdHelper.allAgents.all { it.isSimEnd || it.isWaitUntilSimEnd || it.peopleResult.isEscaped }) {
                if (list.all { it.isDone }) {
                    println("模拟结束")
                    allReachedTarget = true
                }
            }

            // On the completing frame the crowd is not stepped, but time and frame still advance
            // once before the break, so the final collection below is stamped one step later.
            if (!allReachedTarget) {
                // 正常更新Agent位置
                crowdHelper.updateAgents(timeIntervalSize.toFloat())
            }

            // 更新当前时间
            currentSimTime += timeIntervalSize
            currentSimFrame++

            // 是否自动停止模拟
            if (allReachedTarget) {
                break
            }

        }
        // Agents still running when the loop stops get the last frame number as their end frame.
        crowdHelper.allAgents.forEach {
            if (!it.isSimEnd) {
                it.peopleResult.endFrame = currentSimFrame
            }
        }

        // One more door-count and CSV sample at the final time, so the tables include the end
        // state even when it falls between sampling points.
        println("结束后再收集一次")
        doorFlowRateDataCollector.collectPassCountPerFrame(currentSimFrame)
        roomUsageDataCollector.collectAt(currentSimTime, currentSimFrame)
        doorFlowRateDataCollector.collectAt(currentSimTime, currentSimFrame)
        println("door === ${doorFlowRateDataCollector.escapedByExitPeoples.size}")

        // 模拟结束
        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "模拟时间：$currentSimTime"
        )
        (scene as MainScene).domain.notifyEvent("onSimulationCostTimeUpdate", "costTime" to costTime)
    }


    /**
     * Appends each active agent's current Recast-space position to its position curve under the
     * given frame, and to its direction samples. It is called before actions run and before the
     * crowd step, so it records where agents start the frame.
     */
    private fun CollectFrameData(frame: Int) {
        crowdHelper.allAgents.filter {
            !it.isSimEnd
        }.forEach {
            it.peopleResult.posCurve.addFrame(
                frame,
                Vector3f(it.agent.npos[0], it.agent.npos[1], it.agent.npos[2])
            )
            it.simDirResult.add(Vector3f(it.agent.npos[0], it.agent.npos[1], it.agent.npos[2]))
        }
    }

    /**
     * Advances one agent's behaviour: saves the position it starts the frame at, ends the agent
     * once its action index passes the list, and otherwise calls the Enter or Update handler for
     * the current action. An action left in Enter state is re-entered on every later frame until
     * its handler switches it to Update or moves on.
     */
    fun onSimulationUpdate(wrapper: AgentWrapper) {
        wrapper.lastFramePos = Vector3f(
            wrapper.agent.npos[0], wrapper.agent.npos[1], wrapper.agent.npos[2]
        )
        if (wrapper.currentActionIndex >= wrapper.people.behaviour.actions.size) {
            // 结束模拟
            wrapper.endSimulate(currentSimFrame)
            return
        }
        when (wrapper.currentActionState) {
            AgentWrapper.ActionState.Enter -> {
                onActionEnter(
                    wrapper,
                    wrapper.people.behaviour.actions[wrapper.currentActionIndex]
                )
            }

            AgentWrapper.ActionState.Update -> {
                onActionUpdate(
                    wrapper,
                    wrapper.people.behaviour.actions[wrapper.currentActionIndex]
                )
            }
        }
    }

    /**
     * Per-frame checks for the agent's current action, mostly arrival tests against
     * distanceToTarget. Reaching the goal calls goNextAction, which enters the next action
     * immediately in the same frame. Actions whose work is done on entry have empty branches here.
     */
    fun onActionUpdate(wrapper: AgentWrapper, action: BehaviourActionEntity) {
        when (action) {
            is GoToExitsActionEntity -> {
                // Within 0.8 of the exit target the agent is ended, marked escaped, hidden from
                // this frame on and taken out of the Recast crowd. goNextAction is not called, so
                // actions listed after an exit are not entered by this branch.
                if (wrapper.agent.distanceToTarget() < 0.8f) {
                    println("到达出口: ${wrapper.people.name} ${wrapper.agent}")
                    wrapper.endSimulate(currentSimFrame)
                    wrapper.escape(currentSimFrame, true)
                    wrapper.addVisibleFrame(currentSimFrame, false)
                    crowdHelper.crowd.removeAgent(wrapper.agent)

                }
            }

            is GoToWayPointActionEntity -> {
                // The arrival radius comes from the action itself, unlike the fixed 0.5 used for
                // rooms, people targets and refuge doors.
                if (wrapper.agent.distanceToTarget() < action.reachRadius) {
                    goNextAction(wrapper)
                }
            }

            is GoToRoomsActionEntity -> {
                if (wrapper.agent.distanceToTarget() < 0.5f) {
                    goNextAction(wrapper)
                }
            }

            is GoToPeopleTargetsActionEntity -> {
                if (wrapper.agent.distanceToTarget() < 0.5f) {
                    goNextAction(wrapper)
                }
            }

            is AbandonPeopleTargetsActionEntity -> {

            }

            is WaitActionEntity -> {
                // If the wait directly follows a room-walking action, the agent keeps being spread
                // out through onFillRoom during the wait. The index check keeps the lookup in
                // range for a wait at position 0.
                if (wrapper.currentActionIndex - 1 >= 0 && wrapper.people.behaviour.actions[wrapper.currentActionIndex - 1] is GoToRoomsActionEntity) {
                    onFillRoom(wrapper)
                }


                // waitTimeUntil is an absolute simulated time set on entry, and it is reset to -1
                // before moving on. With a step of 0.1 and a deadline of 3.05, the wait ends on
                // the first frame whose time is at least 3.05.
                if (currentSimTime >= wrapper.waitTimeUntil) {
                    wrapper.waitTimeUntil = -1.0
                    goNextAction(wrapper)
                }
            }

            is WaitUntilActionEntity -> {
                // Same room-spreading and deadline logic as the timed wait, with the deadline
                // chosen by the wait-until mode on entry.
                if (wrapper.currentActionIndex - 1 >= 0 && wrapper.people.behaviour.actions[wrapper.currentActionIndex - 1] is GoToRoomsActionEntity) {
                    onFillRoom(wrapper)
                }
                if (currentSimTime >= wrapper.waitTimeUntil) {
                    wrapper.waitTimeUntil = -1.0
                    goNextAction(wrapper)
                }
            }

            is ChangeProfileActionEntity -> {

            }

            is GoToRefugeRoomsActionEntity -> {
                // Within 0.5 of the chosen door centre, the agent counts as inside the refuge and
                // is marked escaped with false as the second argument. The action never advances,
                // so the agent stays in it and keeps spreading through onFillRoom every frame.
                if (wrapper.agent.distanceToTarget() < 0.5f) {
                    wrapper.isInRefugeRoom = true
                    wrapper.escape(currentSimFrame, false)
                }
                if (wrapper.isInRefugeRoom) {
                    onFillRoom(wrapper)
                }
            }
        }
    }

    /**
     * Runs once when an action becomes current: resolves its target or deadline, retargets the
     * agent in the Recast crowd and usually switches the state to Update. Instant actions such as
     * abandoning targets and changing profile finish here and call goNextAction, which may cascade
     * into further entries in the same frame. Model errors such as absent or unreachable exits are
     * raised as SimulationException, which aborts the whole run.
     */
    fun onActionEnter(wrapper: AgentWrapper, action: BehaviourActionEntity) {
        when (action) {
            is GoToExitsActionEntity -> {
                // Zero target until the nearest exit overwrites it. Since doors is non-empty at
                // that point, minByOrNull always finds a door and the zeros are never used.
                var arr = floatArrayOf(0f, 0f, 0f)
                var exitDoor: DoorEntity? = null
                // A scene with no doors at all aborts the run before any exit filtering.
                if ((scene as MainScene).domain.doorManager.allDoors.isEmpty()) {
                    throw SimulationException("人员[${wrapper.people.name}] 找不到出口")
                }

                println("find exit Type ${action.goToExitsType}")
                //获取所有可选门
                val doors = when (action.goToExitsType) {
                    // Any considers every exit door in the scene; Specify considers only the
                    // action's listed doors that are exits.
                    GoToExitsType.Any -> {
                        (scene as MainScene).domain.doorManager.allDoors.filter { it.isExit }
                    }

                    GoToExitsType.Specify -> {
                        action.specifyDoors.filter { it.isExit }
                    }
                }

                // A Specify list with no exit doors, or a scene without exits, aborts the run
                // here.
                if (doors.isEmpty()) {
                    throw SimulationException("模型出错 [${action.behaviour.name}][${action.name}] 中至少要有一个出口")
                }

                // Chooses the exit whose nearest point to the agent is closest in straight-line
                // distance, not by path length. The logging only prints door bounds and distances.
                val findExitDoor = doors.minByOrNull { door ->
                    door.nearestPointToAgent(
                        Vector3f(
                            wrapper.agent.npos[0],
                            wrapper.agent.npos[1],
                            wrapper.agent.npos[2]
                        )
                    ).distance(
                        Vector3f(
                            wrapper.agent.npos[0],
                            wrapper.agent.npos[1],
                            wrapper.agent.npos[2]
                        )
                    ).also {
                        println(
                            "door ${door.xScopeMin} ${door.xScopeMax} ${door.yScopeMin} ${door.yScopeMax} ${door.zScopeMin} ${door.zScopeMax}" +
                                    "doorPos ${door.doorCenter.toRecastCoordinate()} agentPos ${
                                        Vector3f(
                                            wrapper.agent.npos[0],
                                            wrapper.agent.npos[1],
                                            wrapper.agent.npos[2]
                                        )
                                    } dist $it"
                        )
                    }
                }

                findExitDoor?.let {
                    exitDoor = it
                    // The nearest point is used directly as the Recast-space target, whereas the
                    // logged door centre is converted first.
                    val exitPosRecastCoordinate = it.nearestPointToAgent(
                        Vector3f(
                            wrapper.agent.npos[0],
                            wrapper.agent.npos[1],
                            wrapper.agent.npos[2]
                        )
                    )
                    arr = floatArrayOf(
                        exitPosRecastCoordinate.x,
                        exitPosRecastCoordinate.y,
                        exitPosRecastCoordinate.z
                    )
                }

                val targetPosition = Vector3f(arr[0], arr[1], arr[2])
                // A false return means the target could not be set for this agent, which aborts
                // the run.
                if (!wrapper.setAgentTargetPos(
                        targetPosition,
                        crowdHelper.crowd,
                        query,
                        filter,
                        maxAgentRadius
                    )
                ) {
                    throw SimulationException("人员[${wrapper.people.name}] 无法到达出口")
                }

                // Recorded on the agent only after targeting succeeds.
                wrapper.targetExit = exitDoor
                println("设置目标门 ${exitDoor?.name} ${wrapper.people.name}")
                wrapper.currentActionState = AgentWrapper.ActionState.Update
            }

            is GoToWayPointActionEntity -> {
                // Waypoint coordinates are in Zhixing space. The in-place conversion works on a
                // fresh vector, so the action's values are untouched; for example, (1, 2, 3)
                // becomes (1, 3, -2).
                val targetPosition =
                    Vector3f(action.posX, action.posY, action.posZ).toRecastCoordinateLocal()
                // The action moves to Update whatever setAgentTargetPos returns.
                wrapper.setAgentTargetPos(targetPosition, crowdHelper.crowd, query, filter, maxAgentRadius)
                wrapper.currentActionState = AgentWrapper.ActionState.Update
            }

            is GoToRoomsActionEntity -> {
            }


            is GoToPeopleTargetsActionEntity -> {
                // Snapshot of the targets this agent already holds, so they stay eligible for it
                // after targets locked by anyone are removed.
                val list = wrapper.lockedPeopleTargetStack.toList()
                //获取所有可选位置
                var targetPeopleTargets = mutableListOf<PeopleTargetEntity>()
                when (action.goToPeopleTargetsType) {
                    GoToPeopleTargetsType.Any -> {
                        // Any: all targets in the scene, minus every locked one, plus this agent's
                        // own locks added back.
                        targetPeopleTargets.addAll((scene as MainScene).domain.peopleTargetManager.allPeopleTargetEntity)
                        targetPeopleTargets.removeIf { AgentWrapper.peopleTargetToAgentWrapperMap.contains(it) }
                        targetPeopleTargets.addAll(list)
                    }

                    GoToPeopleTargetsType.Specify -> {
                        // Specify: the listed targets minus every locked one, including those this
                        // agent holds itself.
                        targetPeopleTargets.addAll(action.specifyPeopleTargets)
                        targetPeopleTargets.removeIf { AgentWrapper.peopleTargetToAgentWrapperMap.contains(it) }
                    }
                }


                // With no free target the state stays at Enter, so this entry is retried on each
                // following frame until some agent releases a target.
                if (targetPeopleTargets.isEmpty()) {
                    return
                }

                //优先级过滤
                when (action.goToPeopleTargetsPriorityPrefer) {
                    GoToPeopleTargetsPriorityPrefer.None -> {

                    }

                    // Keeps only the targets sharing the extreme priority; with priorities 1, 3
                    // and 3, Higher keeps both 3s and Lower keeps the 1.
                    GoToPeopleTargetsPriorityPrefer.Higher -> {
                        val maxPriority = targetPeopleTargets.maxOf { it.priority }
                        targetPeopleTargets.removeIf { it.priority != maxPriority }
                    }

                    GoToPeopleTargetsPriorityPrefer.Lower -> {
                        val minPriority = targetPeopleTargets.minOf { it.priority }
                        targetPeopleTargets.removeIf { it.priority != minPriority }
                    }
                }

                //距离过滤
                when (action.goToPeopleTargetsDistancePrefer) {
                    GoToPeopleTargetsDistancePrefer.None -> {
                        // None takes the first remaining target in list order, which for Any is
                        // the scene order followed by the agent's own locks.
                        val targetPeopleTarget = targetPeopleTargets.first()
                        // Locks the target: the shared map makes other agents skip it, and the
                        // stack records it for AbandonPeopleTargets.
                        AgentWrapper.peopleTargetToAgentWrapperMap[targetPeopleTarget] =
                            wrapper
                        wrapper.lockedPeopleTargetStack.push(targetPeopleTarget)
                        val tartgetPosRecastCoordinate =
                            Vector3f(
                                targetPeopleTarget.posX,
                                targetPeopleTarget.posY,
                                targetPeopleTarget.posZ
                            ).toRecastCoordinate()
                        wrapper.setAgentTargetPos(
                            tartgetPosRecastCoordinate,
                            crowdHelper.crowd,
                            query,
                            filter,
                            maxAgentRadius
                        )
                        wrapper.currentActionState = AgentWrapper.ActionState.Update
                    }

                    GoToPeopleTargetsDistancePrefer.Closest -> {
                        // Closest compares squared straight-line distance in Recast space, which
                        // ranks targets the same way as plain distance.
                        val targetPeopleTarget = targetPeopleTargets.minBy {
                            wrapper.agent.distanceToPosSqured(
                                Vector3f(it.posX, it.posY, it.posZ).toRecastCoordinate()
                            )
                        }
                        AgentWrapper.peopleTargetToAgentWrapperMap[targetPeopleTarget] =
                            wrapper
                        wrapper.lockedPeopleTargetStack.push(targetPeopleTarget)

                        val tartgetPosRecastCoordinate =
                            Vector3f(
                                targetPeopleTarget.posX,
                                targetPeopleTarget.posY,
                                targetPeopleTarget.posZ
                            ).toRecastCoordinate()
                        wrapper.setAgentTargetPos(
                            tartgetPosRecastCoordinate,
                            crowdHelper.crowd,
                            query,
                            filter,
                            maxAgentRadius
                        )
                        wrapper.currentActionState = AgentWrapper.ActionState.Update
                    }
                }
            }

            is AbandonPeopleTargetsActionEntity -> {
                // All releases every target mapped to this agent and empties its stack; MostRecent
                // pops only the last locked target and frees it.
                when (action.targetType) {
                    AbandonPeopleTargetsType.All -> {
                        AgentWrapper.peopleTargetToAgentWrapperMap.entries.removeIf { it.value == wrapper }
                        wrapper.lockedPeopleTargetStack.clear()
                    }

                    AbandonPeopleTargetsType.MostRecent -> {
                        val mostRecentTarget = wrapper.lockedPeopleTargetStack.pop()
                        AgentWrapper.peopleTargetToAgentWrapperMap.remove(mostRecentTarget)
                    }
                }
                // Done on entry, so the next action starts in this same frame.
                goNextAction(wrapper)
            }

            is WaitActionEntity -> {
                // The deadline is relative to now. Each call builds a fresh Random from the
                // person's seed, so every draw for that person starts from the same sequence.
                wrapper.waitTimeUntil =
                    currentSimTime + action.waitTime.getValue(Random(wrapper.people.randomSeed))

                // Only WaitInPlaceWithCollisions changes the agent's obstacle avoidance type; the
                // other two modes leave the agent's parameters as they are.
                when (action.waitMode) {
                    WaitMode.AvoidOthers -> {}
                    WaitMode.WaitInPlaceWithCollisions -> {
                        wrapper.agent.params.obstacleAvoidanceType = 1
                    }

                    WaitMode.WaitInPlaceWithOutCollisions -> {

                    }
                }

                wrapper.currentActionState = AgentWrapper.ActionState.Update
            }

            is WaitUntilActionEntity -> {
                when (action.waitUntilMode) {
                    // Absolute deadline, not added to the current time.
                    WaitUntilActionEntity.WaitUntilMode.WaitUntilASpecificTime -> {
                        wrapper.waitTimeUntil =
                            action.waitSpecificTime.getValue(Random(wrapper.people.randomSeed))
                    }

                    WaitUntilActionEntity.WaitUntilMode.WaitUntilNextScheduledTime -> {
                        // An empty schedule is a model error and aborts the run.
                        if (action.waitScheduledTime.size == 0) {
                            throw SimulationException("模型出错 [${action.behaviour.name}][${action.name}] 中至少要有一个预定时间")
                        }

                        // Earliest scheduled time strictly after now; with schedule 10, 20, 30 at
                        // time 20 the deadline is 30. If every time has passed, the action is
                        // skipped at once, without changing obstacle avoidance.
                        val nextTime = action.waitScheduledTime
                            .filter { it > currentSimTime }
                            .minByOrNull { it }

                        if (nextTime != null) {
                            wrapper.waitTimeUntil = nextTime
                        } else {
                            goNextAction(wrapper)
                            return
                        }
                    }

                    WaitUntilActionEntity.WaitUntilMode.WaitUntilNextPeriodicTime -> {
                        // Offset and interval each use a fresh Random from the same seed, so both
                        // read from the start of identical sequences.
                        val offset =
                            action.waitPeriodicTimeOffset.getValue(Random(wrapper.people.randomSeed))
                        val interval = action.waitPeriodicTimeInterval.getValue(Random(wrapper.people.randomSeed))

                        // Rounds up to the next period boundary at or after now. With offset 5 and
                        // interval 10: at time 23, ceil(1.8) = 2 gives 25; at time 25 the result
                        // is 25 itself, so the wait ends on the first Update; at time 2,
                        // ceil(-0.3) = 0 gives 5.
                        val nextTime =
                            offset + ceil((currentSimTime - offset) / interval) * interval

                        wrapper.waitTimeUntil = nextTime
                    }
                }

                // Applied for every mode except the skipped scheduled case above.
                wrapper.changeObstacleAvoidanceType(
                    action.waitMode
                )

                wrapper.currentActionState = AgentWrapper.ActionState.Update
            }

            is ChangeProfileActionEntity -> {
                // Roulette choice: one draw in [0, 1) is matched against consecutive bands, first
                // notChangeRate, then each profile's rate in map order. A fresh Random from the
                // person's seed means the same person always draws the same number.
                val random = Random(wrapper.people.randomSeed).nextDouble(0.0, 1.0)

                var left = 0.0
                var right = 0.0

                var target = wrapper.currentPeopleProfile

                right += action.notChangeRate

                // A zero notChangeRate makes the keep band empty, so the search goes straight to
                // the profiles.
                if (left <= random && random < right && action.notChangeRate != 0.0) {
                    // 不变
                } else {
                    // For example, with notChangeRate 0.2, profiles A 0.5 and B 0.3, and a draw of
                    // 0.6: the keep band is [0, 0.2) and A's band is [0.2, 0.7), so A is chosen.
                    // If the rates sum to less than 1 and the draw lands past them, the profile
                    // stays as it is. Zero-rate profiles are never chosen.
                    for (entry in action.profiles) {
                        left = right
                        right += entry.value
                        if (left <= random && random < right) {
                            if (entry.value != 0.0) {
                                // change
                                target = entry.key
                                println("change profile target=${target.name}")
                                break
                            }
                        }
                    }

                    // changeProfile is called only when the pick differs from the current profile.
                    if (target != wrapper.currentPeopleProfile) {
                        wrapper.changeProfile(target, currentSimFrame)
                    }
                }
                goNextAction(wrapper)
            }

            is RemovePeopleActionEntity -> {
                // Removes the person outright: ended, taken out of the Recast crowd, hidden from
                // this frame on and flagged as removed. No next action is entered.
                wrapper.endSimulate(currentSimFrame)
                crowdHelper.crowd.removeAgent(wrapper.agent)
                wrapper.addVisibleFrame(currentSimFrame, false)
                wrapper.peopleResult.isRemovePeople = true
            }

            is WaitUntilSimulationEndActionEntity -> {
                wrapper.changeObstacleAvoidanceType(
                    action.waitMode
                )
                // This flag alone satisfies the end-of-run test for the agent, so the run can
                // finish while it stands still.
                wrapper.isWaitUntilSimEnd = true
                wrapper.currentActionState = AgentWrapper.ActionState.Update
            }

            is GoToRefugeRoomsActionEntity -> {
                // Any gathers every refuge room, stair and ramp in the scene; Specify uses the
                // action's own list for each kind.
                val specifyRooms = when (action.goToRefugeRoomsType) {
                    GoToRefugeRoomsType.Any -> {
                        (scene as MainScene).domain.roomManager.allRoomEntity.filter { it.isRefuge }
                    }

                    GoToRefugeRoomsType.Specify -> {
                        action.specifyRooms
                    }
                }
                val specifyStairs = when (action.goToRefugeRoomsType) {
                    GoToRefugeRoomsType.Any -> {
                        (scene as MainScene).domain.stairManager.allStairEntity.filter { it.isRefuge }
                    }

                    GoToRefugeRoomsType.Specify -> {
                        action.specifyStairs
                    }
                }
                val specifyRamps = when (action.goToRefugeRoomsType) {
                    GoToRefugeRoomsType.Any -> {
                        (scene as MainScene).domain.rampManager.allRampEntity.filter { it.isRefuge }
                    }

                    GoToRefugeRoomsType.Specify -> {
                        action.specifyRamps
                    }
                }
                // Agent positions are in Recast space, while containment tests use scene geometry
                // in Zhixing space, so the position is converted first.
                val position =
                    Vector3f(wrapper.agent.npos[0], wrapper.agent.npos[1], wrapper.agent.npos[2]).toZhixingCoordinateLocal()
                // Rooms accept points within cell size plus roomCheckTolerance, while stairs and
                // ramps accept a vertical offset of at most the cell size alone. A null offset
                // counts as not on that stair or ramp.
                val isAlreadyInRoom = specifyRooms.any {
                    it.isPosInRoom3D(position, navMeshBuilderHelper.m_cellSize + roomCheckTolerance)
                }
                val isAlreadyInStair = specifyStairs.any {
                    val verticalOffset = it.getVerticalOffsetByPoint(position)
                    verticalOffset != null && verticalOffset <= navMeshBuilderHelper.m_cellSize
                }
                val isAlreadyInRamp = specifyRamps.any {
                    val verticalOffset = it.getVerticalOffsetByPoint(position)
                    verticalOffset != null && verticalOffset <= navMeshBuilderHelper.m_cellSize
                }
                println("isAlreadyInRoom $isAlreadyInRoom isAlreadyInStair $isAlreadyInStair isAlreadyInRamp $isAlreadyInRamp")
                // Outside every candidate: head for the nearest door belonging to any candidate
                // room, stair or ramp, and remember which one it belongs to for onFillRoom.
                if (!isAlreadyInRoom && !isAlreadyInStair && !isAlreadyInRamp) {
                    //获取所有可选门
                    val doors: MutableList<IDoorGetter> = mutableListOf()
                    doors.addAll(specifyRooms)
                    doors.addAll(specifyStairs)
                    doors.addAll(specifyRamps)
                    // Pairs each door with its owner so the owner's kind is known after picking
                    // the door.
                    val doorPairs = doors.flatMap { go ->
                        go.allDoorEntity.map { Pair(go, it) }
                    }.toList()

                    // 选取离人员最近的门
                    val findExitDoor = doorPairs.minByOrNull {
                        it.second.nearestPointToAgent(
                            Vector3f(wrapper.agent.npos[0], wrapper.agent.npos[1], wrapper.agent.npos[2])
                        ).distance(
                            Vector3f(
                                wrapper.agent.npos[0],
                                wrapper.agent.npos[1],
                                wrapper.agent.npos[2]
                            )
                        )
                    }


                    if (findExitDoor != null) {
                        // Unlike exits, the target is the door centre converted to Recast space,
                        // not the door's nearest point to the agent.
                        val exitPosRecastCoordinate = findExitDoor.second.doorCenter
                        val targetPosition = exitPosRecastCoordinate.toRecastCoordinate()

                        // Exactly one of fillRoom, fillStair or fillRamp is set here, according to
                        // the owner's type; the other two keep whatever value they had.
                        if (findExitDoor.first is RoomEntity) {
                            wrapper.fillRoom = findExitDoor.first as RoomEntity
                            println("${wrapper.people.name} 避难室DOOR ${findExitDoor}")
                        }
                        if (findExitDoor.first is StairEntity) {
                            wrapper.fillStair = findExitDoor.first as StairEntity
                            println("${wrapper.people.name} 避难室STAIR ${findExitDoor}")
                        }
                        if (findExitDoor.first is RampEntity) {
                            wrapper.fillRamp = findExitDoor.first as RampEntity
                            println("${wrapper.people.name} 避难室RAMP ${findExitDoor}")
                        }
                        wrapper.fillDoor = findExitDoor.second


                        wrapper.setAgentTargetPos(targetPosition, crowdHelper.crowd, query, filter, maxAgentRadius)

                        wrapper.currentActionState = AgentWrapper.ActionState.Update
                    } else {
                        // No candidate doors, including the case of no candidate rooms, stairs or
                        // ramps, aborts the run.
                        throw SimulationException("人员[${wrapper.people.name}] 无法到达避难室")
                    }
                } else {
                    // Already inside a candidate: the agent counts as in the refuge and escaped
                    // right away. No door or fill target is set in this branch.
                    wrapper.isInRefugeRoom = true

                    wrapper.escape(currentSimFrame, false)
                    wrapper.currentActionState = AgentWrapper.ActionState.Update
                }
            }
        }
    }

    /**
     * Spreads an agent inside its refuge. It tries twelve spots 0.8 around the agent, drops those
     * too close to a neighbour, and plans a path from each remaining spot to the fill door. It
     * keeps the spots whose snapped start lies inside the refuge, then retargets the agent to the
     * one whose walking path to the door is longest. If no spot qualifies, the agent's target is
     * left unchanged.
     */
    fun onFillRoom(wrapper: AgentWrapper) {
        // Nothing to fill until GoToRefugeRooms has chosen a door and its owner.
        if (wrapper.fillRoom == null && wrapper.fillStair == null && wrapper.fillRamp == null && wrapper.fillDoor == null) {
            return
        }
        var dirToTarget = Vector3f(0f, 0f, 0f)
        dirToTarget.set(wrapper.agent.npos[0], wrapper.agent.npos[1], wrapper.agent.npos[2])

        //所有候选点
        val nearPointProbList = listOfNearPoint.map {
            Vector3f(
                wrapper.agent.npos[0] + it[0],
                wrapper.agent.npos[1] + it[1],
                wrapper.agent.npos[2] + it[2]
            )
        }
        //剔除已有人员站立位置点
        val freeNearPointList = nearPointProbList
            .filter { p ->
                wrapper.agent.neis.all {
                    // A spot is free only if it is farther from every neighbour than the two radii
                    // combined; with radii 0.3 and 0.3, a spot 0.5 from a neighbour is dropped.
                    // With no neighbours, all twelve spots stay.
                    p.distance(Vector3f(it.agent.npos[0], it.agent.npos[1], it.agent.npos[2])) >
                            it.agent.params.radius + wrapper.agent.params.radius
                }
            }

        // 确认每个freePoint是否在各个避难室中
        val avoidDangerRoomList =
            freeNearPointList
                .map {
                    // Path from each free spot to the fill door's point nearest that spot; results
                    // that come back null are discarded below.
                    Pair(it, tryFindPath(it, wrapper.fillDoor!!.nearestPointToAgent(it)))
                }

        // 转为避难房间列表
        val roomFillList = arrayListOf<Pair<Vector3f, Result<List<StraightPathItem>>?>>()
        avoidDangerRoomList.forEach { it ->
            var isRoomInside = false
            // The first straight-path point is the spot snapped onto the nav mesh; that point,
            // converted to Zhixing space, is what must lie inside the refuge.
            if (it.second != null && it.second!!.result != null) {
                val resPos = it.second!!.result[0].pos
                val resPosZhixingCoordinate =
                    Vector3f(resPos[0], resPos[1], resPos[2]).toZhixingCoordinate()
                if (wrapper.fillRoom != null) {
                    isRoomInside = wrapper.fillRoom!!.isPosInRoom3D(
                        resPosZhixingCoordinate, navMeshBuilderHelper.m_cellSize + roomCheckTolerance
                    )
                }
                // Checks run room, then stair, then ramp, and a later non-null offset overwrites
                // the earlier verdict.
                if (wrapper.fillStair != null) {
                    val verticalOffset = wrapper.fillStair!!.getVerticalOffsetByPoint(resPosZhixingCoordinate)
                    if(verticalOffset != null) {
                        isRoomInside = verticalOffset <= (navMeshBuilderHelper.m_cellSize + roomCheckTolerance)
                    }
                }
                if (wrapper.fillRamp != null) {
                    val verticalOffset = wrapper.fillRamp!!.getVerticalOffsetByPoint(resPosZhixingCoordinate)
                    if(verticalOffset != null) {
                        isRoomInside = verticalOffset <= (navMeshBuilderHelper.m_cellSize + roomCheckTolerance)
                    }
                }
            }
            // Every accepted path is also recorded in rfList, grouped under the current frame
            // number.
            if (isRoomInside) {
                if (wrapper.rfList.containsKey(currentSimFrame)) {
                    wrapper.rfList[currentSimFrame]!!.list.add(it.second)
                } else {
                    var rf = AgentWrapper.RoomFill()
                    rf.list.add(it.second)
                    wrapper.rfList.put(currentSimFrame, rf)
                }
            }
            if (it.second != null && isRoomInside)
                roomFillList.add(it)
        }

        // 最长路径 对应的freePoint
        val maxPathLengthTry = roomFillList.maxByOrNull {
            // Path length is the sum of straight segments between consecutive points; points
            // (0,0,0), (3,0,4) and (3,0,5) give 5 + 1 = 6.
            var sum = 0.0
            it.second?.let { res ->
                //遍历所有路径点
                res.result.forEachIndexed { index, step ->
                    //剔除最后一个点
                    if (index < res.result.size - 1) {
                        val dx = step.pos[0] - res.result[index + 1].pos[0]
                        val dy = step.pos[1] - res.result[index + 1].pos[1]
                        val dz = step.pos[2] - res.result[index + 1].pos[2]
                        sum += Math.sqrt(
                            (dx * dx + dy * dy + dz * dz).toDouble()
                        ).toFloat()
                    }
                }
            }
            return@maxByOrNull sum
        }

        if (maxPathLengthTry != null) {
            // Retargets to the snapped start of the winning spot, which is already in Recast
            // space.
            val arr = maxPathLengthTry.second!!.result[0].pos
            val dirOnGetBetter = Vector3f(arr[0], arr[1], arr[2])
            wrapper.setAgentTargetPos(dirOnGetBetter, crowdHelper.crowd, query, filter, maxAgentRadius)
        }
    }

    /**
     * Plans a Detour path between two Recast-space points. It snaps both to the nearest polygon
     * within a box of 2, 1.5 and 2 times maxAgentRadius (1.0, 0.75 and 1.0 for the default 0.5),
     * then finds the polygon corridor. Finally it turns the corridor into straight corner points
     * with no point limit and no extra options; the first returned item is the snapped start
     * point.
     */
    fun tryFindPath(statPos: Vector3f, endPos: Vector3f): Result<List<StraightPathItem>>? {
        val stat = floatArrayOf(statPos.x, statPos.y, statPos.z)
        val halfExtents = floatArrayOf(
            maxAgentRadius * 2f,
            maxAgentRadius * 1.5f,
            maxAgentRadius * 2f,
        )
        val resFindStart = query.findNearestPoly(stat, halfExtents, filter)


        val end = floatArrayOf(endPos.x, endPos.y, endPos.z)
        val halfExtents2 = floatArrayOf(
            maxAgentRadius * 2f,
            maxAgentRadius * 1.5f,
            maxAgentRadius * 2f,
        )
        val resFindEnd = query.findNearestPoly(end, halfExtents2, filter)

        val resFindPath = query.findPath(
            resFindStart.result.nearestRef, resFindEnd.result.nearestRef,
            resFindStart.result.nearestPos, resFindEnd.result.nearestPos,
            filter
        )

        val resFindStraightPath = query.findStraightPath(
            resFindStart.result.nearestPos,
            resFindEnd.result.nearestPos,
            resFindPath.result,
            Int.MAX_VALUE, 0
        )
        return resFindStraightPath
    }

    /**
     * Moves to the next action and enters it at once; past the last action the agent is marked as
     * finished instead. Because entering an instant action calls this again, consecutive instant
     * actions all run within one call.
     */
    fun goNextAction(wrapper: AgentWrapper) {
        wrapper.currentActionIndex++
        wrapper.currentActionState = AgentWrapper.ActionState.Enter
        if (wrapper.currentActionIndex >= wrapper.people.behaviour.actions.size) {
            wrapper.isSimEnd = true
        } else {
            onActionEnter(
                wrapper,
                wrapper.people.behaviour.actions[wrapper.currentActionIndex]
            )
        }
    }


    /**
     * Writes everything after a successful run. This covers a result file next to filePath with
     * the .zxr extension, and the project file at filePath itself, which references it. It also
     * covers room and door CSV tables and a summary text. Only the summary step catches its own
     * exceptions.
     */
    fun saveToFile(filePath: String) {
        // 序列化
        val serializer = Serializer()
        val result = SimulationResult()
        // Five frames of padding: 100 frames at a step of 0.1 are saved as 105 frames, and the
        // total time is extended by 0.5 s.
        result.totalFrameCount = currentSimFrame + 5
        result.totalSimTime = currentSimTime + ((5 * (scene as MainScene).domain.simulationParams.timeIntervalSize))
        result.simTimeInterval = (scene as MainScene).domain.simulationParams.timeIntervalSize.toDouble()

        crowdHelper.allAgents.forEach {
        }

        // Agent results are turned into Zhixing coordinates before being added, so saved positions
        // use the scene's Z-up space.
        crowdHelper.allAgents.forEach {
            it.convertAllResultToZhixingCoordinate()
            result.peopleResult.add(it.peopleResult)
        }
        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "总时长 ${result.totalSimTime} s"
        )

        val baseFile = File(filePath)
        val nameWithoutExt = baseFile.nameWithoutExtension
        val path = baseFile.path
        val name = baseFile.name
        // Swaps the file name for the same stem with .zxr, so /proj/case1.dat becomes
        // /proj/case1.zxr. The same pattern below yields case1_rooms.csv, case1_doors.csv and
        // case1_summary.txt in the same folder.
        val targetPath = path.replace(name, "$nameWithoutExt.zxr")

        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "开始写入 $targetPath 文件"
        )
        serializer.localFileSave(
            result,
            targetPath,
            (scene as MainScene).domain.productTypeManager.getCurrentProductType()
        )
        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "$targetPath 文件写入成功"
        )

        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "开始写入 $targetPath 文件"
        )
        // Project file saved at filePath itself: the current scene geometry tagged with the ZX
        // type, plus the path of the result file written above.
        val doMainBase = DomainBase()
        doMainBase.projectData.geometryType = GeometryType.ZX
        val geometryData = doMainBase.projectData.geometryData
        geometryData.addAll((scene as MainScene).domain.outlineTree.getSceneGeometry())
        doMainBase.projectData.algorithmResultZXRPath = targetPath
        serializer.localFileSave(
            doMainBase,
            filePath,
            (scene as MainScene).domain.productTypeManager.getCurrentProductType()
        )
        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "$targetPath 文件写入成功"
        )

        // 写csv 数据
        val baseFile2 = File(filePath)
        val nameWithoutExt2 = baseFile2.nameWithoutExtension
        val path2 = baseFile2.path
        val name2 = baseFile2.name
        val targetPath2 = path2.replace(name2, "${nameWithoutExt2}_rooms.csv")

        val path3 = baseFile2.path
        val name3 = baseFile2.name
        val targetPath3 = path3.replace(name3, "${nameWithoutExt2}_doors.csv")
        writeAllText(targetPath2, roomUsageDataCollector.data.toCSV())
        writeAllText(targetPath3, doorFlowRateDataCollector.data.toCSV())

        // The summary draws on both collectors and this controller; its failures are printed and
        // do not stop saveToFile.
        val summatyDataCollector = SummaryDataCollector(
            (scene as MainScene).domain,
            (scene as MainScene),
            this,
            doorFlowRateDataCollector,
            roomUsageDataCollector
        )
        try {
            val name3 = baseFile2.nameWithoutExtension
            summatyDataCollector.collect(name3, this.crowdHelper)

            val path4 = baseFile2.path
            val name4 = baseFile2.name
            val targetPath4 = path4.replace(name4, "${nameWithoutExt2}_summary.txt")
            // 写模拟概要
            writeAllText(targetPath4, summatyDataCollector.toString())
        } catch (e: Exception) {
            println("概要文件生成出错")
            println(e)
        }

    }


    /**
     * Creates the file if needed and overwrites its content in UTF-8. It returns false and prints
     * the stack trace on an IOException, and true otherwise. The success event is sent only after
     * the write.
     */
    fun writeAllText(path: String, content: String): Boolean {
        (scene as MainScene).domain.notifyEvent(
            "onSimulationRecordUpdate",
            "record" to "开始写入 $path 文件"
        )
        val file = File(path)
        return try {
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeText(content, charset = StandardCharsets.UTF_8)
            println("$path 文件写入成功")
            (scene as MainScene).domain.notifyEvent(
                "onSimulationRecordUpdate",
                "record" to "$path 文件写入成功"
            )
            true
        } catch (ex: IOException) {
            ex.printStackTrace()
            false
        }
    }


    companion object {
        /**
         * Set by initialize; reading it before any controller has initialized throws, as with
         * every lateinit property.
         */
        lateinit var instance: SimulationController
    }
}
