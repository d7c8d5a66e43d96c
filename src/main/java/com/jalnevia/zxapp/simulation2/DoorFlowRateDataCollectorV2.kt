/*
 * Collects per-door pass counts and crowd exit totals from a running simulation into CSV rows. The
 * constructor fixes the door order and writes the headers. collectPassCountPerFrame must run each
 * frame to log which agents entered which door, and in which direction. collectAt then adds a row
 * that counts only passes since the previous row, using the three pass maps and lastCollectFrame.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.simulation.csv.DoorFlowRateCSVData
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment

class DoorFlowRateDataCollectorV2(
    private val crowdHelper: Crowd,
    private val env: Environment,
    private val domainBuilder: DomainBuilder
) {
    /**
     * Door to (agent, frame) records of every door entry in both directions; entries are never
     * removed, so each row counts them by frame window.
     */
    private val passCountPerFrame = mutableMapOf<Door, MutableList<Pair<Agent, Int>>>()
    /**
     * True when the door spans farther along x than y, so crossings are split by the sign of the y
     * movement; otherwise by x.
     */
    private val doorIsDirY = mutableMapOf<Door, Boolean>()
    private val passCountOnPositiveDirPerFrame = mutableMapOf<Door, MutableList<Pair<Agent, Int>>>()
    private val passCountOnNegetiveDirPerFrame = mutableMapOf<Door, MutableList<Pair<Agent, Int>>>()
    private val data = DoorFlowRateCSVData()
    val csvString: String
        get() = data.toCSV()

    /**
     * Doors of all floors; toSet drops a door listed on two floors while keeping first-seen order,
     * which fixes both header columns and doorInfo indices.
     */
    private val doorList = buildList {
        env.listOfFloors.forEach { add(it.listOfDoors) }
    }.flatten().toSet().toList()

    private var lastCollectFrame = 0

    init {
        data.header.addAll(arrayOf("time(s)", "Remaining (Total)", "Exited (Total)"))

        for (i in doorList) {
            val floorEntity = domainBuilder.getFloorEntityByDoor(i)
            val doorEntity = domainBuilder.getDoorEntityByDoor(i)
            // A missing floor or door entity shows as null in the name.
            val header = floorEntity?.name + "->" + doorEntity?.name
            data.header.add(header)
            data.header.add("$header width(m)")
            data.header.add("$header total boundary(m)")
            // Compares the extents of the door segment: from (0,0) to (2,0.5) gives 2 > 0.5, so
            // the door lies along x and is crossed in y.
            val doorIsConnectWithXAxis = maxOf(i.startPoint.x, i.endPoint.x) - minOf(i.startPoint.x, i.endPoint.x) >
                    maxOf(i.startPoint.y, i.endPoint.y) - minOf(i.startPoint.y, i.endPoint.y)
            // Exit doors get three columns, non-exit doors five.
            if (!i.isExit) {
                if (doorIsConnectWithXAxis) {
                    data.header.add("$header [+Y]")
                    data.header.add("$header [-Y]")
                } else {
                    data.header.add("$header [+X]")
                    data.header.add("$header [-X]")
                }
            }

            doorIsDirY[i] = doorIsConnectWithXAxis
        }
    }

    fun collectPassCountPerFrame(frame: Int) {
        // At least two frame results are needed for the index size-2 used below.
        crowdHelper.listOfAgents
            .filter { it.actualPath.frameResultSize > 1 }
            .forEach { agent ->
                // doors the agent entered in this frame
                val passedDoor = buildList {
                    for (i in agent.passedSpaces) {
                        if (i.space !is Door)
                            continue

                        // Only passed-space records of type 1 count.
                        if (i.type != 1)
                            continue

                        // Only records stamped with this frame, so each entry is logged once when
                        // the method runs once per frame.
                        if (i.frameInfo.frameIndex != frame)
                            continue

                        add(i)
                    }
                }
                passedDoor.forEach {
                    val door = it.space as Door
                    // Position from the second-to-last frame result, compared with the current
                    // position to get the crossing direction.
                    val previousPos = agent.actualPath.getFrameResult(agent.actualPath.frameResultSize - 2, frame).position
                    val currentPos = agent.position

                    //全局统计
                    recordDoorPeople(passCountPerFrame, door, agent, frame)

                    //分方向统计
                    val doorConnectsYAxis = doorIsDirY[door]
                    // Doors outside doorList have no entry and are counted only overall.
                    if (doorConnectsYAxis != null) {
                        if (doorConnectsYAxis){
                            // No movement along the axis counts as positive.
                            if (previousPos.y <= currentPos.y)
                                recordDoorPeople(passCountOnPositiveDirPerFrame, door, agent, frame)
                            else
                                recordDoorPeople(passCountOnNegetiveDirPerFrame, door, agent, frame)
                        }else{
                            if (previousPos.x <= currentPos.x)
                                recordDoorPeople(passCountOnPositiveDirPerFrame, door, agent, frame)
                            else
                                recordDoorPeople(passCountOnNegetiveDirPerFrame, door, agent, frame)
                        }
                    }
                }
            }
    }

    private fun countPeoplePass(map: Map<Door, List<Pair<Agent, Int>>>, door: Door, start: Int, end: Int): Int{
        // Counts records whose frame lies in the half-open range start until end; a door never
        // passed gives 0.
        return map[door]?.filter { (it.second in start until end) }?.count() ?: 0
    }

    private fun recordDoorPeople(map: MutableMap<Door, MutableList<Pair<Agent, Int>>>, door: Door, peopleEntity: Agent, frame: Int){
        map.getOrPut(door) { mutableListOf() }.apply {
            add(Pair(peopleEntity, frame))
        }
    }

    private fun getDoorPassAgent(map: Map<Door, List<Pair<Agent, Int>>>, door: Door): List<Pair<Agent, Int>>{
        return map[door] ?: return listOf()
    }

    private fun DoorEntity.isLineIntersectWithDoor(posA: Vector3f, posB: Vector3f): Boolean{
        val doorPointA = Vector3f(xScopeMin, yScopeMin, 0f)
        val doorPointB = Vector3f(xScopeMax, yScopeMax, 0f)

        var result = (posA - doorPointA).cross(posB - doorPointA).z * (posA - doorPointB).cross(posB - doorPointB).z < 0f
        result = result && (doorPointA - posA).cross(doorPointB - posA).z * (doorPointA - posB).cross(doorPointB - posB).z < 0f
        return result
    }

    fun collectAt(currentSimTime: Double, currentSimFrame: Int){
        // Builds the row with zeroed counts and each door's width as the distance between its end
        // points; counts are filled below by index.
        data.datas.add(
            DoorFlowRateCSVData.Data(
                time = currentSimTime,
                remain = 0,
                exited = 0,
                doorInfo = doorList.map {
                    DoorFlowRateCSVData.DoorInfo(
                        count = 0,
                        width = it.startPoint.distance(it.endPoint).toDouble(),
                        totalBoundary = 0.0
                    ).apply {
                        isExit = it.isExit
                    }
                }.toMutableList()
            )
        )

        data.datas.last().doorInfo.forEachIndexed { index, i ->
            val door = doorList[index]
            // The window runs from lastCollectFrame until currentSimFrame + 1, so it includes the
            // current frame: calls at frames 9 and 19 count frames 0..9, then 10..19.
            i.count = countPeoplePass(passCountPerFrame, door, lastCollectFrame, currentSimFrame + 1)
            i.positiveDirCount = countPeoplePass(passCountOnPositiveDirPerFrame, door, lastCollectFrame, currentSimFrame + 1)
            i.negetiveDirCount = countPeoplePass(passCountOnNegetiveDirPerFrame, door, lastCollectFrame, currentSimFrame + 1)
        }

        // Agents in the Exit or Refuge state count as exited; all others remain.
        val escaped = crowdHelper.listOfAgents.count {
            it.IsEscaped()
        }
        data.datas.last().let {
            it.remain = crowdHelper.listOfAgents.size - escaped
            it.exited = escaped
        }

        // Moves the window start so the next row does not recount these passes.
        lastCollectFrame = currentSimFrame + 1
    }

    /**
     * Returns every recorded entry for the door across all frames, or an empty list.
     */
    fun getDoorPassAgent(door: Door): List<Pair<Agent, Int>> {
        return getDoorPassAgent(passCountPerFrame, door)
    }

    fun Agent.IsEscaped(): Boolean =
        escapeState == Agent.EscapeState.Exit || escapeState == Agent.EscapeState.Refuge
}
