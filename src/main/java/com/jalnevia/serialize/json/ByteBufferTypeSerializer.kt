/*
 * Stores a ByteBuffer in JSON as its bytes plus a direct flag, and rebuilds a buffer of the same
 * kind on read.
 */
package com.jalnevia.serialize.json

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferTypeSerializer : JsonTypeSerializer<ByteBuffer>() {
    private fun bufferToArray(buffer: ByteBuffer): ByteArray {
        val bytes = ByteArray(buffer.limit())
        // The absolute get copies indexes 0 until limit and leaves position untouched. A buffer
        // with limit 5 and position 3 still writes all 5 bytes.
        buffer.get(0, bytes)
        return bytes
    }

    override fun write(elementWriter: JsonElementWriter, value: ByteBuffer) {
        elementWriter.write("byteBuffer", bufferToArray(value))
        elementWriter.write("isDirect", value.isDirect)
    }

    override fun read(elementReader: JsonElementReader): ByteBuffer {
        val byteArray = elementReader.readByteArray("byteBuffer")
        val isDirect = elementReader.read("isDirect", false)
        return if(isDirect){
            // flip sets position to 0 and limit to the array size. Byte order is not stored, so a
            // direct result gets native order and a wrapped one is big-endian.
            ByteBuffer.allocateDirect(byteArray.size).order(ByteOrder.nativeOrder()).put(byteArray).flip()
        }else{
            ByteBuffer.wrap(byteArray)
        }
    }
}
