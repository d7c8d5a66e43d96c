/*
 * Render payload for one geometry unit, serialized with kotlinx.serialization, with the NIO
 * buffers going through dedicated serializers; getDefaultResultData hands out one shared empty
 * instance.
 */
package com.jalnevia.io.export

import com.jalnevia.serialize.DirectFloatBufferSerializer
import com.jalnevia.serialize.DirectIntBufferSerializer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlinx.serialization.Serializable

@Serializable
class ResultData(
    val renderModel: Int,
    @Serializable(with = DirectFloatBufferSerializer::class)
    val vertexBuffer: FloatBuffer,
    @Serializable(with = DirectIntBufferSerializer::class)
    val indexBuffer: IntBuffer,
    val colorArray: FloatArray,
    val alpha: Float,
    val isTransparent: Boolean,
    val cullMode: Int,
    val dataType:Int=0
)

/**
 * One instance with zero-capacity buffers and an empty color array, returned to every caller,
 * including each default GeometryUnit.
 */
private val defaultResultData = ResultData(
    0,
    FloatBuffer.allocate(0), IntBuffer.allocate(0),
    FloatArray(0),
    0.0f, true, 0, 0
)

fun getDefaultResultData():ResultData{
    return defaultResultData
}
