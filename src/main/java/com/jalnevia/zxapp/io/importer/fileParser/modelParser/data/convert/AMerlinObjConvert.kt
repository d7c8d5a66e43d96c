/*
 * Serves as the base for converters that turn imported merlin objects into app entities. Its
 * helpers copy a source distribution or speed modifier into the matching provider inside an entity
 * selector, converting units on the way, and point the selector's selectedIndex at that provider.
 * The notify helpers wrap entities in create or delete messages and send each one to the domain
 * that entity holds. Subclasses supply the three abstract steps: building entities, adding them to
 * a domain, and resolving references through a map from each source object to its converter.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.DiscreteValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.ValueModiferSelector
import com.jalnevia.zxapp.model.entity.common.ValueSelector
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity

import merlin.data.AMerlinObj
import merlin.data.egress.geom.SpeedModifier
import merlin.data.value.ConstVariant
import merlin.data.value.DiscreteVariant

import org.jscience.physics.units.SI
import org.jscience.physics.units.Unit

import thunderheadeng.units.UnitDouble
import thunderheadeng.util.stat.ConstantCurve
import thunderheadeng.util.stat.IDistributedVal
import thunderheadeng.util.stat.IUrn
import thunderheadeng.util.stat.LogNormCurve
import thunderheadeng.util.stat.StdNormCurve
import thunderheadeng.util.stat.UniformCurve

abstract class AMerlinObjConvert {

    /**
     * The unit string is written before any type check, so it changes even when no matching
     * provider exists and the method returns early. The runtime type of the distribution picks one
     * branch, and each branch uses the last provider of the matching class in the list.
     */
    protected fun setValueSelector(selector: ValueSelector, egressVal: IDistributedVal<UnitDouble>, targetUnit: Unit<*>) {
        selector.unit = targetUnit.toString()
        if (egressVal is ConstantCurve) {
            val index = selector.listOfValueProvider.indexOfLast {
                it is ConstantValueProviderEntity
            }
            // -1 means the selector has no constant provider, so selectedIndex and all provider
            // values stay as they were.
            if (index == -1) return
            selector.selectedIndex = index
            val provider = selector.listOfValueProvider[index] as ConstantValueProviderEntity
            // Converting to targetUnit before dropping the unit makes the stored double agree with
            // the unit string set above.
            val value = egressVal.value.convert(targetUnit).valueNoUnit
            provider.value = value
        } else if (egressVal is UniformCurve) {
            val index = selector.listOfValueProvider.indexOfLast {
                it is UniformValueProviderEntity
            }
            if (index == -1) return
            selector.selectedIndex = index
            val provider = selector.listOfValueProvider[index] as UniformValueProviderEntity
            provider.min = egressVal.min.convert(targetUnit).valueNoUnit
            provider.max = egressVal.max.convert(targetUnit).valueNoUnit
        } else if (egressVal is StdNormCurve) {
            val index = selector.listOfValueProvider.indexOfLast {
                it is NormalValueProviderEntity
            }
            if (index == -1) return
            selector.selectedIndex = index
            val provider = selector.listOfValueProvider[index] as NormalValueProviderEntity
            provider.min = egressVal.min.convert(targetUnit).valueNoUnit
            provider.max = egressVal.max.convert(targetUnit).valueNoUnit
            // The curve's avg becomes the provider's mean; min and max bound the normal
            // distribution.
            provider.mean = egressVal.avg.convert(targetUnit).valueNoUnit
            provider.stdDev = egressVal.stdDev.convert(targetUnit).valueNoUnit
        } else if (egressVal is LogNormCurve) {
            val index = selector.listOfValueProvider.indexOfLast {
                it is LogNormalValueProviderEntity
            }
            if (index == -1) return
            selector.selectedIndex = index
            val provider = selector.listOfValueProvider[index] as LogNormalValueProviderEntity
            provider.min = egressVal.min.convert(targetUnit).valueNoUnit
            provider.max = egressVal.max.convert(targetUnit).valueNoUnit
            // For log-normal, avg and stdDev map to location and scale and are converted to
            // targetUnit just like min and max.
            provider.location = egressVal.avg.convert(targetUnit).valueNoUnit
            provider.scale = egressVal.stdDev.convert(targetUnit).valueNoUnit
        } else if (egressVal is IUrn) {
            val index = selector.listOfValueProvider.indexOfLast {
                it is DiscreteValueProviderEntity
            }
            if (index == -1) return
            selector.selectedIndex = index
            val provider = selector.listOfValueProvider[index] as DiscreteValueProviderEntity
            // Clearing first stops entries from an earlier call piling up alongside the new ones.
            provider.values.clear()
            // Each entry is stored as (weight * 100, converted value), so a weight of 0.25 paired
            // with 3 becomes (25.0, 3.0 in targetUnit).
            egressVal.weights.forEach { (value, weight) ->
                provider.values.add(weight*100 to value.convert(targetUnit).valueNoUnit)
            }
        }
    }

    /**
     * FACTOR fills the first VelocityCorrectionEntity, LIMIT fills the first RateLimitingEntity,
     * and CONSTANT changes nothing.
     */
    protected fun setSpeedModifier(modifier: ValueModiferSelector, speedModifier: SpeedModifier) {
        when (speedModifier.type) {
            SpeedModifier.Type.FACTOR -> {
                //find out index of VelocityCorrectionEntity in listOfValueProvider
                val index = modifier.listOfValueProvider.indexOfFirst {
                    it is VelocityCorrectionEntity
                }
                if (index == -1) return
                modifier.selectedIndex = index
                val velocityCorrectionEntity = modifier.listOfValueProvider[index] as VelocityCorrectionEntity
                val provider = speedModifier.value
                //convert the value to velocityCorrectionEntity
                if (provider is DiscreteVariant) {
                    // Only entry times are converted, to seconds; the initial value and entry
                    // values are copied without unit conversion.
                    velocityCorrectionEntity.initValue.value = provider.initialValue.valueNoUnit
                    velocityCorrectionEntity.values.clear()
                    provider.entries.forEach {
                        // Each step becomes a pair (time in seconds, value).
                        velocityCorrectionEntity.values.add(it.t.convert(SI.SECOND).valueNoUnit to (it.`val`).valueNoUnit)
                    }
                } else if (provider is ConstVariant) {
                    // A constant variant has only an initial value, so the time entries are
                    // emptied rather than kept from before.
                    velocityCorrectionEntity.initValue.value = provider.initialValue.valueNoUnit
                    velocityCorrectionEntity.values.clear()
                }
            }
            // No provider is selected here, so selectedIndex and the values keep whatever they
            // held before.
            SpeedModifier.Type.CONSTANT -> {

            }
            // Follows the same steps as FACTOR but targets RateLimitingEntity.
            SpeedModifier.Type.LIMIT -> {
                //find out index of RateLimitingEntity in listOfValueProvider
                val index = modifier.listOfValueProvider.indexOfFirst {
                    it is RateLimitingEntity
                }
                if (index == -1) return
                modifier.selectedIndex = index
                val rateLimitingEntity = modifier.listOfValueProvider[index] as RateLimitingEntity
                val provider = speedModifier.value
                //convert the value to rateLimitingEntity
                if (provider is DiscreteVariant) {
                    rateLimitingEntity.initValue.value = provider.initialValue.valueNoUnit
                    rateLimitingEntity.values.clear()
                    provider.entries.forEach {
                        rateLimitingEntity.values.add(it.t.convert(SI.SECOND).valueNoUnit to it.`val`.valueNoUnit)
                    }
                } else if (provider is ConstVariant) {
                    rateLimitingEntity.initValue.value = provider.initialValue.valueNoUnit
                    rateLimitingEntity.values.clear()
                }
            }
        }
    }

    /**
     * Unlike setValueSelector, weights stay unscaled, values keep their type with no unit
     * conversion, and each pair puts the weight first.
     */
    protected fun <T> convertIUrn(urn: IUrn<T>): List<Pair<Double, T>> {
        return urn.weights.map { (value, weight) ->
            weight to value
        }
    }

    /**
     * The message goes to the domain stored on the entity, not to a domain passed in by the
     * caller.
     */
    protected fun notifyCreate(entity: BaseEntity) {
        val message = CreateMessage(entity)
        entity.domain.notify(message)
    }

    /**
     * Each entity is sent to its own domain, one message each; an empty list sends nothing.
     */
    protected fun notifyMultiCreate(entities: List<BaseEntity>) {
        entities.forEach {
            val message = CreateMessage(it)
            it.domain.notify(message)
        }
    }

    /**
     * Does the same as notifyCreate, but with a DeleteMessage.
     */
    protected fun notifyDelete(entity: BaseEntity) {
        val message = DeleteMessage(entity)
        entity.domain.notify(message)
    }

    /**
     * Sends one DeleteMessage per entity to that entity's own domain; an empty list sends nothing.
     */
    protected fun notifyMultiDelete(entities: List<BaseEntity>) {
        entities.forEach {
            val message = DeleteMessage(it)
            it.domain.notify(message)
        }
    }

    /**
     * Subclasses build their entities from the source object here.
     */
    abstract fun convertToEntity(domain: Domain)

    /**
     * Subclasses add the entities they built to the given domain here.
     */
    abstract fun addToDomain(domain: Domain)

    /**
     * The map is keyed by source object, so a converter can look up the converter of another
     * object it refers to.
     */
    abstract fun solvedReference(domain: Domain, objEntityMap: Map<AMerlinObj, AMerlinObjConvert>)
}
