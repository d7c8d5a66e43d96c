/*
 * Steers one agent with a sampled-direction cost search, an acceleration-limited velocity update
 * and clamping against nearby agents and walls. seeking bends the route into a quadratic Bézier
 * toward the current waypoint when a next waypoint exists, stores the start tangent in
 * agent.seekCurveTangent and calls steering; idling zeroes that tangent and steers too. steering
 * searches inside the Interval action, retrying with temporary priority when the first choice
 * makes no progress. Then, on each call, it turns the stored minCostDirection into velocity and
 * position through calculateSteering, voidCollide and move. agent.velocity holds only a unit
 * heading, and the speed lives in currentSpeed.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.navmesh.isInRectRange
import com.jalnevia.zxapp.simulation2.env.navmesh.isInSectorRange
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.misc.Interval
import com.jalnevia.zxapp.simulation2.misc.log
import com.jalnevia.zxapp.simulation2.misc.Path
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

private val debug = false

class SteeringModeMoving(private val steeringMode: SteeringMode) : ModeMoving() {
    /**
     * Built once from steeringMode.updateInterval; changing that setting later does not affect an
     * existing instance.
     */
    private var updateIntervalTimer = Interval(steeringMode.updateInterval)
    /**
     * Path from the latest seeking call; in this class only debugListOfDrawables reads it.
     */
    private var pathNeedFollow: Path? = null
    private var debugDistanceLine: Line? = null
    /**
     * A single context is reused for every search; init refills it with the current frame, agent,
     * environment, crowd and search range before calMinCost runs.
     */
    private val steeringContext = SteeringContext()
    /**
     * Result of the latest cost search. It stays null until the first search, and the movement
     * step keeps using it on each call until a newer search replaces it.
     */
    private var minCostDirection: SteeringCostContext? = null

    override fun seeking(frameInfo: FrameInfo, planPath: Path, agent: Agent, env: Environment, crowd: Crowd) {
        val agentPosition = agent.position
        val currentWaypoint = planPath.targetPoint
        val nextWaypoint = planPath.nextTargetPoint

        var steeringTangent: Vector3f
        var pathNeedFollow: Path

        if (nextWaypoint != null) {
            // The projection length is 0.3 times the distance from agent to current waypoint; for
            // example, 10 away gives 3.
            val projectionLength = computeProjectionLength(agentPosition, currentWaypoint)
            val (steeringPath, tangent) = generateSteeringCurve(
                agentPosition, currentWaypoint, nextWaypoint, projectionLength
            )
            // The curve only reaches the current waypoint; the next waypoint only orients the
            // control point, so the agent arrives already turned toward the following leg.
            pathNeedFollow = steeringPath
            steeringTangent = tangent
        } else {
            // With no later waypoint, the plan path itself is followed and the tangent is the unit
            // vector from agent to target.
            pathNeedFollow = planPath
            steeringTangent = planPath.targetPoint - agent.position
            steeringTangent = steeringTangent.normalizeLocal()
        }

        this.pathNeedFollow = pathNeedFollow
        // Kotlin assert runs only when JVM assertions are enabled; it checks that the tangent has
        // no NaN component before it is copied into the agent.
        assert(!steeringTangent.x.isNaN() && !steeringTangent.y.isNaN() && !steeringTangent.z.isNaN())
        agent.seekCurveTangent.set(steeringTangent)
        // The value 2 is the search range handed to steeringContext.init.
        steering(frameInfo, agent, env, crowd, 2f)
    }

    override fun idling(frameInfo: FrameInfo, agent: Agent, env: Environment, crowd: Crowd): Boolean {
        // A zero tangent means the cost search has no path direction to favour while idling.
        agent.seekCurveTangent.set(Vector3f.ZERO)
        steering(frameInfo, agent, env, crowd, 2f)
        // The result is false only when a direction was chosen and it is the zero vector within
        // 0.00001, meaning the search decided to stay in place; in every other case it is true.
        val result = minCostDirection == null || minCostDirection!!.sampleDirection == null || !minCostDirection!!.sampleDirection!!.isSimilar(Vector2f.ZERO, 0.00001f)
        return result
    }

    private fun steering(frameInfo: FrameInfo, agent: Agent, env: Environment, crowd: Crowd, searchRange: Float) {
        updateIntervalTimer.action(true) {
            steeringContext.init(steeringMode, frameInfo, agent, env, crowd, searchRange)
            // A stuck agent switches to temporary priority before the first search, so even that
            // search runs with tempPriorityChanged set.
            if (agent.isStuck) {
                agent.tempPriorityChanged = true
                agent.setTempPriorityTimer()
            }
            // First search under the agent's current priority state. Progress means the resulting
            // velocity is still non-zero after collision clamping.
            val directCostContext = steeringContext.calMinCost()
            var makeProgress = checkIfMakeProgress(directCostContext)
            if (makeProgress) {
                minCostDirection = directCostContext
            } else {
                // Between the two searches only agent.tempPriorityChanged changes, so the retry
                // differs from the first only through that flag.
                agent.tempPriorityChanged = true
                val nonPriorCostContext = steeringContext.calMinCost()
                makeProgress = checkIfMakeProgress(nonPriorCostContext)
                if (makeProgress) {
                    agent.setTempPriorityTimer()
                    minCostDirection = nonPriorCostContext
                } else {
                    // Neither search moved the agent. An expired priority timer resets both flags
                    // and falls back to the direct result, a running timer keeps temporary
                    // priority and the retry result, and with no timer the flag is cleared and the
                    // direct result is kept.
                    minCostDirection = if (agent.isTempPriorityTimeExpired) {
                        agent.isTempPriorityTimeExpired = false
                        agent.tempPriorityChanged = false
                        directCostContext
                    } else if (agent.isHaveTempPriorityTimer()) {
                        agent.tempPriorityChanged = true
                        nonPriorCostContext
                    } else {
                        agent.tempPriorityChanged = false
                        directCostContext
                    }
                }
            }
        }
        // The timer is advanced after the action check, and the movement below runs on every call,
        // whether or not a search happened.
        updateIntervalTimer.update(frameInfo)
        val moveStartPos = agent.position.toVector2f()
        if (minCostDirection != null) {
            val (vNext, pNext) = calculateSteering(minCostDirection!!)
            move(steeringContext, vNext, pNext)
        } else {
            // With no chosen direction the agent does not move: deltaMove is zeroed and the
            // position is left as it is.
            agent.deltaMove.set(0f, 0f, 0f)
        }
        val moveEndPos = agent.position.toVector2f()
        // Speed is measured from the actual 2D displacement after clamping, so a blocked move
        // shows up as 0; the height change from processZ is not counted. A deltaTime of 0 is not
        // guarded here.
        agent.currentSpeed = moveEndPos.minus(moveStartPos).length() / frameInfo.deltaTime
    }

    /**
     * 计算转向曲线。
     *
     * @param currentPosition 智能体的当前位置
     * @param currentWaypoint 智能体当前要到达的路点
     * @param nextWaypoint 智能体下一个将要到达的路点
     * @param projectionLength 控制点到路点的投影长度
     * @return 一对 [Path, Vector3f]，第一个值是生成的二次贝塞尔曲线路径，第二个值是曲线起点处的切线方向
     */
    private fun generateSteeringCurve(
        currentPosition: Vector3f,
        currentWaypoint: Vector3f,
        nextWaypoint: Vector3f,
        projectionLength: Float
    ): Pair<Path, Vector3f> {
        // The pooled control point is used only inside this block; the path points and tangent are
        // new Vector3f instances from the spline functions, so nothing returned refers to it.
        return Simulation.vector3fPool.borrow(1) {
            val controlPoint = it[0]
            controlPoint.set(computeControlPoint(currentWaypoint, nextWaypoint, projectionLength))

            // 生成二次贝塞尔曲线路径
            val path = Path()
            // Samples 21 points at t = 0, 0.05, … 1, so the path starts at the agent and ends
            // exactly at the current waypoint.
            for (i in 0..20) {
                val t = i / 20f
                val position = quadraticBSpline(currentPosition, controlPoint, currentWaypoint, t)
                path.addPoint(position)
            }

            // 返回曲线和第一个控制点处的切线方向
            val tangent = quadraticBSplineTangent(currentPosition, controlPoint, currentWaypoint, 0f).normalizeLocal()
            path to tangent
        }
    }

    /**
     * 计算控制点到路点的投影长度。
     *
     * @param currentWaypoint  智能体当前要到达的路点
     * @param nextWaypoint 下一个路点
     * @param sensitivity 灵敏度参数，用于调整投影长度
     * @return 投影长度
     */
    private fun computeProjectionLength(
        currentWaypoint: Vector3f,
        nextWaypoint: Vector3f,
        sensitivity: Float = 0.3f
    ): Float {
        // Returns the distance between the two given points times sensitivity, for example 10 ×
        // 0.3 = 3.
        return currentWaypoint.distance(nextWaypoint) * sensitivity
    }

    /**
     * 贝塞尔曲线转换函数
     *
     * @param p0 起点
     * @param p1 控制点
     * @param p2 终点
     * @param t  参数 t，表示曲线的位置，t 的范围通常在 0 到 1 之间
     */
    private fun quadraticBSpline(p0: Vector3f, p1: Vector3f, p2: Vector3f, t: Float): Vector3f {
        // Bernstein form of a quadratic Bézier: t = 0 gives p0, t = 1 gives p2, and t = 0.5 gives
        // 0.25·p0 + 0.5·p1 + 0.25·p2.
        val x = (1 - t) * (1 - t) * p0.x + 2 * (1 - t) * t * p1.x + t * t * p2.x
        val y = (1 - t) * (1 - t) * p0.y + 2 * (1 - t) * t * p1.y + t * t * p2.y
        val z = (1 - t) * (1 - t) * p0.z + 2 * (1 - t) * t * p1.z + t * t * p2.z
        return Vector3f(x, y, z)
    }

    /**
     * 贝塞尔曲线导数转换函数
     *
     * @param p0 起点
     * @param p1 控制点
     * @param p2 终点
     * @param t  参数 t，表示曲线的位置，t 的范围通常在 0 到 1 之间
     */
    private fun quadraticBSplineTangent(p0: Vector3f, p1: Vector3f, p2: Vector3f, t: Float): Vector3f {
        // The derivative is 2(p1 − p0) at t = 0 and 2(p2 − p1) at t = 1, so the start tangent
        // points from the agent toward the control point.
        val x = -2 * (1 - t) * p0.x + 2 * (1 - 2 * t) * p1.x + 2 * t * p2.x
        val y = -2 * (1 - t) * p0.y + 2 * (1 - 2 * t) * p1.y + 2 * t * p2.y
        val z = -2 * (1 - t) * p0.z + 2 * (1 - 2 * t) * p1.z + 2 * t * p2.z
        return Vector3f(x, y, z)
    }

    /**
     * 计算控制点
     *
     * @param currentWaypoint  智能体当前要到达的路点
     * @param nextWaypoint 智能体下一个将要到达的路点
     * @param projectionLength 控制点到路点的投影长度
     * @return 控制点
     */
    private fun computeControlPoint(currentWaypoint: Vector3f, nextWaypoint: Vector3f, projectionLength: Float): Vector3f {
        return Simulation.vector3fPool.borrow(1) {
            val pTemp = it[0]
            pTemp.set(nextWaypoint.x - currentWaypoint.x, nextWaypoint.y - currentWaypoint.y, nextWaypoint.z - currentWaypoint.z)
            pTemp.normalizeLocal()

            // The control point lies projectionLength behind the current waypoint, against the
            // direction of the next leg. With waypoint (10,0,0), next (10,10,0) and length 3, it
            // is (10,−3,0); from an agent at the origin the start tangent is (20,−6,0), normalized
            // to about (0.958,−0.287,0).
            Vector3f(currentWaypoint.x - projectionLength * pTemp.x, currentWaypoint.y - projectionLength * pTemp.y, currentWaypoint.z - projectionLength * pTemp.z)
        }
    }

    private fun checkIfMakeProgress(steeringCostContext: SteeringCostContext): Boolean {
        // The clamped vNext and pNext are only inspected here and then discarded; the real move
        // recomputes them in the steering step.
        val (vNext, pNext) = calculateSteering(steeringCostContext)
        voidCollide(steeringCostContext.steeringContext, vNext, pNext)
        return !vNext.isSimilar(Vector2f.ZERO, 0.00001f)
    }

    private fun calculateSteering(steeringCostContext: SteeringCostContext): Pair<Vector2f, Vector2f> {
        val sampleDirection = steeringCostContext.sampleDirection
        val agent = steeringCostContext.steeringContext.agent

        // A zero sample direction means standing still: zero velocity and the current position.
        if (sampleDirection.isSimilar(Vector2f.ZERO, 0.00001f)) {
            return Vector2f.ZERO.clone() to agent.position.toVector2f()
        }

        // Braking distance v²/(2a): at 1.2 m/s with acceleration 0.8 it is 0.9, so an obstacle 0.8
        // ahead drops the target speed to 0.
        val stopDistance = if (agent.maxAccelerationSpeed == 0f) 0.0 else agent.currentSpeed.toDouble().pow(2.0) / (2.0f * agent.maxAccelerationSpeed)

        var agentDistance = maxDistanceAtDirectionWithAgent(
            agent,
            sampleDirection,
            steeringCostContext.steeringContext.listOfAgentsAround,
            false
        )
        val wallList = mutableListOf<Line2f>()
        steeringContext.listOfBoundary.forEach {
            // Only walls inside a rectangle ahead of the agent count: two radii wide and 3 long in
            // the sample direction.
            if (isInRectRange(steeringContext.agentPosition, sampleDirection, steeringContext.agent.radius * 2, 3f, it)) {
                wallList.add(it)
            }
        }

        var wallDistanceWithDirection = maxDistanceAtDirectionWithWall(agent, sampleDirection, wallList, false)

        // a stuck agent ignores obstacles
        if (agent.isStuck) {
            // A stuck agent ignores obstacles entirely.
            wallDistanceWithDirection = null
            agentDistance = Float.MAX_VALUE
        }

        // Negative collision distances are clamped to 0, so an overlap makes maxDistance 0 and the
        // target speed 0.
        val maxDistance = max(0.0f, min(agentDistance, wallDistanceWithDirection?.first ?: Float.MAX_VALUE))
        var desiredSpeed = if (maxDistance <= stopDistance) 0.0f else agent.desiredSpeed

        if (agent.startApproachTheTarget) {
            // Near the target the speed is capped by the remaining distance value; for example,
            // 0.5 left caps the speed at 0.5.
            desiredSpeed = min(desiredSpeed, agent.distanceToTarget)
        }

        return Simulation.vector2fPool.borrow(5) {
            val targetVelocity = it[0]
            val currentVelocity = it[1]
            val agentPosition2f = it[2]
            val deltaV = it[3]
            val acceleration = it[4]

            targetVelocity.set(sampleDirection)
            targetVelocity.multLocal(desiredSpeed)

            // The current velocity is rebuilt as the stored unit heading times currentSpeed.
            agent.velocity.toVector2f(currentVelocity)
            currentVelocity.multLocal(agent.currentSpeed)
            agent.position.toVector2f(agentPosition2f)

            deltaV.set(targetVelocity)
            deltaV.subtractLocal(currentVelocity)
            // Differences within 0.003 of zero count as none.
            if (deltaV.isSimilar(Vector2f.ZERO, 3f / 1000)) {
                deltaV.set(0f, 0f)
            }

            val length = deltaV.length()

            // Within a 0.1 dead band no acceleration is applied, so the velocity may stay up to
            // 0.1 away from the target. Beyond it, the acceleration has full magnitude
            // maxAccelerationSpeed along deltaV.
            if (length <= 0.1f) {
                acceleration.set(0f, 0f)
            } else {
                acceleration.set(deltaV)
                acceleration.divideLocal(length)
                acceleration.multLocal(agent.maxAccelerationSpeed)
            }

            val deltaTime = steeringCostContext.steeringContext.frameInfo.deltaTime
            acceleration.multLocal(deltaTime)

            // Explicit Euler step. For example, from rest with a target of 1.2, acceleration 0.8
            // and dt 0.1, the new speed is 0.08 and the agent moves 0.008.
            val newV = currentVelocity.plus(acceleration)
            val newP = agentPosition2f.plus(newV.times(deltaTime))

            newV to newP
        }
    }

    /**
     * Mutates vNext and pNext in place. When this frame's displacement would pass the nearest
     * collision distance, both are shortened to stop there, or to zero when that distance is
     * negative.
     */
    private fun voidCollide(steeringContext: SteeringContext, vNext: Vector2f, pNext: Vector2f) {
        val agent = steeringContext.agent
        log(agent, "Move vNext length " + vNext.length() + ", pNext " + pNext)

        val agentPosition = steeringContext.agentPosition
        val vNextGlobal = vNext.clone().multLocal(steeringContext.frameInfo.deltaTime)
        val direction = vNext.normalize()

        val agentsInAngle = mutableListOf<Agent>()
        steeringContext.listOfAgentsAround.forEach {
            // Only neighbours within a 90° sector around the move direction are passed on; the
            // 120° filter inside maxDistanceAtDirectionWithAgent then keeps the same or fewer.
            if (isInSectorRange(steeringContext.agentPosition, direction, 90f, it)) {
                agentsInAngle.add(it)
            }
        }

        var agentDistance = maxDistanceAtDirectionWithAgent(
            agent,
            direction,
            agentsInAngle,
            false
        )
        val wallList = mutableListOf<Line2f>()
        steeringContext.listOfBoundary.forEach {
            if (isInRectRange(steeringContext.agentPosition, direction, steeringContext.agent.radius * 2, 3f, it)) {
                wallList.add(it)
            }
        }

        var wallDistanceWithDirection = maxDistanceAtDirectionWithWall(agent, direction, wallList, false)

        // a stuck agent ignores obstacles
        if (agent.isStuck) {
            wallDistanceWithDirection = null
            agentDistance = Float.MAX_VALUE
        }

        val maxDistance = min(agentDistance, wallDistanceWithDirection?.first ?: Float.MAX_VALUE)

        if (vNextGlobal.length() > maxDistance) {
            val adjustedDistance = max(0.0f, maxDistance)
            // Rescales so that speed × deltaTime equals the allowed distance; pNext is rebuilt
            // from the context's agent position.
            vNext.set(vNext.normalizeLocal().multLocal(adjustedDistance).divideLocal(steeringContext.frameInfo.deltaTime))
            pNext.set(agentPosition.plus(vNext.times(steeringContext.frameInfo.deltaTime)))
        }
    }

    private fun move(steeringContext: SteeringContext, vNext: Vector2f, pNext: Vector2f) {
        val agent = steeringContext.agent
        // The heading is taken from the unclamped velocity first, so if clamping stops the agent
        // it still faces the intended direction.
        val newVDir = vNext.normalize()
        if (newVDir.length() > 0.00001f) {
            agent.velocity.x = newVDir.x
            agent.velocity.y = newVDir.y
        }

        voidCollide(steeringContext, vNext, pNext)

        // deltaMove receives the clamped velocity, and the position jumps to the clamped pNext in
        // x and y only.
        agent.deltaMove.x = vNext.x
        agent.deltaMove.y = vNext.y
        agent.position.x = pNext.x
        agent.position.y = pNext.y

        val deltaMove = agent.deltaMove.toVector2f()
        // When a move happened, the heading is replaced by the clamped direction.
        if (deltaMove.length() > 0.00001f) {
            deltaMove.normalizeLocal()
            agent.velocity.x = deltaMove.x
            agent.velocity.y = deltaMove.y
        }

        val env = steeringContext.env
        // Height is snapped to the navmesh only after x and y are final.
        processZ(agent, env)
    }

    /**
     * Combines both limits; agents keep non-positive distances, walls drop them by default, and
     * Float.MAX_VALUE means nothing blocks the direction.
     */
    private fun maxDistanceAtDirection(
        agent: Agent,
        direction: Vector2f,
        listOfAgentsAround: List<Agent>,
        listOfBoundary: List<Line2f>,
        env: Environment
    ): Float {
        val agentDistance = maxDistanceAtDirectionWithAgent(agent, direction, listOfAgentsAround, false)
        val wallDistanceWithDirection = maxDistanceAtDirectionWithWall(agent, direction, listOfBoundary)
        return min(agentDistance, wallDistanceWithDirection?.first ?: Float.MAX_VALUE)
    }

    /**
     * Returns the smallest collision distance to agents in a 120° sector ahead, or Float.MAX_VALUE
     * when none collide. Positions are written into the two borrowed vectors instead of new ones.
     */
    private fun maxDistanceAtDirectionWithAgent(
        agent: Agent,
        direction: Vector2f,
        listOfAgentsAround: List<Agent>,
        excludeNegative: Boolean = true
    ): Float {
        return Simulation.vector2fPool.borrow(2) {
            val tmp2f = it[1]
            val  agentPosTemp = it[0]

            val agentsInAngle = mutableListOf<Agent>()
            listOfAgentsAround.forEach {
                val p = agent.position.toVector2f(agentPosTemp)
                if (isInSectorRange(p, direction, 120f, it.position.toVector2f(tmp2f))) {
                    agentsInAngle.add(it)
                }
            }

            // A null collision distance means no collision with that neighbour; with
            // excludeNegative, overlaps and values of zero or less are dropped as well.
            val maxDistances = agentsInAngle
                .mapNotNull { agent.distanceOfCollisionWithAgent(it, direction) }
                .run { if (excludeNegative) filter { it > 0f } else this }
            if (maxDistances.isEmpty()) {
                return@borrow Float.MAX_VALUE
            }
            maxDistances.min()
        }
    }

    /**
     * Returns the nearest wall hit as a distance paired with its wall, or null when none is hit.
     * Callers in this class use only the distance.
     */
    private fun maxDistanceAtDirectionWithWall(
        agent: Agent,
        direction: Vector2f,
        listOfBoundary: List<Line2f>,
        excludeNegative: Boolean = true
    ): Pair<Float, Line2f>? {
        val listOfMaxDistance = mutableListOf<Pair<Float, Line2f>>()
        listOfBoundary.forEach {
            val distance = agent.distanceOfCollisionWithWall(it, direction)
            val maxDistance = if (distance == null) {
                null
            } else {
                (if (excludeNegative) distance > 0f else true).let { validDistance ->
                    if (validDistance) {
                        distance
                    } else {
                        null
                    }
                }
            }
            // Walls with no valid distance are skipped through return@forEach rather than added.
            listOfMaxDistance.add(maxDistance?.let { validMaxDistance -> validMaxDistance to it } ?: return@forEach)
        }
        return listOfMaxDistance.minByOrNull { it.first }
    }

    /**
     * Layers the followed path in white, the chosen cost direction's shapes and the context's
     * shapes.
     */
    override fun debugListOfDrawables(agent: Agent): List<Drawable> {
        val result = mutableListOf<Drawable>()
        pathNeedFollow?.let {
            result.addAll(
                it.debugListOfDrawables(ColorRGBA.white, false)
            )
        }
        minCostDirection?.let {
            result.addAll(it.debugListOfDrawables(agent))
        }
        result.addAll(steeringContext.debugListOfDrawables())
        return result
    }
}
