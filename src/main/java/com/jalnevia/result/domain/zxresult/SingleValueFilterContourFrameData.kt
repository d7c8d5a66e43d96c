/*
 * Combines per-frame adapter values from frame 0 up to a requested frame, either as a
 * time-weighted sum or as a running maximum per value index. Raw frame values are cached per
 * adapter and frame, so only frames not yet seen are loaded, but the combining pass reruns from
 * frame 0 on each call.
 */
package com.jalnevia.result.domain.zxresult

import kotlin.math.max

class SingleValueFilterContourFrameData(people: ZXPeople, property: SingleValueFilterContourProperty): ContourFrameData(people, property) {
    private val singleValueFilterContourProperty: SingleValueFilterContourProperty
        get() = property as SingleValueFilterContourProperty

    // Frame values per adapter, keyed by frame index
    private val cache = mutableMapOf<TerrainAdapter, MutableMap<Int, List<Float>>>()

    override fun getFrameValue(frameIdx: Int, adapter: TerrainAdapter): List<Float> {
        val frame2FrameValue = cache.getOrPut(adapter) { mutableMapOf() }
        val timeList = mutableListOf<Pair<Float, List<Float>>>()
        // Frame 0 gets a zero time step, so it adds nothing when integrating. A negative frameIdx
        // leaves timeList empty, and the call returns an empty list.
        for (i in 0..frameIdx) {
            val timeSeg =
                if (i > 0) people.getFrameTime(i) - people.getFrameTime(i - 1) else 0f
            val floatList = frame2FrameValue.getOrPut(i) {
                adapter.loadFrameValue(
                    i,
                    people,
                    singleValueFilterContourProperty.valueType,
                    singleValueFilterContourProperty.radius
                )
            }
            timeList.add(Pair(timeSeg, floatList))
        }

        // The first frame's value count sets the result size, and an empty frame 0 yields an empty
        // result.
        if (timeList.isNotEmpty() && timeList.first().second.isNotEmpty()) {
            val results = MutableList(timeList.first().second.size) { 0f }
            timeList.forEach { (timeSeg, floatList) ->
                for (idx in floatList.indices) {
                    when (singleValueFilterContourProperty.filterType) {
                        // For example, frame times 0, 1 and 3 with values 4, 2 and 5 give 4*0 +
                        // 2*1 + 5*2 = 12.
                        ContourProperty.FilterType.Integrate -> {
                            results[idx] = results[idx] + floatList[idx] * timeSeg
                        }

                        ContourProperty.FilterType.Maximum -> {
                            // Time steps are ignored here and each slot starts at 0, so values 4,
                            // 2 and 5 give 5.
                            results[idx] = max(floatList[idx], results[idx])
                        }
                    }
                }
            }
            return results
        }
        return emptyList()
    }
}
