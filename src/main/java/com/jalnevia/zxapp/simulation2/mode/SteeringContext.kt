/*
 * Gathers, for one agent and one simulation step, its neighbours, their predicted positions,
 * nearby boundaries, speed and acceleration limits and braking distances, then builds one cost
 * context per sampled direction. init must run first, because every field it sets is lateinit or a
 * notNull delegate and throws if read earlier. calMinCost then has each cost context compute its
 * cost and returns the cheapest, keeping the first sample on ties. Neighbour lists split by flow
 * direction and a normalised front-flow direction are also kept for the cost contexts to read. A
 * debug part turns labelled directions and boundary segments into line drawables.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.navmesh.isInSectorRange
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.math.Plane2f
import com.jalnevia.zxapp.utils.createTextureMeshDrawable

import java.util.Collections

import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.pow
import kotlin.properties.Delegates

/**
 * 该类存放了计算运动碰撞预测需要的所有信息
 */
class SteeringContext {
    lateinit var steeringMode: SteeringMode
    lateinit var frameInfo: FrameInfo
    lateinit var agent: Agent
    lateinit var env: Environment
    lateinit var crowd: Crowd
    /**
     * Radius passed to crowd.queryAgentsAround; it is only stored as given to init.
     */
    private var searchRange by Delegates.notNull<Float>()
    lateinit var listOfAgentsAround: List<Agent>
    /**
     * 根据现在的位置和当前速度预测的未来位置
     */
    lateinit var listOfPredictAgent: List<AgentWrapper>
    /**
     * Boundary segments returned by env.getBoundary for this agent and frame.
     */
    lateinit var listOfBoundary: List<Line2f>
    /**
     * 计算出来的期望速度
     */
    var vMaxCalculated by Delegates.notNull<Float>()
    /**
     * The backward and radial limits are derived from the forward one, so init fetches the forward
     * limit first.
     */
    private var accelerationForwardMax by Delegates.notNull<Float>()
    private var accelerationBackwardMax by Delegates.notNull<Float>()
    private var accelerationRadialMax by Delegates.notNull<Float>()

    // 在init中创建，代价在recalculateCost的时候计算
    private lateinit var listOfSteeringCostContext: List<SteeringCostContext>

    /**
     * Unit copy of the agent's seek curve tangent, refilled in place by init rather than
     * reallocated.
     */
    val seekCurveTangent = Vector2f()

    /**
     * 2D copy of the agent's position, refilled in place by init.
     */
    val agentPosition = Vector2f()

    // 靠墙走的考虑因子
    private val twcr = 2f

    /**
     * The minimum is the distance needed to stop from the current speed under the backward
     * acceleration limit; the maximum adds a look-ahead.
     */
    var distanceMinOfWall by Delegates.notNull<Float>()
    var distanceMaxOfWall by Delegates.notNull<Float>()

    /**
     * Comfort distance plus the stopping distance under the forward acceleration limit, widened by
     * a look-ahead in init.
     */
    var distanceMinOfAgent by Delegates.notNull<Float>()
    var distanceMaxOfAgent by Delegates.notNull<Float>()


    /**
     * A neighbour whose tangent is perpendicular to this agent's tangent (dot exactly zero) is in
     * neither list.
     */
    lateinit var listOfCounterFlow: List<Agent>
    lateinit var listOfNotCounterFlow: List<Agent>
    /**
     * Normalised sum of the velocities of the neighbours in front.
     */
    val dFlow: Vector2f = Vector2f()

    lateinit var listOfAgentsInFront: List<Agent>

    /**
     * Angles in degrees: idle and slow seeking cover the full circle every 45 degrees, while fast
     * seeking fans out up to 75 degrees on either side of the tangent, 13 directions in all.
     */
    private val idleSamples = listOf(0, 45, 90, 135, 180, 225, 270, 315)
    private val seekSlowSamples = listOf(0, 45, 90, 135, 180, 225, 270, 315)
    private val seekFastSamples = (listOf(0, 7, 15, 30, 45, 60, 75) + listOf(-7, -15, -30, -45, -60, -75))

