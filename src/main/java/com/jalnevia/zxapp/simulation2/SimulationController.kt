/*
 * Runs a crowd simulation built from the domain on a background coroutine and turns its outcome
 * into result files. runSimulation builds the simulation and sets its before-sim, after-update,
 * after-sim and pause callbacks. These callbacks feed a DataCollector, a ZXFRWriter and UI events
 * sent through domain.notifyEvent, and then the simulation is started. saveToFile runs on every
 * pause and once after a run that was not cancelled. It fills the SimulationResult with frame
 * timing, per-agent data, a navigation graph and elevator data, then writes CSV/summary text, the
 * serialized result and a viewer project. Progress text reaches listeners through recordUpdate.
 */
package com.jalnevia.zxapp.simulation2

import androidx.compose.ui.graphics.Color

import com.jalnevia.common.result.Nav
import com.jalnevia.common.result.NavEdge
import com.jalnevia.common.result.NavFace
import com.jalnevia.common.result.NavNode
import com.jalnevia.common.result.NavNodeDisplay
import com.jalnevia.common.result.PeopleInfo
import com.jalnevia.common.result.PeopleResult
import com.jalnevia.common.result.SimulationResult
import com.jalnevia.io.export.DomainBase
import com.jalnevia.io.export.GeometryType
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.PathManager
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.serialize.Serializer
import com.jalnevia.zxapp.simulation.SimulationCancelToken
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.env.navmesh.Edge
import com.jalnevia.zxapp.model.PathManager.PathParam
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.behavior.WaitUntilSimEnd
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder

import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 仿真控制器
 * 负责启动仿真，并管理仿真结果的输出
 */
class SimulationController(val domain: Domain) {
    /**
     * 开始仿真的入口方法
     * 创建协程并启动仿真过程
     *
     * @param pathParam 仿真路径参数
     * @param cancelToken 取消标记
     */
    fun startSimulate(pathParam: PathManager.PathParam, cancelToken: SimulationCancelToken) {
        // The coroutine is launched without waiting, so this method returns at once while the
        // build, run and save happen later on a background dispatcher.
        GlobalScope.launch {
            runSimulation(pathParam)
        }
    }

