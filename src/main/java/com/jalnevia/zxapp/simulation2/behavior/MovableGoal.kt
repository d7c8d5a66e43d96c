/*
 * Moves an agent between rooms toward a goal defined by subclasses. Each frame, seek periodically
 * calls the abstract pathPlanning to get a room-level ConnectionPath and turns it into a local
 * Path. That Path leads to the first door on the route, or to the subclass's end condition when
 * the route stays in one room. Once the agent is at a door, seek builds a second Path across the
 * door and reports the crossing through the onPassDoor and onEnterRoom hooks. State carried
 * between frames (connectionPath, planPath, passDoorPath with passDoor, haveReachedDoors) assumes
 * seek or roomFilling is called once per frame, because the intervals are advanced only inside
 * them.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Ray2f
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.env.navmesh.Face
import com.jalnevia.zxapp.simulation2.env.navmesh.NavMesh.BoundaryFilter
import com.jalnevia.zxapp.simulation2.env.navmesh.isInSectorRange
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.math.Plane2f
import com.jalnevia.zxapp.simulation2.misc.Interval
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.misc.Path.EndCondition
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.SteeringMode
import kotlin.math.min

/**
 * Subclasses supply pathPlanning and may override the open hooks. The protected helpers (seek,
 * roomFilling, idling, queryPaths) are the per-frame building blocks they combine.
 */
abstract class MovableGoal(name: String): Goal(name) {

    /**
     * Gates top-level replanning in seek. After a room path or a door crossing finishes,
     * actionNextFrame is called on it.
     */
    protected val interval = Interval(0.6f)
    /**
     * On each trigger, planPath and passDoorPath are rebuilt from their own end conditions, so the
     * routes follow the agent's current position and surroundings.
     */
    private val updatePathInterval = Interval(1f)
    /**
     * Last room-level plan. seek compares the new plan with it using != and skips rebuilding
     * planPath when they are equal.
     */
    protected var connectionPath: ConnectionPath? = null
    protected var planPath: Path? = null
    /**
     * Set together with passDoor in tryPassDoor and cleared together when the crossing ends. The
     * passDoor!! in seek depends on that pairing.
     */
    private var passDoorPath: Path? = null
    private var passDoor: Door? = null
    protected val roomFillingInterval = Interval(0.5f)
    /**
     * When true, the next replanning rebuilds planPath even if the new ConnectionPath equals the
     * old one, then the flag resets.
     */
    protected var refreshPathPlanningOnce: Boolean = false
    /**
     * Entries are only ever added here. queryPaths drops every route that contains a door in this
     * set.
     */
    private val haveReachedDoors = mutableSetOf<Door>()

