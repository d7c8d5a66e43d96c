/*
 * Offsets terrain by an elevator's position in each frame, measured relative to its initial
 * height.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.result.occupantcontour.ContourCalc

class DynamicTerrainAdapter(private val elevator: ZXElevator, engine: ContourCalc) :
    TerrainAdapter(engine) {
    /**
     * Null when the frame has no data or no matching elevator id; a null people throws here
     * because of !!.
     */
    override fun getFrameOffset(frame: Int): Vector3f? =
        elevator.domain.zxResultManager.people!!.getPerFrameData(frame)?.elevatorResult?.find { it.id == elevator.elevatorId }?.pos?.clone()
            ?.apply { z -= elevator.initZ }

}
