/*
 * Rebuilds values from the name-keyed map that the binary writer produces. Each read finds the
 * stored value by name and converts it to the class of a template value: numbers are narrowed or
 * widened, pairs are converted element by element, registered types are rebuilt from nested maps,
 * and other values pass through. A missing name returns the template or an empty collection.
 * Nested serializers are read by a fresh reader over their own sub-map.
 */
package com.jalnevia.serialize.binary

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ISerializer

class BinaryElementReader(val map: Map<*, *>) : ElementReader {

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> binaryToValue(value: Any, tempValue: T): T? {
        // The template only chooses the conversion; for a Pair, its elements act as templates for
        // the stored elements. For example, a stored Long 5 read with an Int template becomes Int
        // 5, while a stored String with an Int template gives null.
        val v: Any = when (tempValue) {
            is Byte -> (value as? Number)?.toByte()
            is Short -> (value as? Number)?.toShort()
            is Int -> (value as? Number)?.toInt()
            is Long -> (value as? Number)?.toLong()
            is Float -> (value as? Number)?.toFloat()
            is Double -> (value as? Number)?.toDouble()
            is Pair<*, *> -> {
                val (first, second) = tempValue
                if (value is Pair<*, *> && first != null && second != null && value.first != null && value.second != null) {
                    val firstValue = binaryToValue(value.first!!, first) ?: return null
                    val secondValue = binaryToValue(value.second!!, second) ?: return null
                    Pair(firstValue, secondValue)
                } else null
            }

            else -> {
                // Lookup uses the template's exact class. A stored value that is not a map is
                // returned as is, and the instance check below decides whether it is accepted.
                val parser = BinarySerializerIE.getTypeParser(tempValue.javaClass.kotlin)
                if (parser != null && value is Map<*, *>) {
                    parser.read(BinaryElementReader(value), BinarySerializerIE())
                } else {
                    value
                }
            }
        } ?: return null
        // A converted value of the wrong class yields null, so read falls back to the template.
        return if (tempValue.javaClass.isInstance(v)) v as T else null
    }

    override fun <T : Any> read(name: String, tempValue: T): T {
        // Both a missing name and a stored null return the template unchanged, which acts as the
        // default.
        val value = map[name] ?: return tempValue
        return binaryToValue(value, tempValue) ?: tempValue
    }

    override fun <T : Any> readList(name: String, tempValue: T): List<T> {
        val list = map[name] as? List<*> ?: return emptyList()
        // A null element throws, and an element that cannot be converted makes !! throw a
        // NullPointerException.
        return list.map { binaryToValue(it ?: throw Exception("array element null"), tempValue)!! }
    }

    override fun <T : Any> readListList(name: String, tempValue: T): List<List<T>> {
        val list = map[name] as? List<*> ?: return emptyList()
        return list.map { inner ->
            (inner as? List<*> ?: throw Exception("target to ListList but element don't list check it!!")).map {
                binaryToValue(it ?: throw Exception("array element null"), tempValue)!!
            }
        }
    }

    override fun readSerializer(name: String, out: ISerializer): Boolean {
        // When the entry is missing or is not a map, out is left untouched and false tells the
        // caller.
        val value = map[name] as? Map<*, *> ?: return false
        out.deserializer(BinaryElementReader(value))
        return true
    }

    override fun <T : ISerializer> readSerializerList(
        name: String,
        elemFactory: (Class<out ISerializer>) -> T
    ): List<T> {
        val list = map[name] as? List<*> ?: return emptyList()
        return list.map {
            val elemMap = it as? Map<*, *> ?: throw Exception("target to SerializerList but element can't convert")
            // the concrete class is stored under "@class" when present
            val className = elemMap["@class"] as? String
            // forName is called without initializing the class, and asSubclass throws if the named
            // class does not implement ISerializer. Without "@class", the factory receives
            // ISerializer itself.
            val serClass = if (className != null) {
                Class.forName(className, false, BinaryElementReader::class.java.classLoader)
                    .asSubclass(ISerializer::class.java)
            } else {
                ISerializer::class.java
            }
            val elem = elemFactory(serClass)
            elem.deserializer(BinaryElementReader(elemMap))
            elem
        }
    }

    override fun readByteArray(name: String): ByteArray {
        // A missing entry, or one of another array type, gives an empty array.
        return map[name] as? ByteArray ?: ByteArray(0)
    }

    override fun readIntArray(name: String): IntArray {
        return map[name] as? IntArray ?: IntArray(0)
    }

    override fun readFloatArray(name: String): FloatArray {
        return map[name] as? FloatArray ?: FloatArray(0)
    }
}
