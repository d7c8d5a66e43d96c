/*
 * Measures nanoseconds between update calls and, when fixFps is positive, sleeps to cap the frame
 * rate, then publishes the resulting FPS to Statistics.
 */
package com.jalnevia.engine.adapter

import kotlin.math.round

public class Timer {
    public var lastFrameTime: Long = System.nanoTime()

    public var currentFrameTime: Long = lastFrameTime

    public val secondToMillis: Int = 1000

    public val millisToNano: Long = 1000000

    public val secondToNano: Long = secondToMillis * millisToNano

    /**
     * Starts at 10 ms so the first frame has a nonzero delta.
     */
    public var deltaTime: Long = 10 * millisToNano

    public var fps: Int = 0
    public fun getDeltaTimeInSecond(): Float = deltaTime.toFloat() / secondToNano

    public var fixFps: Int = 30

    public fun getExceptDeltaTime(): Long = (1f / this.fixFps * secondToNano).toLong()

    public fun update() {
        currentFrameTime = System.nanoTime()
        deltaTime = currentFrameTime - lastFrameTime
        var i = 0L
        // Sleep off the rest of the frame when running faster than fixFps
        if (fixFps > 0) {
            // At fixFps 30 the target is about 33.3 ms, so a 20 ms frame sleeps 13 ms, deltaTime
            // becomes the target, and lastFrameTime moves ahead by the slept time.
            i = getExceptDeltaTime() - deltaTime
            if (i > 0) {
                Thread.sleep((i / millisToNano))
                deltaTime = getExceptDeltaTime()
            } else {
                i = 0
            }
        }
        lastFrameTime = currentFrameTime + i
        fps = round((1f * secondToNano / deltaTime)).toInt()
        Statistics.fps = this.fps
    }
}
