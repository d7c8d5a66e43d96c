/*
 * Simulates one elevator car moving vertically between the rooms it serves, one room per stop.
 * calling, enterRequest, enter and leave only record requests or buffer work. update applies them
 * each frame: it admits riders, approves entry requests oldest first up to nominalLoad, advances
 * the shared timer and steps the state machine. The states cycle Seeking, Moving, OpenStart,
 * Opening, Closing, CloseStart and back to Seeking, and the timed states all share one
 * CountDownTimer. The car's doors stay closed (Door.isOpen false) except between opening and
 * closing, and riders may leave only at the discharge floor.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.behavior.IElevator
import com.jalnevia.zxapp.simulation2.misc.ActualPath
import com.jalnevia.zxapp.simulation2.misc.log
import com.jalnevia.zxapp.simulation2.mode.Mode
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * listOfRooms, listOfHeight and listOfFloorInfo are all indexed by elevator floor index. Heights
 * must rise with the index, because updateMoving takes its sign from the index order.
 */
class Elevator(
    name: String,
    val listOfRooms: List<Room>,
    val listOfHeight: List<Float>,
    private val listOfFloorInfo: List<FloorInfo>,
    private val nominalLoad: Int,
    private val type: Type = Type.EVAC,
) : Element(name), ISpace {

    enum class State {
        Idle, // 停靠在某层
        OpenStart, // 开门信号
        Opening, // 正在开门
        Closing, // 正在关门
        CloseStart, // 关门信号
        Moving, // 正在移动
        Seeking // 寻找下一个目标楼层
    }

    enum class MovingState {
        None,
        Up,
        Down
    }

    enum class Type {
        EVAC, SCAN
    }

    /**
     * openCloseTime covers a full door cycle. OpenStart and CloseStart each wait half of it, which
     * is 3.5 for the default of 7.
     */
    data class FloorInfo(
        val indexOfElevator: Int,
        val indexOfAll: Int,
        val height: Float,
        val delay: Float = 0.0f,
        val openCloseTime: Float = 7.0f
    )

    /**
     * Time the doors stay in Opening before Closing starts.
     */
    var openDelay = 5f
    /**
     * Time spent in Closing before the doors shut. Timer resets during Closing restart this wait.
     */
    var closeDelay = 5f

    /**
     * Assigning this also moves the car, since the current floor and height follow it. Set it
     * before the first update.
     */
    var initialFloorIndexOfElevator = 0
        set(value) {
            currentFloorIndexOfElevator = value
            currentHeight = listOfHeight[currentFloorIndexOfElevator]
            field = value
        }

    /**
     * Floor where every rider may leave. It is also the default target when no call applies.
     */
    var dischargeFloorIndexOfElevator = 0
    var callDistance = 0.5f
    var acceleration = 1.2f
    var maxSpeed = 2.5f

    val direction = Vector3f(0f, 0f, 1f)

    private var currentLoadNum = 0
    /**
     * Counts admitted plus riding agents. It rises on each approval and falls on each removal, but
     * not on entry, so approvals stop at nominalLoad even while admitted agents are still walking
     * in.
     */
    private var preCurrentLoadNum = 0

    /**
     * Calls for each elevator floor index. Each entry is a set, so repeated calls by one agent
     * count once. When the doors close, only the calls of agents now riding are dismissed; other
     * callers keep calling.
     */
    private val callingFloor = mutableMapOf<Int, MutableSet<Agent>>()

    private var state: State = State.Idle
    private var movingState = MovingState.None

    private var currentFloorIndexOfElevator = 0
    private var targetFloorIndexOfElevator = 0
    private val listOfPassengers = mutableListOf<Agent>()
    /**
     * Filled by enter and leave, and applied at the start of update.
     */
    private val preAddListOfPassengers = Collections.synchronizedList(mutableListOf<Agent>())
    private val preRemoveListOfPassengers = Collections.synchronizedList(mutableListOf<Agent>())
    /**
     * Snapshot of the riders taken on arrival at the discharge floor. Closing stays open while any
     * of them still has to get out here.
     */
    private val listOfPassengersNeedToLeave = mutableListOf<Agent>()

    /**
     * Speed magnitude only; the sign comes from the trip direction.
     */
    private var currentMovingSpeed = 0f
    /**
     * True from the start of a trip until the remaining height fits within the braking distance.
     */
    private var isAcceleration = true

    private var currentHeight = 0f

    /**
     * One timer shared by all timed states. schedule is ignored while the timer is armed, so each
     * state calls schedule every frame and only the first call arms it. The fired action switches
     * the state and disarms the timer.
     */
    private val countDownTimer = CountDownTimer()

    /**
     * EVAC order of floors to serve while the car is empty. The first floor with a call wins.
     */
    val floorPriority = mutableListOf<Int>()

    val actualPath = ActualPath()

    private val setOfEnterRequest = Collections.synchronizedSet(mutableSetOf<EnterRequest>())

    private val mapIndexFromAllToElevator = mutableMapOf<Int, Int>()
    private val mapIndexFromElevatorToAll = mutableMapOf<Int, Int>()

    /**
     * Marks each room as owned by this car, which makes Door.couldLeave skip its density test. It
     * also closes every door of those rooms until the car opens them.
     */
    init {
        listOfRooms.forEach {
            it.ownerElevator = this
        }

        listOfRooms
            .flatMap { it.listOfDoors }
            .forEach {
                it.isOpen = false
            }

        listOfFloorInfo.forEach {
            mapIndexFromAllToElevator[it.indexOfAll] = it.indexOfElevator
            mapIndexFromElevatorToAll[it.indexOfElevator] = it.indexOfAll
        }
    }

    /**
     * Taken from the first and last floor info entries. An empty list throws
     * NoSuchElementException.
     */
    val lowestFloorIndexOfAll: Int get() = listOfFloorInfo.first().indexOfAll
    val highestFloorIndexOfAll: Int get() = listOfFloorInfo.last().indexOfAll

    override fun update(frameInfo: FrameInfo, mode: Mode) {
        // Any boarding restarts the current wait, for example keeping Closing doors open for a
        // full closeDelay again.
        if (preAddListOfPassengers.isNotEmpty()) {
            countDownTimer.reset()
        }

        // Departures lower both counters. Arrivals raise only currentLoadNum, because
        // preCurrentLoadNum was already raised at approval.
        currentLoadNum += preAddListOfPassengers.size
        currentLoadNum -= preRemoveListOfPassengers.size
        preCurrentLoadNum -= preRemoveListOfPassengers.size

        listOfPassengers.addAll(preAddListOfPassengers)
        listOfPassengers.removeAll(preRemoveListOfPassengers)

        preAddListOfPassengers.clear()
        preRemoveListOfPassengers.clear()

        val setOfEntered = mutableSetOf<EnterRequest>()
        // Approves the oldest requests first until reservations reach nominalLoad. Example: with a
        // load of 10, 8 reserved and three requests, the two oldest are approved and the third
        // waits for a later frame.
        setOfEnterRequest.sortedBy { it.time }
            .forEach {
                if (preCurrentLoadNum < nominalLoad) {
                    it.approved = true
                    setOfEntered.add(it)
                    preCurrentLoadNum++
                }
            }
        setOfEnterRequest.removeAll(setOfEntered)

        // The timer runs before updateState, so a state set by a fired action is handled in the
        // same frame.
        countDownTimer.update(frameInfo.deltaTime)
        updateState(frameInfo.deltaTime)

        // Records only the car height; the other values are zero.
        actualPath.addFrameResult(
            Vector3f(
                0f,
                0f,
                currentHeight
            ), 0f, 0f, 0f, 0f, 0f, frameInfo
        )
    }

    private fun updateState(deltaTime: Float) {
        println("updateState: $state")
        when (state) {
            // Idle is only the starting state; no transition returns to it.
            State.Idle -> {
                if (haveAnyCalling()) {
                    state = State.Seeking
                }
            }
            State.Seeking -> {
                seekTarget()
            }
            State.Moving -> {
                // Retargeting is allowed only while accelerating. Once braking starts, the target
                // stays fixed.
                if (isAcceleration) {
                    val newTargetIndex = seekTargetIndex()

                    if (newTargetIndex != targetFloorIndexOfElevator && newTargetIndex != currentFloorIndexOfElevator) {
                        targetFloorIndexOfElevator = newTargetIndex
                    }
                }
                updateMoving(deltaTime)
            }
            State.OpenStart -> {
                // After half the door cycle, the doors open and the state moves to Opening.
                countDownTimer.schedule(currentDoorOpenOrCloseTime()) {
                    state = State.Opening
                    currentRoom().listOfDoors.forEach {
                        it.isOpen = true
                    }
                }

                // The isEmpty check means the snapshot is taken once per stop.
                if (currentFloorIndexOfElevator == dischargeFloorIndexOfElevator
                    && listOfPassengersNeedToLeave.isEmpty()
                ) {
                    listOfPassengersNeedToLeave.addAll(listOfPassengers)
                }
            }
            State.Opening -> {
                countDownTimer.schedule(openDelay) {
                    state = State.Closing
                }
            }
            State.Closing -> {
                // When the timer fires, the doors shut, the riders' calls on this floor are
                // dismissed, the snapshot is cleared and CloseStart follows.
                countDownTimer.schedule(closeDelay) {
                    currentRoom().listOfDoors.forEach {
                        it.isOpen = false
                    }
                    dismissCalling(currentFloorIndexOfElevator, listOfPassengers.toSet())
                    state = State.CloseStart
                    listOfPassengersNeedToLeave.clear()
                }

                if (currentFloorIndexOfElevator == dischargeFloorIndexOfElevator) {
                    // 仍有乘客在本层电梯内等待离开时，保持开门
                    val hasPassengerLeaving = listOfPassengersNeedToLeave.any {
                        val exitPlan = it.behaviour.findGoal { goal -> goal is IElevator }
                        exitPlan != null && (exitPlan as IElevator).getCurrentTargetFloorIndex() == currentFloorIndexOfElevator &&
                            it.currentRoom == currentRoom()
                    }
                    if (hasPassengerLeaving) {
                        countDownTimer.reset()
                    }
                }

                // Coming agents within 7 units of the first door's centre keep restarting
                // closeDelay. A room with no doors throws NoSuchElementException at first().
                if (!isFull()) {
                    //如果电梯不满员，在电梯门口检测以免人群前往电梯时被关门
                    val door = currentRoom().listOfDoors.first()
                    if (door.comingAgents.any { it.position.distance(door.centerPoint) < 7f }) {
                        println("elevator still have coming agents, reset time")
                        countDownTimer.reset()
                    }
                }
            }
            State.CloseStart -> {
                // The doors take the other half of the cycle to close, and then a new target is
                // sought.
                countDownTimer.schedule(currentDoorOpenOrCloseTime()) {
                    state = State.Seeking
                }
            }
        }
    }

    private fun currentRoom(): Room {
        return listOfRooms[currentFloorIndexOfElevator]
    }

    private fun currentDoorOpenOrCloseTime(): Float =
        listOfFloorInfo[currentFloorIndexOfElevator].openCloseTime / 2f

    /**
     * EVAC: an empty car takes the first floor in floorPriority that has a call; otherwise it goes
     * to the discharge floor. SCAN, when the car is not full and has calls: it takes the nearest
     * call ahead in its moving direction. Going up with no call above, it takes the highest call
     * below. Going down with no call below, it goes to the discharge floor. When not moving, it
     * takes the first calling floor in map order. Example: from floor 3 going up, calls at 1, 5
     * and 6 give 5, and calls at 1 and 2 give 2.
     */
    private fun seekTargetIndex(): Int {
        var targetFloor = dischargeFloorIndexOfElevator
        when (type) {
            Type.EVAC -> {
                if (isEmpty()) {
                    for (i in floorPriority.indices) {
                        val index = floorPriority[i]
                        if (haveCalling(index)) {
                            return index
                        }
                    }
                } else {
                    targetFloor = dischargeFloorIndexOfElevator
                }
            }
            Type.SCAN -> {
                if (!isFull() && haveAnyCalling()) {
                    //沿当前方向找最近的呼叫楼层；上行方向没有时取下方最高的呼叫楼层，都没有则去疏散层

                    val floors = callingFloor.keys.filter { haveCalling(it) }

                    val target = when (movingState) {
                        MovingState.Up -> {
                            floors.filter { it > currentFloorIndexOfElevator }
                                .sortedBy { it }
                                .firstOrNull()
                        }
                        MovingState.Down -> {
                            floors.filter { it < currentFloorIndexOfElevator }
                                .sortedByDescending { it }
                                .firstOrNull()
                        }
                        MovingState.None -> {
                            floors.firstOrNull()
                        }
                    } ?: if (movingState == MovingState.Up) {
                        floors.filter { it < currentFloorIndexOfElevator }
                            .maxOrNull()
                    } else {
                        null
                    }
                    targetFloor = target ?: dischargeFloorIndexOfElevator
                } else {
                    targetFloor = dischargeFloorIndexOfElevator
                }
            }
        }
        return targetFloor
    }

    /**
     * A target equal to the current floor opens the doors here without moving.
     */
    private fun seekTarget() {
        var newTargetIndex = seekTargetIndex()
        if (newTargetIndex != currentFloorIndexOfElevator) {
            movingState = if (newTargetIndex > currentFloorIndexOfElevator) {
                MovingState.Up
            } else {
                MovingState.Down
            }
            targetFloorIndexOfElevator = newTargetIndex
            state = State.Moving
            isAcceleration = true
        } else {
            movingState = MovingState.None
            state = State.OpenStart
        }
    }

    private fun updateMoving(deltaTime: Float) {
        // Works on a copy of the unit axis, flipped for downward trips, so direction itself never
        // changes.
        val d = Vector3f(direction)
        if (targetFloorIndexOfElevator < currentFloorIndexOfElevator) {
            d.multLocal(-1f)
        }

        val targetMoveHeight = listOfHeight[targetFloorIndexOfElevator]

        val absTargetHeight = targetMoveHeight - currentHeight
        //根据加速度和当前速度判断是否应该进入减速过程
        if (isAcceleration && abs(absTargetHeight) <= currentMovingSpeed.pow(2) / (2 * acceleration)) {
            isAcceleration = false
        }

        if (isAcceleration) {
            currentMovingSpeed += acceleration * deltaTime
            currentMovingSpeed = min(maxSpeed, currentMovingSpeed)
        } else {
            currentMovingSpeed -= acceleration * deltaTime
            // While braking, the speed never drops below 0.1, so the car keeps creeping until it
            // reaches the target.
            currentMovingSpeed = max(0.1f, currentMovingSpeed)
        }
        println("elevator isAcceleration: $isAcceleration currentMovingSpeed: $currentMovingSpeed targetMoveHeight: $absTargetHeight")
        val moveStep = d.multLocal(currentMovingSpeed * deltaTime)
        currentHeight += moveStep.z

        var isArrived = false
        // On passing the target height, the car's height is clamped to it exactly.
        if (targetFloorIndexOfElevator > currentFloorIndexOfElevator) {
            if (currentHeight >= targetMoveHeight) {
                isArrived = true
                currentHeight = targetMoveHeight
            }
        } else {
            if (currentHeight <= targetMoveHeight) {
                isArrived = true
                currentHeight = targetMoveHeight
            }
        }

        // Riders move with the car.
        listOfPassengers.forEach {
            it.position.z = currentHeight
        }

        if (isArrived) {
            // On arrival, the riders move into the new floor's room and the doors start opening.
            currentFloorIndexOfElevator = targetFloorIndexOfElevator
            listOfPassengers.forEach {
                it.currentRoom = currentRoom()
                log(it, "currentRoom: ${it.currentRoom} currentFloorIndex: $currentFloorIndexOfElevator")
            }
            state = State.OpenStart
        }
    }

    /**
     * Null for floors this car does not serve.
     */
    fun convertFloorIndexFromAllToElevator(floorIndexOfAll: Int): Int? {
        return mapIndexFromAllToElevator[floorIndexOfAll]
    }

    fun convertFloorIndexFromElevatorToAll(floorIndexOfElevator: Int): Int? {
        return mapIndexFromElevatorToAll[floorIndexOfElevator]
    }

    fun calling(agent: Agent) {
        // Throws a NullPointerException when this car does not serve the agent's floor.
        val floorIndexOfElevator = convertFloorIndexFromAllToElevator(agent.currentRoom.belongFloor.index)!!
        callingFloor.getOrPut(floorIndexOfElevator) {
            mutableSetOf()
        }.add(agent)
    }

    private fun dismissCalling(floorIndexOfElevator: Int, listOfAgents: Set<Agent>) {
        callingFloor[floorIndexOfElevator]?.removeAll(listOfAgents)
    }

    private fun haveCalling(floorIndexOfElevator: Int): Boolean {
        return callingFloor[floorIndexOfElevator]?.isNotEmpty() ?: false
    }

    private fun haveAnyCalling(): Boolean {
        return callingFloor.keys.any { haveCalling(it) }
    }

    private fun isEmpty(): Boolean = currentLoadNum == 0
    /**
     * The car counts as full at or above nominalLoad.
     */
    fun isFull(): Boolean = currentLoadNum >= nominalLoad

    fun enterRequest(enterRequest: EnterRequest) {
        setOfEnterRequest.add(enterRequest)
    }

    override fun couldLeave(agent: Agent, frameInfo: FrameInfo, mode: Mode): Boolean {
        // Riders may leave only at the discharge floor, and only while the doors are in Opening or
        // Closing.
        return currentFloorIndexOfElevator == dischargeFloorIndexOfElevator && (state == State.Opening || state == State.Closing)
    }

    override fun enter(agent: Agent, frameInfo: FrameInfo, mode: Mode) {
        // Buffered until the next update, where it also restarts the timer.
        preAddListOfPassengers.add(agent)
    }

    override fun leave(agent: Agent, frameInfo: FrameInfo, mode: Mode) {
        preRemoveListOfPassengers.add(agent)
    }

    /**
     * Null when this car does not serve the floor or no room exists at that index.
     */
    fun getRoom(floorIndexOfAll: Int): Room? {
        return convertFloorIndexFromAllToElevator(floorIndexOfAll)?.let {
            listOfRooms.getOrNull(it)
        }
    }

    val isMoving: Boolean get() {
        return state == State.Moving
    }

    override fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()

        // Draws the first room's outline in red at the current car height.
        val points = listOfRooms.first().outline.listOfLines.flatMap { listOf(it.p0, it.p1) }
        val buffer = BufferUtils.createFloatBuffer(points.size * 3)
        points.forEach {
            buffer.put(it.x)
            buffer.put(it.y)
            buffer.put(currentHeight)
        }

        val d = Drawable().also {
            it.mesh = Mesh().also { m ->
                m.setBuffer(VertexBuffer.Type.POSITION, buffer)
                m.drawMode = Mesh.DrawMode.GL_LINE_LOOP
            }
            it.material = ColorMaterial(ColorRGBA.red)
        }

        list.add(d)

        return list
    }

    override fun toString(): String {
        return "Elevator(name='$name')"
    }

    fun clear() {
        // Drops riders and buffers. Calls, entry requests, load counters and state are kept.
        listOfPassengers.clear()
        preAddListOfPassengers.clear()
        preRemoveListOfPassengers.clear()
        listOfPassengersNeedToLeave.clear()
    }
}
