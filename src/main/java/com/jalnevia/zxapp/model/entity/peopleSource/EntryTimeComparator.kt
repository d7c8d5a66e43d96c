/*
 * Orders values by their Float form, so mixed Number types can be compared: 2 against 1.5f gives a
 * positive result.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

internal class EntryTimeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aTime = (a as Number).toFloat()
        val bTime = (b as Number).toFloat()
        return aTime.compareTo(bTime)
    }
}
