@file:JvmName("BaseEntityKt")

package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.EntityManager

/**
 * These are global for the process, so clearSerializerMap must run between separate save or load
 * passes.
 */
internal val serializerMap = mutableSetOf<Long>()
internal val deserializerMap = mutableMapOf<Long, BaseEntity>()

fun <T : BaseEntity> T.notifyInitiative(block: T.() -> Unit) {
    // If block throws, notifyType stays Initiative because nothing restores the previous mode.
    notifyType = BaseEntity.NotifyType.Initiative
    block(this)
    notifyType = BaseEntity.NotifyType.None
}

fun <T : BaseEntity> T.notifyPassivity(message: Message, block: T.() -> Unit) {
    // Other message types are ignored and block never runs.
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
    // The values are copied before the maps are cleared, so entities added during addEntityToMap
    // cannot disturb the iteration.
    deserializerMap.values.toList().also { clearSerializerMap() }.forEach {
        entityManager.addEntityToMap(it)
        clearSerializerMap()
    }
}
