/*
 * Builds the end-of-run evacuation summary from the crowd, the environment and the door and room
 * collectors, then renders it as text. collect turns each agent's last frame into seconds and
 * takes each agent's path length. It groups agents by behaviour name and by profile name and fills
 * CompleteSummary rows with min, max, mean and population standard deviation, and each group list
 * ends with a starred total row. It then walks the floors' doors and the rooms that are not stairs
 * or ramps, turning frame indices from the two collectors into seconds via simTimeStep. toString
 * and showInSimulation only read the fields that collect stored, so collect must run before either
 * gives real figures. The nested summary classes supply the row and header strings, and
 * valueWithSpace pads their values.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.productVersion
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Ramp
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.env.Stair
import kotlin.math.sqrt

/**
 * 汇总数据收集器
 */
class SummaryDataCollectorV2(
    val simParam: SimParam,
    val env: Environment,
    val crowd: Crowd,
    val simulation: Simulation,
    val doorFlowRateDataCollector: DoorFlowRateDataCollectorV2,
    val roomsUsageDataCollector: RoomsUsageDataCollectorV2,
    val domainBuilder: DomainBuilder
) {
    //相对于builder中的一些信息
    fun Agent.endFrame(): Int {
        // The frame index of the agent's last recorded frame result; callers multiply it by
        // simParam.simTimeStep to get seconds, e.g. frame 300 at a 0.05 step gives 15.0. It is
        // declared as a member extension, so it is only visible inside this class.
        return this.actualPath.lastFrameResult.frameInfo.frameIndex
    }
    private fun getAgentRelativeEntityName(agent: Agent): String {
        // Maps the agent back to its builder people entity. When there is no entity, the safe call
        // yields null and Kotlin's toString on a null gives the text "null", so summary rows show
        // "null" instead of throwing.
        return domainBuilder.getPeopleEntityByAgent(agent)?.name.toString()
    }

    var name = ""
    /**
     * version and simMode are captured when the object is built and refreshed on every collect.
     */
    var version = productVersion
    var simMode = simParam.mode
    var totalPeopleAmount = 0
    var incompletePeopleAmount = 0
    var completePeopleAmount = 0
    /**
     * A single instance whose fields collect overwrites in place, inside the branch that needs at
     * least one finished agent.
     */
    val allPeopleCompleteTime = CompleteSummary()
    /**
     * Per-behaviour completion rows in seconds, in the order each behaviour name first appears
     * among finished agents, with the starred total row appended last.
     */
    var behaviourCompleteDatas = mutableListOf<CompleteSummary>()
    var profileCompleteDatas = mutableListOf<CompleteSummary>()
    /**
     * Unlike allPeopleCompleteTime, this is replaced by a fresh CompleteSummary on every collect.
     */
    var allPeopleDistanceData = CompleteSummary()
    /**
     * Distance rows use path lengths of every agent, finished or not, so their amounts can exceed
     * those of the completion rows for the same group.
     */
    var behaviourDistanceDatas = mutableListOf<CompleteSummary>()
    var profileDistanceDatas = mutableListOf<CompleteSummary>()
    var componentAmount = 0
    var doorAmount = 0
    /**
     * collect sets this field and startTime to zero on every call; nothing in this class computes
     * either of them.
     */
    var triangleAmount = 0
    var startTime = 0f
    /**
     * Set by collect to simulation.costTime times 0.001, e.g. 2500 becomes 2.5.
     */
    var cpuTime = 0f
    var doorFlowRateDatas = mutableListOf<DoorFlowRateSummary>()
    var roomUsageDatas = mutableListOf<RoomUsageSummary>()

    /**
     * collect clears the per-group and per-door lists first, so a second call (a pause save, then
     * the final save) gives the same rows once, not twice.
     */
    fun collect(fileName: String) {
        behaviourCompleteDatas.clear()
        profileCompleteDatas.clear()
        behaviourDistanceDatas.clear()
        profileDistanceDatas.clear()
        doorFlowRateDatas.clear()
        roomUsageDatas.clear()
        this.name = fileName
        version = productVersion
        simMode = simParam.mode

        // Completion statistics below use only agents whose isEnd is true. Total, complete and
        // incomplete counts always satisfy total = complete + incomplete.
        val listOfAgents = crowd.listOfAgents
        totalPeopleAmount = crowd.listOfAgents.size
        val completeAgentList = listOfAgents.filter { it.isEnd }
        completePeopleAmount = completeAgentList.size
        incompletePeopleAmount = crowd.listOfAgents.size - completeAgentList.size
        //全部人、每种行为和配置文件
        if (completePeopleAmount > 0) {

            //全部人
            val minAgent = completeAgentList.minBy { it.endFrame() }
            // minBy and maxBy return the first agent found on a tie, so that agent's name is the
            // one reported. Times are frame index times simTimeStep.
            allPeopleCompleteTime.min = minAgent.endFrame()* this.simParam.simTimeStep
            val maxAgent = completeAgentList.maxBy { it.endFrame()  }
            allPeopleCompleteTime.max = maxAgent.endFrame()  * this.simParam.simTimeStep
            // Averaging frame indices first and scaling afterwards gives the same mean as
            // averaging the times: frames 100 and 300 at step 0.1 average to 200, which becomes
            // 20.0 s.
            allPeopleCompleteTime.avg = completeAgentList.map { it.endFrame() }.average().toFloat() * this.simParam.simTimeStep
            // The deviation is taken over values that are already scaled, so it is in seconds like
            // min, max and avg.
            allPeopleCompleteTime.std = calculateStandardDeviation(completeAgentList.map { it.endFrame()  * this.simParam.simTimeStep })

            allPeopleCompleteTime.minName = getAgentRelativeEntityName(minAgent)
            allPeopleCompleteTime.maxName = getAgentRelativeEntityName(maxAgent)

            //行为
            val behaviourAgent = completeAgentList.groupBy { it.behaviour.name }
            // groupBy keeps keys in first-appearance order, so rows come out in the order agents
            // are listed. Every group holds at least one agent, so minBy and maxBy cannot throw
            // here.
            behaviourAgent.forEach { (key, value) ->
                val completeSummary = CompleteSummary()
                val minBehaviour = value.minBy { it.endFrame() }
                val maxBehaviour = value.maxBy { it.endFrame() }
                // The row shows the builder entity's display name looked up by behaviour name, or
                // "null" when no entity matches.
                completeSummary.name = domainBuilder.getBehaviourEntityByBehaviourName(key)?.name.toString()
                completeSummary.min = minBehaviour.endFrame() * this.simParam.simTimeStep
                completeSummary.max = maxBehaviour.endFrame() * this.simParam.simTimeStep
                completeSummary.avg = value.map { it.endFrame() }.average().toFloat()* this.simParam.simTimeStep
                completeSummary.std = calculateStandardDeviation(value.map { it.endFrame()* this.simParam.simTimeStep })

                completeSummary.minName = getAgentRelativeEntityName(minBehaviour)
                completeSummary.maxName = getAgentRelativeEntityName(maxBehaviour)
                completeSummary.amount = value.size

                behaviourCompleteDatas.add(completeSummary)
            }
            //行为总值
            val behaviourAll = CompleteSummary()
            // Every finished agent belongs to exactly one behaviour group, so the starred total
            // row's amount equals completePeopleAmount.
            behaviourAll.amount = behaviourCompleteDatas.sumOf { it.amount }
            behaviourAll.name = "*" + I18NUtil.currentSetting.allBehaviors + "*"
            behaviourAll.min = behaviourCompleteDatas.map { it.min }.min()
            behaviourAll.minName = behaviourCompleteDatas.minBy { it.min }.minName
            behaviourAll.max = behaviourCompleteDatas.map { it.max }.max()
            behaviourAll.maxName = behaviourCompleteDatas.maxBy { it.max }.maxName
            // Weighted mean of the group means. Groups averaging 10 s over 3 agents and 20 s over
            // 1 agent give (30 + 20) / 4 = 12.5 s, the same as the plain mean over all finished
            // agents.
            behaviourAll.avg = behaviourCompleteDatas.map { it.avg * it.amount }.sum() / behaviourAll.amount
            // The total row's deviation is computed directly over every finished agent's time, not
            // combined from the group rows.
            behaviourAll.std = calculateStandardDeviation(completeAgentList.map { it.endFrame()* this.simParam.simTimeStep  })
            behaviourCompleteDatas.add(behaviourAll)

            //配置文件
            val profileAgent = completeAgentList.groupBy { it.agentParam.name }
            profileAgent.forEach { (key, value) ->
                val completeSummary = CompleteSummary()
                val minProfile = value.minBy { it.endFrame() }
                val maxProfile = value.maxBy { it.endFrame() }
                // The display name comes from the builder's profile entity for this agentParam
                // name, or "null" when none matches.
                completeSummary.name = domainBuilder.getPeopleProfileEntityByAgentParamName(key)?.name.toString()
                completeSummary.min = minProfile.endFrame() * this.simParam.simTimeStep
                completeSummary.max = maxProfile.endFrame() * this.simParam.simTimeStep
                completeSummary.avg = value.map { it.endFrame() }.average().toFloat() * this.simParam.simTimeStep
                completeSummary.std = calculateStandardDeviation(value.map { it.endFrame()* this.simParam.simTimeStep })

                completeSummary.minName = getAgentRelativeEntityName(minProfile)
                completeSummary.maxName = getAgentRelativeEntityName(maxProfile)
                completeSummary.amount = value.size
                profileCompleteDatas.add(completeSummary)
            }
            //配置文件总值
            val profileAll = CompleteSummary()
            // The sum of the profile group sizes, which is again completePeopleAmount.
            profileAll.amount = profileCompleteDatas.sumOf { it.amount }
            profileAll.name = "*" + I18NUtil.currentSetting.allProfiles + "*"
            profileAll.min = behaviourCompleteDatas.map { it.min }.min()
            profileAll.minName = behaviourCompleteDatas.minBy { it.min }.minName
            profileAll.max = behaviourCompleteDatas.map { it.max }.max()
            profileAll.maxName = behaviourCompleteDatas.maxBy { it.max }.maxName
            profileAll.avg = behaviourCompleteDatas.map { it.avg * it.amount }.sum() / behaviourCompleteDatas.sumOf { it.amount }
            profileAll.std = calculateStandardDeviation(completeAgentList.map { it.endFrame() * this.simParam.simTimeStep })
            profileCompleteDatas.add(profileAll)
        }
        //距离
        //全部人
        val allAgentCompleteSummary = CompleteSummary()
        // This section is not guarded by completePeopleAmount and expects at least one agent in
        // the crowd, since minBy throws on an empty list.
        val minPathPeople = listOfAgents.minBy { it.actualPath.pathLength }
        val maxPathPeople = listOfAgents.maxBy { it.actualPath.pathLength }
        allAgentCompleteSummary.min = minPathPeople.actualPath.pathLength
        allAgentCompleteSummary.max = maxPathPeople.actualPath.pathLength
        allAgentCompleteSummary.minName = getAgentRelativeEntityName(minPathPeople)
        allAgentCompleteSummary.maxName = getAgentRelativeEntityName(maxPathPeople)
        // Path lengths of every agent are used, including agents that have not finished.
        allAgentCompleteSummary.avg = listOfAgents.map { it.actualPath.pathLength }.average().toFloat()
        allAgentCompleteSummary.std = calculateStandardDeviation(listOfAgents.map { it.actualPath.pathLength })
        allPeopleDistanceData = allAgentCompleteSummary

        // These groups are built from all agents, so a behaviour with unfinished agents has a
        // larger amount here than in the completion table.
        val behaviourAgent = listOfAgents.groupBy { it.behaviour.name }
        behaviourAgent.forEach { (key, value) ->
            val completeSummary = CompleteSummary()
            val minBehaviour = value.minBy { it.actualPath.pathLength }
            val maxBehaviour = value.maxBy { it.actualPath.pathLength }
            completeSummary.name = domainBuilder.getBehaviourEntityByBehaviourName(key)?.name.toString()
            completeSummary.min = minBehaviour.actualPath.pathLength
            completeSummary.max = maxBehaviour.actualPath.pathLength
            completeSummary.avg = value.map { it.actualPath.pathLength }.average().toFloat()
            completeSummary.std = calculateStandardDeviation(value.map { it.actualPath.pathLength })
            completeSummary.minName = getAgentRelativeEntityName(minBehaviour)
            completeSummary.maxName = getAgentRelativeEntityName(maxBehaviour)
            completeSummary.amount = value.size
            behaviourDistanceDatas.add(completeSummary)
        }
        //行为总值
        val behaviourAllDistance = CompleteSummary()
        // The sum of the group sizes, which equals totalPeopleAmount.
        behaviourAllDistance.amount = behaviourDistanceDatas.sumOf { it.amount }
        behaviourAllDistance.name = "*" + I18NUtil.currentSetting.allBehaviors + "*"
        behaviourAllDistance.min = behaviourDistanceDatas.map { it.min }.min()
        behaviourAllDistance.minName = behaviourDistanceDatas.minBy { it.min }.minName
        behaviourAllDistance.max = behaviourDistanceDatas.map { it.max }.max()
        behaviourAllDistance.maxName = behaviourDistanceDatas.maxBy { it.max }.maxName
        // Weighted mean of group means: 2 agents averaging 40 and 2 averaging 10 give (80 + 20) /
        // 4 = 25, the plain mean over every agent.
        behaviourAllDistance.avg = behaviourDistanceDatas.map { it.avg * it.amount }.sum() / behaviourAllDistance.amount
        // This deviation uses all agents, like the group statistics above.
        behaviourAllDistance.std = calculateStandardDeviation(listOfAgents.map { it.actualPath.pathLength })
        behaviourDistanceDatas.add(behaviourAllDistance)

        //配置文件
        val profileAgent = listOfAgents.groupBy { it.agentParam.name }
        // Profile groups over all agents, in the order each agentParam name first appears in the
        // crowd list.
        profileAgent.forEach { (key, value) ->
            val completeSummary = CompleteSummary()
            val minProfile = value.minBy { it.actualPath.pathLength }
            val maxProfile = value.maxBy { it.actualPath.pathLength }
            completeSummary.name = domainBuilder.getPeopleProfileEntityByAgentParamName(key)?.name.toString()
            completeSummary.min = minProfile.actualPath.pathLength
            completeSummary.max = maxProfile.actualPath.pathLength
            completeSummary.avg = value.map { it.actualPath.pathLength }.average().toFloat()
            completeSummary.std = calculateStandardDeviation(value.map { it.actualPath.pathLength })
            completeSummary.minName = getAgentRelativeEntityName(minProfile)
            completeSummary.maxName = getAgentRelativeEntityName(maxProfile)
            completeSummary.amount = value.size
            profileDistanceDatas.add(completeSummary)
        }
        //配置文件所有值
        val profileAllDistance = CompleteSummary()
        // Every agent falls in one profile group, so this equals totalPeopleAmount.
        profileAllDistance.amount = profileDistanceDatas.sumOf { it.amount }
        profileAllDistance.name = "*" + I18NUtil.currentSetting.allProfiles + "*"
        profileAllDistance.min = profileDistanceDatas.map { it.min }.min()
        profileAllDistance.minName = profileDistanceDatas.minBy { it.min }.minName
        profileAllDistance.max = profileDistanceDatas.map { it.max }.max()
        profileAllDistance.maxName = profileDistanceDatas.maxBy { it.max }.maxName
        // The same weighting as the behaviour total, which reproduces the mean over every agent.
        profileAllDistance.avg = profileDistanceDatas.map { it.avg * it.amount }.sum() / profileAllDistance.amount
        profileAllDistance.std = calculateStandardDeviation(listOfAgents.map { it.actualPath.pathLength })
        profileDistanceDatas.add(profileAllDistance)

        //构建完成部分
        val floorDoors = env.listOfFloors.flatMap { it.listOfDoors }.toSet().toList()
        val floorRooms = env.listOfFloors.flatMap { it.listOfRooms }

        // The component count includes every room, stairs and ramps among them, plus the distinct
        // doors.
        componentAmount = floorRooms.size + floorDoors.size
        doorAmount = floorDoors.size
        triangleAmount = 0
        startTime = 0f
        cpuTime = simulation.costTime * 0.001f


        //门流量
        floorDoors.forEach {
            // Name and width come from the door itself; times, usage and flow keep their defaults
            // until set below.
            val doorFlowRateSummary = DoorFlowRateSummary(it, domainBuilder)

            // Each pass record pairs an agent (first) with a frame index (second); the frame is
            // scaled to seconds below.
            val passAgents = doorFlowRateDataCollector.getDoorPassAgent(it)

            // With no records, minByOrNull and maxByOrNull return null, so the times stay 0 and
            // the name stays "null".
            val doorPassFirst = passAgents.minByOrNull { it.second }
            if (doorPassFirst != null) {
                doorFlowRateSummary.firstEnterTime = doorPassFirst.second * this.simParam.simTimeStep
            }
            // On a tie for the latest frame, maxByOrNull keeps the first such record, and its
            // agent is named as the last to exit.
            val doorPassLast = passAgents.maxByOrNull { it.second }
            if (doorPassLast != null) {
                doorFlowRateSummary.lastExitTime = doorPassLast.second * this.simParam.simTimeStep
                doorFlowRateSummary.lastExitName =
                    domainBuilder.getPeopleEntityByAgent(doorPassLast.first)?.name.toString()
            }

            // The number of pass records, not of distinct agents, so an agent recorded twice
            // counts twice.
            doorFlowRateSummary.totalUsage = passAgents.size

            // A time span needs at least two records. Flow is records per second from first to
            // last, e.g. 10 records from 2 s to 12 s give 1.0; with one record or none,
            // avgFlowRate stays 0.
            if (passAgents.size > 1) {
                doorFlowRateSummary.avgFlowRate =
                    passAgents.size / (doorFlowRateSummary.lastExitTime - doorFlowRateSummary.firstEnterTime)
            }
            doorFlowRateDatas.add(doorFlowRateSummary)
        }

        //房间使用
        floorRooms.filter { it !is Stair && it !is Ramp }.forEach {
            val roomUsageSummary = RoomUsageSummary(it, domainBuilder)
            // roomPeople maps this room to a map from frame index to the agents recorded at that
            // frame; a room absent from it keeps the zero defaults.
            val roomPassAgentTimeMap = roomsUsageDataCollector.roomPeople[it]
            if (roomPassAgentTimeMap != null) {
                // Frames whose agent collection is empty are dropped first, so the first time is
                // the earliest frame with someone present.
                val roomPassFirst = roomPassAgentTimeMap.filter { it.value.size>0 }.minByOrNull { it.key }
                if (roomPassFirst != null) {
                    roomUsageSummary.firstEnterTime = roomPassFirst.key.toFloat() * this.simParam.simTimeStep
                }

                val roomPassLast = roomPassAgentTimeMap.filter { it.value.size>0 }.maxByOrNull { it.key }
                if (roomPassLast != null) {
                    roomUsageSummary.lastExitTime = roomPassLast.key.toFloat() * this.simParam.simTimeStep
                    // The named agent is the first one listed at the latest non-empty frame.
                    roomUsageSummary.lastExitName = domainBuilder.getPeopleEntityByAgent(roomPassLast.value.first())?.name.toString()
                }

                // Agents are merged across all frames and deduplicated, so someone present over
                // many frames counts once.
                roomUsageSummary.totalUsage = roomPassAgentTimeMap.values.flatten().distinct().size
            }
            roomUsageDatas.add(roomUsageSummary)
        }
    }

    /**
     * Full text report: header, completion tables, distance tables, then component counts, timing,
     * the door flow table and the room usage table. Every label is read from the current language
     * setting when this runs.
     */
    override fun toString(): String {
        val res = StringBuilder()
        val summaryTitle = I18NUtil.currentSetting.summaryTitle
        // The title is written five times, separated by asterisks.
        res.append("***${summaryTitle}***" +
                "${summaryTitle}***" +
                "${summaryTitle}***" +
                "${summaryTitle}***" +
                "${summaryTitle}***").append('\n')
        val simulation = I18NUtil.currentSetting.simulation
        res.append("$simulation：${name}").append('\n')
        val version = I18NUtil.currentSetting.version
        res.append("$version：${this.version}").append('\n')
        val mode = I18NUtil.currentSetting.mode
        // This prints simParam.mode as it is now, not the simMode value captured by collect.
        res.append("$mode：${simParam.mode}").append('\n')
        val totalOccupants = I18NUtil.currentSetting.totalOccupants
        res.append("$totalOccupants：${totalPeopleAmount}").append('\n')

        res.appendLine("")
        val completionTimesForAllOccupants = I18NUtil.currentSetting.completionTimesForAllOccupants
        res.appendLine("${completionTimesForAllOccupants}（s）：")
        res.appendLine(allPeopleCompleteTime.strWithLabel)
        val completionTimesByBehavior = I18NUtil.currentSetting.completionTimesByBehavior
        res.appendLine("${completionTimesByBehavior}（s）")
        res.appendLine(CompleteSummary.behaviourHorizontalTitle)
        // Rows use the comma-separated form, whose field order matches the headers printed above
        // them.
        behaviourCompleteDatas.forEach {
            res.appendLine(it.strWithoutLabelHorizontal)
        }
        res.appendLine("\n")
        val completionTimesByProfile = I18NUtil.currentSetting.completionTimesByProfile
        res.appendLine("${completionTimesByProfile}（s）")
        res.appendLine(CompleteSummary.profileHorizontalTitle)
        profileCompleteDatas.forEach {
            res.appendLine(it.strWithoutLabelHorizontal)
        }

        res.appendLine("\n")
        val totalMovementDistanceForAllOccupants = I18NUtil.currentSetting.travelDistancesForAllOccupants
        res.appendLine("${totalMovementDistanceForAllOccupants}（m）")
        res.appendLine(allPeopleDistanceData.strWithLabel)
        val movementDistanceAverageByBehavior = I18NUtil.currentSetting.movementDistanceByBehavior
        res.appendLine("${movementDistanceAverageByBehavior}（m）")
        res.appendLine(CompleteSummary.behaviourHorizontalTitle)
        behaviourDistanceDatas.forEach {
            res.appendLine(it.strWithoutLabelHorizontal)
        }
        res.appendLine("\n")
        val movementDistanceAverageByProfile = I18NUtil.currentSetting.movementDistanceByProfile
        res.appendLine("${movementDistanceAverageByProfile}（m）")
        res.appendLine(CompleteSummary.profileHorizontalTitle)
        profileDistanceDatas.forEach {
            res.appendLine(it.strWithoutLabelHorizontal)
        }
        res.appendLine("\n")
        val components = I18NUtil.currentSetting.component
        res.appendLine("${components}：${componentAmount}")
        val doors = I18NUtil.currentSetting.door
        res.appendLine("${doors}：${doorAmount}")
        val triangles = I18NUtil.currentSetting.triangle
        res.appendLine("${triangles}：${triangleAmount}")
        val startupTime = I18NUtil.currentSetting.startupTime
        res.appendLine("${startupTime}：${startTime}")
        val cpuTime = I18NUtil.currentSetting.cpuTime
        // The local cpuTime holds the label, so this.cpuTime is needed to print the stored value.
        res.appendLine("${cpuTime}：${this.cpuTime}\n")

        val doorFlowRate = I18NUtil.currentSetting.doorFlowRate
        res.appendLine("${doorFlowRate}：")
        res.appendLine(DoorFlowRateSummary.horizontalTitle)
        res.appendLine(DoorFlowRateSummary.horizontalUnitTitle)
        // One row per distinct door, in floor order, as collect built them.
        doorFlowRateDatas.forEach {
            res.appendLine(it.strWithoutLabelHorizontal)
        }
        res.appendLine("\n")
        val roomUsage = I18NUtil.currentSetting.roomUsage
        res.appendLine("${roomUsage}：")
        res.appendLine(RoomUsageSummary.horizontalTitle)
        res.appendLine(RoomUsageSummary.horizontalUnitTitle)
        // One row per room that is not a stair or ramp.
        roomUsageDatas.forEach {
            res.appendLine(it.strWithoutLabelHorizontal)
        }

        return res.toString()
    }

    /**
     * Shorter report for display during a run: the same header, completion and distance sections
     * as toString, but rows are numbers only, through simulationStrWithoutLabelHorizontal. The
     * component, timing, door and room sections are left out.
     */
    fun showInSimulation(): String {
        val res = StringBuilder()
        val summaryTitle = I18NUtil.currentSetting.summaryTitle
        res.append("***$summaryTitle***$summaryTitle***$summaryTitle***$summaryTitle***$summaryTitle***").append('\n')
        val simulation = I18NUtil.currentSetting.simulation
        res.append("$simulation：${name}").append('\n')
        val version = I18NUtil.currentSetting.version
        res.append("$version：${this.version}").append('\n')
        val mode = I18NUtil.currentSetting.mode
        res.append("$mode：${simParam.mode}").append('\n')
        val totalOccupants = I18NUtil.currentSetting.totalOccupants
        res.append("$totalOccupants：${totalPeopleAmount}").append('\n')

        res.appendLine("")
        val completionTimesForAllOccupants = I18NUtil.currentSetting.completionTimesForAllOccupants
        res.appendLine("${completionTimesForAllOccupants}（s）：")
        // Both reports print the all-occupants block in the labelled multi-line form.
        res.appendLine(allPeopleCompleteTime.strWithLabel)
        val completionTimesByBehavior = I18NUtil.currentSetting.completionTimesByBehavior
        res.appendLine("${completionTimesByBehavior}（s）")
        res.appendLine(CompleteSummary.behaviourHorizontalTitle)
        behaviourCompleteDatas.forEach {
            res.appendLine(it.simulationStrWithoutLabelHorizontal)
        }
        res.appendLine("\n")
        val completionTimesByProfile = I18NUtil.currentSetting.completionTimesByProfile
        res.appendLine("${completionTimesByProfile}（s）")
        res.appendLine(CompleteSummary.profileHorizontalTitle)
        profileCompleteDatas.forEach {
            res.appendLine(it.simulationStrWithoutLabelHorizontal)
        }

        res.appendLine("\n")
        val totalMovementDistanceForAllOccupants = I18NUtil.currentSetting.travelDistancesForAllOccupants
        res.appendLine("${totalMovementDistanceForAllOccupants}（m）")
        res.appendLine(allPeopleDistanceData.strWithLabel)
        val movementDistanceAverageByBehavior = I18NUtil.currentSetting.movementDistanceByBehavior
        res.appendLine("${movementDistanceAverageByBehavior}（m）")
        res.appendLine(CompleteSummary.behaviourHorizontalTitle)
        behaviourDistanceDatas.forEach {
            res.appendLine(it.simulationStrWithoutLabelHorizontal)
        }
        res.appendLine("\n")
        val movementDistanceAverageByProfile = I18NUtil.currentSetting.movementDistanceByProfile
        res.appendLine("${movementDistanceAverageByProfile}（m）")
        res.appendLine(CompleteSummary.profileHorizontalTitle)
        profileDistanceDatas.forEach {
            res.appendLine(it.simulationStrWithoutLabelHorizontal)
        }

        return res.toString()
    }

    //计算标准差
    fun calculateStandardDeviation(numbers: List<Float>): Float {
        // An empty list returns 0, so a group with no values never divides by zero.
        if (numbers.isEmpty()) return 0f

        // average returns a Double, so the differences and the variance are Double and are
        // converted to Float only at the end.
        val mean = numbers.average()
        val squaredDiffs = numbers.map { (it - mean) * (it - mean) }
        // Population variance, divided by n rather than n − 1: [2, 4] gives mean 3, squared
        // differences 1 and 1, variance 1 and deviation 1.
        val variance = squaredDiffs.sum() / squaredDiffs.size
        val standardDeviation = sqrt(variance)

        return standardDeviation.toFloat()
    }

    //计算距离
    fun calculateTotalDistance(coordinates: List<Vector3f>): Float {
        var totalDistance = 0f
        // Fewer than two points have no segment, so the total is 0.
        if (coordinates.size < 2) return totalDistance
        // N points give N − 1 segments, and each adds the distance between one point and the next.
        for (i in 0 until coordinates.size - 1) {
            val currentCoordinate = coordinates[i]
            val nextCoordinate = coordinates[i + 1]
            totalDistance += currentCoordinate.distance(nextCoordinate)
        }
        return totalDistance
    }

    /**
     * One statistics row: min, max, mean and deviation of a value (seconds or path length), the
     * names of the agents at min and max, and the group's name and size. collect fills it, and the
     * string properties render it.
     */
    class CompleteSummary {
        var name = ""
        var min: Float = 0f
        var minName = ""
        var max: Float = 0f
        var maxName = ""
        var avg: Float = 0f
        var std: Float = 0f
        var amount = 0
        /**
         * Three labelled lines used for the all-occupants blocks; the row's name and amount are
         * not printed.
         */
        val strWithLabel: String
            get() = ("最小时间：${min}       完成该值的人员：${minName}  \n"
                    + "最大时间：${max}       完成该值的人员：${maxName}  \n"
                    + "平均时间：${avg}        标准差：${std}")
        /**
         * This field order must match behaviourHorizontalTitle and profileHorizontalTitle, which
         * list min, name, max, name, avg, std, group name, amount.
         */
        val strWithoutLabelHorizontal: String
            get() = ((valueWithSpace(min) + "," + minName) + ". "
                    + (valueWithSpace(max) + "," + maxName) + ". "
                    + (valueWithSpace(avg) + ",") + ". " + (valueWithSpace(std) + ",")
                    + ". " + (name + "," + amount))
        /**
         * Numbers only, each padded by valueWithSpace with no separator, e.g. min 1.5 and max 3.0
         * begin "1.5     3.0     "; names and amount are left out.
         */
        val simulationStrWithoutLabelHorizontal: String
            get() = ((valueWithSpace(min)) + ""
                    + (valueWithSpace(max)) + ""
                    + (valueWithSpace(avg)) + "" + (valueWithSpace(std)) + "")

        companion object {
            // The prefix is rebuilt on every read from the current language setting, so changing
            // the language changes later reports.
            val behaviourHorizontalTitle: String
                get() {
                    val completion_time = I18NUtil.currentSetting.completionTimesByBehavior
                    return ("$completion_time(s)" + "最小时间,完成该值的人员,. "
                            + "最大时间,完成该值的人员,.  "
                            + "平均时间,标准差,. "
                            + "行为名称,行为人数")
                }
            val profileHorizontalTitle: String
                get() = ("完成时间(s)" + "最小时间,完成该值的人员,. "
                        + "最大时间,完成该值的人员,. "
                        + "平均时间,标准差,. "
                        + "画像名称,画像人数")
        }
    }

    /**
     * One door's row. The door width is shown as its straight-line distance, times are in seconds,
     * and the defaults 0 and "null" remain when no agent passed.
     */
    class DoorFlowRateSummary(door: Door, domainBuilder: DomainBuilder) {
        val name: String = door.name
        val straightLineDistance: Float = door.width
        var firstEnterTime = 0f
        var lastExitTime: Float = 0f
        var lastExitName: String = "null"
        var totalUsage: Int = 0
        var avgFlowRate: Float = 0f

        /**
         * avgFlowRate is truncated toward zero by toInt, so 1.9 prints as 1.
         */
        override fun toString(): String {
            return ("门名称：${this.name} 门流量：${this.avgFlowRate.toInt()}"
                    + "  门宽（直线距离）：${this.straightLineDistance}"
                    + "  第一个进入时间：${this.firstEnterTime}  最后离开时间：${this.lastExitTime}  最后离开人：${this.lastExitName}  总使用人数：${this.totalUsage}")
        }

        /**
         * The name is followed by a comma, then each padded value in the order width, first time,
         * last time, last name, usage and flow.
         */
        val strWithoutLabelHorizontal: String
            get() = ((name) + "," + (valueWithSpace(straightLineDistance)) + "" +
                    (valueWithSpace(firstEnterTime)) + "" +
                    (valueWithSpace(lastExitTime)) + "" +
                    (valueWithSpace(lastExitName)) + "" +
                    (valueWithSpace(totalUsage) + "") +
                    (valueWithSpace(avgFlowRate)))

        companion object {
            // The header is rebuilt from the current language setting on every read.
            val horizontalTitle: String
                get() {
                    val doorName = I18NUtil.currentSetting.door
                    val doorWidth = I18NUtil.currentSetting.width
                    val firstEnterTime = I18NUtil.currentSetting.firstIn
                    val lastExitTime = I18NUtil.currentSetting.lastOutTime
                    val lastExitOccupant = I18NUtil.currentSetting.lastOutName
                    val totalOccupants = I18NUtil.currentSetting.totalOccupants
                    val card_flow_rate = I18NUtil.currentSetting.flowAvg
                    return ("${doorName},${doorWidth}" +
                            "${firstEnterTime}" +
                            "${lastExitTime}" +
                            "${lastExitOccupant}" +
                            "${totalOccupants}" +
                            "${card_flow_rate}")
                }

            val horizontalUnitTitle: String
                get() = "," + "（m）," + "（s）," + "（s）,,,（第/s）"
        }
    }

    /**
     * One room's row, with area taken from the room; the defaults remain when the room collector
     * has no entry for it.
     */
    class RoomUsageSummary(room: Room, domainBuilder: DomainBuilder) {
        val name: String = room.name
        val area: Float = room.area
        var firstEnterTime = 0f
        var lastExitTime: Float = 0f
        var lastExitName: String = "null"
        var totalUsage: Int = 0

        override fun toString(): String {
            return ("房间名称：${this.name} 房间面积：${this.area}"
                    + "  第一个进入时间：${this.firstEnterTime}  最后离开时间：${this.lastExitTime}  最后离开人：${this.lastExitName}  总使用人数：${this.totalUsage}")
        }

        /**
         * The same layout as the door row, with area in place of width and no flow field.
         */
        val strWithoutLabelHorizontal: String
            get() = ((name) + "," + (valueWithSpace(area)) + "" +
                    (valueWithSpace(firstEnterTime)) + "" +
                    (valueWithSpace(lastExitTime)) + "" +
                    (valueWithSpace(lastExitName)) + "" +
                    (valueWithSpace(totalUsage) + ""))

        companion object {
            // The header is rebuilt from the current language setting on every read.
            val horizontalTitle: String
                get() {
                    val area = I18NUtil.currentSetting.area
                    val firstEnterTime = I18NUtil.currentSetting.firstIn
                    val lastExitTime = I18NUtil.currentSetting.lastOutTime
                    val lastExitOccupant = I18NUtil.currentSetting.lastOutName
                    val totalOccupants = I18NUtil.currentSetting.totalOccupants
                    return ("${area},${firstEnterTime}" +
                            "${lastExitTime}" +
                            "${lastExitOccupant}" +
                            "${totalOccupants}")
                }

            val horizontalUnitTitle: String
                get() = ",（m²）" + "（s）" + "（s）" + ",," + "（第/s）"
        }
    }
}

/**
 * Joins the given strings with a tab between each, so "a" and "b" give "a\tb".
 */
fun formatStrings(vararg strings: String): String {
    return strings.joinToString("\t")
}

/**
 * The value followed by five spaces, as CompleteSummary's simulation row pads each field,
 * e.g. 1.5 gives "1.5     ".
 */
fun valueWithSpace(value: Any): String {
    return "$value     "
}
