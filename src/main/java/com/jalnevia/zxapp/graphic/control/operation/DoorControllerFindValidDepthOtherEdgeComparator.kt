/*
 * Orders map entries by the Float in the second slot of their Pair values; each argument must be a
 * Map.Entry, or the cast throws.
 */
package com.jalnevia.zxapp.graphic.control.operation

import java.util.Comparator
import kotlin.comparisons.compareValues

/**
 * 按 value 的 second 升序
 */
class DoorControllerFindValidDepthOtherEdgeComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val leftEntry = o1 as Map.Entry<*, Pair<*, Float>>

        val rightEntry = o2 as Map.Entry<*, Pair<*, Float>>

        return compareValues(leftEntry.value.second, rightEntry.value.second)
    }

}
