/*
 * Terrain adapter for the static mesh that reports no per-frame offset and returns null for every
 * frame.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.occupantcontour.ContourCalc

class StaticTerrainAdapter(
    contourCalc: ContourCalc
) : TerrainAdapter(contourCalc) {
    override fun getFrameOffset(frame: Int): Vector3f? {
        return null
    }
}
