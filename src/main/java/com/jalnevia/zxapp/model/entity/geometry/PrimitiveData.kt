/*
 * Holds the vertex and index buffers for one primitive, with optional normals.
 */
package com.jalnevia.zxapp.model.entity.geometry

import java.nio.FloatBuffer
import java.nio.IntBuffer

data class PrimitiveData(
    val vertices: FloatBuffer,
    val indices: IntBuffer,
    val normals: FloatBuffer? = null,
)
