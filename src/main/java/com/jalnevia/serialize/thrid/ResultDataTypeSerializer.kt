/*
 * Stores a ResultData as kotlinx-serialization JSON text nested inside the Gson element tree.
 * Writing encodes it with domainJsonFormat under the "dataString" key, and reading decodes it with
 * the same format.
 */
package com.jalnevia.serialize.thrid

import com.jalnevia.io.export.ResultData
import com.jalnevia.serialize.json.JsonElementReader
import com.jalnevia.serialize.json.JsonElementWriter
import com.jalnevia.serialize.json.JsonTypeSerializer

class ResultDataTypeSerializer : JsonTypeSerializer<ResultData>() {
    override fun write(elementWriter: JsonElementWriter, value: ResultData) {
        elementWriter.write(
            "dataString",
            domainJsonFormat.encodeToString(ResultData.serializer(), value)
        )
    }

    override fun read(elementReader: JsonElementReader): ResultData {
        // Accepts both the object form written above and a bare JSON string, so data stored
        // without the wrapping key still decodes.
        return if (elementReader.jsonElement.isJsonObject) {
            domainJsonFormat.decodeFromString<ResultData>(ResultData.serializer(), elementReader.read("dataString", ""))
        } else {
            // Element holds the encoded data directly as a plain string
            domainJsonFormat.decodeFromString<ResultData>(
                ResultData.serializer(),
                elementReader.jsonElement.asString
            )
        }
    }
}