    /**
     * 保存仿真结果到文件
     * 包括人员信息、房间使用数据、导航网格信息等
     *
     * @param outputParam 输出路径参数
     * @param simulation 仿真数据
     * @param simResult 仿真结果对象
     * @param dataCollector 数据收集器
     * @param isPause 是否为暂停时保存
     */
    private fun saveToFile(outputParam: PathManager.PathParam, simulation: Simulation, simResult: SimulationResult, dataCollector: DataCollector, isPause: Boolean = false) {
        // One serializer writes both the result file and the viewer project at the end of this
        // method.
        val serializer = Serializer()

        // 1.1录入仿真基本信息
        simResult.totalFrameCount = simulation.frameIndex + 1
        // frameIndex counts from zero, so one is added to get the frame count. For example,
        // frameIndex 99 with a step of 0.1 gives 100 frames and 10.0 s of simulated time.
        simResult.totalSimTime =
            simResult.totalFrameCount.toDouble() * domain.simulationParams.timeIntervalSize
        simResult.simTimeInterval = domain.simulationParams.timeIntervalSize.toDouble()
        // 1.2录入人员相关信息
        simResult.peopleInfo.clear()
        // Each agent is matched to a people entity whose id, as text, equals the agent name. Both
        // the people manager and the people-source manager are searched. The !! throws a
        // NullPointerException if neither holds a match.
        simulation.crowd.listOfAgents.forEach { a ->
            val peopleResult = PeopleResult() // TODO 这里的 result 还没有用。
            val peopleEntity =
                (domain.peopleManager.getAllPeople() + domain.peopleSourceManager.allPeople)
                    .firstOrNull { p -> p.id.toString() == a.name }!!
            val peopleInfo = PeopleInfo().apply {
                // The agent name must parse as a Long, or a NumberFormatException is thrown.
                id = a.name.toLong()
                model3D = a.agentParam.modelName
                listOfColor.clear()
                listOfColor.addAll(a.listOfColor)
                listOfModel3D.clear()
                listOfModel3D.addAll(a.listOfModel3D)
                listOfVehicleModel3D.clear()
                listOfVehicleModel3D.addAll(a.listOfVehicleModel3D)
                useMaxSpeed = peopleEntity.useCustomSpeed
                maxSpeed = peopleEntity.customSpeed.toFloat()
                escapeState = a.escapeState.value
                vehicleModel = peopleEntity.vehicleModel
                // The frame range runs from the start index of the agent's actual path to the
                // frame index of its last recorded frame result.
                startFrame = a.actualPath.startIndex
                endFrame = a.actualPath.lastFrameResult.frameInfo.frameIndex
            }
            simResult.peopleInfo.add(peopleInfo)
        }

        // Source-generated people are cleared only on the final save. On a pause they are kept, so
        // a later save can still match those agents in the lookup above.
        if (!isPause) {
            domain.peopleSourceManager.clearAllPeople()
        }

        // 2. 录入导航网格信息
        val roomEntity2NodeIdxMap = mutableMapOf<BaseEntity, Int>()
        val nodeDisplayList = mutableListOf<NavNodeDisplay>()
        val listOfNodes = mutableListOf<NavNode>()
        val navMesh = simulation.env.navMesh
        val listOfVertices = navMesh.vertices.toList()
        val listOfFaces = mutableListOf<NavFace>()
        val listOfEdges = mutableListOf<NavEdge>()
        val subdivisionVertices = navMesh.subdivision.vertices.toList()
        val subdivisionFaces = mutableListOf<NavFace>()
        val subdivisionEdges = mutableListOf<NavEdge>()
        

        // 2.1遍历房间录入node face信息
        val listOfRoomEntities = domain.roomManager.allRoomEntity
        val listOfStairEntities = domain.stairManager.allStairEntity
        val listOfRampEntities = domain.rampManager.allRampEntity
        val mapOfRoomToFaces = navMesh.roomToFaces.toMap()
        val mapOfDoorToEdges = navMesh.doorToEdge.toMap()
        val mapOfRoomToSubdivisionFaces = navMesh.subdivision.roomToFaces.toMap()
        val mapOfDoorToSubdivisionEdges = navMesh.subdivision.doorToEdges.toMap()

        val listOfRooms = mutableListOf<Room>()
        simulation.env.listOfFloors.forEach { f -> listOfRooms.addAll(f.listOfRooms) }
        // Rooms are taken floor by floor in list order. A room whose name matches a room entity id
        // wins over a stair match, and a stair match wins over a ramp match. A room with no match
        // adds no node, and its faces are left out.
        listOfRooms.forEach { r ->
            val roomIdx = listOfRoomEntities.indexOfFirst { re -> re.id.toString() == r.name }
            val stairIdx = listOfStairEntities.indexOfFirst { re -> re.id.toString() == r.name }
            val rampIdx = listOfRampEntities.indexOfFirst { re -> re.id.toString() == r.name }
            // 获取node
            val size = listOfNodes.size
            // size is read before the node is added, so it is the index the node gets in
            // listOfNodes. The faces below and the entity map both use that same index.
            var node = if (roomIdx != -1) {
                val roomEntity = listOfRoomEntities[roomIdx]
                roomEntity2NodeIdxMap[roomEntity] = size
                // 创建NodeDisplay
                val nodeDisposalIdx = getDisplayIdx(roomEntity.color, roomEntity.opacity, roomEntity.material, nodeDisplayList)
                NavNode(roomEntity.name, nodeDisposalIdx)
            } else if (stairIdx != -1) {
                val stairEntity = listOfStairEntities[stairIdx]
                roomEntity2NodeIdxMap[stairEntity] = size
                // 创建NodeDisplay
                val nodeDisposalIdx = getDisplayIdx(stairEntity.color, stairEntity.opacity, stairEntity.material, nodeDisplayList)
                NavNode(stairEntity.name, nodeDisposalIdx)
            } else if (rampIdx != -1) {
                val rampEntity = listOfRampEntities[rampIdx]
                roomEntity2NodeIdxMap[rampEntity] = size
                // 创建NodeDisplay
                val nodeDisposalIdx = getDisplayIdx(rampEntity.color, rampEntity.opacity, rampEntity.material, nodeDisplayList)
                NavNode(rampEntity.name, nodeDisposalIdx)
            } else {
                null
            }
            if(node != null){
                listOfNodes.add(node)
                // Each triangle is stored with its owning node index and the indices of its three
                // vertices. A room with no entry in the map adds a node but no faces.
                val roomFaces = mapOfRoomToFaces[r] // room对应多个三角网格
                roomFaces?.forEach { roomFace ->
                    listOfFaces.add(NavFace(size, roomFace.v0.index, roomFace.v1.index, roomFace.v2.index))
                }
                val subdivisionRoomFaces = mapOfRoomToSubdivisionFaces[r] // room对应多个三角网格

                // Subdivision faces use the same node index as the coarse faces, so both meshes
                // point to one node list.
                subdivisionRoomFaces?.forEach { roomFace ->
                    subdivisionFaces.add(NavFace(size, roomFace.v0.index, roomFace.v1.index, roomFace.v2.index))
                }
            }

        }
        // --------------- //
        // 2.2遍历门录入node edge信息
        val listOfDoorEntities = domain.doorManager.allDoors
        val listOfDoors = mutableListOf<Door>()
        simulation.env.listOfFloors.forEach { f -> listOfDoors.addAll(f.listOfDoors) }
        // Door nodes are added after all room, stair and ramp nodes, so their indices start right
        // after the last room-type node. Doors are colour-matched with an empty material string.
        listOfDoors.forEach { d ->
            val doorIdx = listOfDoorEntities.indexOfFirst { re -> re.id.toString() == d.name }
            // 获取node
            var node = if (doorIdx != -1) {
                val doorEntity = listOfDoorEntities[doorIdx]
                // 创建NodeDisplay
                // TODO 门的材质
                val nodeDisposalIdx =
                    getDisplayIdx(doorEntity.color, doorEntity.opacity, "", nodeDisplayList)
                NavNode(doorEntity.name, nodeDisposalIdx)
            } else {
                null
            }
            if (node != null) {
                val size = listOfNodes.size
                listOfNodes.add(node)
                val doorEdge = mapOfDoorToEdges[d]
                if (doorEdge != null) {
                    val idx = Pair(doorEdge.p0.index, doorEdge.p1.index)
                    // The edge type is stored as a code: Boundary is 0, Door is 1 and ExitDoor is
                    // 2. Any other type adds no edge, although the door node has already been
                    // added.
                    when (doorEdge.type) {
                        Edge.Type.Boundary -> {
                            listOfEdges.add(NavEdge(size, idx, 0))
                        }
                        Edge.Type.Door -> {
                            listOfEdges.add(NavEdge(size, idx, 1))
                        }
                        Edge.Type.ExitDoor -> {
                            listOfEdges.add(NavEdge(size, idx, 2))
                        }
                        else -> {}
                    }
                }
                // In the subdivision mesh a door can map to several edges. Each one gets the same
                // door node index and the same type codes.
                val subdivisionDoorEdges = mapOfDoorToSubdivisionEdges[d]
                subdivisionDoorEdges?.forEach { e ->
                    val idx = Pair(e.p0.index, e.p1.index)
                    when (e.type) {
                        Edge.Type.Boundary -> {
                            subdivisionEdges.add(NavEdge(size, idx, 0))
                        }
                        Edge.Type.Door -> {
                            subdivisionEdges.add(NavEdge(size, idx, 1))
                        }
                        Edge.Type.ExitDoor -> {
                            subdivisionEdges.add(NavEdge(size, idx, 2))
                        }
                        else -> {}
                    }
                }
            }

        }
        // --------------- //
        // 2.3遍历边录入node edge信息
        val navMeshEdgeMap = navMesh.edges
        // Every boundary edge of the whole mesh is added with node index -1, meaning it is tied to
        // no node. These come after the door edges in the list.
        navMeshEdgeMap.forEach { item ->
            val e = item.key
            if (e.type == Edge.Type.Boundary) {
                listOfEdges.add(
                    NavEdge(
                        -1,
                        Pair(e.p0.index, e.p1.index),
                        0
                    )
                )
            }
        }
        val subdivisionEdgeMap = navMesh.subdivision.edges
        subdivisionEdgeMap.forEach { item ->
            val e = item.key
            if (e.type == Edge.Type.Boundary) {
                subdivisionEdges.add(
                    NavEdge(
                        -1,
                        Pair(e.p0.index, e.p1.index),
                        0
                    )
                )
            }
        }
        // 设置仿真导航网格
        simResult.nav = Nav(
            nodeDisplayList,
            listOfNodes,
            listOfVertices,
            listOfEdges,
            listOfFaces,
            subdivisionVertices,
            subdivisionEdges,
            subdivisionFaces
        )

        // 录入电梯信息
        simResult.elevatorInfo.clear()
        // Each simulated elevator is matched to an elevator entity by id text, and the !! throws
        // if none matches. The id is then set from the elevator name parsed as a Long.
        simulation.env.listOfElevators.forEach { e ->
            val elevatorEntity =
                domain.elevatorManager.listOfElevatorEntity.firstOrNull { o -> o.id.toString() == e.name }!!
            val elevatorInfo = elevatorEntity.toElevatorInfo(roomEntity2NodeIdxMap)
            elevatorInfo.id = e.name.toLong()
            simResult.elevatorInfo.add(elevatorInfo)
        }

        // Announces where the viewer project will be saved before any file is written.
        val recordText = I18NUtil.currentSetting.savePath + "：" + outputParam.out_viewer_project
        recordUpdate(recordText)

        val summaryDataCollector = dataCollector.summaryDataCollectorV2
        // One try block covers the summary collection and all three text files. The first
        // exception skips the rest of them, but the result and project files below are still
        // written.
        try {
            summaryDataCollector.collect(outputParam.nameWithoutExtension)
            val text = I18NUtil.currentSetting.savingFile
            recordUpdate(text)
            val timeText = "${I18NUtil.currentSetting.simulationTime}： ${simResult.totalSimTime} s"
            recordUpdate(timeText)
            val path = I18NUtil.currentSetting.simulationDataFileSavePath
            recordUpdate("$path："+"")
            // writeAllText also reports the target path through recordUpdate, so each file path
            // follows its heading label in the progress text.
            writeAllText(outputParam.out_summary, summaryDataCollector.toString())

            val filePaths = "${I18NUtil.currentSetting.resultFileSavePath}："
            recordUpdate(filePaths)

            writeAllText(outputParam.out_room_usage, dataCollector.roomsUsageDataCollector.data.toCSV())
            val flowRateStr = dataCollector.doorFlowRateDataCollector.csvString
            writeAllText(outputParam.out_door_usage, flowRateStr)

            if (isPause) {
                recordUpdate("\n${I18NUtil.currentSetting.pause}\n")
            }

            // The summary's display text is the last progress message. On a pause it comes after
            // the pause marker.
            recordUpdate(summaryDataCollector.showInSimulation())
        } catch (e: Exception) {
            println("概要文件生成出错")
            println(e)
        }
        // The result file is written first, and the viewer project then stores its path in
        // algorithmResultZXRPath.
        serializer.localFileSave(simResult, outputParam.out_results, domain.productTypeManager.getCurrentProductType())

        val data = DomainBase().apply {
            projectData.geometryType = GeometryType.ZX
            projectData.geometryData.addAll(domain.outlineTree.getSceneGeometry())
            projectData.algorithmResultZXRPath = outputParam.out_results
        }
        serializer.localFileSave(data, outputParam.out_viewer_project, domain.productTypeManager.getCurrentProductType())
    }

