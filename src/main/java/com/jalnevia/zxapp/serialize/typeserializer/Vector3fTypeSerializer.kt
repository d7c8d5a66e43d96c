/*
 * Converts a Vector3f to and from JSON by storing its components as three fields named x, y and z.
 * read starts from a default Vector3f and sets each component from the reader, passing 0f as each
 * default.
 */
package com.jalnevia.zxapp.serialize.typeserializer

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.serialize.json.JsonElementReader
import com.jalnevia.serialize.json.JsonElementWriter
import com.jalnevia.serialize.json.JsonTypeSerializer

class Vector3fTypeSerializer: JsonTypeSerializer<Vector3f>() {
    override fun write(elementWriter: JsonElementWriter, value: Vector3f) {
        elementWriter.write("x", value.x)
        elementWriter.write("y", value.y)
        elementWriter.write("z", value.z)
    }

    override fun read(elementReader: JsonElementReader): Vector3f {
        return Vector3f().apply {
            x = elementReader.read("x", 0f)
            y = elementReader.read("y", 0f)
            z = elementReader.read("z", 0f)
        }
    }
}
