/*
 * Supplies contour values for one frame by asking the terrain adapter for that frame only, with
 * the property's value type and radius and no accumulation across frames.
 */
package com.jalnevia.result.domain.zxresult

class SingleValueContourFrameData(people: ZXPeople, property: SingleValueContourProperty): ContourFrameData(people, property) {

    private val singleValueContourProperty: SingleValueContourProperty
        get() = property as SingleValueContourProperty

    override fun getFrameValue(frameIdx: Int, adapter: TerrainAdapter): List<Float> {
        return adapter.loadFrameValue(
            frameIdx,
            people,
            singleValueContourProperty.valueType,
            singleValueContourProperty.radius
        )
    }
}
