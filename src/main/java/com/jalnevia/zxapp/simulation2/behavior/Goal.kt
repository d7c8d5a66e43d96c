/*
 * Base for all goals: subclasses must supply update and debugListOfDrawables, and may override
 * init, preMove and achieve. By default, init reports success, preMove does nothing, and achieve
 * only marks the goal as achieved.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

/**
 * 目标的抽象类
 */

abstract class Goal(name: String) : Element(name) {
    /**
     * Set from outside after construction. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var behaviour: Behaviour
    var inited: Boolean = false
    var isAchieved = false

    open fun init(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        return true
    }

    open fun preMove(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {}

    abstract fun update(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd)

    /**
     * An override that does not call super leaves isAchieved false unless it sets the flag itself.
     */
    open fun achieve(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        isAchieved = true
    }

    abstract override fun debugListOfDrawables(): List<Drawable>

    /**
     * Gives, for example, Goal(name='wait', isAchieved=false), using the name held by Element.
     */
    override fun toString(): String {
        return "Goal(name='$name', isAchieved=$isAchieved)"
    }
}
