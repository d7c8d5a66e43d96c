/*
 * Builds a time series of how many active agents occupy each room, stair and ramp, plus remaining
 * and exited totals. The constructor copies the domain's rooms, stairs and ramps and writes one
 * header column per entity in that order, so each entity's list index is its usage column. Each
 * collectAt call appends a zeroed row, then the add methods and setters write into that newest
 * row, so a row must exist before they run.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.simulation.csv.RoomUsageCSVData

class RoomsUsageDataCollector(
    val simulationController: SimulationController,
    val domain: Domain,
    val crowdHelper: CrowdHelper,
    val navMeshBuilderHelper: NavMeshBuilderHelper,
) {

    val roomList = mutableListOf<RoomEntity>()
    val stairList = mutableListOf<StairEntity>()
    val rampList = mutableListOf<RampEntity>()

    val data: RoomUsageCSVData = RoomUsageCSVData()

    /**
     * For each room, maps a simulation frame to the people found in it during that frame; only
     * addRoomUsage fills it.
     */
    val roomPeople = mutableMapOf<RoomEntity, MutableMap<Int, MutableList<PeopleEntity>>>()

    init {

        roomList.addAll(domain.roomManager.allRoomEntity)
        stairList.addAll(domain.stairManager.allStairEntity)
        rampList.addAll(domain.rampManager.allRampEntity)

        // 设置表头
        data.header.apply {
            addAll(
                listOf("time(s)", "Remaining (Total)", "Exited (Total)")
            )
            // Columns read "floor->name", with null if no floor is located. Example: two rooms,
            // one stair and no ramps give five columns.
            addAll(roomList.map {
                "${domain.floorManager.locateFloor(it)?.name}->${it.name}"
            })
            addAll(stairList.map {
                "${domain.floorManager.locateFloor(it)?.name}->${it.name}"
            })
           addAll(rampList.map {
                "${domain.floorManager.locateFloor(it)?.name}->${it.name}"
            })
        }

    }

    fun collectAt(currentSimTime: Double, currentSimFrame: Int) {

        // 时间
        data.datas.apply {
            add(RoomUsageCSVData.Data(currentSimTime, 0, 0, MutableList(roomList.size) { 0 }, MutableList(stairList.size) { 0 }, MutableList(rampList.size) { 0 }))
        }

        // Agents whose simulation has ended add no occupancy but still count in the totals below.
        crowdHelper.allAgents.filter {
            !it.isSimEnd
        }.forEach { aw ->

            // 更新房间使用率统计
            val p = Vector3f(aw.agent.npos[0], aw.agent.npos[1], aw.agent.npos[2]).toZhixingCoordinate()

            // Only the first matching room gets the agent, with a tolerance of cell size plus
            // roomCheckTolerance.
            roomList.firstOrNull {
                it.isPosInRoom3D(p, navMeshBuilderHelper.m_cellSize + simulationController.roomCheckTolerance)
            }?.let {
                addRoomUsage(currentSimFrame, it, aw)
            }

            // A stair qualifies only when its vertical offset is known and at most one cell size.
            // The same agent can also be counted in a room and a ramp in one sample.
            stairList.filter {
                it.getVerticalOffsetByPoint(p)?.let { offset ->
                    offset <= navMeshBuilderHelper.m_cellSize
                } ?: false
            }.firstOrNull { s ->
                s.isPeopleInSide2D(p)
            }?.let {
                addStairUsage(currentSimFrame, it, aw)
            }

            rampList.filter {
                it.getVerticalOffsetByPoint(p)?.let { offset ->
                    offset <= navMeshBuilderHelper.m_cellSize
                } ?: false
            }.firstOrNull { s ->
                s.isPeopleInSide2D(p)
            }?.let {
                addRampUsage(currentSimFrame, it, aw)
            }

        }

        // Totals cover every agent, so remaining plus exited equals the agent count.
        setRemain(crowdHelper.allAgents.filter { !it.peopleResult.isEscaped }.size)
        setExited(crowdHelper.allAgents.filter { it.peopleResult.isEscaped  }.size)
    }

    fun setRemain(count: Int) {
        // Throws NoSuchElementException before the first collectAt.
        data.datas.last().apply {
            remain = count
        }
    }

    fun setExited(count: Int) {
        data.datas.last().apply {
            exited = count
        }
    }

    fun addRoomUsage(frame: Int, roomEntity: RoomEntity, aw: AgentWrapper) {
        // The entity must be in roomList, otherwise indexOf gives -1 and the increment fails.
        val indexOf = roomList.indexOf(roomEntity)
        data.datas.last().apply {
            (roomUsages as MutableList<Int>)[indexOf]++
        }
        // 更新房间人员记录
        if (!roomPeople.containsKey(roomEntity)) {
            roomPeople[roomEntity] = mutableMapOf()
        }
        // Repeat calls for the same room and frame append to one list.
        if (!roomPeople[roomEntity]!!.containsKey(frame)) {
            roomPeople[roomEntity]!![frame] = mutableListOf()
        }
        roomPeople[roomEntity]!![frame]!!.add(aw.people)
    }

    fun addStairUsage(frame: Int, stairEntity: StairEntity, aw: AgentWrapper) {
        val indexOf = stairList.indexOf(stairEntity)
        data.datas.last().apply {
            (stairUsages as MutableList<Int>)[indexOf]++
        }
    }

    fun addRampUsage(frame: Int, rampEntity: RampEntity, aw: AgentWrapper) {
        val indexOf = rampList.indexOf(rampEntity)
        data.datas.last().apply {
            (rampUsages as MutableList<Int>)[indexOf]++
        }
    }

}
