/*
 * Geometry helpers for door and crowd-agent positions in recast coordinates.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import org.recast4j.detour.crowd.CrowdAgent

/**
 * Projects the agent onto the segment between the door's min and max corners and clamps to the
 * ends. Example: begin (0,0,0), end (2,0,0), agent (1,5,0) gives dot 2 / length² 4 = 0.5, so the
 * result is (1,0,0). A zero-length segment gives dot 0, which returns beginPoint.
 */
fun DoorEntity.nearestPointToAgent(agentRecastPos: Vector3f): Vector3f {
    val beginPoint = Vector3f(this.xScopeMin, this.yScopeMin, this.zScopeMin).toRecastCoordinate()
    val endPoint = Vector3f(this.xScopeMax, this.yScopeMax, this.zScopeMax).toRecastCoordinate()
    val beginToEnd = endPoint.subtract(beginPoint)
    val beginToAgent = agentRecastPos.subtract(beginPoint)
    if (beginToEnd.dot(beginToAgent) <= 0f) {
        return beginPoint
    }
    if (beginToEnd.dot(beginToAgent) / beginToEnd.lengthSquared() > 1f) {
        return endPoint
    } else {
        return beginPoint + beginToEnd * (beginToEnd.dot(beginToAgent) / beginToEnd.lengthSquared())
    }
}


/**
 * Euclidean distance between the agent's npos and its targetPos.
 */
fun CrowdAgent.distanceToTarget(): Float {
    val dx = this.npos[0] - this.targetPos[0]
    val dy = this.npos[1] - this.targetPos[1]
    val dz = this.npos[2] - this.targetPos[2]
    val distance = Math.sqrt((dx * dx + dy * dy + dz * dz).toDouble())
    return distance.toFloat()
}

/**
 * Squared distance, with no square root; suited to comparisons.
 */
fun CrowdAgent.distanceToPosSqured(pos: Vector3f): Float {
    val dx = this.npos[0] - pos.x
    val dy = this.npos[1] - pos.y
    val dz = this.npos[2] - pos.z
    return dx * dx + dy * dy + dz * dz
}

fun CrowdAgent.distanceToPos(pos: Vector3f): Float {
    return Math.sqrt(this.distanceToPosSqured(pos).toDouble()).toFloat()
}
