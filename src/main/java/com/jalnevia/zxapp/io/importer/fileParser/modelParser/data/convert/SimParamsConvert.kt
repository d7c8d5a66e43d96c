/*
 * Copies run settings from a SimParams object into domain.simulationParams, all in
 * convertToEntity. Time values go through getSecond to seconds, and the door boundary layer goes
 * to centimetres; each is stored as a Float. No entity is created, so addToDomain and
 * solvedReference are empty.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import merlin.data.AMerlinObj
import merlin.data.SimParams
import org.jscience.physics.units.SI
import thunderheadeng.units.UnitDouble

class SimParamsConvert(simParams: SimParams) : ASingleMerlinObjConvert("", simParams) {
    val simParams: SimParams
        get() = obj!! as SimParams

    /**
     * Converts to SI seconds before dropping the unit, so a value held as 2 minutes gives 120.0.
     */
    private fun getSecond(unitDouble: UnitDouble): Double {
        return unitDouble.convert(SI.SECOND).valueNoUnit
    }

    override fun convertToEntity(domain: Domain) {
        // Used for the door boundary layer, so 0.5 m is stored as 50.0. The specific flow and the
        // maximum density skip conversion and keep the plain number of whatever unit they hold.
        val centi = SI.CENTI(SI.METER)
        // Each get is cast directly, so a missing key or a value of another type throws and stops
        // the import.
        val simulationParams = domain.simulationParams
        // 是否触发最大模拟时间
        simulationParams.isTimeLimited = simParams.get(SimParams.RUNTIME_MAX_FLAG) as Boolean
        // 最大模拟时间，单位为秒。
        simulationParams.limitTime = getSecond(simParams.get(SimParams.RUNTIME_MAX) as UnitDouble).toFloat()
        // 每次时间步的大小，单位为秒。
        simulationParams.timeIntervalSize =
            getSecond(simParams.get(SimParams.DT_SIM) as UnitDouble).toFloat()
        // 输出 3D 数据的频率，单位为秒。
        simulationParams.threeDOutputFreq =
            getSecond(simParams.get(SimParams.DT_VIS) as UnitDouble).toFloat()
        // 输出 CSV 数据的频率，单位为秒。
        simulationParams.csvOutputFreq =
            getSecond(simParams.get(SimParams.DT_CSV) as UnitDouble).toFloat()
        // 输出运行状态的频率，单位为秒。
        simulationParams.runtimeOutputFreq =
            getSecond(simParams.get(SimParams.DT_STATUS) as UnitDouble).toFloat()

        // 反应式引导为 0，否则为 1
        simulationParams.behaviourMode =
            if (simParams.get(SimParams.REACTIVE_STEERING) as Boolean) {
                // The flag is inverted: reactive steering on gives mode 0, and off gives 1.
                0
            } else {
                1
            }

        // 引导系统更新频率，单位为秒。
        simulationParams.steeringUpdateInterval =
            getSecond(simParams.get(SimParams.DT_STEER_UPDATE) as UnitDouble).toFloat()
        // 连接最小流速因子
        simulationParams.minFlowRate =
            (simParams.get(SimParams.MIN_FLOWRATE_FACTOR) as Number).toDouble().toFloat()
        // 是否处理碰撞
        simulationParams.isCollisionControl =
            simParams.get(SimParams.HANDLE_COLLISIONS) as Boolean
        // 是否强制分离
        simulationParams.isForceSplit =
            simParams.get(SimParams.FORCE_SEPARATION) as Boolean
        // 是否使用门流速率限制
        simulationParams.isDoorFlowRateLimited = simParams.get(SimParams.USE_DOOR_QUEUES) as Boolean
        // 门边界层
        simulationParams.steeringBoundaryLayer =
            (simParams.get(SimParams.DOOR_BOUNDARY_LAYER) as UnitDouble).convert(centi).valueNoUnit.toFloat()
        //指定流速转向
        simulationParams.specifyFlow =
            (simParams.get(SimParams.SPECIFIC_FLOW_STEERING) as UnitDouble).valueNoUnit.toFloat()
        //房间密度阈值
        simulationParams.maxRoomDensity =
            (simParams.get(SimParams.DENSITY_MAX) as UnitDouble).valueNoUnit.toFloat()
        // SFPE最小速度因子
        simulationParams.minSpeedFactor =
            (simParams.get(SimParams.MIN_SFPE_VELOCITY_FRACTION) as Number).toDouble().toFloat()
        // 边界层宽度
        simulationParams.sfpeBoundaryLayer =
            (simParams.get(SimParams.DOOR_BOUNDARY_LAYER) as UnitDouble).convert(centi).valueNoUnit.toFloat()
        // 流量门密度阈值
        simulationParams.doorFlowRatesAtHighDensity =
            if (simParams.get(SimParams.DOOR_FLOW_DENSITY_FLAG) as Boolean) {
                // Same inverted mapping as behaviourMode: the door flow density flag true gives 0,
                // and false gives 1.
                0
            } else {
                1
            }
    }

    /**
     * The settings were already written into the domain during convertToEntity.
     */
    override fun addToDomain(domain: Domain) {

    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {

    }
}
