/*
 * Decodes a list one element at a time, keeping the elements that decode and dropping those that
 * throw, and encodes a list as a plain collection through the element serializer. Both directions
 * use the same list descriptor, so formats see an ordinary list.
 */
package com.jalnevia.serialize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeCollection

class MutableStateListSerializer<T>(
    private val dataSerializer: KSerializer<T>
) : KSerializer<List<T>> {

    /**
     * Reusing the standard list descriptor gives this serializer the same encoded shape as a plain
     * list of the element type.
     */
    override val descriptor: SerialDescriptor = ListSerializer(dataSerializer).descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        val list = arrayListOf<T>()
        try {
            var ret = list.size
            var errorMessages = StringBuilder()
            decoder.decodeStructure(descriptor) {
                while (true) {
                    val index = decodeElementIndex(descriptor)
                    // The loop ends only when the decoder reports that no elements are left.
                    if (index == CompositeDecoder.DECODE_DONE) break
                    try {
                        // Since ret is 0, the element is decoded at the index the decoder
                        // reported. An element that throws is skipped, and later elements are
                        // appended after the ones already decoded.
                        list.add(decodeSerializableElement(descriptor, ret + index, dataSerializer))
                    } catch (e: Exception) {
                        // A failing element is logged and left out, and the loop then asks for the
                        // next index. For example, elements 0, 1 and 2 where 1 throws give a
                        // two-element list.
                        e.printStackTrace()
                    }
                }
                if (errorMessages.isNotBlank()) {
                    println(errorMessages.toString())
                }
            }
        } catch (e: Exception) {
            // If the structure itself fails, the elements decoded so far are still returned
            // instead of the error.
            e.printStackTrace()
        }
        // The result is never null, and empty input gives an empty list.
        return list
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        encoder.encodeCollection(descriptor, value.size) {
            value.forEachIndexed { index, item ->
                encodeSerializableElement(descriptor, index, dataSerializer, item)
            }
        }
    }
}
