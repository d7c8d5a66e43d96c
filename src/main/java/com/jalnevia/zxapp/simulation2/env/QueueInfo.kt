/*
 * Pairs an entry room index and frame index with a queue index that stays -1 until set.
 */
package com.jalnevia.zxapp.simulation2.env

data class QueueInfo(
    val enterRoomIndex: Int,
    val frameIndex: Int,
    var queueIndex: Int = -1
)
