/*
 * Models one pedestrian in a crowd simulation. It holds the agent's position, velocity, speed,
 * current room, assistance and escape states, temporary priority, collision shape, animation
 * bookkeeping and debug drawing. Per-frame work goes to the Behaviour object, and the agent itself
 * only advances its temporary-priority timer and a slow-movement counter. Door crossing is split
 * into reachDoor, passDoorStart and passDoorEnd, which append to one shared space trail. A vehicle
 * taken from agentParam, when present, replaces the agent's own collision shape and radius. A
 * snapshot made by clone at construction can later be refreshed field by field with copy.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.common.result.PeopleAnimState
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.SimParam
import com.jalnevia.zxapp.simulation2.behavior.Behaviour
import com.jalnevia.zxapp.simulation2.behavior.GotoExit
import com.jalnevia.zxapp.simulation2.behavior.IdleGoal
import com.jalnevia.zxapp.simulation2.debug.createCircle
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.ISpace
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.math.Circle2f
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.math.Plane2f
import com.jalnevia.zxapp.simulation2.math.maxDistance
import com.jalnevia.zxapp.simulation2.misc.ActualPath
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.ModeMoving
import com.jalnevia.zxapp.utils.createTextureMeshDrawable
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random

/**
 * Construction registers the agent with currentRoom through set(this) and seeds velocity from
 * orientation, which is read in degrees.
 */
