/*
 * Lets kotlinx.serialization store a ByteBuffer as a byte array. Serialize copies bytes by
 * absolute index up to the limit, and deserialize copies the decoded array into a new direct
 * buffer in native order.
 */
package com.jalnevia.serialize

import java.nio.ByteBuffer
import java.nio.ByteOrder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ByteBufferSerializer : KSerializer<ByteBuffer> {
    private val delegateSerializer = ByteArraySerializer()
    override val descriptor = SerialDescriptor("DirectByteBuffer", delegateSerializer.descriptor)

    override fun deserialize(decoder: Decoder): ByteBuffer {
        val array = decoder.decodeSerializableValue(delegateSerializer)
        val buffer = ByteBuffer.allocateDirect(array.size).order(ByteOrder.nativeOrder())
        for (i in array.indices) {
            // Absolute put leaves the position at 0 and the limit at capacity, so the returned
            // buffer reads from the start.
            buffer.put(i, array[i])
        }
        return buffer
    }

    override fun serialize(encoder: Encoder, value: ByteBuffer) {
        val size = value.limit()
        val array = ByteArray(size) { value[it] }
        encoder.encodeSerializableValue(delegateSerializer, array)
    }
}
