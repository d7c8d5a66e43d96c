/*
 * Scores one candidate steering direction for an agent as a weighted sum of penalty terms built
 * from a shared SteeringContext. The constructor first predicts where one update along
 * sampleDirection would take the agent, and from that the density, speed and nearest wall
 * distance. finalCost then chooses weights from the agent's state, refreshes the wall and
 * neighbour collision lists and the agent's priority flags, and adds up the weighted terms into
 * cost. The private cost methods read those lists and isCollidedInFront, so they give meaningful
 * results only when finalCost calls them after the refresh. debugListOfDrawables turns the
 * direction, the colliders and the scan rectangle into line meshes.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.clamp
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.debug.createCircle
import com.jalnevia.zxapp.simulation2.env.navmesh.isInRectRange
import com.jalnevia.zxapp.simulation2.env.navmesh.isInSectorRange
import com.jalnevia.zxapp.simulation2.math.Circle2f
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.math.maxDistance
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow

/** 转向需要的上下文数据，用来计算该方向的cost */
class SteeringCostContext(
    val steeringContext: SteeringContext,
    val sampleDirection: Vector2f
) {

  /**
   * Running total written by finalCost. It is reset to 0 at the start of each summation and holds
   * the last result.
   */
  var cost = 0f

  /**
   * Walls whose swept distance along sampleDirection is 3 or more are dropped from the wall
   * collider list.
   */
  private val avoidWallRange = 3f
  /**
   * Pairs each boundary line with its maxDistance along sampleDirection. It is assigned only
   * inside finalCost and is read by costOfAvoidWalls.
   */
  private lateinit var listOfColliderInfoOfWall: List<Pair<Line2f, Float>>

  /**
   * Pairs each neighbour in the 90 degree sector with its swept distance. It is assigned in
   * finalCost and read by costOfPass.
   */
  private lateinit var listOfColliderInfoOfAgent: List<Pair<Agent, Float>>

  /**
   * The displacement over one update interval: direction × vMaxCalculated × updateInterval. For
   * example, direction (1,0), vMax 2 and interval 0.5 give (1,0).
   */
  private val predictVelocity =
      sampleDirection.times(steeringContext.vMaxCalculated).multLocal(steeringContext.steeringMode.updateInterval)
  private val predictPosition = steeringContext.agentPosition.plus(predictVelocity)
  /**
   * Density is sampled at the predicted position, heading along the predicted velocity. It feeds
   * predictSpeed, which in turn drives costOfSeekSeparate.
   */
  private val predictDensity = estimateDensityOfAgents(Pair(predictPosition, predictVelocity.normalize()), steeringContext.listOfPredictAgent)
  private val predictSpeed = steeringContext.steeringMode.baseSpeedWithoutModify(steeringContext.agent, predictDensity)
  /**
   * The smallest closest-point distance from the predicted position to any boundary inside a
   * rectangle 2×radius wide and 3 long ahead. It is Float.MAX_VALUE when no line qualifies. The
   * single pooled v2 is reused for every line.
   */
  private val predictMaxDistanceToWall =
      Simulation.vector2fPool.useVector2f { v2 ->
      steeringContext.listOfBoundary.mapNotNull { line ->
        var dis: Float? = null
        if (isInRectRange(predictPosition, sampleDirection, steeringContext.agent.radius * 2, 3f, line)) {
          line.getClosestPointConsiderEndPoint(predictPosition, v2)
          dis = v2.distance(predictPosition)
        }
        dis
      }.minOrNull() ?: Float.MAX_VALUE
    }

  /**
   * 朝路径切线方向的cost
   */
  private fun costOfSeek(): Float {
    val seekCurveTangent = steeringContext.seekCurveTangent
    // The angle is scaled by 2π, so a quarter turn (π/2) costs 0.25. A NaN angle becomes 0 so it
    // cannot poison the total.
    val angle = sampleDirection.angleBetween(seekCurveTangent)
    return (angle / (2 * PI).toFloat()).let {
      if (it.isNaN()) 0f else it
    }
  }

  /** 待机时产生的分离cost */
  private fun costOfIdleSeparate(): Float {
    val agent = steeringContext.agent
    val agentPosition = steeringContext.agentPosition

    // Each neighbour contributes a push vector. The pushes are averaged, and the cost is 1 −
    // dot(average, sampleDirection). Moving along a unit push costs 0, and moving against it costs
    // 2.
    val finalCost = Simulation.vector2fPool.useVector2f { finalDirection ->
      finalDirection.set(0f, 0f)

      steeringContext.listOfAgentsAround.forEach { neighbour ->

        Simulation.vector2fPool.useVector2f { neighbourPosition, temp ->
          neighbour.position.toVector2f(neighbourPosition)

          when (neighbour.state) {
            Agent.State.Idling -> {
              // Surface gap between the two agents. With d below comfortDistance, the multiplier
              // is positive, so temp points from the neighbour toward the agent.
              val d = agentPosition.distance(neighbourPosition) - agent.radius - neighbour.radius
              temp.set(agentPosition) // 排斥方向由neighbor指向agent
              temp.subtractLocal(neighbourPosition)
              // Dividing by the centre distance normalises the direction. The scale
              // comfortDistance − d then pushes away when the gap is small. For example, comfort
              // 0.5 with gap 0.2 gives 0.3 outward, while gap 0.8 gives −0.3, a pull inward.
              temp.divideLocal(agentPosition.distance(neighbourPosition))
              temp.multLocal(agent.comfortDistance - d)
            }

            // For a seeking neighbour, the push is the left perpendicular of its velocity. It is
            // scaled by the radii plus comfortDistance, minus the agent's distance from the line
            // along the neighbour's seek tangent.
            Agent.State.Seeking -> {
              Simulation.vector2fPool.useVector2f { direction, tangentEnd ->
                neighbour.velocity.toVector2f(direction)
                temp.set(-direction.y, direction.x)
                temp.normalizeLocal() // 与velocity垂直
                neighbour.seekCurveTangent.toVector2f(tangentEnd)
                tangentEnd.addLocal(neighbourPosition)
                val line = Line2f(neighbourPosition, tangentEnd)
                val distance = Simulation.vector2fPool.useVector2f { closestPoint ->
                  line.getClosestPoint(agentPosition, closestPoint).distance(agentPosition)
                }
                temp.multLocal(agent.radius + neighbour.radius + agent.comfortDistance - distance)
              }
            }
          }
          finalDirection.addLocal(temp)
        }
      }

      // The guard avoids dividing by zero. With no neighbours, finalDirection stays zero and the
      // cost is exactly 1.
      if (steeringContext.listOfAgentsAround.isNotEmpty()) {
        finalDirection.divideLocal(steeringContext.listOfAgentsAround.size.toFloat())
      }

      1 - finalDirection.dot(sampleDirection)
    }

    return finalCost
  }

  /** 离墙壁的cost */
  private fun costOfAvoidWalls(): Float {
    val agent = steeringContext.agent
    val agentRadius = agent.radius
    val seekTangent = steeringContext.seekCurveTangent

    val cost = listOfColliderInfoOfWall.let {
      // Only the nearest wall, by swept distance, drives this cost.
      val result = it.minByOrNull { l ->
        l.second // 找到最短的距离
      }
      if (result != null) {
        val distance = result.second
        val intersection = steeringContext.agentPosition.plus(sampleDirection.mult(agentRadius + distance))
        // hitNormal works out to −sampleDirection. initDirection reflects the agent's current
        // velocity direction about it using v − 2(v·n)n. hitTangent then removes the normal part,
        // leaving the slide direction along the wall.
        val hitNormal = steeringContext.agentPosition.minus(intersection).normalizeLocal() // 当前agent速度的碰撞点处的反向法线方向
        val hitDirection = agent.velocity.toVector2f().normalizeLocal()
        val initDirection = hitDirection.minus(hitNormal.times(2 * hitDirection.dot(hitNormal))).normalizeLocal()
        val hitTangent = initDirection.minus(hitNormal.mult(initDirection.dot(hitNormal)))

        // A linear ramp that gives 1 at distanceMinOfWall and 0 at distanceMaxOfWall. For example,
        // min 0.5, max 2.5 and distance 1.5 give 0.5.
        val simpleWallCost = 1 - (distance - steeringContext.distanceMinOfWall) / (steeringContext.distanceMaxOfWall - steeringContext.distanceMinOfWall)

        // The checks run in order. A negative distance marks the agent out of bounds and costs 1.
        // A distance past the max costs 0. A slide opposing the seek tangent costs 1. Otherwise
        // the ramp is scaled by how far sampleDirection departs from the slide.
        when {
          // 确保agent不进入墙里去
          distance < 0 -> {
            agent.isOutBoundary = true
            1f
          }

          simpleWallCost < 0f -> {
            0f
          }

          hitTangent.dot(seekTangent) <= 0f -> { // 完全往曲线切线相反的方向移动，提高它的cost
            1f
          }

          else -> {
            simpleWallCost * (1 - hitTangent.dot(sampleDirection))
          }
        }
      } else {
        0f
      }
    }

    return clamp(cost, 0f, 1f)
  }

  /**
   * 返回在避让其他占据时的cost
   */
  private fun costOfAvoidOccupants(useByCornering: Boolean = false): Float {
    val agent = steeringContext.agent
    val shape = agent.getCollisionShape()
    // During cornering, a circular shape is pushed ahead by 1.5 radii along deltaMove and grown to
    // 1.5× its radius before the distance test.
    if (shape is Circle2f && useByCornering) {
      Simulation.vector2fPool.useVector2f { expectVector ->
        agent.deltaMove.toVector2f(expectVector)
        shape.center.addLocal(expectVector.normalizeLocal().multLocal(shape.radius * 1.5f))
        shape.radius = shape.radius * 1.5f
      }
    }

    val checkRange = 0.5f
    // Only neighbours inside the 90 degree sector and within radii + 0.5 centre distance are
    // considered.
    val filtered = steeringContext.listOfAgentsAround.filter {
      isInSectorRange(steeringContext.agentPosition, sampleDirection, 90f, it) && it.position.distance(agent.position) < it.radius + agent.radius + checkRange
    }

    val cost = filtered.mapNotNull {
      maxDistance(shape, it.getCollisionShape(), sampleDirection)
    }.minOrNull()?.let { // 找到最短的距离
      // The same linear ramp as for walls, between distanceMinOfAgent and distanceMaxOfAgent,
      // applied to the nearest swept distance. With no hits the cost is 0.
      1 - (it - steeringContext.distanceMinOfAgent) / (steeringContext.distanceMaxOfAgent - steeringContext.distanceMinOfAgent)
    } ?: 0f

    return clamp(cost, 0f, 1f)
  }

  /**
   * 在seek阶段的分离
   */
  private fun costOfSeekSeparate(): Float {
    val agent = steeringContext.agent
    // The cost is 1 − (predictSpeed/maxSpeed)². Half the max speed costs 0.75 and full speed costs
    // 0, so denser, slower predictions cost more.
    val value = (predictSpeed / agent.agentParam.maxSpeed).let {
      1 - it.pow(2)
    }

    return value
  }

  /**
   * 在seek阶段，基于前方墙壁的分离
   */
  private fun costOfSeekWallSeparate(): Float {
    val agent = steeringContext.agent
    // With layer L, distance D and radius r, the factor is 1 − (D − r − L)/L. D = r + 2L gives 0,
    // D = r + L gives 1, and D = r + 0.75L reaches the 1.25 cap.
    val factor = 1 - (predictMaxDistanceToWall - agent.radius - agent.agentParam.wallBoundaryLayer) / agent.agentParam.wallBoundaryLayer
    return clamp(factor, 0f, 1.25f)
  }

  /**
   * 返回车道的cost
   */
  private fun costOfLanes(): Float {
    val agent = steeringContext.agent

    // The lane term applies only when both counter-flow and same-flow neighbours are present.
    if (steeringContext.listOfCounterFlow.isEmpty() || steeringContext.listOfNotCounterFlow.isEmpty()) {
      return 0f
    } else {
      // The direction counts as facing the other lane if any counter-flow agent lies within 36
      // degrees of it, on either side.
      val isFacingOtherLane = steeringContext.listOfCounterFlow.any {
        Simulation.vector2fPool.useVector2f { v2 ->
          it.position.toVector2f(v2)
          v2.subtractLocal(steeringContext.agentPosition)
          val angle = abs(v2.angleBetween(sampleDirection))
          angle <= Math.toRadians(36.0)
        }
      }

      return if (isFacingOtherLane) {
        // The cost is the angle in radians between sampleDirection and the direction to the
        // centroid of same-flow agents. It is not clamped.
        Simulation.vector2fPool.useVector2f { sum, v3 ->
          sum.set(0f, 0f)
          steeringContext.listOfNotCounterFlow.forEach {
            it.position.toVector2f(v3)
            sum.addLocal(v3)
          }
          sum.divideLocal(steeringContext.listOfNotCounterFlow.size.toFloat())
          sum.subtractLocal(steeringContext.agentPosition)
          sum.normalizeLocal()
          abs(sum.angleBetween(sampleDirection))
        }
      } else {
        0f
      }

    }
  }

  /**
   * 朝前方最近的较慢agent方向的cost
   * 有逆向人流时不起作用
   */
  private fun costOfPass(): Float {
    val agent = steeringContext.agent
    if (steeringContext.listOfCounterFlow.isNotEmpty())
      return 0f
    // The cost comes from the nearest swept neighbour: 1 − currentSpeed/maxSpeed. A neighbour at
    // 0.3 of max speed gives 0.7, so slower agents ahead cost more.
    var cost = listOfColliderInfoOfAgent.minByOrNull { (_, d) ->
      d
    }?.first.let { // 找到最短的距离
      if (it != null) {
        1 - (it.currentSpeed / agent.agentParam.maxSpeed)
      } else {
        0f
      }
    }

    cost = clamp(cost, 0f, 1f)

    return cost
  }

  /**
   * 拐角的cost
   */
  private fun costOfCornering(): Float {
    val agent = steeringContext.agent
    val agentVelocity = agent.seekCurveTangent.toVector2f()


    // A frontal hit found in finalCost switches to the enlarged occupant test. Otherwise the cost
    // is 1 only when the direction is more than 60 degrees off the seek tangent and more than 90
    // degrees off dFlow.
    val cost = if (isCollidedInFront) {
      costOfAvoidOccupants(true)
    } else {
      if (abs(sampleDirection.angleBetween(agentVelocity)) > Math.toRadians(60.0) && abs(sampleDirection.angleBetween(steeringContext.dFlow)) > Math.toRadians(90.0)) {
        1f
      } else {
        0f
      }
    }

    return clamp(cost, 0f, 1f)
  }

  /**
   * Set by the neighbour sweep in finalCost and read by costOfCornering. It is cleared before each
   * sweep.
   */
  private var isCollidedInFront: Boolean = false

  /**
   * 计算最终的上下文cost
   */
  fun finalCost(): Float {
    val agent = steeringContext.agent
    var seekWeight = 0.5f
    var occupantsWeight = 0f
    var avoidWallsWeight = 0f
    var idleSeparateWeight = 0f
    var seekSeparateWeight = 0f
    var seekWallSeparateWeight = 0f
    var laneWeight = 0f
    var corneringWeight = 0f
    var passWeight = 0f
    // Both states keep seekWeight 0.5. Idling adds idle separation, while Seeking adds seek, wall
    // and lane separation and the pass terms.
    when (agent.state) {
      Agent.State.Idling -> {
        occupantsWeight = 1f
        avoidWallsWeight = 1f
        idleSeparateWeight = 1f
        seekSeparateWeight = 0f
        seekWallSeparateWeight = 0f
        laneWeight = 0f
        corneringWeight = 0.2f
        passWeight = 0f
      }

      Agent.State.Seeking -> {
        occupantsWeight = 1f
        avoidWallsWeight = 1f
        idleSeparateWeight = 0f
        seekSeparateWeight = 2f
        seekWallSeparateWeight = 1f
        laneWeight = 1f
        corneringWeight = 0.2f
        passWeight = 0.5f
      }
    }
    isCollidedInFront = false

    // 更新墙边
    listOfColliderInfoOfWall = steeringContext.listOfBoundary.filter {
      isInRectRange(steeringContext.agentPosition, sampleDirection, steeringContext.agent.radius * 2, 3f, it)
    }.mapNotNull { line ->
      maxDistance(steeringContext.agent.getCollisionShape(true), line, sampleDirection)?.let {
        if (it < avoidWallRange) line to it else null
      }
    }

    // Rebuilds the neighbour list. It flags isCollidedInFront when a swept neighbour is also
    // listed as in front.
    listOfColliderInfoOfAgent = steeringContext.listOfAgentsAround.filter {
      isInSectorRange(steeringContext.agentPosition, sampleDirection, 90f, it)
    }.mapNotNull {
      maxDistance(steeringContext.agent.getCollisionShape(), it.getCollisionShape(), sampleDirection)?.let { d ->
        if (steeringContext.listOfAgentsInFront.contains(it)) isCollidedInFront = true

        it to d
      }
    }

    // Both priority flags are written onto the agent and then gate the seek and separation terms
    // below.
    agent.haveLowerPriorityNeighborsInFront = steeringContext.listOfAgentsInFront.any { agent.comparePriorityTo(it) > 0 }

    Simulation.vector2fPool.useVector2f { v2 ->
      val closeEnoughNeighbors =
          steeringContext.listOfAgentsAround.filter {
            it.position.toVector2f(v2)
            val distance = steeringContext.agentPosition.distance(v2)
            // A neighbour counts as close when its centre is within radius + comfortDistance +
            // 0.5.
            distance <= agent.radius + agent.comfortDistance + 0.5f
          }

      agent.haveHigherPriorityNeighborsAround = closeEnoughNeighbors.any {
        agent.comparePriorityTo(it) < 0
      }
    }

    cost = 0f

    // A stuck agent drops seeking entirely and weights the wall terms 1.5×.
    if (agent.isStuck) {
      seekWeight *= 0f
      avoidWallsWeight *= 1.5f
      seekWallSeparateWeight *= 1.5f
    }

    // The seek term is skipped while a higher-priority neighbour is close.
    if (!agent.haveHigherPriorityNeighborsAround) {
      cost += seekWeight * costOfSeek()
    }


    if (occupantsWeight > 0) {
      cost += occupantsWeight * costOfAvoidOccupants()
    }

    if (avoidWallsWeight > 0) {
      cost += avoidWallsWeight * costOfAvoidWalls()
    }

    // 前方有更低优先级的邻居时不考虑分离
    if (!agent.haveLowerPriorityNeighborsInFront) {
      if (idleSeparateWeight > 0) {
        cost += idleSeparateWeight * costOfIdleSeparate()
      }

      if (seekSeparateWeight > 0) {
        cost += seekSeparateWeight * costOfSeekSeparate()
      }

      if (seekWallSeparateWeight > 0) {
        cost += seekWallSeparateWeight * costOfSeekWallSeparate()
      }
    }

    if (laneWeight > 0) {
      cost += laneWeight * costOfLanes()
    }

    if (corneringWeight > 0) {
      cost += corneringWeight * costOfCornering()
    }

    if (passWeight > 0) {
      cost += passWeight * costOfPass()
    }

    return cost
  }


  /**
   * Draws the sample direction as a red line from the agent, one radius long.
   */
  fun debugListOfDrawables(agent: Agent): List<Drawable> {
    val result = mutableListOf<Drawable>()

    val navLine = listOf(
        agent.position,
        agent.position.plus(sampleDirection.toVector3f().times(agent.radius))
    )

    val drawable = Drawable()
    // Three floats per vertex, taken from the 3D positions.
    val buffer = BufferUtils.createFloatBuffer(navLine.size * 3)
    navLine.forEach {
      buffer.put(it.x)
      buffer.put(it.y)
      buffer.put(it.z)
    }
    drawable.mesh = Mesh().also {
      it.setBuffer(VertexBuffer.Type.POSITION, buffer)
      it.drawMode = Mesh.DrawMode.GL_LINES
    }
    drawable.material = LineWithWidthMaterial(2f, ColorRGBA.red)

    result.add(drawable)

    // neighbors

    if (agent.constName == "00501_1_1_1_6_1" || agent.constName == "00666") {

      // The isInitialized checks are needed because both lists are set only by finalCost.
      if (::listOfColliderInfoOfWall.isInitialized) {
        listOfColliderInfoOfWall.forEach {
          val l = it.first
          val d = it.second
          val pList = listOf(l.p0, l.p1).let {
            val l = it.size
            val b = BufferUtils.createFloatBuffer(l * 3)
            for (i in it.indices) {
              b.put(it[i].x)
              b.put(it[i].y)
              b.put(agent.position.z)
            }
            b
          }

          val drawable = Drawable()
          drawable.mesh = Mesh().also {
            it.setBuffer(VertexBuffer.Type.POSITION, pList)
            it.drawMode = Mesh.DrawMode.GL_LINES
          }
          drawable.material = LineWithWidthMaterial(3f, ColorRGBA.white)

          result.add(drawable)
        }
      }

      if (::listOfColliderInfoOfAgent.isInitialized) {
        listOfColliderInfoOfAgent.forEach {
          val neighbor = it.first
          val d = it.second
          val dList = mutableListOf<Drawable>()

          dList.add(Drawable().apply {
            mesh = createCircle(neighbor.position, neighbor.radius)
            material = ColorMaterial(ColorRGBA.white)
          })
        }
      }

      // Outlines the same rectangle arguments used in the wall scan.
      result.addAll(debugDrawRectRange(steeringContext.agentPosition, sampleDirection, steeringContext.agent.radius * 2, 3f, agent))
    }
    return result
  }

  /**
   * Builds four white edge lines of a rectangle based at position, width across and height along
   * direction, all drawn at the agent's z.
   */
  private fun debugDrawRectRange(position: Vector2f, direction: Vector2f, width: Float, height: Float, agent: Agent): List<Drawable> {
    Simulation.vector2fPool.useVector2f { directionN, rightN, half, p0, p1, p2, p3 ->
      // 规范化这个方向
      directionN.set(direction)
      directionN.normalizeLocal()

      // 预先算好side
      rightN.set(-directionN.y, directionN.x) // 沿着逆时针旋转90度

      // For example, position (0,0), direction (0,1), width 2 and height 3 give rightN (−1,0), p0
      // (1,0), p1 (−1,0), p2 (−1,3) and p3 (1,3).
      half.set(rightN).multLocal(-width / 2f)
      p0.set(position).addLocal(half)

      half.set(rightN).multLocal(width / 2f)
      p1.set(position).addLocal(half)

      half.set(directionN).multLocal(height)
      p2.set(p1).addLocal(half)

      half.set(directionN).multLocal(height)
      p3.set(p0).addLocal(half)

      val p0p1 = Line2f(p0, p1)
      val p1p2 = Line2f(p1, p2)
      val p2p3 = Line2f(p2, p3)
      val p3p0 = Line2f(p3, p0)

      val lineList = listOf(p0p1, p1p2, p2p3, p3p0)

      val result = mutableListOf<Drawable>()

      lineList.forEach { line ->
        val pList = listOf(line.p0, line.p1).let {
          val lll = it.size
          // Each edge becomes its own two-vertex GL_LINES mesh.
          val b = BufferUtils.createFloatBuffer(lll * 3)
          for (i in it.indices) {
            b.put(it[i].x)
            b.put(it[i].y)
            b.put(agent.position.z)
          }
          b
        }
        val drawable = Drawable()
        drawable.mesh = Mesh().also {
          it.setBuffer(VertexBuffer.Type.POSITION, pList)
          it.drawMode = Mesh.DrawMode.GL_LINES
        }
        drawable.material = LineWithWidthMaterial(3f, ColorRGBA.white)
        result.add(drawable)
      }
      return result
    }
  }
}
