/*
 * Holds one message flow, which is where subscribers to this registry's type changes are kept and
 * disposed.
 */
package com.jalnevia.zxapp.model

import com.jalnevia.zxapp.framework.message.MessageFlow

/**
 * The entity types of one kind (people types, information types); changes to them go out on
 * [entityTypeChangedMessageFlow].
 */
class EntityTypeRegistry {
    val entityTypeChangedMessageFlow = MessageFlow()
}
