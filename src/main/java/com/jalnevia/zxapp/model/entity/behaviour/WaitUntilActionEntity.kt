/*
 * Models a behaviour action that waits until a time condition is met. It holds a wait mode, a
 * wait-until mode and the timing settings that go with them, each as an observed property.
 * serializer and deserializer write and read the same keys after the base class's fields, with the
 * enums stored as integer indexes. clone builds a fresh entity and copies or clones each field in
 * turn. The scheduled-time list is edited in place, so its helper methods call notify themselves,
 * and two property-reference classes at the end expose that list for get and set.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.common.ConstantValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.LogNormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.UniformValueProviderEntity
import com.jalnevia.zxapp.model.entity.common.ValueSelector
import kotlin.jvm.internal.MutablePropertyReference0Impl

class WaitUntilActionEntity(
    domain: Domain,
    behaviour: BehaviourEntity
) : BehaviourActionEntity(domain, behaviour) {

    /**
     * The default name comes from the localized settings in force when the entity is constructed.
     */
    override var name: String by Observable(I18NUtil.currentSetting.waitUntil)

    // 行为主体的控制前置行为（如果有）的方式
    var waitMode: WaitMode by Observable(WaitMode.AvoidOthers)

    /**
     * Defaults to WaitUntilASpecificTime; it is written through its value getter and restored by
     * indexing WaitUntilMode.values().
     */
    var waitUntilMode: WaitUntilMode by Observable(WaitUntilMode.WaitUntilASpecificTime)

    /**
     * A time in seconds offering four providers; each provider's verifier returns false for any
     * value below 0.
     */
    var waitSpecificTime: ValueSelector by Observable(
        ValueSelector(
            domain, I18NUtil.currentSetting.time, "s",
            mutableListOf(
                ConstantValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                UniformValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                }
            )
        )
    )


    /**
     * Starts empty; clear and addAll on the list never run the property setter, so callers use
     * setWaitScheduledTimeValue or notifyWaitScheduledTimeChange to get a notification.
     */
    var waitScheduledTime: MutableList<Double> by Observable(mutableListOf())


    /**
     * Offers the same four providers and non-negative verifiers as waitSpecificTime, labelled as a
     * time offset in seconds.
     */
    var waitPeriodicTimeOffset: ValueSelector by Observable(
        ValueSelector(
            domain, I18NUtil.currentSetting.timeOffset, "s",
            mutableListOf(
                ConstantValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                UniformValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                }
            )
        )
    )

    /**
     * Built like waitPeriodicTimeOffset, but labelled as a time interval.
     */
    var waitPeriodicTimeInterval: ValueSelector by Observable(
        ValueSelector(
            domain, I18NUtil.currentSetting.timeInterval, "s",
            mutableListOf(
                ConstantValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                UniformValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                NormalValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                },
                LogNormalValueProviderEntity(domain).apply {
                    verifier = {
                        it >= 0
                    }
                }
            )
        )
    )

    override fun serializer(exporter: IExporter): ElementWriter {
        // The base fields are written first, and the keys below must match the ones deserializer
        // reads.
        val w = super.serializer(exporter)
        w.write("waitMode", waitMode.value)
        w.write("waitUntilMode", waitUntilMode.value)
        w.write("waitSpecificTime", waitSpecificTime)
        w.writeList("waitScheduledTime", waitScheduledTime)
        w.write("waitPeriodicTimeOffset", waitPeriodicTimeOffset)
        w.write("waitPeriodicTimeInterval", waitPeriodicTimeInterval)
        return w
    }

    override fun deserializer(r: ElementReader) {
        super.deserializer(r)
        // The stored int is used as an index into values(), so the round trip holds only while
        // WaitMode.value matches each constant's position.
        waitMode = WaitMode.values()[r.read("waitMode", 0)]
        // For example, a stored 2 gives WaitUntilNextPeriodicTime and a missing key falls back to
        // 0; an index outside 0..2 throws ArrayIndexOutOfBoundsException.
        waitUntilMode = WaitUntilMode.values()[r.read("waitUntilMode", 0)]
        // The existing selector is passed in to be filled from the stored element instead of being
        // reassigned.
        r.readSerializer("waitSpecificTime", waitSpecificTime)
        // Clearing first makes the loaded times replace the current ones rather than being
        // appended to them.
        waitScheduledTime.clear()
        waitScheduledTime.addAll(r.readList("waitScheduledTime", 0.0))
        r.readSerializer("waitPeriodicTimeOffset", waitPeriodicTimeOffset)
        r.readSerializer("waitPeriodicTimeInterval", waitPeriodicTimeInterval)
    }

    override fun clone(): BaseEntity {
        val e = WaitUntilActionEntity(domain, behaviour)
        cloneBaseFieldsFromOther(e, this)
        with(e) {
            waitMode = this@WaitUntilActionEntity.waitMode
            waitUntilMode = this@WaitUntilActionEntity.waitUntilMode
            // Each selector is assigned the result of clone() rather than the original instance.
            waitSpecificTime = this@WaitUntilActionEntity.waitSpecificTime.clone() as ValueSelector
            // This appends into the new entity's own empty list, so the two entities hold separate
            // lists with the same Double values.
            waitScheduledTime.addAll(this@WaitUntilActionEntity.waitScheduledTime)
            waitPeriodicTimeOffset = this@WaitUntilActionEntity.waitPeriodicTimeOffset.clone() as ValueSelector
            waitPeriodicTimeInterval = this@WaitUntilActionEntity.waitPeriodicTimeInterval.clone() as ValueSelector
        }
        return e
    }

    fun setWaitScheduledTimeValue(value: List<Double>) {
        waitScheduledTime.clear()
        waitScheduledTime.addAll(value)
        // The list was changed in place, so the notification is sent here explicitly.
        notify(this::waitScheduledTime, waitScheduledTime)
    }

    fun notifyWaitScheduledTimeChange() {
        // For callers that edited waitScheduledTime directly and still need observers told.
        notify(this::waitScheduledTime, waitScheduledTime)
    }


    // 到达特定时间
    // 到达定时时刻
    // 定时周期性执行（需要有偏移量）

    enum class WaitUntilMode {
        /**
         * Declaration order matches the value getter (0, 1, 2), so values()[value] returns the
         * same constant.
         */
        WaitUntilASpecificTime,
        WaitUntilNextScheduledTime,
        WaitUntilNextPeriodicTime;

        // Serialized index of the mode
        val value: Int
            get() = when (this) {
                WaitUntilASpecificTime -> 0
                WaitUntilNextScheduledTime -> 1
                WaitUntilNextPeriodicTime -> 2
            }
    }

}

