/*
 * Read side of the named-field contract: it returns values, lists, nested lists, nested
 * ISerializer objects and primitive arrays stored under a field name.
 */
package com.jalnevia.serialize

interface ElementReader {
    fun <T : Any> read(name : String, tempValue : T) : T
    fun <T : Any> readList(name : String, tempValue : T) : List<T>
    fun <T : Any> readListList(name : String, tempValue: T) : List<List<T>>
    fun readSerializer(name : String, out : ISerializer) : Boolean
    /**
     * elemFactory maps each element's class to the T instance held in the returned list.
     */
    fun <T: ISerializer> readSerializerList(name: String, elemFactory: (cls : Class<out ISerializer>) -> T): List<T>

    fun readByteArray(name : String) : ByteArray
    fun readIntArray(name : String) : IntArray
    fun readFloatArray(name : String) : FloatArray
}
