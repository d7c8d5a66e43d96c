/*
 * Orders map entries by ascending Float key through compareValues, ignoring values.
 */
package com.jalnevia.zxapp.model.entity.geometry.utils

internal class StairEntryKeyComparator<T> : Comparator<Map.Entry<Float, T>> {
    override fun compare(o: Map.Entry<Float, T>, o1: Map.Entry<Float, T>): Int {
        return compareValues(o.key, o1.key)
    }

}
