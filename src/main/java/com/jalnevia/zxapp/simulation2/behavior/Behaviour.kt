/*
 * Runs an agent's goals one at a time in list order. Each frame, init must be called before
 * preMove and update. Only init advances the clock that holds everything back until initDelay has
 * passed, and only init marks the current goal as ready. update moves to the next goal once the
 * current one is achieved, and sets isFinish after the last goal.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.mode.Mode

class Behaviour(name: String, val agent: Agent, private val initDelay: Float = 0f) : Element(name) {
    var currentIndex = 0
        private set
    val listOfGoals: MutableList<Goal> = mutableListOf()
    var isFinish = false
        private set

    private var passedTime = 0f

    fun init(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {
        passedTime += frameInfo.deltaTime
        // With initDelay 1.0 and deltaTime 0.4, frames one and two return here (at 0.4 and 0.8),
        // and frame three runs at 1.2.
        if (passedTime < initDelay) {
            return
        }

        val goal = listOfGoals[currentIndex]
        // A goal whose init returns false stays uninited and is tried again next frame, and
        // preMove and update skip it meanwhile.
        if (!goal.inited) {
            goal.inited = goal.init(frameInfo, mode, agent, env, crowd)
        }
    }

    fun preMove(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {
        if (passedTime < initDelay) {
            return
        }

        val goal = listOfGoals[currentIndex]
        if (goal.inited) {
            goal.preMove(frameInfo, mode, agent, env, crowd)
        }
    }

    fun update(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd) {
        if (passedTime < initDelay) {
            return
        }

        val goal = listOfGoals[currentIndex]
        if (goal.inited) {
            goal.update(frameInfo, mode, agent, env, crowd)
            if (goal.isAchieved) {
                currentIndex++
            }
            // isFinish becomes true once the index passes the last goal, for example after the
            // third goal of three is achieved.
            if (currentIndex >= listOfGoals.size) {
                isFinish = true
            }
        }
    }

    fun addGoal(goal: Goal) {
        goal.also { it.behaviour = this }.also { listOfGoals.add(it) }
    }

    fun currentGoal(): Goal? {
        return listOfGoals.getOrNull(currentIndex)
    }

    inline fun <reified T : Goal> isExistAfterCurrentGoal(): Boolean {
        return listOfGoals.subList(currentIndex + 1, listOfGoals.size).any { it as? T != null }
    }

    inline fun <reified T : Goal> isExistBeforeCurrentGoal(): Boolean {
        return listOfGoals.subList(0, currentIndex).any { it as? T != null }
    }

    fun findGoal(predicate: (Goal) -> Boolean): Goal? {
        return listOfGoals.find(predicate)
    }

    /**
     * Only the current goal's drawables are shown, and an empty list is returned once every goal
     * is done.
     */
    override fun debugListOfDrawables() = mutableListOf<Drawable>().apply {
        val currentGoal = this@Behaviour.currentGoal()
        currentGoal?.let {
            this.addAll(it.debugListOfDrawables())
            return@apply
        }
    }
}
