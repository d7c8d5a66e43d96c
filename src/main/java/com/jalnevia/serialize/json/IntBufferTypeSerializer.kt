/*
 * Stores an IntBuffer in JSON as its ints from index 0 to limit with a direct flag, and rebuilds a
 * buffer of the same kind on read.
 */
package com.jalnevia.serialize.json

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer

class IntBufferTypeSerializer : JsonTypeSerializer<IntBuffer>() {
    private fun bufferToArray(buffer: IntBuffer): IntArray {
        val intArray = IntArray(buffer.limit())
        // The absolute bulk get ignores position, so elements before the position are saved too.
        buffer.get(0, intArray)
        return intArray
    }

    override fun write(elementWriter: JsonElementWriter, value: IntBuffer) {
        elementWriter.write("intBuffer", bufferToArray(value))
        elementWriter.write("isDirect", value.isDirect)
    }

    override fun read(elementReader: JsonElementReader): IntBuffer {
        val intArray = elementReader.readIntArray("intBuffer")
        val isDirect = elementReader.read("isDirect", false)
        return if(isDirect){
            // Integer.BYTES is 4, so 5 ints need 20 direct bytes. After the put, flip makes the
            // view readable from 0 to 5.
            ByteBuffer.allocateDirect(intArray.size * Integer.BYTES).order(ByteOrder.nativeOrder()).asIntBuffer().put(intArray).flip()
        }else{
            IntBuffer.wrap(intArray)
        }
    }
}
