/*
 * Holds one people profile's movement settings: a starting orientation in degrees, two attractor
 * percentages, two flags and an escalator preference. It writes them to and reads them from the
 * serialize library's element format. The three numeric settings are ValueSelector objects built
 * in the constructor, each offering constant, uniform, normal and log-normal providers whose
 * verifiers bound the accepted range. Serializing and deserializing use the same key names, and
 * clone copies every field into a Movement built for another Domain.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.ValueProviderEntityBase
import com.jalnevia.zxapp.model.entity.common.ValueSelector

class Movement(domain: Domain) : ISerializer {

    //region 成员变量
    // 移动和行为属性
    // 初始朝向
    var initialOrientation: ValueSelector
    var requireAssistanceToMove = false

    // 通过单向门
    var ignoreOneWayDoorRestriction = false

    // 扶梯偏好
    var escalatorPreference: EscalatorPreference

    // 对于吸引力目标的反应
    // 寻求
    var attractorSusceptibilitySeeking: ValueSelector

    // 等待
    var attractorSusceptibilityWaiting: ValueSelector
    //endregion

    init {
        // Every provider accepts only 0 to 360 inclusive, so 360.0 passes and 360.5 fails its
        // verifier; the constant starts at 0 and the uniform spans the whole 0 to 360 range.
        initialOrientation = ValueSelector(
            domain, I18NUtil.currentSetting.initialOrientation, "°", arrayListOf<ValueProviderEntityBase>(
                ConstantValueProviderEntity(domain).apply {
                    value = 0.0
                    verifier = { it in 0.0..360.0 }
                },
                UniformValueProviderEntity(domain).apply {
                    min = 0.0
                    max = 360.0
                    verifier = { it in 0.0..360.0 }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = { it in 0.0..360.0 }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = { it in 0.0..360.0 }
                }
            )
        )
        escalatorPreference = EscalatorPreference.StandAnywhere

        // Each provider accepts percentages from 0 to 100 inclusive; the constant starts at 1
        // here, while the waiting selector below starts at 5.
        attractorSusceptibilitySeeking = ValueSelector(
            domain, I18NUtil.currentSetting.triggerSusceptibilitySeeking, "%", arrayListOf<ValueProviderEntityBase>(
                ConstantValueProviderEntity(domain).apply {
                    value = 1.0
                    verifier = { it in 0.0..100.0 }
                },
                UniformValueProviderEntity(domain).apply {
                    min = 0.0
                    max = 100.0
                    verifier = { it in 0.0..100.0 }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = { it in 0.0..100.0 }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = { it in 0.0..100.0 }
                }
            )
        )

        attractorSusceptibilityWaiting = ValueSelector(
            domain, I18NUtil.currentSetting.triggerSusceptibilityWaiting, "%", arrayListOf<ValueProviderEntityBase>(
                ConstantValueProviderEntity(domain).apply {
                    value = 5.0
                    verifier = { it in 0.0..100.0 }
                },
                UniformValueProviderEntity(domain).apply {
                    min = 0.0
                    max = 100.0
                    verifier = { it in 0.0..100.0 }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = { it in 0.0..100.0 }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = { it in 0.0..100.0 }
                }
            )
        )
    }

    /**
     * Keys written here must match the ones read in deserializer, or values will not round-trip.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        writer.write("initialOrientation", initialOrientation)
        writer.write("requireAssistanceToMove", requireAssistanceToMove)
        writer.write("ignoreOneWayDoorRestriction", ignoreOneWayDoorRestriction)
        // Stored as the enum's ordinal, not its name, so reordering or inserting
        // EscalatorPreference constants changes what existing saved data means.
        writer.write("escalatorPreference", escalatorPreference.ordinal)
        writer.write("attractorSusceptibilitySeeking", attractorSusceptibilitySeeking)
        writer.write("attractorSusceptibilityWaiting", attractorSusceptibilityWaiting)

        return writer
    }

    override fun deserializer(reader: ElementReader) {
        // The constructor-built selector instance is handed to the reader, and the field itself is
        // not reassigned.
        reader.readSerializer("initialOrientation", initialOrientation)
        requireAssistanceToMove = reader.read("requireAssistanceToMove", requireAssistanceToMove)
        ignoreOneWayDoorRestriction =
            reader.read("ignoreOneWayDoorRestriction", ignoreOneWayDoorRestriction)
        val index = reader.read("escalatorPreference", escalatorPreference.ordinal)
        // The stored ordinal is mapped back through values(); an index at or above values().size,
        // or below zero, throws ArrayIndexOutOfBoundsException.
        escalatorPreference = EscalatorPreference.values()[index.toInt()]
        reader.readSerializer("attractorSusceptibilitySeeking", attractorSusceptibilitySeeking)
        reader.readSerializer("attractorSusceptibilityWaiting", attractorSusceptibilityWaiting)
    }

    /**
     * The new instance first builds default selectors in its constructor; each selector field is
     * then replaced with this object's clone() result, while the flags and enum are assigned
     * directly.
     */
    fun clone(domain: Domain): Movement {
        val m = Movement(domain)
        // The !! throws NullPointerException if clone() returns null, and the cast throws if it
        // returns something other than a ValueSelector.
        m.initialOrientation = initialOrientation.clone()!! as ValueSelector
        m.requireAssistanceToMove = requireAssistanceToMove
        m.ignoreOneWayDoorRestriction = ignoreOneWayDoorRestriction
        m.escalatorPreference = escalatorPreference
        m.attractorSusceptibilitySeeking = attractorSusceptibilitySeeking.clone()!! as ValueSelector
        m.attractorSusceptibilityWaiting = attractorSusceptibilityWaiting.clone()!! as ValueSelector
        return m
    }
}
