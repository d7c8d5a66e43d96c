package com.jalnevia.serialize.binary

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ISerializer

/**
 * Entries are looked up by element name in the map supplied at construction.
 */
class BinaryElementReader(val map: Map<*, *>) : ElementReader {
    override fun <T : Any> read(name: String, tempValue: T): T {
        TODO("Not yet implemented")
    }

    override fun <T : Any> readList(name: String, tempValue: T): List<T> {
        TODO("Not yet implemented")
    }

    override fun <T : Any> readListList(name: String, tempValue: T): List<List<T>> {
        TODO("Not yet implemented")
    }

    override fun readSerializer(name: String, out: ISerializer): Boolean {
        TODO("Not yet implemented")
    }

    override fun <T : ISerializer> readSerializerList(
        name: String,
        elemFactory: (Class<out ISerializer>) -> T
    ): List<T> {
        TODO("Not yet implemented")
    }

    override fun readByteArray(name: String): ByteArray {
        TODO("Not yet implemented")
    }

    override fun readIntArray(name: String): IntArray {
        TODO("Not yet implemented")
    }

    override fun readFloatArray(name: String): FloatArray {
        TODO("Not yet implemented")
    }


}
