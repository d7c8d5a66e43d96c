/*
 * Holds one particle frame's vertex data as a FloatBuffer.
 */
package com.jalnevia.result.domain

import java.nio.FloatBuffer

class ParticleFrameData(
    val vertexBuffer: FloatBuffer
)
