/*
 * Holds a mesh's particle classes and loads its particle frame on first request through the
 * supplied loadFunc, then keeps it.
 */
package com.jalnevia.smvLib.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ParticleData(
    override val targetMeshIndex: Int,
    val particles: List<ParticleClass>,

    @Transient
    private val loadFunc: () -> ParticleFrame? = { null },
) : APartEvacData(false) {
    private var frameData: ParticleFrame? = null

    fun loadFrame(): ParticleFrame? {
        // A null result is not kept, so loadFunc runs again on the next call.
        if (frameData == null) {
            frameData = loadFunc()
        }
        return frameData
    }
}