class Agent(
    name: String = "agent", var constName: String, var position: Vector3f,
    var currentRoom: Room,
    var orientation: Float = 0f, var agentParam: AgentParam = AgentParam(""),
) : Element(name), Cloneable {

    /**
     * Bound to this agent; initBehaviour, preMoveBehaviour and updateBehaviour all forward to it.
     */
    var behaviour: Behaviour = Behaviour("", this)
    var desiredSpeed: Float = 0f
    var currentSpeed: Float = 0f
    var velocity: Vector3f = Vector3f()

    data class AnimInfo(
        // 状态，1，idling，2，walking
        var state: Int,
        var animType: String,
        // 上一次状态改变的时间
        var lastChangeTime: Float
    ){
        // Each of the two fields moves lastChangeTime to time only when its new value differs. For
        // example, a call with state 2 and an unchanged animType sets lastChangeTime, while a
        // repeated identical call leaves it alone.
        fun changeState(state: Int,animType:String, time: Float){
            if(state == this.state){
                // 状态未改变
            }else{
                // 状态改变
                this.state = state
                lastChangeTime = time
            }
            if(animType == this.animType){
                // 动画类型未改变
            }else{
                // 动画类型改变
                this.animType = animType
                lastChangeTime = time
            }
        }
    }

    /**
     * Starts in state 1 (idling) with the default animation type at time 0.
     */
    val animInfo = AnimInfo(1, "默认", 0f)

    var deltaMove: Vector3f = Vector3f()
    var actualPath: ActualPath = ActualPath()
    /**
     * Ordered trail of rooms and doors the agent has stood in. Entries are only appended, by init,
     * reachDoor and passDoorEnd.
     */
    private val passedSpace = mutableListOf<ISpace>()
    /**
     * Snapshot built at the end of init. copy() writes values from another agent into an existing
     * object like this one without replacing its vectors.
     */
    val lastFrameAgent: Agent

    // 智能体状态
    enum class State {
        Idling , // 空转
        Seeking,// 寻路
    }

    var state: State = State.Idling

    // 当当前的寻找目标为平滑曲线时，平滑曲线在该目标位置时的切线方向
    var seekCurveTangent: Vector3f = Vector3f()

    // 所有受到的护送订单
    val listOfAssistOrders = mutableListOf<AssistOrder>()

    val vehicle: Vehicle?
        get() = agentParam.vehicle

    /**
     * The vehicle's extent capped at 2, or 0 with no vehicle. For example, an extent of 3.5 gives
     * 2.
     */
    val leaveVehicleDistance: Float
        get() = min(vehicle?.extent ?: 0f, 2f)

    /**
     * Acceleration needed to reach maxSpeed in maxAccelerationTime. For example, 1.5 / 0.5 gives 3
     * per second squared.
     */
    val maxAccelerationSpeed
        get() = agentParam.maxSpeed / agentParam.maxAccelerationTime

    // 协助状态
    enum class AssistState {
        Idle ,  // 空闲
        Ordering,       // 下单中
        AcceptedOrder,  // 已接受订单
        InAssist        // 协助中
    }

    // 如果不为null，则表明当前接受到命令，去协助目标人群
    var acceptedToAssistAgent: Agent? = null
    var ownerTeam: AssistantTeam? = null
    var beTargetedList: List<AssistantTeam>? = null
    var assistState: AssistState = AssistState.Idle
    var escapeState: EscapeState = EscapeState.None
    lateinit var modeMoving: ModeMoving // 移动阶段的不同状态 内部代表一个状态机的状态

    // 逃生状态
    enum class EscapeState(var value: Int) {
        None(0),
        Exit(1), // 已安全
        Refuge(2), // 进入避难所
        Wait(3),    // 等待
        Remove(4)   // 需移除
    }

    val isAtDoor: Boolean get() {
        // passedSpace always holds at least the first room from init, so last() never fails;
        // currentDoor throws a ClassCastException unless isAtDoor is true.
        return passedSpace.last() is Door
    }

    val currentDoor: Door
        get() = passedSpace.last() as Door

    val random: Random
        get() = agentParam.random

    // 空间通过记录
    data class PassInfo(
        val space: ISpace,
        val type: Int,
        val frameInfo: FrameInfo
    )

    /**
     * Event log of entered (type 0) and left (type 1) spaces with their frame info, exposed
     * read-only through passedSpaces.
     */
    private val listOfPassedSpace = mutableListOf<PassInfo>()

    // 碰撞形状，获取时更新中心和半径
    private var collisionShape = Circle2f(Vector2f(), radius)

    /**
     * The clone is taken last, so the snapshot already has the velocity and the starting room in
     * its trail.
     */
    init {
        /**
         * velocity takes the x and y of Vector2f.fromAngle for this radian angle, with z set to 0.
         */
        val angle = Math.toRadians(orientation.toDouble()).toFloat()
        currentRoom.set(this)
        Vector2f.fromAngle(angle).let {
            velocity.set(it.x, it.y, 0.0f)
        }
        // 记录当前过的空间
        passedSpace.add(currentRoom)
        lastFrameAgent = this.clone()
    }

    // -----------------------------------------------------------------------------------------------------------------
    private fun getAverageSpeed(averagingTime: Float, frameInfo: FrameInfo): Float? {
        // Walks frame results from newest to oldest, summing deltaTime and speed until the covered
        // time reaches averagingTime. It returns the unweighted mean of those frame speeds, or
        // null if the history is too short. For example, with dt 0.1, newest speeds 1.0, 0.8, 0.6
        // and averagingTime 0.25, the sum stops at 0.3 and the result is 0.8. With only two frames
        // it returns null.
        var timeSum = 0f
        var speedSum = 0f
        var count = 0
        for (i in (actualPath.frameResultSize - 1) downTo 0) {
            val info = actualPath.getFrameResult(i, frameInfo.frameIndex)
            timeSum += info.frameInfo.deltaTime
            speedSum += info.speed
            count++
            if (timeSum >= averagingTime) {
                break
            }
        }
        return if (timeSum < averagingTime) {
            null
        } else {
            speedSum / count
        }
    }

    private fun checkIfSlowCurrentStep(
        slowSpeed: Float,
        averagingTime: Float, frameInfo: FrameInfo
    ): Boolean {
        // Too little history (null) counts as not slow.
        return getAverageSpeed(averagingTime, frameInfo)?.let {
            it < slowSpeed
        } ?: false
    }

    fun initBehaviour(
        frameInfo: FrameInfo,
        mode: Mode,
        env: Environment,
        crowd: Crowd,
    ) {
        behaviour.init(frameInfo, mode, env, crowd)
    }

    /**
     * Empty hook; calling it has no effect.
     */
    fun preMoveAgent(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {

    }

    fun preMoveBehaviour(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {
        behaviour.preMove(frameInfo, mode, env, crowd)
    }

    fun updateAgent(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {
        // The agent-level update only advances the temporary-priority timer.
        updateTempPriorityTime(frameInfo.deltaTime, env)
    }

    fun updateBehaviour(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {
        behaviour.update(frameInfo, mode, env, crowd)
        val currentGoal = behaviour.currentGoal()
        // Once a GotoExit goal is within vehicle release range, the vehicle is released; otherwise
        // the vehicle is updated with this agent every frame.
        if (currentGoal is GotoExit && currentGoal.isInVehicleReleaseRange(this)) {
            // 已经到达可以脱离车的范围
            vehicle?.release()
        } else {
            vehicle?.update(frameInfo, mode, env, crowd, this)
        }
        // Continuous slow time grows by deltaTime while the averaged speed stays below
        // congestionVelocity. It resets to 0 on any frame that is not slow or has too little
        // history. For example, five slow frames of 0.1 give 0.5.
        if (checkIfSlowCurrentStep(
                crowd.simParam.congestionVelocity,
                crowd.simParam.congestionAveragingTime, frameInfo
            )
        ) {
            tSlowMaxContinuousCurrent += frameInfo.deltaTime
        } else {
            tSlowMaxContinuousCurrent = 0f
        }
    }

    /**
     * door.enter runs before the door is appended, and the append makes isAtDoor true.
     */
    fun reachDoor(door: Door, frameInfo: FrameInfo, mode: Mode) {
        door.enter(this, frameInfo, mode)
        passedSpace.add(door)
    }

    /**
     * Leaves both the door and the current room, but passedSpace is untouched, so isAtDoor stays
     * true until passDoorEnd.
     */
    fun passDoorStart(door: Door, frameInfo: FrameInfo, mode: Mode) {
        door.leave(this, frameInfo, mode)
        currentRoom.leave(this, frameInfo, mode)
    }

    /**
     * Resolves the far room from currentRoom before switching, so this must follow passDoorStart
     * without currentRoom changing in between. If it returns null, currentRoom and the trail stay
     * unchanged.
     */
    fun passDoorEnd(door: Door, frameInfo: FrameInfo, mode: Mode): Room? {
        val nextRoom = door.otherRoom(this.currentRoom)
        if (nextRoom != null) {
            currentRoom = nextRoom
            currentRoom.enter(this, frameInfo, mode)
            passedSpace.add(nextRoom)
        }
        return nextRoom
    }

    val isEnd: Boolean get() {
        if (behaviour.isFinish) {
            return true
        }
        return false
    }

    /**
     * Called on the helper: queues the request and marks the requester as Ordering.
     */
    fun orderAssistant(fromAgent: Agent, costValue: Float) {
        listOfAssistOrders.add(AssistOrder(fromAgent, costValue))
        fromAgent.assistState = AssistState.Ordering
    }

    /**
     * Points the requester at this helper. The queued order in listOfAssistOrders is not removed
     * here.
     */
    fun acceptOrder(fromAgent: Agent) {
        fromAgent.acceptedToAssistAgent = this
        fromAgent.assistState = AssistState.AcceptedOrder
    }

    /**
     * Only resets the requester's state; acceptedToAssistAgent and queued orders are left as they
     * are.
     */
    fun refuseOrder(fromAgent: Agent) {
        fromAgent.assistState = AssistState.Idle
    }

    /**
     * Without a vehicle there is no team to join, so the result is false.
     */
    fun joinLocalTeam(fromAgent: Agent): Boolean {
        return vehicle?.joinAssistant(fromAgent) ?: false
    }

    fun reachLocalTeam(fromAgent: Agent, positionIndex: Int) {
        vehicle?.reachAgent(fromAgent, positionIndex)
    }

    fun checkIfInTeam(agent: Agent): Boolean {
        return vehicle?.run {
            contains(agent)
        } ?: false
    }

    /**
     * Agents that need no assistance can always move. Those that do can move only inside a
     * GotoExit release range or once their vehicle reports isReady; with no vehicle the result is
     * false.
     */
    fun couldMove(): Boolean {
        val currentGoal = behaviour.currentGoal()
        return if (agentParam.isRequiresAssistanceToMove) {
            if (currentGoal is GotoExit && currentGoal.isInVehicleReleaseRange(this)) {
                // 已经到达可以脱离车的范围
                true
            } else {
                vehicle?.run {
                    isReady()
                } ?: false
            }
        } else {
            true
        }
    }

    // 获取碰撞形状
    fun getCollisionShape(withWall: Boolean = false): CollisionShape {
        return if (vehicle != null) {
            vehicle!!.collisionShape
        } else {
            position.toVector2f(collisionShape.center)
            collisionShape.radius = radius
            collisionShape
        }
    }

    /**
     * A null from maxDistance is passed straight through to the caller.
     */
    fun distanceOfCollisionWithAgent(agent: Agent, direction: Vector2f): Float? {
        val distance =
            maxDistance(this.getCollisionShape(), agent.getCollisionShape(), direction)
        return distance
    }


    fun distanceOfCollisionWithWall(line: Line2f, direction: Vector2f): Float? {
        return maxDistance(this.getCollisionShape(true), line, direction)
    }

    fun onEnterSpace(space: ISpace, frameInfo: FrameInfo) {
        val info = PassInfo(space, 0, frameInfo)
        listOfPassedSpace.add(info)
    }

    fun onLeaveSpace(space: ISpace, frameInfo: FrameInfo) {
        val info = PassInfo(space, 1, frameInfo)
        listOfPassedSpace.add(info)
    }

    val passedSpaces: List<PassInfo>
        get() = listOfPassedSpace
    var tempPriorityChanged = false // 当前临时性的优先级调整
    private var tempPriorityTime = 0f // 临时性的优先级调整持续的预定时间
    var isTempPriorityTimeExpired = false

    /**
     * Counts down only while the timer is positive and clamps it at 0. At 0 it checks for nearby
     * boundaries within the agent's radius and height: none clears the temporary priority and
     * marks it expired, while any extends the timer by persistTime. For example, 0.05 left with dt
     * 0.1 clamps to 0, then extends to persistTime if boundaries remain.
     */
    private fun updateTempPriorityTime(deltaTime: Float, env: Environment) {
        if (tempPriorityTime > 0f) {
            tempPriorityTime -= deltaTime
            // 确保不会小于0
            if (tempPriorityTime < 0f) {
                tempPriorityTime = 0f
            }
            // 计时结束时，附近仍有边界则继续持续，否则清除临时优先级
            if (tempPriorityTime == 0f) {
                val result = env.getBoundary(position, agentParam.radius, agentParam.height)
                if (result.isEmpty()) {
                    isTempPriorityTimeExpired = true
                    tempPriorityChanged = false
                } else {
                    tempPriorityTime += agentParam.persistTime
                }

            }
        }
    }

    /**
     * Adds to any remaining time instead of resetting, so two calls with persistTime 2 give 4.
     * tempPriorityChanged is not set here.
     */
    fun setTempPriorityTimer() {
        tempPriorityTime += agentParam.persistTime
        isTempPriorityTimeExpired = false
    }

    val priority: Int
        get() = agentParam.priority

    /**
     * A positive result means this agent ranks higher, as the plain difference of priorities (3 vs
     * 1 gives 2). Ties never return 0: they give 1 when this agent has the temporary flag and -1
     * otherwise. So a tie where both or neither are flagged answers the same sign in both
     * directions.
     */
    fun comparePriorityTo(other: Agent): Int {

        fun comparePriority(other: Agent): Int {
            val result = this.priority - other.priority
            return if (result == 0) {
                if (tempPriorityChanged && other.tempPriorityChanged) {
                    1
                } else {
                    if (tempPriorityChanged) {
                        1
                    } else {
                        -1
                    }
                }
            } else {
                result
            }

        }

        return comparePriority(other)
    }

    fun isHaveTempPriorityTimer() = tempPriorityTime > 0f

    /**
     * Builds a plane from direction and this agent's position, then reports which side the other
     * agent's position lies on.
     */
    fun whichSide(direction: Vector2f, agent: Agent): Plane2f.Side {
        return Plane2f(direction, position.toVector2f()).whichSide(
            agent.position.toVector2f()
        )
    }

    /**
     * Draws, in order, the body circle, a heading line one radius long, the behaviour's drawables,
     * the vehicle outline, the moving-mode drawables and the name label.
     */
    override fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()
        // 绘制自身的区域
        Drawable().apply {
            mesh = createCircle(position, radius)
            material = ColorMaterial(ColorRGBA.green)
        }.let {
            list.add(it)
        }

        // 绘制当前的朝向
        velocity.normalize().multLocal(radius).addLocal(position).let {
            listOf(position, it)
        }.let { listF3f ->
            BufferUtils.createFloatBuffer(listF3f.size * 3).apply {
                listF3f.forEach {
                    put(it.x)
                    put(it.y)
                    put(it.z)
                }
            }
        }.let {
            Drawable().apply {
                // 绘制朝向
                mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, it)
                    drawMode = Mesh.DrawMode.GL_LINES
                }
                material = LineWithWidthMaterial(3f, ColorRGBA(.5f, .1f, .2f, 1f))
            }
        }.let {
            list.add(it)
        }
        // 行为
        list.addAll(behaviour.debugListOfDrawables())

        // 绘制车
        vehicle?.run {
            // The vehicle shape's points are 2D, so each vertex takes the agent's z height.
            collisionShape.let { shape ->
                BufferUtils.createFloatBuffer(shape.listOfPoints.size * 3).apply {
                    shape.listOfPoints.forEach {
                        put(it.x)
                        put(it.y)
                        put(this@Agent.position.z)
                    }
                }
            }.let {
                Drawable().apply {
                    mesh = Mesh().apply {
                        setBuffer(VertexBuffer.Type.POSITION, it)
                        drawMode = Mesh.DrawMode.GL_LINE_LOOP
                    }
                    material = ColorMaterial(ColorRGBA.blue)
                }
            }.let {
                list.add(it)
            }
        }

        // 移动模式
        if (this::modeMoving.isInitialized) {
            list.addAll(modeMoving.debugListOfDrawables(this))
        }

        //添加文字
        list.add(
            createTextureMeshDrawable(
                position,
                agentParam.radius,
                5,
                constName,
                ColorRGBA.white,
                1.0,
            )
        )
        return list
    }

    /**
     * True only while the current goal is an IdleGoal that waits in place without collisions.
     */
    fun waitWithoutCollision(): Boolean {
        val currentGoal = behaviour.currentGoal()
        return currentGoal is IdleGoal
                && currentGoal.waitMode == IdleGoal.WaitMode.WaitInPlaceWithoutCollisions
    }

    var invincible = false

    var haveLowerPriorityNeighborsInFront = false
    var haveHigherPriorityNeighborsAround = false

    // 前方有更低优先级的邻居时不保持舒适距离
    val comfortDistance: Float
        get() = if (haveLowerPriorityNeighborsInFront) 0f else agentParam.comfortDistance

    /**
     * Checked in priority order: an elevator room gives 0.01, then the vehicle radius, then a
     * reduced radius while temporary priority is active, then the base radius. For example, 0.25 ×
     * 0.8 gives 0.2.
     */
    val radius: Float
        get() {
            if (isInElevator()) {
                return 0.01f
            }
            if (vehicle != null) {
                return vehicle!!.radius
            }
            if (tempPriorityChanged && agentParam.isReduceDiameterToResolveCollision) {
                return agentParam.radius * agentParam.reductionFactor
            }
            return agentParam.radius
        }

    val height: Float
        get() = agentParam.height

    var tSlowMaxContinuousCurrent = 0f // 平均速度持续低于给定速度的时间
    var startApproachTheTarget = false //  开始靠近目标
    var distanceToTarget: Float = 0.0f // 到达目标需要的距离
    var density: Float = 0.0f // 智能体之间的密度
    var currentTargetDoor: Door? = null

    /**
     * Stuck requires both being outside the boundary and a speed magnitude under 0.01.
     */
    val isStuck: Boolean
        get() = isOutBoundary && abs(currentSpeed) < 0.01f

    var isOutBoundary = false

    override fun toString(): String {
        return "[Agent $constName]"
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 求助者订单信息
    data class AssistOrder(
        val fromAgent: Agent,
        val costValue: Float
    )

    /**
     * 行人动画
     */
    class AnimState
    {
        // 状态类型
        var type: PeopleAnimState = PeopleAnimState.Idle
        // 在当前状态中的时间
        var timeInState: Float = 0f        // 待机动画使用的计时
        // 在当前状态中的距离
        var distInState: Float = 0f       // 其他状态累计的位移
    }

    val listOfColor: MutableList<ColorRGBA> = mutableListOf()
    var currentColorIndex = 0
    val listOfModel3D: MutableList<String> = mutableListOf()
    var currentModel3DIndex = 0
    val listOfVehicleModel3D: MutableList<String> = mutableListOf()
    var currentVehicleModelIndex = -1

    var cachedAnim1PerFrame = -1f
    var cachedAnim2PerFrame = -1f
    var cachedAnimBlendPerFrame = -1f
    private var currentAnimState = AnimState()
    private var nextAnimState: AnimState? = null
    private var crossFade = 0f
    // 过渡时间
    private var crossFadeTime = 0.3f

    /**
     * Starts in Idle with a time offset of percent × clipLength; for example, 0.5 of a 2 s clip
     * starts 1 s in. Different percents give agents different idle phases.
     */
    fun initAnimState(percent: Float)
    {
        currentAnimState = AnimState().apply {
            val pt = PeopleAnimState.Idle
            type = pt
            timeInState = percent * pt.clipLength
        }
    }

    /**
     * Idle maps time, looped over clipLength, onto 0..count. Other states map distance, looped
     * over distPerLoop, onto start..start+count-1. For example, a walk loop of 1.5 with distance
     * 2.25 gives 0.5, and with count 31 and start 100 the frame is 115.
     */
    private fun getFrameByAnimState(state: AnimState, simTimeStep: Float): Float
    {
        if (state.type == PeopleAnimState.Idle)
        {
            val loopTime = state.type.clipLength
            val coff = (state.timeInState % loopTime) / loopTime
            return coff * state.type.count
        }
        else
        {
            val loopDist = state.type.distPerLoop
            val currentDist = state.distInState % loopDist
            val coff = currentDist / loopDist
            return coff * (state.type.count - 1) + state.type.start
        }
    }

    fun calcAnimFrame(frameInfo: FrameInfo, simParam: SimParam) {
    }

    /**
     * The vectors and the collision circle are given their own clones, so in-place set calls on
     * one agent do not reach the other. Other references, such as behaviour, lists and the room,
     * are shared.
     */
    public override fun clone(): Agent {
        val agent = super.clone() as Agent
        agent.position = position.clone()
        agent.velocity = velocity.clone()
        agent.deltaMove = deltaMove.clone()
        agent.seekCurveTangent = seekCurveTangent.clone()
        agent.collisionShape = collisionShape.clone()
        return agent
    }

    /**
     * Writes values into this agent's existing vectors and circle rather than replacing them.
     * Fields not listed here, such as behaviour, the assist order list, acceptedToAssistAgent and
     * currentTargetDoor, keep their own values.
     */
    fun copy(agent: Agent) {
        position.set(agent.position)
        velocity.set(agent.velocity)
        deltaMove.set(agent.deltaMove)
        seekCurveTangent.set(agent.seekCurveTangent)
        collisionShape.center.set(agent.collisionShape.center)
        collisionShape.radius = agent.collisionShape.radius
        currentRoom = agent.currentRoom
        orientation = agent.orientation
        desiredSpeed = agent.desiredSpeed
        currentSpeed = agent.currentSpeed
        state = agent.state
        ownerTeam = agent.ownerTeam
        beTargetedList = agent.beTargetedList
        assistState = agent.assistState
        escapeState = agent.escapeState
        tempPriorityChanged = agent.tempPriorityChanged
        tempPriorityTime = agent.tempPriorityTime
        isTempPriorityTimeExpired = agent.isTempPriorityTimeExpired
        invincible = agent.invincible
        haveLowerPriorityNeighborsInFront = agent.haveLowerPriorityNeighborsInFront
        haveHigherPriorityNeighborsAround = agent.haveHigherPriorityNeighborsAround
        tSlowMaxContinuousCurrent = agent.tSlowMaxContinuousCurrent
        startApproachTheTarget = agent.startApproachTheTarget
        distanceToTarget = agent.distanceToTarget
        density = agent.density
    }

    /**
     * A room with an ownerElevator counts as an elevator, which shrinks radius to 0.01.
     */
    private fun isInElevator(): Boolean {
        return currentRoom.ownerElevator != null
    }
}

private const val debug = false
