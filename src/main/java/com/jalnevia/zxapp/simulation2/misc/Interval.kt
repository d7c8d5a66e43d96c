/*
 * Runs a stored action at most once per update whenever accumulated frame time reaches the
 * interval, optionally also on the very first update.
 */
package com.jalnevia.zxapp.simulation2.misc

import com.jalnevia.zxapp.simulation2.FrameInfo

class Interval(private val interval: Float) {

    private lateinit var actionBlock: () -> Unit
    private var isActionImmediately = false

    private var accumulatedTime = 0f

    private var inited = false

    fun action(
        actionImmediately: Boolean = true,
        block: () -> Unit
    ) {
        actionBlock = block
        this.isActionImmediately = actionImmediately
    }

    /**
     * action must be called before the first update, because actionBlock is lateinit.
     */
    fun update(frameInfo: FrameInfo) {

        accumulatedTime += frameInfo.deltaTime

        // The immediate run still counts this frame's time, so that time carries into the next
        // check.
        if (!inited) {
            inited = true
            if (isActionImmediately) {
                actionBlock()
                return
            }
        }

        // Subtracting rather than zeroing keeps the remainder: interval 1 with 0.6 per frame fires
        // on the second update and leaves 0.2.
        if (accumulatedTime >= interval) {
            actionBlock()
            accumulatedTime -= interval
        }

    }

    fun actionNextFrame() {
        accumulatedTime += interval
    }

}