/**
 * A property reference bound to a receiver: get reads waitScheduledTime and set assigns it through
 * the setter; a receiver that is not a WaitUntilActionEntity throws ClassCastException.
 */
internal class NotifyWaitScheduledTimeChangeReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, WaitUntilActionEntity::class.java, "waitScheduledTime", "getWaitScheduledTime()Ljava/util/List;", 0) {

    override fun get() = (receiver as WaitUntilActionEntity).waitScheduledTime

    /**
     * A value that is not a MutableList throws ClassCastException, and the element type is not
     * checked at this point.
     */
    override fun set(value: Any?) {
        (receiver as WaitUntilActionEntity).waitScheduledTime = value as MutableList<Double>
    }
}

/**
 * Has the same name, signature and get/set behaviour as NotifyWaitScheduledTimeChangeReference.
 */
internal class SetWaitScheduledTimeValueReference(receiver: Any?) : MutablePropertyReference0Impl(receiver, WaitUntilActionEntity::class.java, "waitScheduledTime", "getWaitScheduledTime()Ljava/util/List;", 0) {

    override fun get() = (receiver as WaitUntilActionEntity).waitScheduledTime

    override fun set(value: Any?) {
        (receiver as WaitUntilActionEntity).waitScheduledTime = value as MutableList<Double>
    }
}
