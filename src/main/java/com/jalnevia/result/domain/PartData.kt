/*
 * Wraps one particle data source for a Mesh and loads its frames on demand. load is meant to run
 * once, after which timeList and particleFrames hold the result.
 */
package com.jalnevia.result.domain

import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.smvLib.data.ParticleData

class PartData(
    domain: Domain,
    val owner: Mesh,
    data: ParticleData
) : BaseEntity(domain) {
    private var data = data
    var isLoaded = false
    var isComplete = false
    var classes = mutableListOf<ParticleClassData>()
    var timeList = listOf<Float>()
    var particleFrames = listOf<List<ParticleFrameData>>()
    private val loadFunc = data::loadFrame
    fun load() {
        // This guard only runs when JVM assertions are enabled; otherwise a second call runs
        // loadFunc again.
        assert(!isLoaded) { "重复加载，该方法只被调用一次" }
        val frame = loadFunc()
        // isLoaded is set even when loadFunc returns null, so only isComplete tells whether frames
        // arrived.
        isLoaded = true
        if (frame != null) {
            isComplete = true
            timeList = frame.timeList
            particleFrames = frame.frameList.map { classFrame ->
                classFrame.vertexClassPairList.map { particleFrame ->
                    ParticleFrameData(particleFrame.second)
                }
            }
        }
    }
}
