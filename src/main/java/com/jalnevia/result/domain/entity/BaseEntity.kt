/*
 * Lets entities report property changes to their domain as UpdateMessage objects. Each set of a
 * property delegated to the inner Observable class calls afterChange, which reads the entity's
 * notifyType. None drops the change, Initiative sends a new message owned by this entity, and
 * Passivity sends one derived from triggerMessage. The extensions at the end of the file set these
 * fields, run a block of writes, then clear them.
 */
package com.jalnevia.result.domain.entity

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.result.domain.Domain
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.kotlinProperty
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class BaseEntity(@Transient public val domain: Domain = Domain()) : Cloneable {
    public val id: EntityID = EntityID()

    public enum class NotifyType {
        None,
        Initiative,
        Passivity
    }

    /**
     * This mode is shared by all Observable delegates of the entity. It is not serialized, so a
     * deserialized entity starts at None.
     */
    @Transient
    public var notifyType = NotifyType.None

    @Transient
    public var triggerMessage: UpdateMessage<*, *>? = null

    // Property delegate that reports value changes to the domain according to the current notifyType.
    public inner class Observable<T>(initialValue: T) : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            when (notifyType) {
                NotifyType.None -> {
                }
                NotifyType.Initiative -> {
                    val message = UpdateMessage(this@BaseEntity, property, oldValue, newValue)
                    domain.notify(message)
                }
                // If no trigger message is set, a Passivity change is dropped, the same as with
                // None.
                NotifyType.Passivity -> triggerMessage?.let {
                    val message = UpdateMessage(it, this@BaseEntity, property, oldValue, newValue)
                    message.reset()
                    domain.notify(message)
                }
            }
        }
    }

    /**
     * Object.clone copies fields shallowly, so a clone keeps the same id and domain as the
     * original; each observed property gets its own delegate, bound to the clone and holding the
     * original's value.
     */
    override fun clone(): BaseEntity = (super.clone() as BaseEntity).also { copy ->
        var type: Class<*>? = javaClass
        while (type != null) {
            type.declaredFields.filter { Observable::class.java.isAssignableFrom(it.type) }.forEach {
                it.isAccessible = true
                // The value is read through the original's delegate. The new delegate is an inner
                // instance of copy, so later sets on the clone read the clone's notifyType and
                // triggerMessage.
                it.set(copy, copy.Observable((it.get(this) as Observable<*>).getValue(this, it.kotlinProperty!!)))
            }
            type = type.superclass
        }
    }
}

/**
 * A call leaves notifyType at None, whatever it was before the call.
 */
public fun <T : BaseEntity> T.notifyInitiative(block: (T) -> Unit) {
    notifyType = BaseEntity.NotifyType.Initiative
    block.invoke(this)
    notifyType = BaseEntity.NotifyType.None
}

/**
 * Only an UpdateMessage becomes the trigger; for any other message, block is not run. Afterwards
 * both fields are None and null, not their earlier values.
 */
public inline fun <reified T : BaseEntity> T.notifyPassivity(message: Message, block: (T) -> Unit) {
    when (message) {
        is UpdateMessage<*, *> -> {
            triggerMessage = message
            notifyType = BaseEntity.NotifyType.Passivity
            block.invoke(this)
            triggerMessage = null
            notifyType = BaseEntity.NotifyType.None
        }
        else -> {
        }
    }
}
