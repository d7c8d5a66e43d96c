/*
 * Gives get and set access to a DiscreteValueProviderEntity's values, and set assigns a fresh
 * mutable copy of its argument.
 */
package com.jalnevia.zxapp.model.entity.common

internal class SetValuesValueReference(private val receiver: DiscreteValueProviderEntity) {
    fun get(): List<Pair<Double, Double>> {
        return receiver.values
    }

    fun set(value: List<Pair<Double, Double>>) {
        receiver.values = value.toMutableList()
    }
}
