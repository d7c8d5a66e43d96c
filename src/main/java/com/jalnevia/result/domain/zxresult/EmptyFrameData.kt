/*
 * Frame data that yields an empty value list for every frame.
 */
package com.jalnevia.result.domain.zxresult

class EmptyFrameData(people: ZXPeople, property: ContourProperty) : ContourFrameData(people, property) {
    override fun getFrameValue(frameIdx: Int, adapter: TerrainAdapter): List<Float> {
        return emptyList()
    }
}
