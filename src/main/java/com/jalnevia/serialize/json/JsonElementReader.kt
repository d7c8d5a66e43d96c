/*
 * Reads named fields back out of a Gson JsonElement that must be a JSON object, turning each into
 * a Kotlin value shaped like a template the caller supplies. Every public read first calls
 * readJsonElement, which looks up the name and stores the match in currentElement, and the same
 * call then converts currentElement, so each lookup and its conversion must stay together.
 * Scalars, pairs and arbitrary objects go through jsonElementToValue. Types with a registered
 * TypeSerializerMap parser and nested ISerializer values get a fresh JsonElementReader over the
 * sub-element, and Gson handles everything else. Missing fields yield the template or an empty
 * collection, while malformed items inside arrays throw.
 */
package com.jalnevia.serialize.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.IImporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.TypeSerializerMap

class JsonElementReader(
    val jsonElement: JsonElement,
    val importer: IImporter,
) : ElementReader {
    /**
     * Holds the element found by the latest successful readJsonElement. It is not reset on a miss,
     * so it only means something right after a call that returned true.
     */
    private var currentElement: JsonElement = JsonNull.INSTANCE

    companion object {
        /**
         * One shared Gson instance with default settings serves every reader, for classes that
         * have no TypeSerializerMap parser.
         */
        private val gson = GsonBuilder()
            .create()
    }


    /**
     * Uses asJsonObject, so a reader built over a non-object element throws on its first lookup. A
     * present field holding JSON null still counts as found and is stored in currentElement.
     */
    private fun readJsonElement(name: String): Boolean {
        val jsonObject = jsonElement.asJsonObject
        if (jsonObject.has(name)) {
            currentElement = jsonObject.get(name)
            return true
        }
        return false
    }

    /**
     * Rejects JSON nulls and nested arrays before convert runs, so convert only ever sees
     * primitives or objects.
     */
    private fun <T> jsonArrayToList(array: JsonArray, convert: (JsonElement) -> T): List<T> {
        val list = mutableListOf<T>()
        for (jsonElement in array) {
            if (jsonElement.isJsonNull) {
                throw Exception("array element null")
            }
            if (jsonElement.isJsonArray) {
                throw Exception("JsonArray target to List but element have array check it!!")
            }
            list.add(convert(jsonElement))
        }
        return list
    }

    /**
     * Every item of the outer array must itself be an array, and each inner array goes through
     * jsonArrayToList, e.g. [[1,2],[3]] is accepted while [1,[2]] throws at its first item.
     */
    private fun <T> jsonArrayToListList(array: JsonArray, convert: (JsonElement) -> T): List<List<T>> {
        val list = mutableListOf<List<T>>()
        for (jsonElement in array) {
            if (jsonElement.isJsonArray) {
                list.add(jsonArrayToList(jsonElement.asJsonArray, convert))
            } else {
                throw Exception("JsonArray target to ListList but element don't array check it!!")
            }
        }
        return list
    }

    /**
     * Each jsonElementToX helper returns null instead of throwing when the element is not the
     * matching JSON kind (boolean, number or string), which lets read fall back to its template.
     */
    private fun jsonElementToBoolean(element: JsonElement): Boolean? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isBoolean) {
                return element.asJsonPrimitive.asBoolean
            }
        }
        return null
    }

    private fun jsonElementToByte(element: JsonElement): Byte? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asByte
            }
        }
        return null
    }

    /**
     * Chars are stored as their numeric code, so 97 reads back as 'a', while a JSON string such as
     * "a" gives null.
     */
    private fun jsonElementToChar(element: JsonElement): Char? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asInt.toChar()
            }
        }
        return null
    }

    private fun jsonElementToShort(element: JsonElement): Short? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asShort
            }
        }
        return null
    }

    private fun jsonElementToInt(element: JsonElement): Int? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asInt
            }
        }
        return null
    }

    private fun jsonElementToLong(element: JsonElement): Long? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asLong
            }
        }
        return null
    }

    private fun jsonElementToFloat(element: JsonElement): Float? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asFloat
            }
        }
        return null
    }

    private fun jsonElementToDouble(element: JsonElement): Double? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isNumber) {
                return element.asJsonPrimitive.asDouble
            }
        }
        return null
    }

    private fun jsonElementToString(element: JsonElement): String? {
        if (element.isJsonPrimitive) {
            if (element.asJsonPrimitive.isString) {
                return element.asJsonPrimitive.asString
            }
        }
        return null
    }

    /**
     * Prefers a registered TypeSerializerMap parser, which reads from a new JsonElementReader
     * scoped to this element, and otherwise lets Gson map the element onto clazz. The guard throws
     * when clazz is ISerializer itself, whose values are read through readSerializer.
     */
    private fun jsonElementToObject(element: JsonElement, clazz: Class<*>): Any {
        val parser = TypeSerializerMap.getTypeParser(clazz)
        val obj = if (parser != null) {
            parser.read(JsonElementReader(element, importer), importer)
        } else {
            if (clazz.isAssignableFrom(ISerializer::class.java)) {
                throw Exception("clazz is ISerializer use readSerializer")
            }
            gson.fromJson(element, clazz)
        }
        return obj!!
    }

    /**
     * tempValue serves only as a type template: its runtime class picks the branch, and the
     * converted value is cast to that class. Returns null when the element does not match the
     * template's kind. For a Pair, the template's own first and second act as templates for the
     * two halves, recursively, e.g. template Pair(0, "") with {"first":3,"second":"x"} gives
     * Pair(3, "x"), while a missing key or a null half in the template gives null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> jsonElementToValue(element: JsonElement, tempValue: T): T? {
        val value = when (tempValue) {
            is Boolean -> {
                val v = jsonElementToBoolean(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Byte -> {
                val v = jsonElementToByte(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Char -> {
                val v = jsonElementToChar(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Short -> {
                val v = jsonElementToShort(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Int -> {
                val v = jsonElementToInt(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Long -> {
                val v = jsonElementToLong(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Float -> {
                val v = jsonElementToFloat(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Double -> {
                val v = jsonElementToDouble(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is String -> {
                val v = jsonElementToString(element) ?: return null
                tempValue::class.java.cast(v)
            }

            is Pair<*, *> -> {
                val (first, second) = tempValue
                if (element.isJsonObject && element.asJsonObject.run {
                        has("first") && has("second")
                    } && first != null && second != null){
                    val jsonObject = element.asJsonObject
                    val firstValue = jsonElementToValue(
                        element = jsonObject.get("first"),
                        tempValue = first
                    ) ?: return null
                    val secondValue = jsonElementToValue(
                        element = jsonObject.get("second"),
                        tempValue = second
                    ) ?: return null
                    tempValue::class.java.cast(Pair(firstValue, secondValue))
                } else {
                    return null
                }
            }
            else -> tempValue::class.java.cast(
                jsonElementToObject(
                    element = element,
                    clazz = tempValue::class.java
                )
            )
        }
        return value
    }

    /**
     * Returns the converted field, or tempValue itself when the field is absent or of the wrong
     * kind, e.g. read("hp", 10) on {"hp":"x"} yields 10.
     */
    override fun <T : Any> read(name: String, tempValue: T): T {
        if (readJsonElement(name)) {
            return jsonElementToValue(currentElement, tempValue) ?: tempValue
        }
        return tempValue
    }

    /**
     * Unlike read, a present array with an item of the wrong kind fails at the !! instead of
     * falling back. An absent field or a non-array value gives an empty list.
     */
    override fun <T : Any> readList(name: String, tempValue: T): List<T> {
        if (readJsonElement(name) && currentElement.isJsonArray) {
            return jsonArrayToList(currentElement.asJsonArray) {
                jsonElementToValue(it, tempValue)!!
            }
        }
        return emptyList()
    }

    override fun <T : Any> readListList(name: String, tempValue: T): List<List<T>> {
        if (readJsonElement(name) && currentElement.isJsonArray) {
            return jsonArrayToListList(currentElement.asJsonArray) {
                jsonElementToValue(it, tempValue)!!
            }
        }
        return emptyList()
    }

    override fun readSerializer(name: String, out: ISerializer): Boolean {
        if (readJsonElement(name)) {
            out.deserializer(JsonElementReader(currentElement.asJsonObject, importer))
            return true
        }
        return false
    }

    override fun <T : ISerializer> readSerializerList(
        name: String,
        elemFactory: (clazz: Class<out ISerializer>) -> T
    ): List<T> {
        if (readJsonElement(name) && currentElement.isJsonArray) {

            // Each array item must be a JSON object. elemFactory receives the class to create, and
            // the new instance then deserializes itself from its own reader.
            return jsonArrayToList(currentElement.asJsonArray){
                if (it.isJsonObject) {
                    val jsonElementObject = it.asJsonObject
                    // the concrete class is stored under "@class" when present
                    val serClass = if (it.asJsonObject.has("@class")) {
                        // The tag holds a fully qualified class name. The class is loaded without
                        // running its initializers, and asSubclass throws if it does not implement
                        // ISerializer. Items without the tag pass the ISerializer interface itself
                        // to elemFactory.
                        val className = jsonElementObject.getAsJsonPrimitive("@class").asString
                        Class.forName(className, false, JsonElementReader::class.java.classLoader)
                            .asSubclass(ISerializer::class.java)
                    } else {
                        ISerializer::class.java
                    }
                    val elem = elemFactory(serClass)
                    elem.deserializer(JsonElementReader(jsonElementObject, importer))
                    elem
                } else {
                    throw Exception("JsonArray target to SerializerList but element can't convert")
                }
            }
        }
        return emptyList()
    }


    /**
     * Fills a buffer sized up front, slot by slot in array order. A non-primitive item throws, and
     * a string or boolean item makes the converter return null, which fails at the !!. Absent or
     * non-array fields give an empty array. readIntArray and readFloatArray follow the same steps.
     */
    override fun readByteArray(name: String): ByteArray {
        if (readJsonElement(name) && currentElement.isJsonArray) {
            val jsonArray = currentElement.asJsonArray
            val size = jsonArray.size()
            val buff = ByteArray(size)
            for (i in 0 until size) {
                val element = jsonArray.get(i)
                if (element.isJsonPrimitive){
                    buff[i] = jsonElementToByte(element)!!
                } else {
                    throw Exception("JsonArray target to ByteArray but element can't convert byte check it")
                }
            }
            return buff
        }
        return ByteArray(0)
    }


    override fun readIntArray(name: String): IntArray {
        if (readJsonElement(name) && currentElement.isJsonArray) {
            val jsonArray = currentElement.asJsonArray
            val size = jsonArray.size()
            val buff = IntArray(size)
            for (i in 0 until size) {
                val element = jsonArray.get(i)
                if (element.isJsonPrimitive){
                    buff[i] = jsonElementToInt(element)!!
                } else {
                    throw Exception("JsonArray target to IntArray but element can't convert int check it")
                }
            }
            return buff
        }
        return IntArray(0)
    }

    /**
     * Only isNumber is checked, so integer items convert too, e.g. [1, 2.5] reads as 1.0f and
     * 2.5f.
     */
    override fun readFloatArray(name: String): FloatArray {
        if (readJsonElement(name) && currentElement.isJsonArray) {
            val jsonArray = currentElement.asJsonArray
            val size = jsonArray.size()
            val buff = FloatArray(size)
            for (i in 0 until size) {
                val element = jsonArray.get(i)
                if (element.isJsonPrimitive){
                    buff[i] = jsonElementToFloat(element)!!
                } else {
                    throw Exception("JsonArray target to FloatArray but element can't convert float check it")
                }
            }
            return buff
        }
        return FloatArray(0)
    }
}
