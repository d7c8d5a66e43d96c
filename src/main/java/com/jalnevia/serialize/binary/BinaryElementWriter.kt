/*
 * Flattens values into a name-keyed LinkedHashMap that BinarySerializerIE writes with Java object
 * serialization. Numbers, booleans, strings, chars and primitive arrays are stored as they are.
 * ISerializer objects and registered types become nested maps, and pairs are converted element by
 * element. Other Serializable values are kept unchanged, and anything else throws.
 */
package com.jalnevia.serialize.binary

import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.ISerializer
import java.io.Serializable

class BinaryElementWriter : ElementWriter {

    /**
     * The entries by name, in writing order; BinarySerializerIE writes this map as one object.
     */
    internal val map = LinkedHashMap<String, Any>()

    override fun write(name: String, value: Any) {
        map[name] = valueToBinary(value)
    }

    override fun writeList(name: String, listOfValue: List<Any>) {
        // Lists are copied into ArrayList, which is Serializable, so the object stream can write
        // them.
        map[name] = ArrayList(listOfValue.map { valueToBinary(it) })
    }

    override fun writeListList(name: String, listOfValue: List<List<Any>>) {
        map[name] = ArrayList(listOfValue.map { list -> ArrayList(list.map { valueToBinary(it) }) })
    }

    private fun valueToBinary(value: Any): Any {
        return when (value) {
            is Number, is Boolean, is String, is Char, is ByteArray, is IntArray, is FloatArray -> value
            is ISerializer -> {
                // the concrete class is kept under "@class", as the JSON writer does
                val writer = value.serializer(BinarySerializerIE()) as BinaryElementWriter
                // This key is set after the object has written its own fields, so it replaces any
                // field named "@class".
                writer.map["@class"] = value::class.java.name
                writer.map
            }

            is List<*> -> throw Exception("value is List check it")  // use writeList

            is Pair<*, *> -> {
                val first = value.first
                val second = value.second
                if (first != null && second != null) {
                    Pair(valueToBinary(first), valueToBinary(second))
                } else {
                    throw Exception("pair have null element")
                }
            }

            else -> {
                // Lookup uses the exact runtime class, so a subclass of a registered type is not
                // matched here.
                val parser = BinarySerializerIE.getTypeParser(value.javaClass.kotlin)
                if (parser != null) {
                    (parser.write(value, BinarySerializerIE()) as BinaryElementWriter).map
                } else if (value is Serializable) {
                    value
                } else {
                    throw Exception("${value::class.java} can't write as binary")
                }
            }
        }
    }
}
