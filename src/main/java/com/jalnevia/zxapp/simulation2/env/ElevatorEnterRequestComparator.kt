package com.jalnevia.zxapp.simulation2.env

class ElevatorEnterRequestComparator : Comparator<EnterRequest> {
  override fun compare(p0: EnterRequest, p1: EnterRequest): Int {
    // Earlier requests first, the order the elevator lets them in.
    return p0.time compareTo p1.time
  }
}
