package com.jalnevia.zxapp.simulation2.env

class ElevatorEnterRequestComparator : Comparator<EnterRequest> {
  override fun compare(p0: EnterRequest, p1: EnterRequest): Int {
    // Compares by agent name hash; equal hashes tie regardless of name.
    return p0.agent.name.hashCode() compareTo p1.agent.name.hashCode()
  }
}