    /**
     * 获取显示项的索引
     * 如果显示项不存在，则新增一个
     * @param color 颜色
     * @param opacity 透明度
     * @param mat 材质
     * @param nodeDisplayList 现有的显示项列表
     * @return 显示项索引
     */
    private fun getDisplayIdx(color: Color, opacity: Float, mat: String, nodeDisplayList: MutableList<NavNodeDisplay>): Int {
        // Each colour channel and the opacity go from the 0..1 range to 0..255, with fractions cut
        // off; for example, an opacity of 0.5 gives 127. Only these four values are compared when
        // looking for a match.
        val alpha = (opacity * 255).toInt().toShort()
        val r = (color.red * 255).toInt().toShort()
        val g = (color.green * 255).toInt().toShort()
        val b = (color.blue * 255).toInt().toShort()

        // A linear search reuses the first display with the same RGBA values. The list therefore
        // holds distinct colours in the order first seen: two rooms with one colour share index 0,
        // and a third colour gets index 1.
        var nodeDisposalIdx = nodeDisplayList.indexOfFirst { item ->
            item.colorR == r &&
                    item.colorG == g &&
                    item.colorB == b &&
                    item.colorA == alpha
        }

        if (nodeDisposalIdx == -1) {
            nodeDisposalIdx = nodeDisplayList.size
            nodeDisplayList.add(NavNodeDisplay(r, g, b, alpha))
        }

        return nodeDisposalIdx
    }

