/*
 * Abstract base for behaviour actions: it adds the owning behaviour, a name and two flags to
 * BaseEntity, while subclasses supply name and reuse cloneBaseFieldsFromOther in their clone.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

abstract class BehaviourActionEntity(domain: Domain, behaviour: BehaviourEntity) : BaseEntity(domain)  {
    var behaviour by Observable(behaviour)
    abstract var name: String
    /**
     * Unlike the other fields, isFinal is a plain open property rather than an Observable
     * delegate.
     */
    open var isFinal = false
    var isCustomName by Observable(false)

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        // Only name is added to the output; behaviour, isFinal and isCustomName are not written
        // here.
        writer.write("name", name)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // A missing name key yields an empty string.
        name = reader.read("name", "")
    }

    /**
     * Copies the base fields of other into target; a member, so it is callable only inside
     * BehaviourActionEntity and its subclasses.
     */
    fun cloneBaseFieldsFromOther(target: BehaviourActionEntity, other: BehaviourActionEntity) {
        target.behaviour = other.behaviour
        target.name = other.name
        target.isFinal = other.isFinal
        target.isCustomName = other.isCustomName
    }
}
