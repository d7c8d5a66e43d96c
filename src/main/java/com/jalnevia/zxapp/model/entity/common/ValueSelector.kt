/*
 * Lets the user pick one of several value providers by index and samples a number from the chosen
 * one. The constructor gives the providers the selector's unit. Serialization saves the index and
 * the providers. Deserialization maps each stored type to one of five provider classes and fills
 * the existing list, and clone deep-copies the providers while keeping the index.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

import kotlin.random.Random

class ValueSelector(
    domain: Domain,
    var name: String,
    var unit: String,
    values: MutableList<ValueProviderEntityBase>
) : BaseEntity(domain), ISerializer {
    init {
        values.forEach {
            it.unit = unit
        }
    }

    var selectedIndex by Observable(0)
    val listOfValueProvider = values
    /**
     * Delegates to the selected provider with the caller's Random; an index outside the list
     * throws.
     */
    fun getValue(random: Random):Double{
        return  listOfValueProvider[selectedIndex].GetValue(random)
    }
    override fun serializer(iExporter: IExporter): ElementWriter {
        val writer = iExporter.getWriter(this)
        writer.write("selectedIndex", selectedIndex)
        writer.writeList("listOfValueProvider", listOfValueProvider)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        selectedIndex = reader.read("selectedIndex", 0)
        // Each branch tests whether the stored type is assignable from a provider class, so the
        // first matching branch decides; an unrecognised type throws out of deserializer.
        reader.readSerializerList("listOfValueProvider") { type->
        when {
            type.isAssignableFrom(ConstantValueProviderEntity::class.java) -> ConstantValueProviderEntity(domain)

            type.isAssignableFrom(UniformValueProviderEntity::class.java) -> UniformValueProviderEntity(domain)



            type.isAssignableFrom(NormalValueProviderEntity::class.java) -> NormalValueProviderEntity(domain)

            type.isAssignableFrom(LogNormalValueProviderEntity::class.java) -> LogNormalValueProviderEntity(domain)

            type.isAssignableFrom(DiscreteValueProviderEntity::class.java) -> DiscreteValueProviderEntity(domain)

            else -> {
                throw Exception("imposible")
            }
        }

        }.let {
            listOfValueProvider.clear()
            listOfValueProvider.addAll(it)
        }
    }

    /**
     * The constructor re-applies the unit to the copies before the index is set.
     */
    override fun clone(): BaseEntity {
        var c = ValueSelector(
            domain,
            name,
            unit,
            listOfValueProvider.map {
                it.clone() as ValueProviderEntityBase
            }.toMutableList())
        c.selectedIndex = selectedIndex
        return c
    }
}
