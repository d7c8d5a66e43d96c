/*
 * Compares floors by ascending workingValue; any argument that isn't a FloorEntity throws
 * ClassCastException.
 */
package com.jalnevia.zxapp.model.entity

class FindInExistFloorComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as FloorEntity).workingValue, (o2 as FloorEntity).workingValue)
}
