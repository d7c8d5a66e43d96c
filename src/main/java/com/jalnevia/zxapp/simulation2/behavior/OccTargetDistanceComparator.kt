/*
 * Orders occupancy targets by an earlier comparator first and uses the owner's distance measure
 * only to break ties.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.OccTarget

// Falls back to the agent's distance to each target when the preceding comparator sees a tie.
class OccTargetDistanceComparator(private val thenByComparator: Comparator<Any?>, private val owner: GotoOccTarget, private val agent: Agent, private val env: Environment) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val comparator = thenByComparator.compare(o1, o2)
        return if (comparator != 0) comparator else {
            // Both values must be non-null OccTarget instances here or the cast throws; for
            // example, distances 3 and 5 give a negative result, so the nearer target sorts first.
            val distance1 = with(owner) { agent.distanceFromAgentToOccTarget(o1 as OccTarget, env) }
            val distance2 = with(owner) { agent.distanceFromAgentToOccTarget(o2 as OccTarget, env) }
            compareValues(distance1, distance2)
        }
    }

}
