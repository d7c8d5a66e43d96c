/*
 * Orders Pair<Float, Float> values by their first component only, so (1f, 5f) comes before (2f,
 * 0f) and pairs with equal firsts compare as 0.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.Pair

internal class TableComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aEntryTime = (a as Pair<Float, Float>).first
        val bEntryTime = (b as Pair<Float, Float>).first
        return aEntryTime.compareTo(bEntryTime)
    }
}