    /**
     * Per-frame driver: optional replanning, then periodic path refresh, then either following the
     * room path or handling the door the agent is standing at.
     */
    protected fun seek(frameInfo: FrameInfo,
                    mode: Mode,
                    agent: Agent,
                    env: Environment,
                    crowd: Crowd,
                    endConditionBlock: () -> EndCondition?){

        agent.state = Agent.State.Seeking

        interval.action(true){
            // 先做顶层 path 的规划
            val newPath = pathPlanning(frameInfo, mode, agent, env, crowd)
            // A forced refresh wins over the equality check; otherwise afterPathPlanning runs only
            // when the room-level plan changed.
            if(refreshPathPlanningOnce){
                refreshPathPlanningOnce = false
                afterPathPlanning(newPath, frameInfo, mode, agent, env, crowd, endConditionBlock)
            } else if(newPath != connectionPath){
                afterPathPlanning(newPath, frameInfo, mode, agent, env, crowd, endConditionBlock)
            }
        }

        // Refreshed paths keep their end condition, so only the route geometry changes, not the
        // destination.
        updatePathInterval.action{
            if(planPath != null){
                planPath = updatePath(planPath!!, frameInfo, mode, agent, env, crowd)
            }
            // 更新穿过门的 path
            if(passDoorPath != null){
                passDoorPath = updatePath(passDoorPath!!, frameInfo, mode, agent, env, crowd)
            }
        }
        // This timer advances on every frame, while interval advances only away from doors (see
        // the else branch). Paths keep refreshing during a door crossing, but top-level replanning
        // pauses.
        updatePathInterval.update(frameInfo)

        // agent 不在门口, 沿 room path 前进
        if(!agent.isAtDoor){
            // Advancing interval only here freezes replanning while agent.isAtDoor is true.
            interval.update(frameInfo)
            // 按 room path 前进
            val oldPath = planPath
            if (oldPath != null) {
                if (pathFollowing(
                        frameInfo,
                        oldPath,
                        mode,
                        agent,
                        env,
                        crowd
                    )
                ) {
                    // 当前 room 的 path 走到尽头
                    // 如果是寻找门的终点, 则尝试通过这个门
                    if (oldPath.endCondition is EndCondition.DoorCondition) {
                        // A door-bound path that ends records the door so queryPaths will not
                        // route through it again, then hands the door to the agent.
                        val door = (oldPath.endCondition as EndCondition.DoorCondition).door
                        haveReachedDoors.add(door)
                        agent.reachDoor(door, frameInfo, mode)
                    } else {
                        // Any other kind of end condition is treated as reaching the goal inside
                        // the room, handed to the subclass hook.
                        onPathEnd(frameInfo, mode, agent, env, crowd)
                    }
                    // Clearing planPath leaves the agent without a route until the next replanning
                    // builds one.
                    planPath = null
                    interval.actionNextFrame()
                }
            }
            // agent 在门口, 穿过这个门
        }else{
            // At a door: either keep following the crossing path, or ask again each frame to start
            // crossing. tryPassDoor returns null until couldLeaveDoor allows it.
            if (passDoorPath != null) {
                val oldPath = passDoorPath!!
                if (pathFollowing(
                        frameInfo,
                        oldPath,
                        mode,
                        agent,
                        env,
                        crowd
                    )
                ) {
                    // passDoorEnd may move the agent into a new room, and it calls the hooks
                    // before the crossing state is cleared.
                    passDoorEnd(passDoor!!, frameInfo, mode, agent, env, crowd)
                    passDoorPath = null
                    passDoor = null
                    interval.actionNextFrame()
                }
            }
            else{
                // 尝试穿过门
                passDoorPath = tryPassDoor(agent.currentDoor, frameInfo, mode, agent, env, crowd)
            }
        }
    }

    /**
     * 做完顶层路径规划之后, 根据顶层路径生成需要跟随的 Path, 以及更新门的 preComingAddList / preComingRemoveList
     */
    private fun afterPathPlanning(
        newPath: ConnectionPath?,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd,
        endConditionBlock: () -> EndCondition?
    ) {

        // In a single-room plan, a null end condition means there is nothing to walk to.
        // onEnterRoom is called for the current room and planPath becomes null. A multi-room plan
        // always targets its first door.
        connectionPath = newPath
        // 有效路径, 生成对应的 path
        if (connectionPath != null) {
            // 生成 Room Path
            planPath = if(connectionPath!!.isSingleRoom()){
                // 同房间
                val endCondition = endConditionBlock()
                if(endCondition == null){
                    onEnterRoom(agent.currentRoom, frameInfo, mode, agent, env, crowd)
                    null
                } else{
                    pathGeneration(frameInfo, endCondition, agent, env, crowd)
                }
            } else {
                // 不同房间
                val firstDoor = connectionPath!!.firstDoor!!
                pathGeneration(frameInfo, EndCondition.DoorCondition(agent, firstDoor), agent, env, crowd)
            }

            // update door's waiting relationship
            if(planPath?.endCondition is EndCondition.DoorCondition){
                val doorCondition = planPath!!.endCondition as EndCondition.DoorCondition
                val door = doorCondition.door
                if(agent.currentTargetDoor != null){
                    agent.currentTargetDoor!!.preComingRemoveList.add(agent)
                    agent.currentTargetDoor = null
                }
                door.preComingAddList.add(agent)
                agent.currentTargetDoor = door
            }
        }
        else{
            // With no route, the agent is withdrawn from its target door only when the path being
            // dropped was heading to a door.
            if(planPath?.endCondition is EndCondition.DoorCondition){
                if(agent.currentTargetDoor != null){
                    agent.currentTargetDoor!!.preComingRemoveList.add(agent)
                    agent.currentTargetDoor = null
                }
            }
            planPath = null
        }
    }

