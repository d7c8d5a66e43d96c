/*
 * Orders pairs by their Float first component, ascending, ignoring the second.
 */
package com.jalnevia.zxapp.model.entity.elevator

class CreateElevatorPairComparator :Comparator<Pair<Float, *>>{
    override fun compare(o1: Pair<Float, *>, o2: Pair<Float, *>): Int {
        return compareValues(o1.first, o2.first)
    }
}
