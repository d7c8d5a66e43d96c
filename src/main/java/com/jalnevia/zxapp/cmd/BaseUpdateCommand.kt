/*
 * Base for commands that change fields of one existing entity. Each change is held as a Pair of
 * (old, new). valueSetter is called with Old or New, and getValue picks the matching half and
 * passes it to a block.
 */
package com.jalnevia.zxapp.cmd

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * Value Pair的构造规则:(VP.old,VP.new). e.x. Pair("hello","world") ,"hello"指的是老值,world指的是新值
 */
abstract class BaseUpdateCommand<T : BaseEntity>(entity: T) : Command() {

    protected enum class ValueType {
        Old,
        New
    }

    private val entityId = entity.id.id


    protected val domain = entity.domain

    @Suppress("UNCHECKED_CAST")
    protected val entity: T
        get() = domain.entityManager.getEntity(entityId) as T

    protected open fun valueSetter(vp: ValueType) {}


    /**
     * A null pair does nothing. For example, Pair(3, 5) with New calls block(5).
     */
    protected fun <V> getValue(pair: Pair<V, V>?, vt: ValueType, block: (V) -> Unit) {
        pair?.let {
            val value = when (vt) {
                ValueType.Old -> pair.first
                ValueType.New -> pair.second
            }
            block(value)
        }
    }

}
