/*
 * Orders queue entries by the frame index of their join, earliest first.
 */
package com.jalnevia.zxapp.simulation2.env

class DoorFrameIndexComparator : Comparator<Map.Entry<*, QueueInfo>> {
    override fun compare(o1: Map.Entry<*, QueueInfo>, o2: Map.Entry<*, QueueInfo>): Int {
        return o1.value.frameIndex compareTo o2.value.frameIndex
    }
}
