/*
 * Pairs a vertex float buffer with an index buffer for one mesh.
 */
package com.jalnevia.smvLib.data

import java.nio.FloatBuffer
import java.nio.IntBuffer

data class ISOGeomMesh(
    val vertexes: FloatBuffer,
    val indexes: IntBuffer
)
