/*
 * Base for sources of per-frame contour values, built from people data and a contour property.
 */
package com.jalnevia.result.domain.zxresult

abstract class ContourFrameData(
    protected val people: ZXPeople,
    protected val property: ContourProperty
) {

    abstract fun getFrameValue(frameIdx: Int, adapter: TerrainAdapter): List<Float>
}
