/*
 * Gathers simulation statistics by driving a door flow collector and a room usage collector and
 * wiring both into a summary collector. update runs once per frame: it always counts door passes
 * and takes a timed snapshot when simulated time reaches the next output interval.
 * collectAfterSimulationEnd takes one final snapshot regardless of that schedule. Exceptions on
 * either path are printed and swallowed, so statistics errors do not stop the run.
 */
package com.jalnevia.zxapp.simulation2

import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.builder.DomainBuilder
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class DataCollector(
    val crowd: Crowd,
    val env: Environment,
    val simParam: SimParam,
    simulation: Simulation,
    domainBuilder: DomainBuilder
) {
    // 统计信息相关
    val doorFlowRateDataCollector = DoorFlowRateDataCollectorV2(crowd, env, domainBuilder)
    val roomsUsageDataCollector = RoomsUsageDataCollectorV2(crowd, env, domainBuilder)
    /**
     * Counts the snapshots taken so far, and the next one falls due at csvCollectTimes *
     * csvOutputFreq.
     */
    var csvCollectTimes = 0
    var isCollectCSVEachFrame = false // 是否每一帧都收集csv数据
    val summaryDataCollectorV2 = SummaryDataCollectorV2(
        simParam,
        env,
        crowd,
        simulation,
        doorFlowRateDataCollector,
        roomsUsageDataCollector,
        domainBuilder
    )

    init {
        // When the step is longer than the interval, a threshold passes every frame, so every
        // frame collects.
        if (simParam.simTimeStep > simParam.csvOutputFreq) {
            // 仿真步长大于表格数据输出间隔，这种情况下每一仿真帧都会统计一次数据
            isCollectCSVEachFrame = true
        }
    }

    fun update(frameInfo: FrameInfo, mode: Mode) {
        try {
            doorFlowRateDataCollector.collectPassCountPerFrame(frameInfo.frameIndex)

            // 如果仿真步长时间 > 配置的表格数据更新时间 ，那么一次仿真更新，就会立即统计一次数据。
            if (isCollectCSVEachFrame || frameInfo.passedSimTime >= csvCollectTimes * simParam.csvOutputFreq) {
                // The counter rises once per snapshot, so with an interval of 1.0 and frames at
                // 0.4, 0.8, 1.2, 1.6 and 2.0, snapshots are taken at 0.4, 1.2 and 2.0.
                csvCollectTimes++
                roomsUsageDataCollector.collectAt(frameInfo.passedSimTime.toDouble(), frameInfo.frameIndex)
                doorFlowRateDataCollector.collectAt(frameInfo.passedSimTime.toDouble(), frameInfo.frameIndex)
            }

        } catch (e: Exception) {
            println("统计信息收集错误")
            println(e)
        }
    }

    fun collectAfterSimulationEnd(frameInfo: FrameInfo, mode: Mode) {
        try {
            println("结束后再收集一次")
            doorFlowRateDataCollector.collectPassCountPerFrame(frameInfo.frameIndex)

            roomsUsageDataCollector.collectAt(frameInfo.passedSimTime.toDouble(), frameInfo.frameIndex, true)
            doorFlowRateDataCollector.collectAt(frameInfo.passedSimTime.toDouble(), frameInfo.frameIndex)

        } catch (e: Exception) {
            println("统计信息收集错误")
            println(e)
        }
    }
}
