/*
 * Holds one simulation run's settings as delegated observable properties and saves and restores
 * them through the serialization framework. serializer lets BaseEntity write its own data into the
 * writer first, then adds each setting under a string key. deserializer mirrors this: the base
 * reads first, then each key is read back into its property. The key strings in the two methods
 * must stay identical, or a saved value will not be found when loading.
 */
package com.jalnevia.zxapp.model.simulation

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * The domain is only passed on to BaseEntity; this class adds no state beyond the properties
 * below.
 */
class SimulationParams(domain : Domain) : BaseEntity(domain) {
    /** true：时间限制，false：步数限制*/
    var isTimeLimited by Observable(true)
    var limitTime by Observable(1000f)     //s
    /**
     * With the defaults, a 1000 s limit at 0.025 s per interval gives 1000 / 0.025 = 40,000
     * intervals.
     */
    var timeIntervalSize by Observable(0.025f)      //s
    /**
     * These output settings are periods in seconds despite their names: 0.25 s is every 10
     * intervals of 0.025 s, and 1 s is every 40.
     */
    var threeDOutputFreq by Observable(0.25f)     //s
    var csvOutputFreq by Observable(0.25f)     //s
    var runtimeOutputFreq by Observable(1f)     //s

    /** 行为模式 */
    var behaviourMode by Observable(0)

    /**
     * No unit is marked here, unlike the time settings above.
     */
    var steeringUpdateInterval by Observable(0.01f)
    var minFlowRate by Observable(0.01f)
    var isCollisionControl by Observable(true)
    var isForceSplit by Observable(false)
    var isDoorFlowRateLimited by Observable(false)
    var steeringBoundaryLayer by Observable(15f)
    var specifyFlow by Observable(1.32f)
    var maxRoomDensity by Observable(1.88f)
    var minSpeedFactor by Observable(0.15f)
    var sfpeBoundaryLayer by Observable(15f)
    //在高密度下的开门率 1：不改变 0：分配开门率
    var doorFlowRatesAtHighDensity by Observable(0)


    //region Serialize
    override fun serializer(exporter: IExporter): ElementWriter {
        // The base result is reused so that its fields and these settings end up in a single
        // writer.
        val result = super.serializer(exporter)
        with(result){
            // Booleans, floats and Ints are all written through the same write call, keyed by
            // property name.
            write("isTimeLimited",isTimeLimited)
            write("limitTime", limitTime)
            write("timeIntervalSize", timeIntervalSize)
            write("threeDOutputFreq", threeDOutputFreq)
            write("csvOutputFreq", csvOutputFreq)
            write("runtimeOutputFreq", runtimeOutputFreq)

            write("behaviourMode", behaviourMode)
            write("steeringUpdateInterval", steeringUpdateInterval)
            write("minFlowRate", minFlowRate)
            write("isCollisionControl", isCollisionControl)
            write("isForceSplit", isForceSplit)
            write("isDoorFlowRateLimited", isDoorFlowRateLimited)
            write("steeringBoundaryLayer", steeringBoundaryLayer)
            write("specifyFlow", specifyFlow)
            write("maxRoomDensity", maxRoomDensity)
            write("minSpeedFactor", minSpeedFactor)
            write("sfpeBoundaryLayer", sfpeBoundaryLayer)
            write("doorFlowRatesAtHighDensity", doorFlowRatesAtHighDensity)
        }
        return result
    }

    override fun deserializer(reader: ElementReader) {
        // The base restores its state before these settings, in the same order serializer wrote
        // them.
        super.deserializer(reader)
        reader.run {
            // Each read gets the property's current value as its second argument, which on a new
            // instance is the initializer declared above.
            isTimeLimited = read("isTimeLimited", isTimeLimited)
            limitTime = read("limitTime", limitTime)
            timeIntervalSize = read("timeIntervalSize", timeIntervalSize)
            threeDOutputFreq = read("threeDOutputFreq", threeDOutputFreq)
            csvOutputFreq = read("csvOutputFreq", csvOutputFreq)
            runtimeOutputFreq = read("runtimeOutputFreq", runtimeOutputFreq)

            behaviourMode = read("behaviourMode", behaviourMode)
            steeringUpdateInterval = read("steeringUpdateInterval", steeringUpdateInterval)
            minFlowRate = read("minFlowRate", minFlowRate)
            isCollisionControl = read("isCollisionControl", isCollisionControl)
            isForceSplit = read("isForceSplit", isForceSplit)
            isDoorFlowRateLimited = read("isDoorFlowRateLimited", isDoorFlowRateLimited)
            steeringBoundaryLayer = read("steeringBoundaryLayer", steeringBoundaryLayer)
            specifyFlow = read("specifyFlow", specifyFlow)
            maxRoomDensity = read("maxRoomDensity", maxRoomDensity)
            minSpeedFactor = read("minSpeedFactor", minSpeedFactor)
            sfpeBoundaryLayer = read("sfpeBoundaryLayer", sfpeBoundaryLayer)
            doorFlowRatesAtHighDensity = read("doorFlowRatesAtHighDensity", doorFlowRatesAtHighDensity)

        }

    }
    //endregion

}
