/*
 * Stores a FloatBuffer in JSON as its floats from index 0 to limit plus a direct flag. On read it
 * rebuilds either a direct view or a wrapped array.
 */
package com.jalnevia.serialize.json

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class FloatBufferTypeSerializer  : JsonTypeSerializer<FloatBuffer>() {
    private fun bufferToArray(buffer: FloatBuffer): FloatArray {
        val floatArray = FloatArray(buffer.limit())
        buffer.get(0, floatArray)
        return floatArray
    }

    override fun write(elementWriter: JsonElementWriter, value: FloatBuffer) {
        elementWriter.write("floatBuffer", bufferToArray(value))
        elementWriter.write("isDirect", value.isDirect)
    }

    override fun read(elementReader: JsonElementReader): FloatBuffer {
        val intArray = elementReader.readFloatArray("floatBuffer")
        // A missing flag reads as false, which gives a heap buffer.
        val isDirect = elementReader.read("isDirect", false)
        return if (isDirect) {
            // Direct storage needs four bytes per float, so 3 floats allocate 12 bytes. The float
            // view is filled, then flipped to position 0 and limit 3.
            ByteBuffer.allocateDirect(intArray.size * Float.SIZE_BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer().put(intArray).flip()
        } else {
            FloatBuffer.wrap(intArray)
        }
    }
}
