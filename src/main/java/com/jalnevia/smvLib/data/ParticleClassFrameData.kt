/*
 * Pairs each particle class with a FloatBuffer; serialization needs a contextual serializer
 * registered for FloatBuffer.
 */
package com.jalnevia.smvLib.data

import java.nio.FloatBuffer
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ParticleClassFrameData(
    @Contextual
    val vertexClassPairList: List<Pair<ParticleClass, @Contextual FloatBuffer>>
)
