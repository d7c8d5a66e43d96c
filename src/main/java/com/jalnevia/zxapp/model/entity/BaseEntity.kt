/*
 * Defines the common base for domain entities: each gets an EntityID when it is created, holds its
 * Domain, and reports changes to it as messages. Properties delegated to the inner Observable post
 * an UpdateMessage after each change, but only while notifyInitiative or notifyPassivity has set
 * notifyType; both set the mode, run the block, then reset it to None. Serialization writes and
 * reads the "EntityId" field and records entities in file-level tables. restoreEntityRecord hands
 * the recorded entities to the EntityManager, and clearSerializerMap empties the tables.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.EntityManager
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseEntity : ISerializer, Cloneable {

    val domain: Domain
    val id: EntityID
    /**
     * -1 means no parent; the copy constructor carries it over and copyReset sets it back to -1.
     */
    var parentID = -1L

    /**
     * Looked up from the group manager on each access, so it reflects group changes made
     * elsewhere.
     */
    val parentGroup: GroupEntity?
        get() = domain.groupManager.findGroup(this)

    constructor(domain: Domain) {
        this.domain = domain
        id = EntityID()
    }

    /**
     * The class check throws when the copy's runtime class differs from the source's, which
     * happens when a subclass lacks its own copy constructor. The cloned id keeps the source's
     * value until copyReset.
     */
    protected constructor(entity: BaseEntity) {
        if (javaClass != entity.javaClass) {
            throw Exception("子类未实现拷贝构造")
        }
        domain = entity.domain
        id = entity.id.clone()
        parentID = entity.parentID
    }

    /**
     * Takes a fresh id from the global counter and detaches from the parent; sourceEntity is
     * unused here.
     */
    open fun copyReset(sourceEntity: BaseEntity) {
        id.realloc()
        parentID = -1L
    }

    fun addToGroup(groupEntity: GroupEntity) {
        groupEntity.addChild(this)
    }

    fun removeFromParent() {
        domain.groupManager.findGroup(this)?.let {
            it.removerChild(this)
        }
    }

    /**
     * Subclasses must override; the base version always throws.
     */
    public override fun clone(): BaseEntity {
        throw Exception("子类未实现clone方法")
    }

    /**
     * Old and new value are the same, so this announces a property's current value without
     * changing it.
     */
    protected fun <T> notify(property: KProperty<T>, value: T) {
        val msg = UpdateMessage(this, property, value, value)
        domain.notify(msg)
    }

    protected fun notifyEvent(eventName: String, vararg args: Pair<String, Any>) {
        domain.notifyEvent(eventName, *args)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return exporter.getWriter(this).apply {
            write("EntityId", id.id)
            // add returns false for an id already written in this pass, which fails the assertion
            // when assertions are enabled.
            assert(serializerMap.add(id.id)) { "Entity ${id.id} ${this@BaseEntity.javaClass} 重复序列化，确保entity全局只被序列化一次" }
        }
    }

    override fun deserializer(reader: ElementReader) {
        // Replaces the id allocated at construction; a missing field gives -1, and an Int 5 from
        // the reader becomes 5L.
        id.id = (reader.read("EntityId", -1L) as Number).toLong()
        assert(!deserializerMap.containsKey(id.id)) { "Entity ${id.id} ${javaClass} 重复反序列化，存档可能坏掉" }
        // Registered so that restoreEntityRecord can add it to the EntityManager.
        deserializerMap[id.id] = this
    }

    open fun restoreEntityById() {}

    inner class Observable<T>(initialValue: T) :
        ObservableProperty<T>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: T,
            newValue: T
        ) {
            // With None, changes update the field silently; Passivity posts only when
            // triggerMessage is set, building the update from that trigger.
            when (notifyType) {
                NotifyType.Initiative -> {
                    val msg = UpdateMessage(this@BaseEntity, property, oldValue, newValue)
                    domain.notify(msg)
                }
                NotifyType.Passivity -> {
                    triggerMessage?.let {
                        val msg = UpdateMessage(it, this@BaseEntity, property, oldValue, newValue)
                        msg.reset()
                        domain.notify(msg)
                    }
                }
                else -> {}
            }
        }
    }

    enum class NotifyType {
        None, Initiative, Passivity
    }

    var notifyType = NotifyType.None
    var triggerMessage: UpdateMessage<*, *>? = null

    companion object {
        /**
         * The owner-first form of owner.Observable(initialValue), as subclasses write it.
         */
        fun <T> Observable(owner: BaseEntity, initialValue: T) = owner.Observable(initialValue)
    }
}

internal val serializerMap = mutableSetOf<Long>()
internal val deserializerMap = mutableMapOf<Long, BaseEntity>()

/**
 * Mode returns to None afterwards, but not if the block throws.
 */
fun <T : BaseEntity> T.notifyInitiative(block: T.() -> Unit) {
    notifyType = BaseEntity.NotifyType.Initiative
    block(this)
    notifyType = BaseEntity.NotifyType.None
}

/**
 * A message that is not an UpdateMessage skips the block entirely, so its changes are not applied.
 */
fun <T : BaseEntity> T.notifyPassivity(message: Message, block: T.() -> Unit) {
    if (message is UpdateMessage<*, *>) {
        triggerMessage = message
        notifyType = BaseEntity.NotifyType.Passivity
        block(this)
        triggerMessage = null
        notifyType = BaseEntity.NotifyType.None
    }
}

fun clearSerializerMap() {
    serializerMap.clear()
    deserializerMap.clear()
}

fun restoreEntityRecord(entityManager: EntityManager) {
    // Copies the entities before clearing the tables, so the loop runs over the copy.
    deserializerMap.values.toList().also { clearSerializerMap() }.forEach {
        entityManager.addEntityToMap(it)
        clearSerializerMap()
    }
}