    /**
     * 按原 path 的终止条件重新生成 path, 保留原 path 的 lastPosition 和 currentPosition
     */
    private fun updatePath(srcPath: Path,
                           frameInfo: FrameInfo,
                           mode: Mode,
                           agent: Agent,
                           env: Environment,
                           crowd: Crowd): Path{
        // The route is planned from the agent's current position. Copying lastPosition and
        // currentPosition keeps the progress values of the old path. The !! requires that every
        // path passed here came from pathGeneration, which always sets endCondition.
        val newPath = pathGeneration(frameInfo, srcPath.endCondition!!, agent, env, crowd)
        newPath.lastPosition.set(srcPath.lastPosition)
        newPath.currentPosition.set(srcPath.currentPosition)
        return newPath
    }

    private fun tryPassDoor(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path? {
        // Starting the crossing notifies the agent and records passDoor before the crossing path
        // is built.
        if (couldLeaveDoor(door, frameInfo, mode, agent, env, crowd)) {
            passDoorStart(door, frameInfo, mode, agent, env, crowd)
            passDoor = door

            // Exit doors use the door segment itself as the target line. Other doors use a line
            // pushed into the next room.
            val targetLine = if(door.isExit){
                createExitDoorTargetLine(door, frameInfo, mode, agent, env, crowd)
            }else{
                createDoorTargetLine(door, frameInfo, mode, agent, env, crowd)
            }
            return pathGeneration(frameInfo, EndCondition.LineCondition(agent, targetLine), agent, env, crowd)
        }
        return null
    }

    /**
     * Builds a fresh Line from the door endpoints. The unused parameters only mirror the signature
     * of createDoorTargetLine.
     */
    private fun createExitDoorTargetLine(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Line {
        // to do , 选择屋子中最近的点
        return Line(door.startPoint, door.endPoint)
    }


    /**
     * Open so subclasses can choose a different target line for non-exit doors.
     */
    protected open fun createDoorTargetLine(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Line = createDoorTargetLineIntoRoom(door, frameInfo, mode, agent, env, crowd)

    /**
     * 不让下门的 AI 走到房间内更深的位置
     *
     */
    @Suppress("NAME_SHADOWING")
    protected fun createDoorTargetLineIntoRoom(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Line {
        // Clones keep the door's own endpoints from being changed by the edits below.
        val door2RoomLine = Line(door.startPoint.clone(), door.endPoint.clone())

        // If the door has no other room for the current one, the plain door segment is returned.
        val nextRoom = door.otherRoom(agent.currentRoom)
        if(nextRoom != null) {
            val LandingGround = door.getEnterDirectionLandingGround(nextRoom)
            val door2InnerLandingGround = LandingGround.mult(-1f)
            // Both endpoints shift one agent radius along the negated landing-ground direction, so
            // the target line sits off the door itself.
            door2RoomLine.p0.set(door2RoomLine.p0 + door2InnerLandingGround.mult(agent.agentParam.radius))
            door2RoomLine.p1.set(door2RoomLine.p1 + door2InnerLandingGround.mult(agent.agentParam.radius))
            val boundary = env.getBoundary(nextRoom)
            // Rays go from the line's midpoint toward each end. A boundary hit nearer than the
            // half-length pulls that end in to the hit point, keeping the target inside the room
            // walls. Example: half-length 1.0 and a wall hit 0.7 from the center moves that end to
            // 0.7.
            val center = (door2RoomLine.p0 + door2RoomLine.p1) / 2f
            val ray2fToLeft = Ray2f(center.toVector2f(),
                (door2RoomLine.p0.toVector2f() - center.toVector2f()).normalizeLocal())
            for(i in boundary.indices) {
                // The loop stops at the first qualifying segment in boundary order, not the
                // nearest one. Only x and y change, so z keeps its shifted value.
                val p2 = Simulation.vector2fPool.borrow { p2 ->
                    if (ray2fToLeft.intersectWithLineSegment(boundary[i].p0, boundary[i].p1, p2)) {
                        // Both loops measure against p1's distance from the midpoint. p1 is not
                        // moved until the second loop, so this is the original half-length.
                        if(p2.distance(center.toVector2f()) < door2RoomLine.p1.toVector2f().distance(center.toVector2f())){
                            door2RoomLine.p0.setX(p2.x)
                            door2RoomLine.p0.setY(p2.y)
                            return@borrow true

                        }
                    }
                    return@borrow false
                }
                if(p2 == true) break
            }

            val ray2fToRight = Ray2f(center.toVector2f(),
                (door2RoomLine.p1.toVector2f() - center.toVector2f()).normalizeLocal())
            for(i in boundary.indices) {
                val p2 = Simulation.vector2fPool.borrow { p2 ->
                    if (ray2fToRight.intersectWithLineSegment(boundary[i].p0, boundary[i].p1, p2)) {
                        if(p2.distance(center.toVector2f()) < door2RoomLine.p1.toVector2f().distance(center.toVector2f())){
                            door2RoomLine.p1.setX(p2.x)
                            door2RoomLine.p1.setY(p2.y)
                            return@borrow true
                        }
                    }
                    return@borrow false
                }
                if(p2 == true) break
            }
        }

        return door2RoomLine
    }

    private fun passDoorStart(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        agent.passDoorStart(door, frameInfo, mode)
    }


    private fun passDoorEnd(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // onPassDoor always runs. onEnterRoom runs only when the agent reports the room it ended
        // up in.
        val room = agent.passDoorEnd(door, frameInfo, mode)
        onPassDoor(door, frameInfo, mode, agent, env, crowd)
        room?.let {
            onEnterRoom(room, frameInfo, mode, agent, env, crowd)
        }

    }

    open fun couldLeaveDoor(
        door: Door, frameInfo: FrameInfo, mode: Mode,
        agent: Agent, env: Environment, crowd: Crowd
    ): Boolean {
        // Default rule: the door decides whether the agent may leave it. Subclasses may add
        // conditions.
        return door.couldLeave(agent, frameInfo, mode)
    }

    /**
     * 当穿过门后执行
     */
    open fun onPassDoor(
        door: Door, frameInfo: FrameInfo, mode: Mode,
        agent: Agent, env: Environment, crowd: Crowd
    ) {
    }

    /**
     * Path 导航结束后执行
     */
    open fun onPathEnd(
        frameInfo: FrameInfo, mode: Mode,
        agent: Agent, env: Environment, crowd: Crowd
    ) {
    }

    /**
     * 进入新的 Room 后执行
     */
    open fun onEnterRoom(
        room: Room, frameInfo: FrameInfo, mode: Mode,
        agent: Agent, env: Environment, crowd: Crowd
    ) {
    }

    /**
     * 顶层路径规划, 在 interval 触发时调用
     */
    abstract fun pathPlanning(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) : ConnectionPath?

    /**
     * path 生成
     */
    private fun pathGeneration(frameInfo: FrameInfo, endCondition: EndCondition, agent: Agent, env: Environment, crowd: Crowd): Path{
        // Two pooled vectors: the target, and a scratch vector that here receives the intersection
        // point despite its name.
        return Simulation.vector3fPool.borrow(2) { (faceNormal, targetPosition) ->
            targetPosition.set(endCondition.getTargetPosition(agent))

            // The target is snapped onto the nav-mesh face under it. A vertical segment from z+1
            // to z-1 is intersected with the face plane. Example: target z 0.3 over a flat face at
            // z 0 becomes z 0. With no face or no hit, the raw target is used.
            env.navMesh.findFace(targetPosition)?.let { face: Face ->
                // caculate Plane
                val point = face.v0.point
                val normal = calculateNormal(face.v0.point, face.v1.point, face.v2.point)
                val facePlane = Plane(normal, point)
                val startPoint = targetPosition.clone()
                startPoint.setZ(startPoint.z + 1f)
                val endPoint = targetPosition.clone()
                endPoint.setZ(endPoint.z - 1f)
                val segment = Line(startPoint, endPoint)
                faceNormal.set(0f, 0f, 0f)
                if(segment.intersectWithPlane(facePlane, faceNormal)){
                    targetPosition.set(faceNormal)
                }
            }
            // The route is searched only inside the agent's current room, from its live position.
            return@borrow agent.currentRoom.findPath(agent.position, targetPosition, true)
        }.apply {
            // The end condition is stored on the Path so updatePath can rebuild it and seek can
            // tell door targets from others.
            this.endCondition = endCondition
        }
    }

    /**
     * path 导航
     */
    private fun pathFollowing(frameInfo: FrameInfo, path: Path, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Boolean{
        // An agent that cannot move leaves the path untouched and never counts as finished.
        if(!agent.couldMove()) return false
        // The position before steering is stored first, then the steering step moves the agent,
        // then progress is measured from the new position.
        path.lastPosition.set(agent.position)
        agent.modeMoving.seeking(frameInfo, path, agent, env, crowd)
        path.update(agent.position)
        return path.isFinish
    }

    /**
     * 周围有正在移动且 agent 处于其 seekCurveTangent 扇形范围内的其他 agent 时, 执行 idling
     */
    protected fun idling(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Boolean{
        // Looks within 3 units, and the agent's height, for agents moving with speed above zero
        // whose 120 sector along seekCurveTangent contains this agent. The return value is
        // modeMoving.idling's result, or false.
        if(!agent.couldMove()) return false
        val nearByAgents = crowd.queryAgentsAround(agent, 3f, agent.height)
        val find = nearByAgents.any {
            isInSectorRange(it.position.toVector2f(), it.seekCurveTangent.toVector2f(), 120f, agent) &&
                    it.currentSpeed > 0f
        }
        return if(find){
            agent.modeMoving.idling(frameInfo, agent, env, crowd)
        } else false
    }


    /**
     * Twelve sample directions, 30 apart, converted to radians and then to unit vectors in
     * findRoomFillingPosition.
     */
    private val samples = listOf(0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330)

    /**
     * 填空行为, 按 roomFillingInterval 寻找填空位置, 并沿生成的 path 前进
     */
    protected fun roomFilling(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd ){
        // Does nothing besides setting the state unless the mode is a SteeringMode. It shares
        // planPath with seek, so the two behaviors overwrite each other's route.
        agent.state = Agent.State.Seeking
        if(mode is SteeringMode){
            roomFillingInterval.action(true) {
                val fillingPosition = findRoomFillingPosition(frameInfo, mode, agent, env, crowd)
                if(fillingPosition != null){
                    // When no filling position is found, the previous planPath stays and is still
                    // followed.
                    planPath = pathGeneration(frameInfo, EndCondition.PointCondition(agent, fillingPosition), agent, env, crowd)
                }
            }
            roomFillingInterval.update(frameInfo)
            if(planPath != null){
                val path = planPath!!
                if(pathFollowing(frameInfo, path, mode, agent, env, crowd)){
                    planPath = null
                }
            }
        }
    }

    /**
     * 寻找房间内的填空位置
     */
    private fun findRoomFillingPosition(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Vector3f?{
        // 步骤: 1. 对方向进行采样; 2. 对每一个采样方向发出射线; 3. 找有效位置
        return Simulation.vector2fPool.borrow(samples.size) { vectors ->
            samples.forEachIndexed { index, angle ->
                Vector2f.fromAngle(Math.toRadians(angle.toDouble()).toFloat(), vectors[index]).normalizeLocal()
            }
            // The second pooled vector holds the agent's 2D position for the projections and the
            // side check below.
            Simulation.vector2fPool.borrow { vector2f ->
                // dir->hit position, dir->corresponding distance, projection point
                // 找最大 distance 的方向
                agent.position.toVector2f(vector2f)

                // Directions for which queryMaxDoorDistance returns nothing are dropped. Each
                // remaining direction is limited by the nearer of the door hit (projected onto the
                // ray) and the closest collision with another agent.
                val hittedResults = vectors.mapNotNull { dir ->
                    env.navMesh.queryMaxDoorDistance(agent, dir, frameInfo)?.let {(hitPoint, doorStart) ->
                        val ray = Ray(agent.position, dir.toVector3f().normalizeLocal())
                        val doorPlumb = ray.projectPoint(hitPoint)
                        val doorPlumbDis = agent.position.distance(doorPlumb)

                        // Other agents are checked through lastFrameAgent. No other agents, or no
                        // collision, gives Float.MAX_VALUE, so only the door limit applies.
                        val nearbyAgentDisForDir = agent.currentRoom.listOfAgents.filter { it != agent }.let {
                            if(it.isNotEmpty()) {
                                var d = agent.distanceOfCollisionWithAgent(it[0].lastFrameAgent, dir) ?: (Float.MAX_VALUE)
                                for (i in 1 until it.size)
                                    d = min(
                                        d,
                                        agent.distanceOfCollisionWithAgent(it[i].lastFrameAgent, dir) ?: (Float.MAX_VALUE)
                                    )
                                d
                            } else{
                                null
                            }
                        } ?: (Float.MAX_VALUE)

                        // Example: door plumb at 4 and agent collision at 2.5 gives limit 2.5,
                        // with the projection at position + dir * 2.5. Otherwise the projection is
                        // the door plumb point itself.
                        val projection = if(nearbyAgentDisForDir < doorPlumbDis){
                            vector2f + dir * nearbyAgentDisForDir
                        } else{
                            doorPlumb.toVector2f()
                        }

                        val maxDisLimitDirAll = min(nearbyAgentDisForDir, doorPlumbDis)

                        Triple(dir, maxDisLimitDirAll, projection)
                    }
                }

                // The direction with the largest free distance wins. An empty list makes the
                // function return null.
                hittedResults.maxByOrNull { (_, d, _) -> d}?.let { (dir, maxDis, projection) ->
                    var canFilling = false

                    // True if any agent within 1 unit with speed above zero lies on the Negative
                    // side of the plane built from dir and the agent position.
                    fun hugWallCheck(): Boolean{
                        return Plane2f(dir, vector2f).let { plane2f ->
                            val nearbyAgents = crowd.queryAgentsAround(agent, 1f, agent.height)
                            nearbyAgents.any {
                                plane2f.whichSide(it.position.toVector2f()) == Plane2f.Side.Negative && it.currentSpeed > 0f
                            }
                        }
                    }

                    when{
                        // Agents that need assistance always fill. A GotoElevator fills without
                        // the check only on its first call, since isFirstFillingRoom is cleared
                        // here.
                        agent.agentParam.isRequiresAssistanceToMove -> {
                            canFilling = true
                        }
                        this is GotoElevator && isFirstFillingRoom -> {
                            isFirstFillingRoom = false
                            canFilling = true
                        }
                        else -> {
                            canFilling = hugWallCheck()
                        }
                    }

                    if(canFilling){
                        // The segment from the agent to the projection is clipped by the first
                        // intersecting boundary line, doors included, in the order returned. The
                        // result takes the agent's z.
                        val hugWallLine = Line2f(agent.position.toVector2f(), projection)
                        return@borrow env.getBoundary(agent, frameInfo, BoundaryFilter.IncludeDoor).mapNotNull {  line2f ->
                            hugWallLine.intersects(line2f)
                        }.let {
                            (if(it.isNotEmpty()){
                                it[0]
                            } else projection).toVector3f().also { fillingPosition -> fillingPosition.setZ(agent.position.z)}
                        }
                    }
                }

                return@borrow null
            }
        }
    }

    /**
     * Drops routes that contain an already reached door, or whose first door rejects the agent. A
     * route with no first door is kept.
     */
    protected fun queryPaths(env: Environment, agent: Agent, endRoom: Room): List<ConnectionPath> {
        val paths = env.queryPaths(agent.currentRoom, endRoom)
        val pathWithFirstDoors = paths.filter { path ->
            val firstDoor = path.firstDoor
            return@filter !this.haveReachedDoors.any { path.contains(it) } &&
                    (firstDoor?.checkIfCouldThrough(agent) ?: true)
        }
        // With more than one candidate, routes whose first door centre is reachable from the agent
        // are preferred. If none is reachable, every candidate is kept. With zero or one
        // candidate, reachability is not checked.
        val pathWithFirstDoor =
            if(pathWithFirstDoors.size > 1){
                pathWithFirstDoors.filter { pathWithFirstDoor ->
                    val firstDoor = pathWithFirstDoor.firstDoor
                    return@filter firstDoor?.let { door ->
                        env.existPath(agent.position, door.centerPoint)
                    } ?: true
                }.ifEmpty {
                    pathWithFirstDoors
                }
            }else pathWithFirstDoors
        return pathWithFirstDoor
    }

    /**
     * The room path is drawn in its default colour. The crossing path is drawn in a light blue so
     * the two can be told apart.
     */
    override fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()
        if(planPath != null){
            list.addAll(planPath!!.debugListOfDrawables())
        }
        if(passDoorPath != null){
            list.addAll(passDoorPath!!.debugListOfDrawables(ColorRGBA(0.5f, 0.5f, 1f, 1f)))
        }
        return list
    }
}
