/*
 * Accepts non-culled or dirty nodes until accumulated milliseconds exceed maxTime, then rejects
 * every node.
 */
package com.jalnevia.engine.scene

import kotlin.jvm.internal.Ref

class TimeBudgetCondition(
    private val costTime: Ref.FloatRef,
    private val lastTime: Ref.LongRef,
    private val maxTime: Float
) : IVisitCondition {
    override fun accept(node: Node): Boolean {
        val nowTime = System.currentTimeMillis()
        // lastTime must be set before the first call, or the first delta spans all time since the
        // epoch.
        costTime.element += (nowTime - lastTime.element)
        lastTime.element = nowTime
        if (costTime.element > maxTime) {
            return false
        }
        return !node.needCull() || node.isDirty
    }
}
