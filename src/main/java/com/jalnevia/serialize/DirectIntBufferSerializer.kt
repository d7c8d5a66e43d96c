/*
 * Lets kotlinx.serialization store an IntBuffer as an int array. Writing copies values by absolute
 * index up to the limit, and reading fills a fresh direct buffer in native order.
 */
package com.jalnevia.serialize

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DirectIntBufferSerializer : KSerializer<IntBuffer> {
    private val delegateSerializer = IntArraySerializer()
    override val descriptor = SerialDescriptor("DirectIntBuffer", delegateSerializer.descriptor)

    override fun deserialize(decoder: Decoder): IntBuffer {
        val array = decoder.decodeSerializableValue(delegateSerializer)
        // Each int takes four bytes, so 5 ints allocate 20 bytes, viewed as an IntBuffer of
        // capacity 5.
        val buffer = ByteBuffer.allocateDirect(array.size * 4).order(ByteOrder.nativeOrder()).asIntBuffer()
        for (i in array.indices) {
            buffer.put(i, array[i])
        }
        return buffer
    }

    override fun serialize(encoder: Encoder, value: IntBuffer) {
        val size = value.limit()
        // Absolute get ignores the position, and a limit of 0 writes an empty array.
        val array = IntArray(size) { value[it] }
        encoder.encodeSerializableValue(delegateSerializer, array)
    }
}
