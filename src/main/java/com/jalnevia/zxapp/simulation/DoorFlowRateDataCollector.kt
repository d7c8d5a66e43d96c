/*
 * Counts how many agents cross each door per simulation frame, splits crossings of non-exit doors
 * by direction, and turns these counts into CSV rows at collection times. collectPassCountPerFrame
 * must run once per frame, starting at frame 0, so that list index equals frame number. collectAt
 * then sums the slots from lastCollectFrame through the given frame for each door and adds
 * remaining and exited totals. Both methods share the per-door lists, doorPeople and
 * lastCollectFrame, so collectAt must not be called for a frame whose counts have not yet been
 * collected.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.simulation.csv.DoorFlowRateCSVData
import com.jalnevia.zxapp.simulation.csv.DoorFlowRateCSVData.Data
import com.jalnevia.zxapp.simulation.csv.DoorFlowRateCSVData.DoorInfo
import kotlin.math.abs

class DoorFlowRateDataCollector(
    val domain: Domain,
    val crowdHelper: CrowdHelper,
    val navMeshBuilderHelper: NavMeshBuilderHelper,
) {
    /**
     * Each door maps to the (person, frame) pairs in the order they were recorded, so a person who
     * crosses the same door twice appears twice.
     */
    val doorPeople : MutableMap<DoorEntity, MutableList<Pair<PeopleEntity,Int>>> = mutableMapOf()
    //已经撤离地图人员的记录
    val escapedByExitPeoples = mutableSetOf<AgentWrapper>()
    val data = DoorFlowRateCSVData()
    val doorList = mutableListOf<DoorEntity>()
    val passCountPerFrame = mutableMapOf<DoorEntity,MutableList<Int>>()
    /**
     * True when the door is wider along x than along y. Crossings of such a door are then split by
     * the change in y. For example, x 0..2 and y 0..0.2 gives true.
     */
    val doorIsDirY = mutableMapOf<DoorEntity,Boolean>()
    val passCountOnPositiveDirPerFrame = mutableMapOf<DoorEntity,MutableList<Int>>()
    val passCountOnNegetiveDirPerFrame = mutableMapOf<DoorEntity,MutableList<Int>>()
    /**
     * The first frame index that has not yet been summed into a CSV row.
     */
    var lastCollectFrame = 0

    init {
        // This order sets the column order and the doorInfo index order used in collectAt.
        doorList.addAll(domain.doorManager.allDoors)

        data.header.addAll(listOf(
            "time(s)",
            "Remaining (Total)",
            "Exited (Total)"
        ))

        // 在这里初始化一下表头
        doorList.forEach { door ->
            val doorFloorName = domain.floorManager.locateFloor(door)?.name ?: ""
            // Each door adds three columns, and non-exit doors add two more for direction.
            data.header.add("$doorFloorName->${door.name}")
            data.header.add("$doorFloorName->${door.name} width(m)")
            data.header.add("$doorFloorName->${door.name} total boundary(m)")

            // 如果是出口 则不再输出两个boundary的数据
            val doorIsDirYBool = (door.xScopeMax - door.xScopeMin) > (door.yScopeMax - door.yScopeMin)

            if (!door.isExit){
                if (doorIsDirYBool){
                    data.header.add("$doorFloorName->${door.name} [+Y]")
                    data.header.add("$doorFloorName->${door.name} [-Y]")
                }else{
                    data.header.add("$doorFloorName->${door.name} [+X]")
                    data.header.add("$doorFloorName->${door.name} [-X]")
                }
            }

            passCountPerFrame[door] = mutableListOf()

            doorIsDirY[door] = doorIsDirYBool
            passCountOnPositiveDirPerFrame[door] = mutableListOf()
            passCountOnNegetiveDirPerFrame[door] = mutableListOf()
        }
    }

    /**
     * Appends a zero slot to every per-door list for this frame and then increments only the last
     * slot. frame is used only to tag recorded people.
     */
    fun collectPassCountPerFrame(frame: Int){
        for ((_, list) in passCountPerFrame){
            list.add(0)
        }

        for ((_, list) in passCountOnPositiveDirPerFrame){
            list.add(0)
        }

        for ((_, list) in passCountOnNegetiveDirPerFrame){
            list.add(0)
        }

        crowdHelper.allAgents
            .filter {
                // A crossing segment needs both a previous and a current position, so agents
                // without lastFramePos or already finished are skipped.
                !it.isSimEnd &&
                        it.lastFramePos != null
            }
            .forEach {agentWrapper ->
                val oldPosition = agentWrapper.lastFramePos!!.toZhixingCoordinate()
                val newPosition = Vector3f(agentWrapper.agent.npos[0], agentWrapper.agent.npos[1], agentWrapper.agent.npos[2]).toZhixingCoordinate()

                // 求出所有门的高度是否和这个人接近
                val doorLists = doorList.filter {
                    // A door is tested only if the step's average height is within five cells of
                    // its zScopeMin. For example, a cellSize of 0.3 gives a tolerance of 1.5.
                    val avgZ = (oldPosition.z + newPosition.z) / 2f
                    abs(avgZ - it.zScopeMin) <= navMeshBuilderHelper.m_cellSize * 5 // 设为五格
                }

                // 再判断两点的连线是否有与门相交
                doorLists.forEach {
                    if (it.isLineIntersectWithDoor(oldPosition, newPosition)){
                        passCountPerFrame[it]?.let{
                            it[it.lastIndex] ++
                        }

                        // An agent can add to several doors in one frame if its step crosses more
                        // than one.
                        recordDoorPeople(it,agentWrapper.people,frame)

                        // 如果相交 则判断一下人是不是从正方向穿过门的
                        doorIsDirY[it]?.let { isDirY ->
                            if (isDirY){
                                // Y轴方向 则判断新位置的y是不是大于旧位置的y
                                if (oldPosition.y <= newPosition.y){
                                    passCountOnPositiveDirPerFrame[it]?.let{
                                        it[it.lastIndex] ++
                                    }
                                }else{
                                    passCountOnNegetiveDirPerFrame[it]?.let{
                                        it[it.lastIndex] ++
                                    }
                                }
                            }else{
                                // X轴方向 则判断新位置的x是不是大于旧位置的x
                                if (oldPosition.x <= newPosition.x){
                                    passCountOnPositiveDirPerFrame[it]?.let{
                                        it[it.lastIndex] ++
                                    }
                                }
                                else{
                                    passCountOnNegetiveDirPerFrame[it]?.let{
                                        it[it.lastIndex] ++
                                    }
                                }
                            }
                        }

                    }
                }

            }

        //判断是否有人撤离，如果已经撤离，则记录在撤离list中，并在这个frame记录
        crowdHelper.allAgents
            .filter {
                // If targetExit is null, the agent is not added to escapedByExitPeoples, so it is
                // checked again on every later call.
                it.peopleResult.isEscapedByExit && !escapedByExitPeoples.contains(it)
            }.forEach {
                println("记录从出口出去的人员 ${it.people.name} ${it.targetExit != null}")
                it.targetExit?.let { targetDoor ->
                    passCountPerFrame[targetDoor]?.let {
                        it[it.lastIndex]++
                    }
                    println("记录门通过的人的情况 "+it.people.name)
                    recordDoorPeople(targetDoor,it.people,frame)
                    escapedByExitPeoples.add(it)
                }
            }

    }

    /**
     * Creates the door's list the first time that door is recorded, then appends.
     */
    fun recordDoorPeople(door: DoorEntity, peopleEntity: PeopleEntity, frame: Int){
        if (doorPeople.containsKey(door)){
            doorPeople[door]?.add(Pair(peopleEntity,frame))
        } else {
            doorPeople[door] = mutableListOf()
            doorPeople[door]?.add(Pair(peopleEntity,frame))
        }
    }

    /**
     * Uses a 2D segment test on the door's diagonal from (xScopeMin, yScopeMin) to (xScopeMax,
     * yScopeMax). The z of a cross product uses only x and y, so heights are ignored. Both tests
     * use a strict < 0, so touching an endpoint or lying collinear returns false. For example,
     * A(1,-1) and B(1,1) against door C(0,0) and D(2,0) give cross z values of -2 and 2 on both
     * tests, so the result is true.
     */
    fun DoorEntity.isLineIntersectWithDoor(
        posA: Vector3f,
        posB: Vector3f
    ): Boolean{
        /**
         * 给定门和两点A和B的三维坐标，判断AB连线是否与门严格相交（在XY平面上）。
         *
         * 门用两个对角点来描述，posC和PosD
         * A和B是AB的两个端点
         * 门的z坐标取0
         * */
        val posC = Vector3f(xScopeMin, yScopeMin, 0f)
        val posD = Vector3f(xScopeMax, yScopeMax, 0f)

        // C and D lie on opposite sides of the line through A and B.
        val isBetweenAB = (posA -posC ).cross(posB - posC).z * (posA -posD ).cross(posB - posD).z < 0
        // A and B lie on opposite sides of the line through C and D.
        val haveCD = (posC - posA).cross(posD - posA).z * (posC - posB).cross(posD - posB).z < 0



        return isBetweenAB && haveCD
    }

    fun collectAt(
        currentSimTime: Double,
        currentSimFrame: Int
    ){
        val datas = data.datas
        val doorInfo = mutableListOf<DoorInfo>()

        doorList.forEach {door ->
            val width = door.width
            // The count starts at 0 and the direction counts are filled in the loop below.
            val oneDoorInfo = DoorInfo(0,width.toDouble(), 0.0)
            oneDoorInfo.isExit = door.isExit
            doorInfo.add(oneDoorInfo)
        }

        datas.add(Data(currentSimTime,0,0,doorInfo))

        // The index matches doorList because doorInfo was built in the same iteration order.
        datas.last().doorInfo.forEachIndexed { index, doorInfo ->
            val door = doorList[index]

            // subList end is exclusive, so the range takes frames
            // lastCollectFrame..currentSimFrame. This needs one entry per frame from frame 0 on,
            // or it throws. Because lastCollectFrame is then set to currentSimFrame + 1, the next
            // call starts after that last frame.
            val passCount = passCountPerFrame[door]!!.subList(lastCollectFrame, currentSimFrame + 1).sum()
            doorInfo.count = passCount

            val passCountOnPositiveDir = passCountOnPositiveDirPerFrame[door]!!.subList(lastCollectFrame, currentSimFrame + 1).sum()
            doorInfo.positiveDirCount = passCountOnPositiveDir

            val passCountOnNegetiveDir = passCountOnNegetiveDirPerFrame[door]!!.subList(lastCollectFrame, currentSimFrame + 1).sum()
            doorInfo.negetiveDirCount = passCountOnNegetiveDir
        }

        // remain counts every agent not escaped by any means. For example, 100 agents with 30
        // escaped gives remain 70 and exited 30.
        datas.last().remain = crowdHelper.allAgents.count { !it.peopleResult.isEscaped }
        datas.last().exited = crowdHelper.allAgents.size - datas.last().remain

        lastCollectFrame = currentSimFrame + 1


    }

}
