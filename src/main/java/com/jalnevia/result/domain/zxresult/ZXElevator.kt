/*
 * Wraps an ElevatorInfo together with its NavMesh. It copies the identity, direction and floor
 * heights at construction and takes the starting height from the mesh.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.common.result.ElevatorInfo
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity

class ZXElevator(
    domain: Domain,
    private val elevator: ElevatorInfo,
    private val navMesh: NavMesh
) : BaseEntity(domain) {

    var elevatorId = -1L
    val name: String
    val direction: Vector3f
    val floors: List<Float>
    val zMin: Float
    val zMax: Float
    var simTime = 3600.0
    var timeList = listOf<Float>()

    val initNodeId: Int
        get() = elevator.initNodeId
    val nodeInfo: NavMesh.NodeInfo?
        get() = navMesh.getNodeInfo(elevator.initNodeId)
    val initZ: Float

    init {
        elevatorId = elevator.id
        name = elevator.name
        direction = elevator.direction
        floors = elevator.floors
        // The first and last floors are taken as the height bounds, so an empty floors list
        // throws.
        zMin = elevator.floors.first()
        zMax = elevator.floors.last()
        // initZ is min.z over the init node's vertices. If the node is missing, it is the floor at
        // the init node's index in levelNodeList, or 0 when that index is out of range (for
        // example -1 when not found).
        initZ = navMesh.getNodeInfo(elevator.initNodeId)?.let { nodeInfo ->
            var min = Vector3f.MIN_INIT.clone()
            var max = Vector3f.MAX_INIT.clone()
            for (it in nodeInfo.verts) {
                min.calculateMinAndMax(max, it)
            }
            min.z
        } ?: run {
            elevator.levelNodeList.indexOf(elevator.initNodeId).let { index ->
                if (floors.indices.contains(index)) {
                    floors[index]
                } else 0f
            }
        }
    }

    fun getLowestEdge(): List<List<Vector3f>> {
        // This returns each edge of the first level node's mesh as a vertex pair, or an empty list
        // when that node is missing.
        val part = navMesh.getNodeInfo(elevator.levelNodeList.first().toInt()) ?: return emptyList()
        return part.edgeIndexes.map { listOf(part.verts[it.first], part.verts[it.second]) }
    }
}
