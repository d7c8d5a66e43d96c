/*
 * Bridges the project's import and export interfaces to Gson, sharing one default-configured Gson
 * instance for both directions. Import parses the text into a JsonObject and hands a
 * JsonElementReader over it, tied to this importer, to the target's deserializer. Export turns a
 * writer's gsonObject back into JSON text.
 */
package com.jalnevia.serialize.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.IImporter
import com.jalnevia.serialize.ISerializer
import java.io.FileOutputStream

class JsonSerializerIE : IExporter, IImporter {
    private val gson: Gson = GsonBuilder().create()
    override fun import(content: String, target: ISerializer) {
        val jsonObject: JsonObject = gson.fromJson(content, JsonObject::class.java)
        target.deserializer(JsonElementReader(jsonObject, this))
    }

    override fun getReader(serializer: ISerializer): ElementReader {
        TODO("Not yet implemented")
    }

    override fun export(container: ElementWriter): String {
        // Expects the writer built by getWriter; any other ElementWriter fails the cast with
        // ClassCastException.
        return gson.toJson((container as JsonElementWriter).gsonObject)
    }

    override fun export(container: ElementWriter, out: FileOutputStream) {
        TODO("Not yet implemented")
    }

    override fun getWriter(serializer: ISerializer): ElementWriter = JsonElementWriter(this)
}