    /**
     * 记录仿真过程中的更新信息
     * @param str 要记录的信息
     */
    private fun recordUpdate(str: String) {
        // Listeners get the text under the key record with the event onSimulationRecordUpdate.
        domain.notifyEvent("onSimulationRecordUpdate", "record" to str)
    }

    /**
     * 将文本写入文件
     * @param path 文件路径
     * @param content 要写入的内容
     * @return 写入操作是否成功
     */
    private fun writeAllText(path: String, content: String): Boolean {
        // The path is reported before the write, so it shows up in the progress text even if the
        // write then fails.
        recordUpdate(path)

        val f = File(path)
        return try {
            // Parent directories are not created. If one is missing, createNewFile throws an
            // IOException, which is caught below and returns false. writeText replaces any
            // existing content.
            if (!f.exists()) {
                f.createNewFile()
            }
            f.writeText(content, StandardCharsets.UTF_8)
            println("$path 文件写入成功")
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private suspend fun runSimulation(pathParam: PathParam) {
        // The wall-clock start time, used for the elapsed cost time that each frame update
        // reports.
        val costTimeRoot = System.currentTimeMillis()
        val builder = DomainBuilder(domain)
        // onSimulationCreated is sent before the callbacks are set, so listeners get the
        // simulation while it is not yet wired.
        val sim = builder.build()

        domain.notifyEvent("onSimulationCreated", "sim" to sim)

        val collector = DataCollector(sim.crowd, sim.env, sim.simParam, sim, builder)
        // This result object is shared by the frame writer and every saveToFile call, pause saves
        // included.
        val simulationResult = SimulationResult().apply { tSlowMaxContinuous = sim.crowd.tSlowMaxContinuous }
        val zxfrWriter = ZXFRWriter(pathParam, simulationResult, sim)
        // Before the run starts, the navigation-ready event is sent and the first frame is written
        // as a frame that is not skipped.
        sim.beforeSimFunc = {
            domain.notifyEvent("onFinishNav")
            zxfrWriter.writeFrame(it, false)
        }
        // After each update the collector is updated first, and then the frame is written. The
        // remaining count is the total minus agents in the Exit or Remove state. For example, 50
        // agents with 12 exited and 3 removed gives 35.
        sim.afterUpdateFunc = { e, mode, isSkipFrame ->
            collector.update(e, mode)
            zxfrWriter.writeFrame(e, isSkipFrame)
            //Collect occupants
            val agentTotalCount = sim.crowd.listOfAgents.size
            val agentToExit = sim.crowd.listOfAgents.count {
                it.escapeState == Agent.EscapeState.Exit
                        || it.escapeState == Agent.EscapeState.Remove
            }
            domain.notifyEvent("onSimulationOccsTotal", "totalPeopleCount" to agentTotalCount)
                domain.notifyEvent(
                    "onSimulationOccsRem",
                    "remainPeopleCount" to (
                            agentTotalCount -
                                    agentToExit
                            )
                )
            domain.notifyEvent("onSimulationTimeUpdate", "simTime" to sim.simTime.toDouble())
            //Collect costTime
            val costTime = System.currentTimeMillis() - costTimeRoot
            domain.notifyEvent("onSimulationCostTimeUpdate", "costTime" to costTime)
        }
        // When the run ends, the writer is finalized and the collector gets a FrameInfo built from
        // the final step, frame index, passed time and end time.
        sim.afterSimFunc = { e, passedTime ->
            zxfrWriter.afterSimEnd(e)
            //do something that has some meaning in a whole simulation only
            val tp = FrameInfo()
            tp.deltaTime = sim.simParam.simTimeStep
            tp.frameIndex = sim.frameIndex
            tp.passedSimTime = passedTime
            tp.simEndTime = sim.simParam.simEndTime
            collector.collectAfterSimulationEnd(tp, sim.simParam.mode)

            //Collect occupants
            val agentTotalCount = sim.crowd.listOfAgents.size

            val agentToExit = sim.crowd.listOfAgents.count {
                // At the end, agents in the Refuge state or whose current goal is WaitUntilSimEnd
                // also count as done. The final remaining count can therefore be lower than the
                // last per-frame count. For example, 50 agents with 15 exited or removed and 5 in
                // refuge leaves 30.
                val b = it.behaviour.currentGoal() is WaitUntilSimEnd
                it.escapeState == Agent.EscapeState.Exit
                        || it.escapeState == Agent.EscapeState.Remove
                        || it.escapeState == Agent.EscapeState.Refuge
                        || b
            }

            domain.notifyEvent("onSimulationOccsTotal", "totalPeopleCount" to agentTotalCount)
                domain.notifyEvent(
                    "onSimulationOccsRem",
                    "remainPeopleCount" to (
                            agentTotalCount -
                                    agentToExit
                            )
                )
        }


        // On a pause the writer is told first, then a full save runs with isPause set, and only
        // after that is the pause event sent.
        sim.onPauseFunc = { e, _ ->
            zxfrWriter.onSimPause(e)
            saveToFile(pathParam, sim, simulationResult, collector, true)
            domain.notifyEvent("onSimulationPause")
        }

        sim.start(domain)

        // A cancelled run is cleared without any save and without the finish event.
        if (sim.isCancelled) {
            sim.clear()
            return
        }

        // The save runs before sim.clear, because it reads the simulation's crowd, environment and
        // frame index.
        saveToFile(pathParam, sim, simulationResult, collector)

        val fileSavedSuccess = I18NUtil.currentSetting.fileSavedSuccessfully
        domain.notifyEvent("onSimulationRecordUpdate", "record" to fileSavedSuccess)

        domain.notifyEvent("onSimulationFinish")

        sim.clear()
    }
}
