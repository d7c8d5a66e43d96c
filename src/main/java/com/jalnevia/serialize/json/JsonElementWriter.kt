/*
 * Builds one JSON object field by field in gsonObject, which then becomes the serialized form.
 * Every value passes through valueToJsonElement. Nested ISerializer values and types with a
 * TypeSerializerMap parser produce their own writer, which must be a JsonElementWriter for the
 * cast to succeed, and that writer's gsonObject is embedded directly. ISerializer objects are
 * tagged with @class, holding their class name; lists keep the tag so readSerializerList can pick
 * the class to create, while write strips it from single fields.
 */
package com.jalnevia.serialize.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.TypeSerializerMap

class JsonElementWriter(
    val exporter: IExporter
) : ElementWriter {

    companion object {
        private val gson = GsonBuilder().create()
    }

    /**
     * Accumulates the written fields; writing the same name again replaces the earlier value.
     */
    internal val gsonObject = JsonObject()

    override fun write(name: String, value: Any) {
        val jsonElement = valueToJsonElement(value)
        if (value is ISerializer){
            // remove @class if is serialize
            jsonElement.asJsonObject.remove("@class")
        }
        gsonObject.add(name, jsonElement)
    }


    override fun writeList(name: String, listOfValue: List<Any>) {
        gsonObject.add(name, listToJsonArray(listOfValue))
    }

    /**
     * Each inner list becomes its own array, which is the nested shape readListList expects.
     */
    override fun writeListList(name: String, listOfValue: List<List<Any>>) {
        val array = JsonArray()
        for (i in listOfValue.indices) {
            array.add(listToJsonArray(listOfValue[i]))
        }
        gsonObject.add(name, array)
    }

    private fun valueToJsonElement(value: Any): JsonElement {
        // The branches are tried in order, so ISerializer and the primitive arrays are matched
        // before the generic fallback. A List is refused here because writeList and writeListList
        // encode it.
        return when (value) {
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            is ISerializer -> {
                // if is ISerializer add @class
                val writer = value.serializer(exporter) as JsonElementWriter
                // The tag is added to the nested writer's own JsonObject, which is returned as is.
                val jsonObject = writer.gsonObject
                jsonObject.addProperty("@class", value::class.java.name)
                jsonObject
            }

            is ByteArray -> {
                // opt primitive byte write
                val array = JsonArray(value.size)
                for (v in value) {
                    array.add(v)
                }
                array
            }

            is IntArray -> {
                // opt primitive int write
                val array = JsonArray(value.size)
                for (v in value) {
                    array.add(v)
                }
                array
            }

            is FloatArray -> {
                // opt primitive float write
                val array = JsonArray(value.size)
                for (v in value) {
                    array.add(v)
                }
                array
            }

            is List<*> -> throw Exception("value is List check it")  // use writeList

            is Pair<*,*> -> {
                val first = value.first
                val second = value.second
                // Both halves must be non-null. Each is encoded recursively under the keys first
                // and second, which the reader looks for.
                if (first != null && second != null){
                    val jsonObject = JsonObject()
                    jsonObject.add("first", valueToJsonElement(first))
                    jsonObject.add("second", valueToJsonElement(second))
                    jsonObject
                }else {
                    throw Exception("pair have null element")
                }
            }

            else -> {
                // Looks up a parser by the exact runtime class. Without one, Gson builds the tree
                // with its default settings.
                val parser = TypeSerializerMap.getTypeParser(value.javaClass)
                if (parser != null) {
                    // if use ITypeSerializer
                    val writer = parser.write(value, exporter) as JsonElementWriter
                    writer.gsonObject
                } else {
                    // write default gson
                    gson.toJsonTree(value)
                }
            }
        }
    }

    private fun listToJsonArray(list: List<Any>): JsonArray {
        val jsonArray = JsonArray()
        for (e in list) {
            jsonArray.add(valueToJsonElement(e))
        }
        return jsonArray
    }

}
