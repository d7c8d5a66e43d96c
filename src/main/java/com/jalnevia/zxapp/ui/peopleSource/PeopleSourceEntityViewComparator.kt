/*
 * Orders elements by the Float first component of their Pair, smallest first.
 */
package com.jalnevia.zxapp.ui.peopleSource

import kotlin.comparisons.compareValues

/**
 * 实体显示重排序
 */
class PeopleSourceEntityViewComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // Any element that is not a Pair throws ClassCastException here.
            val _a = (a as Pair<Float,*>).first
            val _b = (b as Pair<Float,*>).first
            return compareValues(_a,_b)
        }
}
