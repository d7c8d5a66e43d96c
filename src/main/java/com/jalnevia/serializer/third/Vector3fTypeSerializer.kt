/*
 * Maps a Vector3f to a JSON element with fields x, y and z and back again; write and read use the
 * same three keys, so renaming a key on one side alone breaks the round trip.
 */
package com.jalnevia.serializer.third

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
            // 0f is passed as the default for each component.
            x = elementReader.read("x", 0f)
            y = elementReader.read("y", 0f)
            z = elementReader.read("z", 0f)
        }
    }
}
