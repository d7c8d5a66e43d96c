/*
 * Builds a text report at the end of a simulation from agent results, domain counts and the door
 * and room collectors. collect reads every agent from the CrowdHelper. It turns finished agents'
 * end frames into completion times in seconds and every agent's position curve into a path length,
 * each summarised overall, per behaviour and per profile. It then fills one row per door and per
 * room from the two collectors' maps. toString renders all of this as tab-separated tables, so
 * collect must run first or the report shows only defaults.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.productVersion
import kotlin.math.sqrt

/**
 * Receives its collaborators once; all report state lives in the mutable fields below, which only
 * collect fills.
 */
class SummaryDataCollector(
    val domain: Domain,
    val mainScene: MainScene,
    val simulationController: SimulationController,
    val doorFlowRateDataCollector: DoorFlowRateDataCollector,
    val roomsUsageDataCollector: RoomsUsageDataCollector
) {
    /**
     * Set to the file name passed to collect and printed as the simulation name.
     */
    var name: String = ""
    var version: String = productVersion
    /**
     * toString prints "Steering" when this is 0 and "SPFE" for any other value.
     */
    var simMode = domain.simulationParams.behaviourMode
    /**
     * collect splits allAgents on isSimEnd, so complete plus incomplete always equals this total.
     */
    var totalPeopleAmount = 0
    var completePeopleAmount = 0
    var incompletePeopleAmount = 0

    /**
     * One statistics row for a group of agents: the extreme values, the names of the agents that
     * reach them, the mean and the population standard deviation. For completion rows the values
     * are seconds (end frame × timeIntervalSize); for distance rows they are summed segment
     * lengths of the position curve.
     */
    class CompleteSummary {
        companion object {
            /**
             * Eight tab-separated titles, one per cell written by getStrWithoutLabelHorizontal, in
             * the same order.
             */
            val behaviourHorizontalTitle = formatStrings("      行为", "数量", " 最小值", " 最小值的名字", " 最大值", " 最大值的名字", " 平均值", "标准差")
            /**
             * Same eight columns as the behaviour title; only the first heading differs.
             */
            val profileHorizontalTitle = formatStrings("      属性", "数量", " 最小值", " 最小值的名字", " 最大值", " 最大值的名字", " 平均值", "标准差")
        }


        var name = ""
        var amount = 0
        var min = 0f
        var max = 0f
        var minName = ""
        var maxName = ""
        var avg = 0f
        var std = 0f

        /**
         * Builds one "Key;value" pair per line; trimIndent removes the raw string's shared leading
         * whitespace so each line starts at its key.
         */
        fun getStr(): String {
            val separator = ";"
            val prefix = """
                Name$separator$name
                PopulationNum$separator$amount
                Min$separator$min
                Max$separator$max
                Avg$separator$avg
                Std$separator$std
            """.trimIndent()
            return if (amount > 0) {
                prefix
            } else {
                """
                $prefix
                MinName$separator$minName
                MaxName$separator$maxName
            """.trimIndent()
            }
        }

        /**
         * Writes the same fields as getStr, in the same order, as a single semicolon-separated row
         * with no keys.
         */
        fun getStrWithoutLabel(): String {
            val separator = ";"
            val prefix = """$name$separator$amount$separator$min$separator$max$separator$avg$separator$std"""
            return if (amount > 0) {
                prefix
            } else {
                """$prefix$separator$minName$separator$maxName"""
            }
        }

        /**
         * Prints only min, max, avg and std, each on its own labelled line, with the agent name
         * quoted right after its value. name and amount are left out, and collect never sets them
         * on the overall rows that use this form.
         */
        fun getStrWithLabel(): String {
            var s = ""
            s += "  最小："+min.toString()+"\"${minName}\""+"\n"
            s += "  最大："+max.toString()+"\"${maxName}\""+"\n"
            s += "  平均值："+avg.toString()+"\n"
            s += "  标准差："+std.toString()+"\n"
            return s
        }

        /**
         * Emits the eight cells that match the title rows; the two agent names are wrapped in
         * quotes so names containing spaces stay visibly grouped.
         */
        fun getStrWithoutLabelHorizontal():String{
            return formatStrings(
                "${name}",
                amount.toString(),
                min.toString(),
                "\"${minName}\"",
                max.toString(),
                "\"${maxName}\"",
                avg.toString(),
                std.toString(),
            )
        }

        /**
         * "min" gives "min;minName", "max" gives "max;maxName", and any other value, including an
         * empty string, gives "name;amount;avg;std".
         */
        fun getStrWithoutLabel(type: String): String {
            val separator = ";"

            var str = ""

            if (type == "min") {
                str += min.toString() + separator + minName
            } else if (type == "max") {
                str += max.toString() + separator + maxName
            } else {
                str += name + separator + amount + separator + avg + separator + std
            }

            return str
        }

        /**
         * Delegates to the key-per-line form.
         */
        override fun toString(): String {
            return getStr()
        }
    }

    //所有人员的通行完成时间总结
    val allPeopleCompleteTime = CompleteSummary()

    //按行为属性进行的统计
    var behaviourCompleteDatas = mutableListOf<CompleteSummary>()

    //按人员属性进行的统计
    var profileCompleteDatas = mutableListOf<CompleteSummary>()

    //所有人员的移动距离
    var allPeopleDistanceData = CompleteSummary()

    //按行为属性进行的统计
    var behaviourDistanceDatas = mutableListOf<CompleteSummary>()

    //按人员属性进行的统计
    var profileDistanceDatas = mutableListOf<CompleteSummary>()


    /**
     * Counts every room entity plus every door, as set by collect.
     */
    var componentAmount = 0
    var doorAmount = 0


    //三角形数量
    var triangleAmount = 0

    //模拟开始时间（所有人员的开始时间应该是一样的）
    var startTime = 0f
    /**
     * Written by collect as costTime × 0.001, so a costTime of 2500 is reported as 2.5.
     */
    var cpuTime = 0f


    //门流速，，，
    class DoorFlowRateSummary(val door: DoorEntity) {

        companion object {
            /**
             * Six columns that match getStrWithoutLabelHorizontal; horizontalUnitTitle below gives
             * each column's unit in the same positions.
             */
            val horizontalTitle = formatStrings("           门", "第一个进入", "最后一个出去","最后一个出去的名称", "  总的使用", "     平均流量")
            val horizontalUnitTitle = formatStrings("", "  (s)", "  (s)","", "(pers)", "(pers/s)")
        }
        /**
         * Number of recorded pairs for the door, so an agent recorded twice counts twice.
         */
        var totalUsage = 0
        /**
         * Left at 0 unless the door has more than one recorded pair.
         */
        var avgFlowRate = 0f
        var firstEnterTime = 0f
        var lastExitTime = 0f
        var lastExitName = ""

        /**
         * Emits two lines joined by a newline; the second holds the door's flow rate with its unit
         * (pers/s) and the last exit time.
         */
        fun getStr(): String {
            val separator = ";"

            var str = ""
            str += """
            ${door.name}$separator$totalUsage$separator$avgFlowRate$separator$firstEnterTime
            ${door.name}$separator$avgFlowRate${separator}(pers/s)$separator$lastExitTime
        """.trimIndent()
            return str
        }

        /**
         * Same values as getStr without its second line: name, usage, flow rate, first enter and
         * last exit.
         */
        fun getStrWithoutLabel(): String {
            val separator = ";"

            var str = ""
            str += "${door.name}$separator$totalUsage$separator$avgFlowRate$separator$firstEnterTime$separator$lastExitTime"

            return str
        }
        /**
         * The first cell is "floor->door". If locateFloor returns null, the string template prints
         * "null" as the floor name.
         */
        fun getStrWithoutLabelHorizontal():String{
            return formatStrings(
                "${door.domain.floorManager.locateFloor(door)?.name}->${door.name}",
                firstEnterTime.toString(),
                lastExitTime.toString(),
                lastExitName,
                totalUsage.toString(),
                avgFlowRate.toString()
            )
        }
    }

    /**
     * Rows appended by collect in allDoors order; a second collect call appends a second set after
     * the first.
     */
    var doorFlowRateDatas = mutableListOf<DoorFlowRateSummary>()

    //房间的使用情况（人员在其内的统计）
    class RoomUsageSummary(val room: RoomEntity) {
        companion object {
            val horizontalTitle = formatStrings("           房间", "第一个进入", "最后一个出去","最后一个出去的名称", "  总的使用")
            val horizontalUnitTitle = formatStrings("", "  (s)", "  (s)","", "(pers)")
        }
        var totalUsage = 0
        var firstEnterTime = 0f
        var lastExitTime = 0f
        var lastExitName = ""
        var avgFlowRate: Float = 0f

        // Three lines: name with usage and first entry, a line with only the name, and name with
        // last exit time.
        fun getStr(): String {
            val separator = ";"

            var str = ""
            str += """
            ${room.name}$separator$totalUsage$separator$firstEnterTime
            ${room.name}
            ${room.name}$separator$lastExitTime
        """.trimIndent()

            return str
        }

        fun getStrWithoutLabel(): String {
            val separator = ";"

            var str = ""
            str += "${room.name}$separator$totalUsage$separator$firstEnterTime$separator$lastExitTime"

            return str
        }

        // Five columns matching horizontalTitle. As for doors, a room with no located floor is
        // shown as "null->room".
        fun getStrWithoutLabelHorizontal(): String {
            return formatStrings(
                "${room.domain.floorManager.locateFloor(room)?.name}->${room.name}",
                firstEnterTime.toString(),
                lastExitTime.toString(),
                lastExitName,
                totalUsage.toString(),
            )
        }
    }

    /**
     * Rows appended in allRoomEntity order, one per room per collect call.
     */
    var roomUsageDatas = mutableListOf<RoomUsageSummary>()


    /**
     * Runs in a fixed order: header counts, completion times, distances, domain counts, doors,
     * then rooms. Every list field is appended to and never cleared here.
     */
    fun collect(fileName: String, crowdHelper: CrowdHelper) {
        name = fileName
        version = productVersion
        simMode = domain.simulationParams.behaviourMode
        // finishedData and incompletePeopleAmount use the same isSimEnd test, so the two counts
        // partition allAgents.
        totalPeopleAmount = crowdHelper.allAgents.size
        val finishedData = crowdHelper.allAgents.filter { it.isSimEnd }
        completePeopleAmount = finishedData.size
        incompletePeopleAmount = crowdHelper.allAgents.count { !it.isSimEnd }
        ///计算人员结束的时间
        if (completePeopleAmount > 0) {
            //总览
            val timeInterval = domain.simulationParams.timeIntervalSize
            // Raw end frames; each value is scaled by timeInterval only after it is aggregated.
            val finishTimes = finishedData.map { it.peopleResult.endFrame }

            // minBy and maxBy return the first agent holding the extreme frame, so ties are named
            // by list order.
            val finishedTimeData = finishedData.minBy { it.peopleResult.endFrame }
            allPeopleCompleteTime.min = finishedTimeData.peopleResult.endFrame * timeInterval
            val lastFinishedData = finishedData.maxBy { it.peopleResult.endFrame }
            allPeopleCompleteTime.max = lastFinishedData.peopleResult.endFrame * timeInterval
            // Frames are averaged before scaling: end frames 100 and 200 with an interval of 0.1
            // give 150 × 0.1 = 15 s.
            allPeopleCompleteTime.avg = finishTimes.average().toFloat() * timeInterval
            // std is computed over raw endFrame values and then multiplied by timeInterval, so like
            // min, max and avg it is in seconds.
            allPeopleCompleteTime.std = calculateStandardDeviation(finishTimes.map { it.toFloat() }) * timeInterval
            allPeopleCompleteTime.minName = finishedTimeData.people.name
            allPeopleCompleteTime.maxName = lastFinishedData.people.name

            //按行为属性
            val behaviourGroup = finishedData.groupBy { it.people.behaviour }
            // groupBy keeps keys in the order they first appear among finished agents, and that
            // order becomes the table's row order.
            for ((key, value) in behaviourGroup) {
                var data = CompleteSummary()

                val finishTime = value.minBy { it.peopleResult.endFrame }
                val maxTime = value.maxBy { it.peopleResult.endFrame }
                data.name = key.name
                data.min = finishTime.peopleResult.endFrame * timeInterval
                data.max = maxTime.peopleResult.endFrame * timeInterval
                data.avg = value.map { it.peopleResult.endFrame }.average().toFloat() * timeInterval
                data.std = calculateStandardDeviation(value.map { it.peopleResult.endFrame.toFloat() }) * timeInterval
                data.minName = finishTime.people.name
                data.maxName = maxTime.people.name
                data.amount = value.size

                behaviourCompleteDatas.add(data)
            }
            // The aggregate row is appended after the group rows, so it prints last. min and max
            // come from the group rows, and avg is weighted by group size: groups averaging 10 s
            // (2 agents) and 20 s (1 agent) give (20 + 20) / 3 ≈ 13.3 s.
            var data = CompleteSummary()
            data.amount = behaviourCompleteDatas.sumOf { it.amount }
            data.name = "*全部行为*"
            data.min = behaviourCompleteDatas.map { it.min }.min()
            data.minName = behaviourCompleteDatas.minBy { it.min }.minName
            data.max = behaviourCompleteDatas.map { it.max }.max()
            data.maxName = behaviourCompleteDatas.maxBy { it.max }.maxName
            data.avg = behaviourCompleteDatas.map { it.avg * it.amount }.sum() / data.amount
            // A standard deviation cannot be pooled from group values alone, so it is recomputed
            // over every finished agent's frame.
            data.std = calculateStandardDeviation(finishedData.map { it.peopleResult.endFrame.toFloat() }) * timeInterval
            behaviourCompleteDatas.add(data)

            //按人员属性
            val profileGroup = finishedData.groupBy { it.currentPeopleProfile }
            // Same per-group computation as the behaviour loop, keyed by currentPeopleProfile
            // instead.
            for ((key, value) in profileGroup) {
                var data = CompleteSummary()

                val finishTime = value.minBy { it.peopleResult.endFrame }
                val maxTime = value.maxBy { it.peopleResult.endFrame }
                data.name = key.name
                data.min = finishTime.peopleResult.endFrame * timeInterval
                data.max = maxTime.peopleResult.endFrame * timeInterval
                data.avg = value.map { it.peopleResult.endFrame }.average().toFloat() * timeInterval
                data.std = calculateStandardDeviation(value.map { it.peopleResult.endFrame.toFloat() }) * timeInterval
                data.minName = finishTime.people.name
                data.maxName = maxTime.people.name
                data.amount = value.size

                profileCompleteDatas.add(data)
            }
            data = CompleteSummary()
            data.amount = profileCompleteDatas.sumOf { it.amount }
            data.name = "*全部人员属性*"
            data.min = behaviourCompleteDatas.map { it.min }.min()
            data.minName = behaviourCompleteDatas.minBy { it.min }.minName
            data.max = behaviourCompleteDatas.map { it.max }.max()
            data.maxName = behaviourCompleteDatas.maxBy { it.max }.maxName
            data.avg = behaviourCompleteDatas.map { it.avg * it.amount }.sum() / behaviourCompleteDatas.sumOf { it.amount }
            data.std = calculateStandardDeviation(finishedData.map { it.peopleResult.endFrame.toFloat() }) * timeInterval
            profileCompleteDatas.add(data)
        }

        ///计算人员移动距离
        //整体
        if (crowdHelper.allAgents.isNotEmpty()) {
        // Built as a local and assigned at the end, replacing the field's previous object.
        val distanceData = CompleteSummary()
        // Distance stats use allAgents, finished or not, and are skipped when there are no
        // agents. calculateTotalDistance is re-run for every
        // comparison, so cost grows with agents times path points.
        val minDistanceData = crowdHelper.allAgents.minBy { calculateTotalDistance(it.peopleResult.posCurve.values) }
        val maxDistanceData = crowdHelper.allAgents.maxBy { calculateTotalDistance(it.peopleResult.posCurve.values) }
        distanceData.min = calculateTotalDistance(minDistanceData.peopleResult.posCurve.values)
        distanceData.minName = minDistanceData.people.name
        distanceData.max = calculateTotalDistance(maxDistanceData.peopleResult.posCurve.values)
        distanceData.maxName = maxDistanceData.people.name
        // Path lengths are averaged without a time scale, so distances stay in the position
        // curve's own units.
        distanceData.avg = crowdHelper.allAgents.map { calculateTotalDistance(it.peopleResult.posCurve.values) }.average().toFloat()
        distanceData.std = calculateStandardDeviation(crowdHelper.allAgents.map { calculateTotalDistance(it.peopleResult.posCurve.values) })
        // name and amount are never set on this row; the report prints it through getStrWithLabel,
        // which omits both.
        allPeopleDistanceData = distanceData

        //按行为属性
        for ((key, value) in crowdHelper.allAgents.groupBy { it.people.behaviour }) {
            // Includes agents that did not finish, so their partial paths count toward each
            // behaviour's distance figures.
            var data = CompleteSummary()

            val minDistanceData = value.minBy { calculateTotalDistance(it.peopleResult.posCurve.values) }
            val maxDistanceData = value.maxBy { calculateTotalDistance(it.peopleResult.posCurve.values) }
            data.name = key.name
            data.min = calculateTotalDistance(minDistanceData.peopleResult.posCurve.values)
            data.max = calculateTotalDistance(maxDistanceData.peopleResult.posCurve.values)
            data.avg = value.map { calculateTotalDistance(it.peopleResult.posCurve.values) }.average().toFloat()
            data.std = calculateStandardDeviation(value.map { calculateTotalDistance(it.peopleResult.posCurve.values) })
            data.minName = minDistanceData.people.name
            data.maxName = maxDistanceData.people.name
            data.amount = value.size

            behaviourDistanceDatas.add(data)
        }
        // Combines the behaviour rows the same way as the completion aggregate: extremes from the
        // rows, avg weighted by amount.
        var data = CompleteSummary()
        data.amount = behaviourDistanceDatas.sumOf { it.amount }
        data.name = "*全部行为*"
        data.min = behaviourDistanceDatas.map { it.min }.min()
        data.minName = behaviourDistanceDatas.minBy { it.min }.minName
        data.max = behaviourDistanceDatas.map { it.max }.max()
        data.maxName = behaviourDistanceDatas.maxBy { it.max }.maxName
        data.avg = behaviourDistanceDatas.map { it.avg * it.amount }.sum() / behaviourDistanceDatas.sumOf { it.amount }
        // The std of this "all" row uses all agents, like min, max and avg above.
        data.std = calculateStandardDeviation(crowdHelper.allAgents.map { calculateTotalDistance(it.peopleResult.posCurve.values) })
        behaviourDistanceDatas.add(data)

        //按人员属性
        for ((key, value) in crowdHelper.allAgents.groupBy { it.currentPeopleProfile }) {
            var data = CompleteSummary()

            val minDistanceData = value.minBy { calculateTotalDistance(it.peopleResult.posCurve.values) }
            val maxDistanceData = value.maxBy { calculateTotalDistance(it.peopleResult.posCurve.values) }
            data.name = key.name
            data.min = calculateTotalDistance(minDistanceData.peopleResult.posCurve.values)
            data.max = calculateTotalDistance(maxDistanceData.peopleResult.posCurve.values)
            data.avg = value.map { calculateTotalDistance(it.peopleResult.posCurve.values) }.average().toFloat()
            data.std = calculateStandardDeviation(value.map { calculateTotalDistance(it.peopleResult.posCurve.values) })
            data.minName = minDistanceData.people.name
            data.maxName = maxDistanceData.people.name
            data.amount = value.size

            profileDistanceDatas.add(data)
        }
        // Reuses the same local var declared for the behaviour aggregate, now holding a fresh row
        // for the profile table.
        data = CompleteSummary()
        data.amount = profileDistanceDatas.sumOf { it.amount }
        data.name = "*全部人员属性*"
        data.min = profileDistanceDatas.map { it.min }.min()
        data.minName = profileDistanceDatas.minBy { it.min }.minName
        data.max = profileDistanceDatas.map { it.max }.max()
        data.maxName = profileDistanceDatas.maxBy { it.max }.maxName
        // Weighted mean: profile rows with avg 4 (3 agents) and avg 8 (1 agent) give (12 + 8) / 4
        // = 5.
        data.avg = profileDistanceDatas.map { it.avg * it.amount }.sum() / profileDistanceDatas.sumOf { it.amount }
        data.std = calculateStandardDeviation(crowdHelper.allAgents.map { calculateTotalDistance(it.peopleResult.posCurve.values) })
        profileDistanceDatas.add(data)
        }


        // Rooms and doors are the only kinds counted as components here.
        componentAmount = domain.roomManager.allRoomEntity.size + domain.doorManager.allDoors.size
        doorAmount = domain.doorManager.allDoors.size

        // Always written as 0 here.
        triangleAmount = 0

        // Fixed at 0, matching the field comment that all agents share one start time.
        startTime = 0f
        // Read once at collection time, so any later change to costTime does not appear in the
        // report.
        cpuTime = simulationController.costTime * 0.001f

        //门流速，，，
        for (door in domain.doorManager.allDoors) {
            // A door that is missing from doorPeople still gets a row, with every value at 0 and
            // an empty last-exit name.
            var data = DoorFlowRateSummary(door)

            data.also {
                // Each pair holds a named object in first and a frame number in second, which is
                // converted to seconds below.
                val localDoorPeople =
                    doorFlowRateDataCollector.doorPeople[door]
                if (localDoorPeople != null) {
                    val timeInterval = domain.simulationParams.timeIntervalSize
                    // The earliest recorded frame over all pairs for this door becomes
                    // firstEnterTime.
                    val firstEnterTimeWrapper = localDoorPeople.minByOrNull { it.second }
                    if (firstEnterTimeWrapper != null) {
                        data.firstEnterTime = firstEnterTimeWrapper.second * timeInterval
                    }
                    // lastExitTime is simply the latest recorded frame of any pair, with the name
                    // taken from that pair.
                    val lastExitTimeWrapper = localDoorPeople.maxByOrNull { it.second }
                    if (lastExitTimeWrapper != null) {
                        data.lastExitTime = lastExitTimeWrapper.second * timeInterval
                        data.lastExitName = lastExitTimeWrapper.first.name
                    }
                    data.totalUsage = localDoorPeople.size

                    // Pairs divided by the time span: 10 pairs with first at 5 s and last at 25 s
                    // give 10 / 20 = 0.5 pers/s.
                    if (localDoorPeople.size > 1) {
                        data.avgFlowRate = localDoorPeople.size / (data.lastExitTime - data.firstEnterTime)
                    }
                }
            }

            doorFlowRateDatas.add(data)
        }

        //房间的使用情况（人员在其内的统计）
        for (room in domain.roomManager.allRoomEntity) {
            // A room missing from roomPeople still gets a zero row.
            var data = RoomUsageSummary(room)

            data.also {
                // The map's keys are frame numbers and each value holds the people in the room at
                // that frame; the filter drops frames with nobody.
                val localRoomPeople =
                    roomsUsageDataCollector.roomPeople[room]
                if (localRoomPeople != null) {
                    val timeInterval = domain.simulationParams.timeIntervalSize
                    localRoomPeople.filter { it.value.size > 0 }
                        .also { filteredMap ->
                            it.firstEnterTime = (filteredMap.keys.minByOrNull { it } ?: 0) * timeInterval
                            val lastExitTime = filteredMap.keys.maxByOrNull { it } ?: 0
                            it.lastExitTime = lastExitTime * timeInterval
                            // Names the first person listed at the last occupied frame, or an
                            // empty string when there is none.
                            it.lastExitName = filteredMap[lastExitTime]?.first()?.name ?: ""

                            // Counts distinct people over all frames: A present in frames 1–3 and
                            // B in frame 2 give 2, not 4.
                            it.totalUsage = localRoomPeople.flatMap { entry -> entry.value }.distinct().size
                        }
                }
            }

            roomUsageDatas.add(data)
        }

    }

    /**
     * Writes sections in a fixed order: header, completion tables, distance tables, counts and
     * times, door table, room table. Each table prints its title row, then its rows, with the
     * aggregate row last.
     */
    override fun toString(): String {
        val star42 = "***"

        var str = ""
        str += "${star42}概要${star42}概要${star42}概要${star42}概要${star42}概要${star42}"
        str += "\n"
        str += "模拟：" + name
        str += "\n"
        str += "版本：" + version

        str += "\n"
        // Only value 0 maps to "Steering"; any other mode prints "SPFE".
        str += "模式：" + if (simMode == 0) "Steering" else "SPFE"
        str += "\n"
        str += "总人数：" + totalPeopleAmount

        str += "\n"
        str += ""
        str += "\n"
        str += "对应所有人员的完成时间（s）：" + ""
        str += "\n"





        // The overall completion row uses labelled lines because its name and amount are never
        // filled.
        str += allPeopleCompleteTime.getStrWithLabel()
        str += "\n"




        str += "按行为的完成时间（s）" + ""

        str += "\n"


        // The behaviour title row is reused for both the completion and the distance tables.
        str += CompleteSummary.behaviourHorizontalTitle
        str += "\n"

        for (it in behaviourCompleteDatas) {
            str += it.getStrWithoutLabelHorizontal()

            str += "\n"
        }



        str += "\n"
        str += "\n"



        str += "按人员属性的完成时间（s）" + ""

        str += "\n"

        str += CompleteSummary.profileHorizontalTitle
        str += "\n"

        for (it in profileCompleteDatas) {
            str += it.getStrWithoutLabelHorizontal()

            str += "\n"
        }



        str += "\n"
        str += "\n"



        str += "所有人员的移动距离（m）" + ""
        str += "\n"

        str += allPeopleDistanceData.getStrWithLabel()
        str += "\n"





        str += "按行为的移动距离（m）" + ""

        str += "\n"

        str += CompleteSummary.behaviourHorizontalTitle
        str += "\n"

        for (it in behaviourDistanceDatas) {
            str += it.getStrWithoutLabelHorizontal()

            str += "\n"
        }


        str += "\n"
        str += "\n"




        str += "按人员属性的移动距离（m）" + ""

        str += "\n"

        str += CompleteSummary.profileHorizontalTitle
        str += "\n"

        for (it in profileDistanceDatas) {
            str += it.getStrWithoutLabelHorizontal()

            str += "\n"
        }



        str += "\n"
        str += ""
        str += "\n"

        str += "组件：" + componentAmount
        str += "\n"
        str += "门：" + doorAmount


        str += "\n"

        str += "三角形：" + triangleAmount
        str += "\n"
        str += "启动时间：" + startTime
        str += "\n"
        // cpuTime is the scaled value set in collect.
        str += "CPU时间：" + cpuTime + "\n"


        str += "\n"
        str += "门流速：" + ""

        str += "\n"

        // The door table has a title row and a unit row, both with the same six columns as each
        // door row.
        str += DoorFlowRateSummary.horizontalTitle
        str += "\n"
        str += DoorFlowRateSummary.horizontalUnitTitle
        str += "\n"

        for (it in doorFlowRateDatas) {
            str += it.getStrWithoutLabelHorizontal()

            str += "\n"
        }


        str += "\n"
        str += "\n"
        str += "房间使用情况（房间内人员情况）：" + ""

        str += "\n"

        str += RoomUsageSummary.horizontalTitle
        str += "\n"
        str += RoomUsageSummary.horizontalUnitTitle
        str += "\n"

        for (it in roomUsageDatas) {
            str += it.getStrWithoutLabelHorizontal()

            str += "\n"
        }



        return str
    }

    /**
     * 计算一组数字的标准差
     * @param numbers 数字列表
     * @return 标准差，如果列表为空则返回0f
     */
    fun calculateStandardDeviation(numbers: List<Float>): Float {
        // Returns 0 for an empty list instead of dividing by zero; a single value also yields 0.
        if (numbers.isEmpty()) return 0f

        // average returns a Double, so the squared differences and the variance are computed in
        // Double and narrowed to Float only at the end.
        val mean = numbers.average()
        val squaredDifferences = numbers.map { (it - mean) * (it - mean) }
        // Dividing by n gives the population variance: for [1, 3] the mean is 2, the variance is
        // (1 + 1) / 2 = 1 and the deviation is 1.
        val variance = squaredDifferences.sum() / numbers.size

        return sqrt(variance).toFloat()
    }

    /**
     * 计算一串坐标点依次连接的总距离
     * @param coordinates 坐标列表
     * @return 总距离，少于两个点时返回0f
     */
    fun calculateTotalDistance(coordinates: List<Vector3f>): Float {
        // With fewer than two points there is no segment, so the path length is 0.
        if (coordinates.size < 2) return 0f
        var totalDistance = 0f
        for (i in 0 until coordinates.size - 1) {
            val currentPoint = coordinates[i]
            val nextPoint = coordinates[i + 1]

            // 计算两点之间的距离
            val segmentDistance = currentPoint.distance(nextPoint)
            totalDistance += segmentDistance
        }

        return totalDistance
    }
}

// Joins the given columns into one tab-separated row.
fun formatStrings(vararg strings: String): String {
    // Cells are joined by tabs only and are not padded, so column alignment depends on the
    // viewer's tab stops; ("a", "b") becomes "a\tb".
    return strings.joinToString("\t")
}
