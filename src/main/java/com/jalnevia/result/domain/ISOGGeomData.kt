/*
 * Bundles one level's vertex, normal and index buffers with its color and value.
 */
package com.jalnevia.result.domain

import java.nio.FloatBuffer
import java.nio.IntBuffer

class ISOGGeomData(
    val vertexBuffer: FloatBuffer,
    val normalBuffer: FloatBuffer,
    val indexBuffer: IntBuffer,
    val color: FloatArray,
    val value: Float
)
