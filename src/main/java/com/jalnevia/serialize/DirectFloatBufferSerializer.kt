/*
 * Lets kotlinx.serialization store a FloatBuffer as a float array. Writing copies values by
 * absolute index up to the limit, and reading fills a fresh direct buffer in native order.
 */
package com.jalnevia.serialize

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DirectFloatBufferSerializer : KSerializer<FloatBuffer> {
    private val delegateSerializer = FloatArraySerializer()
    override val descriptor = SerialDescriptor("DirectFloatBuffer", delegateSerializer.descriptor)

    override fun deserialize(decoder: Decoder): FloatBuffer {
        val array = decoder.decodeSerializableValue(delegateSerializer)
        // Each float takes four bytes, so a 3-element array allocates 12 bytes, viewed as a
        // FloatBuffer of capacity 3.
        val buffer = ByteBuffer.allocateDirect(array.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        for (i in array.indices) {
            buffer.put(i, array[i])
        }
        return buffer
    }

    override fun serialize(encoder: Encoder, value: FloatBuffer) {
        // Elements from index 0 to the limit are taken whatever the current position is.
        val size = value.limit()
        val array = FloatArray(size) { value[it] }
        encoder.encodeSerializableValue(delegateSerializer, array)
    }
}
