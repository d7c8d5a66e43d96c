/*
 * Shared counters for draw calls and FPS; Timer.update writes fps.
 */
package com.jalnevia.engine.adapter

public object Statistics {
    public var drawCalls: Int = 0

    public var fps: Int = 0
}
