/*
 * Exposes a DiscreteValueProviderEntity's values through get and set; set stores a new mutable
 * copy of the given list.
 */
package com.jalnevia.zxapp.model.entity.common

internal class NotifyValuesChangeReference(private val receiver: DiscreteValueProviderEntity) {
    fun get(): List<Pair<Double, Double>> {
        return receiver.values
    }

    fun set(value: List<Pair<Double, Double>>) {
        receiver.values = value.toMutableList()
    }
}
