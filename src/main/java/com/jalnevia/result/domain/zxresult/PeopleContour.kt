/*
 * Ties one ZXPeople result to a NavMesh for contour display. loadMesh subdivides the mesh,
 * loadTerrainList wraps the subdivided mesh as terrain adapters, and loadData picks a frame-data
 * kind from the contour property's type.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.occupantcontour.Vector3d

class PeopleContour(
    domain: Domain,
    val people: ZXPeople,
    private val mesh: NavMesh
) : BaseEntity(domain) {

    var frameStorePath by Observable("")

    fun loadMesh(param: TriangulationParam) {
        mesh.subdivision(param)
    }

    /**
     * The static terrain comes first, then one dynamic adapter for each elevator whose initNodeId
     * has an entry in dynamicDataMap. Elevators with no entry are skipped, so the list can be
     * shorter than the elevator count plus one.
     */
    fun loadTerrainList(): List<TerrainAdapter> {
        val result = mutableListOf<TerrainAdapter>()
        val subdivisionMesh = mesh.subdivisionMesh
        val staticTerrainAdapter = StaticTerrainAdapter(subdivisionMesh.staticData.mesh)
        result.add(staticTerrainAdapter)
        for (elevator in domain.zxResultManager.elevatorList) {
            val mesh = subdivisionMesh.dynamicDataMap[elevator.initNodeId]?.let {
                DynamicTerrainAdapter(elevator, it.mesh)
            }
            if (mesh != null) {
                result.add(mesh)
            }
        }
        return result.toList()
    }

    fun loadData(property: ContourProperty): ContourFrameData {
        // Property kinds not matched here fall through to EmptyFrameData rather than failing.
        return when (property) {
            is SingleValueContourProperty -> {
                SingleValueContourFrameData(people, property)
            }

            is SingleValueFilterContourProperty -> {
                SingleValueFilterContourFrameData(people, property)
            }

            else -> {
                EmptyFrameData(people, property)
            }
        }
    }
}

private var DEBUG = false

internal fun Vector3f.toV3d(): Vector3d = Vector3d(x.toDouble(), y.toDouble(), z.toDouble())
