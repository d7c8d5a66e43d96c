/*
 * A behaviour action that holds how to wait and for how long. The wait time is a ValueSelector
 * offering five value providers, each limited to non-negative values. The serializer and
 * deserializer use the same keys: the mode goes out as its integer and comes back as an index into
 * WaitMode.values(), and the selector is written whole. clone copies the base fields and the mode,
 * and gives the copy the result of waitTime.clone() rather than the same selector reference.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.DiscreteValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.ValueProviderEntityBase
import com.jalnevia.zxapp.model.entity.common.ValueSelector

class WaitActionEntity(domain: Domain, behaviour: BehaviourEntity) :
    BehaviourActionEntity(domain, behaviour) {
    override var name by Observable(I18NUtil.currentSetting.wait)

    var waitMode by Observable(WaitMode.AvoidOthers)

    var waitTime by Observable(
        ValueSelector(
            domain,
            I18NUtil.currentSetting.time,
            "s",
            mutableListOf<ValueProviderEntityBase>(
                ConstantValueProviderEntity(domain).apply {
                    // Each provider gets this verifier, which returns true for 0 and false for -1,
                    // so no provider accepts a negative time.
                    verifier = { it >= 0 }
                },
                UniformValueProviderEntity(domain).apply {
                    verifier = { it >= 0 }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = { it >= 0 }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = { it >= 0 }
                },
                DiscreteValueProviderEntity(domain).apply {
                    verifier = { it >= 0 }
                }
            )
        )
    )


    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("waitMode", waitMode.value)
            write("waitTime", waitTime)
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The stored integer is used as an array index, which works because each WaitMode value
        // equals its declaration position. A missing key yields 0, which is AvoidOthers.
        waitMode = WaitMode.values()[reader.read("waitMode", 0).toInt()]
        // Reads into the selector built by the property initializer, so its provider list is
        // reused rather than replaced.
        reader.readSerializer("waitTime", waitTime)
    }

    override fun clone(): BaseEntity {
        return WaitActionEntity(domain, behaviour).also {
            cloneBaseFieldsFromOther(it, this)
            it.waitMode = waitMode
            it.waitTime = waitTime.clone() as ValueSelector
        }
    }
}