    fun init(
        steeringMode: SteeringMode,
        frameInfo: FrameInfo,
        agent: Agent,
        env: Environment,
        crowd: Crowd,
        searchRange: Float
    ) {
        this.steeringMode = steeringMode
        this.frameInfo = frameInfo
        this.agent = agent
        this.env = env
        this.crowd = crowd
        this.searchRange = searchRange
        // The query uses the agent's height, and every list built below derives from this one.
        this.listOfAgentsAround = crowd.queryAgentsAround(agent, searchRange, agent.agentParam.height)
        this.listOfPredictAgent = listOfAgentsAround.map {
            // The displacement is velocity times currentSpeed; e.g. velocity (1,0), speed 1.5 and
            // updateInterval 0.5 predict position + (0.75, 0). The position is built before
            // normalizeLocal turns the same vector into the stored direction, so these steps must
            // keep this order.
            val currentVelocity = (it.velocity * it.currentSpeed).toVector2f()
            val predictPosition = Vector2f().apply {
                set(currentVelocity)
                multLocal(steeringMode.updateInterval)
                x += it.position.x
                y += it.position.y
            }

            return@map AgentWrapper(predictPosition, currentVelocity.normalizeLocal())
        }


        this.listOfBoundary = env.getBoundary(agent, frameInfo)

        // Density is written onto the agent before baseSpeed receives it, so this must come before
        // the desired speed.
        agent.density = estimateDensityOfAgents(agent, listOfAgentsAround)

        agent.desiredSpeed = steeringMode.baseSpeed(
            frameInfo,
            agent,
            agent.density
        )

        // Ceiling speed used for direction sampling and the agent look-ahead.
        vMaxCalculated = agent.desiredSpeed
        // 允许的最大加速度

        accelerationForwardMax = steeringMode.accelerationForwardMax(agent)

        accelerationBackwardMax = steeringMode.accelerationBackwardMax(accelerationForwardMax)

        accelerationRadialMax = steeringMode.accelerationRadialMax(accelerationForwardMax)

        agent.seekCurveTangent.toVector2f(this.seekCurveTangent)
        this.seekCurveTangent.normalizeLocal()
        agent.position.toVector2f(this.agentPosition)

        // Example: currentSpeed 1.2 and a backward limit of 0.6 give 1.44 / 1.2 = 1.2 for the
        // minimum; with desiredSpeed 1.4 the look-ahead is max(1.96 / 1.2 ≈ 1.63, 1.2 * 2 = 2.4) =
        // 2.4, so the maximum is 3.6.
        distanceMinOfWall = (agent.currentSpeed.toDouble().pow(2)).toFloat() / (2 * accelerationBackwardMax)
        distanceMaxOfWall =
            distanceMinOfWall + max((agent.desiredSpeed.toDouble().pow(2)).toFloat() / (2 * accelerationBackwardMax), agent.currentSpeed * twcr)

        // Same shape as the wall band, but it adds comfortDistance, uses the forward limit and
        // takes timeOfReactToCollision in place of the wall factor.
        distanceMinOfAgent = agent.comfortDistance + (agent.currentSpeed.toDouble().pow(2)).toFloat() / (2 * accelerationForwardMax)
        distanceMaxOfAgent = distanceMinOfAgent + max(
            (vMaxCalculated.toDouble().pow(2)).toFloat() / (2 * accelerationForwardMax),
            agent.currentSpeed * agent.agentParam.timeOfReactToCollision
        )


        //sampling the current direction
        val listOfDirection = sampleDirections(agent, vMaxCalculated)

        // Each cost context holds a reference to this context, so the fields above are set before
        // the contexts are created; their costs are computed only in calMinCost.
        listOfSteeringCostContext = listOfDirection.map {
            SteeringCostContext(this, it)
        }

        // The sign of the dot product of the two tangents decides counter flow; same-direction
        // neighbours are also passed through the 60 sector test.
        this.listOfCounterFlow = listOfAgentsAround.filter { it.seekCurveTangent.toVector2f().dot(this.seekCurveTangent) < 0 }

        this.listOfNotCounterFlow = listOfAgentsAround.filter { it.seekCurveTangent.toVector2f().dot(this.seekCurveTangent) > 0 }
            .filter { isInSectorRange(this.agentPosition, this.seekCurveTangent, 60f, it) }

        this.dFlow.set(0f, 0f)
        // Plane through the agent's position built from its velocity; neighbours on its positive
        // side count as in front.
        val plane2f = Plane2f(agent.velocity.toVector2f(), agentPosition)
        this.listOfAgentsInFront = listOfAgentsAround.filter {
            plane2f.whichSide(it.position.toVector2f()) == Plane2f.Side.Positive
        }

        for (agent in listOfAgentsInFront) {
            dFlow.addLocal(agent.velocity.toVector2f())
        }
        dFlow.normalizeLocal()
    }


    private fun recalculateCost() {
        listOfSteeringCostContext.forEach {
            it.finalCost()
        }
    }

