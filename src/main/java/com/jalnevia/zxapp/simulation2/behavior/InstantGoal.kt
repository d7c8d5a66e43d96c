/*
 * Goals that take effect within a single update: the subclass applies its change and the goal is
 * achieved in that same call.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

abstract class InstantGoal(name: String) : Goal(name) {
    override fun update(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // change runs before achieve so the effect is in place when the goal completes.
        change(frameInfo, mode, agent, env, crowd)
        achieve(frameInfo, mode, agent, env, crowd)
    }

    abstract fun change(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    )

    override fun debugListOfDrawables(): List<Drawable> {
        return emptyList()
    }
}
