package com.jalnevia.serialize

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeCollection

/**
 * Decodes into a Compose SnapshotStateList using the standard list shape, tolerating elements that
 * fail to decode.
 */
class SnapshotStateListSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : KSerializer<SnapshotStateList<T>> {

    /**
     * The ListSerializer descriptor keeps the output identical to an ordinary list of the same
     * elements.
     */
    override val descriptor: SerialDescriptor = ListSerializer(dataSerializer).descriptor

    override fun deserialize(decoder: Decoder): SnapshotStateList<T> {
        val list = SnapshotStateList<T>()
        try {
            var ret = list.size
            var errorMessages = StringBuilder()
            decoder.decodeStructure(descriptor) {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    try {
                        // ret is the size of the new empty list, always 0, so the reported index
                        // is used directly. An element that throws is skipped, and later elements
                        // are appended after the ones already decoded.
                        list.add(decodeSerializableElement(descriptor, ret + index, dataSerializer))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (errorMessages.isNotBlank()) {
                    println(errorMessages.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    override fun serialize(encoder: Encoder, value: SnapshotStateList<T>) {
        encoder.encodeCollection(descriptor, value.size) {
            value.forEachIndexed { index, item ->
                encodeSerializableElement(descriptor, index, dataSerializer, item)
            }
        }
    }
}
