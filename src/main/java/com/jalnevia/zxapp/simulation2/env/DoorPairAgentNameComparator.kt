/*
 * Orders pairs by the hashCode of the first agent's name, so names with equal hashes tie.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.agent.Agent

class DoorPairAgentNameComparator : Comparator<Pair<Agent, *>> {
    override fun compare(o1: Pair<Agent, *>, o2: Pair<Agent, *>): Int {
        return o1.first.name.hashCode() compareTo o2.first.name.hashCode()
    }
}
