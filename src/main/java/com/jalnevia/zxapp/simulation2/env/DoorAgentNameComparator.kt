/*
 * Orders agents by the hashCode of their name, so names with equal hashes tie.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.agent.Agent

class DoorAgentNameComparator : Comparator<Agent> {
    override fun compare(o1: Agent, o2: Agent): Int {
        return o1.name.hashCode() compareTo o2.name.hashCode()
    }
}
