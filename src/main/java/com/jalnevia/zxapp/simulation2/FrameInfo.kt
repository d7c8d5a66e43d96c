/*
 * Mutable per-frame timing and search settings, each starting at zero or false.
 */
package com.jalnevia.zxapp.simulation2

class FrameInfo {
    var deltaTime = 0f
    var frameIndex = 0
    var passedSimTime = 0f
    var simEndTime = 0f
    var needUpdate = false
    var searchRadius = 0f
}
