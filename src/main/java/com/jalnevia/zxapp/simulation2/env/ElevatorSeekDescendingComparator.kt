/*
 * Orders numbers descending by toInt(), so 1.2 and 1.9 tie.
 */
package com.jalnevia.zxapp.simulation2.env

class ElevatorSeekDescendingComparator : Comparator<Number> {
  override fun compare(p0: Number, p1: Number): Int {
    return p1.toInt() compareTo p0.toInt()
  }
}
