/*
 * One-shot timer driven by update. schedule arms it only while idle, update runs the action once
 * when time runs out and then disarms it, and reset restarts the countdown from its full time.
 */
package com.jalnevia.zxapp.simulation2.env

import kotlin.math.max

class CountDownTimer {

    private var leftTime = 0f
    private var initLeftTime = 0f
    lateinit var action: () -> Unit
    private var inited = false
    fun update(deltaTime: Float) {
        if (!inited) return

        leftTime -= deltaTime

        // 倒计时结束执行 action 重置状态
        if (leftTime <= 0) {
            action.invoke()
            inited = false
        }
    }

    fun schedule(time: Float, action: () -> Unit) {
        if (!inited) {
            initLeftTime = time
            leftTime = initLeftTime
            this.action = action
            inited = true
        }
    }

    /**
     * 将定时器重置为之前的状态
     */
    fun reset() {
        leftTime = max(leftTime, initLeftTime)
    }
}
