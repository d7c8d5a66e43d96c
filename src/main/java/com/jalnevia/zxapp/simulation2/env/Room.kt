package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.FrameInfo

class Room {
    /**
     * Maps a start time to the value that applies from that time until the next larger key.
     */
    sealed class Modifier(private val timeMap: Map<Float, Float>) {
        abstract fun modify(frameInfo: FrameInfo, speed: Float): Float
        protected fun getValue(currentTime: Float): Float {
            // Picks the largest key not after currentTime, or -1 when currentTime precedes every
            // key or the map is empty.
            timeMap.keys.sortedByDescending { it }.forEach {
                if (currentTime >= it) {
                    return timeMap[it]!!
                }
            }
            return -1f
        }
    }

}
