/*
 * Defines a behaviour action with a localized name and a choice between all targets and the most
 * recent one. The choice is saved as its integer value, read back by indexing the enum, and copied
 * on clone after the base fields.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

class AbandonPeopleTargetsActionEntity(domain: Domain, behaviour: BehaviourEntity) :
    BehaviourActionEntity(domain, behaviour) {
    override var name by Observable(I18NUtil.currentSetting.abandonOccupantTargets)
    var targetType by Observable(AbandonPeopleTargetsType.All)

    enum class AbandonPeopleTargetsType(val value: Int) {
       // Each value must equal the constant's position, because deserializer uses it as an index
       // into values().
       All(0), MostRecent(1);

        override fun toString(): String {
            return when(this) {
               All -> I18NUtil.currentSetting.all
               MostRecent -> I18NUtil.currentSetting.nearest
           }
       }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val result = super.serializer(exporter)
        result.write("targetType", targetType.value)
        return result
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing key reads as 0, giving All; a stored 1 gives MostRecent.
        targetType = AbandonPeopleTargetsType.values()[(reader.read("targetType", 0) as Number).toInt()]
    }

    override fun clone(): BaseEntity {
        val result = AbandonPeopleTargetsActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(result, this)
        result.targetType = this.targetType
        return result
    }
}
