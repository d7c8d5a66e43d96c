/*
 * Wraps a Compose MutableState so that only its current value is encoded and decoded, using the
 * value's own serializer with no extra structure.
 */
package com.jalnevia.serialize

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MutableStateSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : KSerializer<MutableState<T>> {

    /**
     * Sharing the value's descriptor makes the encoded form identical to the bare value.
     */
    override val descriptor: SerialDescriptor = dataSerializer.descriptor

    /**
     * Each decode creates a new state holder that is not linked to any earlier one.
     */
    override fun deserialize(decoder: Decoder): MutableState<T> = mutableStateOf(
        decoder.decodeSerializableValue(dataSerializer)
    )

    override fun serialize(encoder: Encoder, value: MutableState<T>) {
        encoder.encodeSerializableValue(dataSerializer, value.value)
    }
}
