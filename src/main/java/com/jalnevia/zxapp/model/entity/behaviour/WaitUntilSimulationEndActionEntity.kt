/*
 * Models a behaviour action that waits for the simulation to end and is marked final. Its wait
 * mode is written and read as an integer next to the base action fields, and it is copied along
 * with them on clone.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * 等待仿真完成的行为动作
 */
class WaitUntilSimulationEndActionEntity(domain: Domain, behaviour: BehaviourEntity) : BehaviourActionEntity(domain, behaviour) {

    override var name: String by Observable(I18NUtil.currentSetting.waitUntilSimulationEnd)

    override var isFinal: Boolean = true

    /**
     * 等待模式
     */
    var waitMode: WaitMode by Observable(WaitMode.AvoidOthers)

    override fun serializer(exporter: IExporter): ElementWriter {
        val result = super.serializer(exporter)
        result.write("waitMode", waitMode.value)
        return result
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing entry reads as 0, and the number is then used as a position in
        // WaitMode.values() rather than matched against each mode's value.
        @Suppress("LocalVariableName") val _waitMode = (reader.read("waitMode", 0) as Number).toInt()
        waitMode = WaitMode.values()[_waitMode]
    }

    override fun clone(): BaseEntity {
        val result = WaitUntilSimulationEndActionEntity(domain, behaviour)
        // The helper copies the shared base fields, and the wait mode is then set separately.
        cloneBaseFieldsFromOther(result, this)
        result.waitMode = this.waitMode
        return result
    }
}
