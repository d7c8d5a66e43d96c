/*
 * Contract for an engine: start it, read its scene, subscribe to frames, and control frame pacing.
 */
package com.jalnevia.engine.adapter

import com.jalnevia.engine.scene.Scene

public interface IEngine {
    public fun start()

    public val runningScene: Scene

    public fun addFrameListener(listener: IFrameListener)

    public fun setFPS(fps: Int)

    public fun pause()

    public fun resume()
}
