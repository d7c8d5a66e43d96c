/*
 * Serializes an Interpolatable as only its bare value, using a wrapped data serializer. On decode,
 * it rebuilds the concrete wrapper by checking the runtime type of the decoded value.
 */
package com.jalnevia.engine.serializer

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.ColorRGBAInterpolatable
import com.jalnevia.engine.math.IntInterpolatable
import com.jalnevia.engine.math.Interpolatable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class InterpolatableSerializer<T>(
    open val dataSerializer: KSerializer<T>
) : KSerializer<Interpolatable<T>> {
    /**
     * Reusing the data descriptor means the wrapper leaves no trace in the encoded form.
     */
    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    override fun deserialize(decoder: Decoder): Interpolatable<T> {
        val data = dataSerializer.deserialize(decoder)
        // Only Int and ColorRGBA values map to a wrapper, and any other decoded type throws.
        val value = when (data) {
            is Int -> IntInterpolatable(data)
            is ColorRGBA -> ColorRGBAInterpolatable(data)
            else -> throw Exception("错误的序列化文件")
        }
        return value as Interpolatable<T>
    }

    override fun serialize(encoder: Encoder, value: Interpolatable<T>) {
        dataSerializer.serialize(encoder, value.value)
    }
}