    fun calMinCost(): SteeringCostContext {
        // Reset on every call, before the costs are recalculated.
        agent.isOutBoundary = false

        recalculateCost()

        val result = listOfSteeringCostContext.minBy { it.cost }

        // 代价相同时优先选择第一个采样方向
        val first = listOfSteeringCostContext.first()

        // Strict less-than keeps the first sample whenever it ties the minimum; e.g. costs 3, 2, 2
        // return the second entry, but 2, 3, 2 return the first.
        return if (result.cost < first.cost) result else first
    }

    private fun sampleDirections(
        agent: Agent,
        vMaxCalculated: Float
    ): List<Vector2f> {
        val result = mutableListOf<Vector2f>()

        // Idling adds a zero vector first and then eight absolute directions, nine in all; Seeking
        // adds directions relative to the tangent.
        when (agent.state) {
            Agent.State.Idling -> {
                result.add(Vector2f())

                idleSamples.forEach {
                    val radians = Math.toRadians(it.toDouble())
                    result += Vector2f
                        .fromAngle(radians.toFloat())
                        .normalizeLocal()
                }
            }

            Agent.State.Seeking -> {
                val seekCurveTangent = agent.seekCurveTangent


                // Slow when currentSpeed is at most slowFactor times vMaxCalculated; e.g. 0.5 and
                // 1.4 give a 0.7 threshold, so speed 0.7 uses the full circle and 0.8 the forward
                // fan.
                val samples = if (agent.currentSpeed <= agent.agentParam.slowFactor * vMaxCalculated) {
                    seekSlowSamples
                } else {
                    seekFastSamples
                }


                samples.forEach {
                    val radians = Math.toRadians(it.toDouble())
                    // Each offset is added to the tangent's heading from atan2; e.g. tangent (0,1)
                    // is 90 degrees, so a -30 sample gives 60 degrees.
                    val angle = atan2(seekCurveTangent.y.toDouble(), seekCurveTangent.x.toDouble()) + radians
                    result += Vector2f
                        .fromAngle(angle.toFloat())
                        .normalizeLocal()
                }
            }
        }

        return result
    }

    /*****************************              Debug Part     *******************************/
    // 存放调试信息
    private val debugCostDirectionList = Collections.synchronizedMap(mutableMapOf<Vector2f, String>())

    fun debugListOfDrawables(): List<Drawable> {
        val result = mutableListOf<Drawable>()

        // Iterating a synchronized map requires holding its lock for the whole loop.
        synchronized(this.debugCostDirectionList) {
            for ((vector2f, cost) in debugCostDirectionList) {
                // Short yellow tick from 0.1 inside the agent radius out to the radius along the
                // direction, with the label placed at its outer end.
                val listOfPoint = listOf(
                    agent.position + vector2f.toVector3f() * (agent.radius - 0.1f),
                    agent.position + vector2f.toVector3f() * agent.radius
                )
                val position = BufferUtils.createFloatBuffer(listOfPoint.size * 3)

                listOfPoint.forEach {
                    position.put(it.x)
                    position.put(it.y)
                    position.put(it.z)
                }

                val drawable = Drawable()
                val mesh = Mesh()

                mesh.setBuffer(
                    VertexBuffer.Type.POSITION,
                    position
                )

                mesh.drawMode = Mesh.DrawMode.GL_LINES

                drawable.mesh = mesh
                drawable.material = LineWithWidthMaterial(
                    1f,
                    ColorRGBA(1f, 1f, 0f, 1f)
                )

                result.add(drawable)

                result += createTextureMeshDrawable(
                    listOfPoint[1],
                    0.01f,
                    5,
                    cost,
                    ColorRGBA.white, 1.0
                )
            }
        }

        // The isInitialized checks let this run before init without throwing; boundaries are drawn
        // only for the agent with this constName.
        if (this::agent.isInitialized && agent.constName == "00657" && this::listOfBoundary.isInitialized) {
            for (boundary in this.listOfBoundary) {

                val listOfPoint = listOf(
                    boundary.p0,
                    boundary.p1
                )
                val position = BufferUtils.createFloatBuffer(listOfPoint.size * 3)

                listOfPoint.forEach {
                    position.put(it.x)
                    position.put(it.y)
                    // Boundaries are 2D, so every point takes the agent's height.
                    position.put(agent.position.z)
                }

                val drawable = Drawable()
                val mesh = Mesh()

                mesh.setBuffer(
                    VertexBuffer.Type.POSITION,
                    position
                )

                mesh.drawMode = Mesh.DrawMode.GL_LINES

                drawable.mesh = mesh
                drawable.material = LineWithWidthMaterial(
                    2f,
                    ColorRGBA(0.8f, 0.8f, 0.8f, 1f)
                )

                result.add(drawable)
            }
        }
        return result
    }
}
