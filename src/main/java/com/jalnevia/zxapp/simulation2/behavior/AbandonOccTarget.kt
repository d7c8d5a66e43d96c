/*
 * Releases the occupied targets held by the GotoOccTarget goals placed before this goal in its
 * behaviour, either all of them or only the latest, depending on AbandonMode.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class AbandonOccTarget(name: String, private val abandonMode: AbandonMode = AbandonMode.All) :
    InstantGoal(
        name
    ) {
    enum class AbandonMode {
        All,
        MostRecent,
    }

    override fun change(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        val currentIndex = behaviour.listOfGoals.indexOf(this)
        val previousGoals = behaviour.listOfGoals.subList(0, currentIndex).filterIsInstance<GotoOccTarget>()
        when (abandonMode) {
            AbandonMode.All -> previousGoals.forEach { it.targetOccTarget?.release() }
            // The latest is the last match before this goal: with goals [GotoOccTarget A,
            // GotoOccTarget B, this], only B's target is released.
            AbandonMode.MostRecent -> previousGoals.lastOrNull()?.targetOccTarget?.release()
        }
    }
}
