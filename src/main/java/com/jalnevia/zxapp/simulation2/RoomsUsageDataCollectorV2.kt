/*
 * Counts, at each sampling call, how many unfinished agents stand in each plain room, stair and
 * ramp, and how many remain or have escaped, for CSV output. The init sorts the environment's
 * spaces into three lists and builds the header in that same order. Each collectAt call appends a
 * zeroed row and then fills it. The add*Usage helpers and setRemain/setExited write only into the
 * last row, so a row must already exist before they are called.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.simulation.csv.RoomUsageCSVData
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Ramp
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.env.Stair

/**
 * 收集模拟过程中每个房间、楼梯和坡道的使用情况
 */
class RoomsUsageDataCollectorV2(
    val crowdHelper: Crowd,
    env: Environment,
    val domainBuilder: DomainBuilder
) {
    val navMeshBuilderHelper = env
    val roomList = mutableListOf<Room>()
    val stairList = mutableListOf<Stair>()
    val rampList = mutableListOf<Ramp>()

    val data = RoomUsageCSVData()

    // 每个房间人在什么时间有谁
    val roomPeople = mutableMapOf<Room, MutableMap<Int, MutableList<Agent>>>() // 每个房间 在每一帧 有哪些人


    init {
        val allRooms = env.listOfFloors.flatMap { f -> f.listOfRooms }
        // Stairs and ramps are filtered out here, so each space falls into only one column group.
        roomList.addAll(
            allRooms.filter { it !is Stair && it !is Ramp }
        )
        stairList.addAll(
            allRooms.filterIsInstance<Stair>()
        )
        rampList.addAll(
            allRooms.filterIsInstance<Ramp>()
        )


        // Column order is time, remaining, exited, then rooms, stairs and ramps, matching the
        // field order of each Data row.
        data.header.add("time(s)")
        data.header.add("Remaining (Total)")
        data.header.add("Exited (Total)")
        // Each label is floor name, "->", entity name. A null floor prints as "null", and an
        // entity of any other type gives an empty name.
        data.header.addAll(roomList.map { room ->
            val floorEntity = domainBuilder.getFloorEntityByRoom(room)
            val roomEntity = domainBuilder.getRoomEntityByRoom(room)
            val roomName = when (roomEntity) {
                is RoomEntity -> roomEntity.name
                is StairEntity -> roomEntity.name
                is RampEntity -> roomEntity.name
                else -> ""
            }
            "${floorEntity?.name}->$roomName"
        })

        data.header.addAll(stairList.map { room ->
            val floorEntity = domainBuilder.getFloorEntityByRoom(room)
            val roomEntity = domainBuilder.getRoomEntityByRoom(room)
            val roomName = when (roomEntity) {
                is RoomEntity -> roomEntity.name
                is StairEntity -> roomEntity.name
                is RampEntity -> roomEntity.name
                else -> ""
            }
            "${floorEntity?.name}->$roomName"
        })

        data.header.addAll(rampList.map { room ->
            val floorEntity = domainBuilder.getFloorEntityByRoom(room)
            val roomEntity = domainBuilder.getRoomEntityByRoom(room)
            val roomName = when (roomEntity) {
                is RoomEntity -> roomEntity.name
                is StairEntity -> roomEntity.name
                is RampEntity -> roomEntity.name
                else -> ""
            }
            "${floorEntity?.name}->$roomName"
        })
    }


    fun collectAt(
        currentSimTime: Double,
        currentSimFrame: Int,
        isFinal: Boolean = false    //如果是最后一次采集 那就采用最准确的方式来说exited这个数值
    ) {
        // There is one zeroed counter per space, and its index equals the space's position in its
        // list.
        val roomUsages = MutableList(roomList.size) { 0 }
        val stairUsages = MutableList(stairList.size) { 0 }
        val rampUsages = MutableList(rampList.size) { 0 }
        data.datas.add(
            RoomUsageCSVData.Data(currentSimTime, 0, 0, roomUsages, stairUsages, rampUsages)
        )


        // Agents with isEnd set are skipped, so they appear in no room, stair or ramp column.
        for (agent in crowdHelper.listOfAgents.filter { !it.isEnd }) {// 只统计尚未结束的行人
            val roomEntity = agent.currentRoom

            // Stair and Ramp are tested before Room, so such an agent lands in its own column
            // group and never reaches the Room branch.
            if (roomEntity is Stair) {
                addStairUsage(currentSimFrame, roomEntity, agent)
            } else if (roomEntity is Ramp) {
                addRampUsage(currentSimFrame, roomEntity, agent)
            } else if (roomEntity is Room) {
                addRoomUsage(currentSimFrame, roomEntity, agent)
            }
        }

        // 更新 全局的 剩余 和 逃生的行人数量
        val escapedNum = if(isFinal){
            // Only the final sample counts Refuge as escaped. For example, with 100 agents, 60 at
            // Exit and 5 at Refuge, the final row gives exited 65 and remain 35, while other rows
            // give 60 and 40.
            crowdHelper.listOfAgents.count { it.IsEscaped() }
        }else{
            crowdHelper.listOfAgents.count { it.escapeState == Agent.EscapeState.Exit }
        }
        setRemain(crowdHelper.listOfAgents.size - escapedNum)
        setExited(escapedNum)
    }

    fun Agent.IsEscaped(): Boolean {
        return escapeState == Agent.EscapeState.Exit || escapeState == Agent.EscapeState.Refuge
    }

    fun setRemain(count: Int) {
        // If no row has been added yet, last() throws NoSuchElementException.
        this.data.datas.last().remain = count
    }

    fun setExited(count: Int) {
        this.data.datas.last().exited = count
    }


    /**
     * 房间在当前帧的人数+1，并记录该agent在这一帧位于该房间
     */
    fun addRoomUsage(frame: Int,roomEntity: Room, agent: Agent) {
        // Besides the count, rooms alone record which agents were present at each frame in
        // roomPeople. Stairs and ramps keep counts only.
        val index = roomList.indexOf(roomEntity)
        (data.datas.last().roomUsages!! as MutableList<Int>)[index]++

        roomPeople.getOrPut(roomEntity) { mutableMapOf() }
            .getOrPut(frame){ mutableListOf() }
            .add(agent)
    }

    fun addStairUsage(frame: Int,stairEntity: Stair, agent: Agent) {
        val index = stairList.indexOf(stairEntity)
        (data.datas.last().stairUsages!! as MutableList<Int>)[index]++
    }

    fun addRampUsage(frame: Int,rampEntity: Ramp, agent: Agent) {
        val index = rampList.indexOf(rampEntity)
        (data.datas.last().rampUsages!! as MutableList<Int>)[index]++
    }
}
