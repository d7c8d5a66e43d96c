/*
 * Holds a list of value modifiers with a selected index, and exposes the selected modifier and its
 * value. The constructor copies the selector's unit into every given modifier. Serialization
 * stores the index and the list. Deserialization rebuilds the list in place from the stored
 * element types, and clone copies each modifier along with the index.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

class ValueModiferSelector(
    domain: Domain,
    var name: String,
    var unit: String,
    values: MutableList<ValueModiferEntityBase>
) : BaseEntity(domain), ISerializer {
    /**
     * The unit is written into the caller's own modifier objects, so those objects are changed.
     */
    init {
        values.forEach {
            it.unit = unit
        }

    }

    var selectedIndex by Observable(0)
    /**
     * This is the same list object as the constructor argument; deserializer clears and refills it
     * rather than replacing it.
     */
    val listOfValueProvider = values
    val entityBaseType: ValueModiferEntityBase
        get() {
            return listOfValueProvider[this.selectedIndex]
        }
    /**
     * Throws if selectedIndex is outside the list, including when the list is empty.
     */
    fun getValue():Double {
        return this.listOfValueProvider[this.selectedIndex].value
    }
    override fun serializer(iExporter: IExporter): ElementWriter {
        val writer = iExporter.getWriter(this)
        writer.write("selectedIndex", selectedIndex)
        writer.writeList("listOfValueProvider", listOfValueProvider)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        selectedIndex = reader.read("selectedIndex", 0)
        reader.readSerializerList("listOfValueProvider") { type->
        when {
            type.isAssignableFrom(VelocityCorrectionEntity::class.java) -> VelocityCorrectionEntity(domain)

            type.isAssignableFrom(RateLimitingEntity::class.java) -> RateLimitingEntity(domain)

            else -> {
                throw Exception("imposible")
            }
        }

        }.let {
            listOfValueProvider.clear()
            listOfValueProvider.addAll(it)
        }
    }

    override fun clone(): BaseEntity {
        var c = ValueModiferSelector(
            domain,
            name,
            unit,
            listOfValueProvider.map {
                it.clone() as ValueModiferEntityBase
            }.toMutableList())
        c.selectedIndex = selectedIndex
        return c
    }
}
