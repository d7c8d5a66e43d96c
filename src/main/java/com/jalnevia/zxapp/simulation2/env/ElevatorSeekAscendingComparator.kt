/*
 * Orders numbers ascending by toInt(), so 1.2 and 1.9 tie.
 */
package com.jalnevia.zxapp.simulation2.env

class ElevatorSeekAscendingComparator : Comparator<Number> {
  override fun compare(p0: Number, p1: Number): Int {
    return p0.toInt() compareTo p1.toInt()
  }
}
