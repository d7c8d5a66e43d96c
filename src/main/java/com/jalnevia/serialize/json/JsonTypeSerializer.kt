/*
 * Adapts the generic type-serializer contract to JSON so subclasses only handle Json element
 * readers and writers.
 */
package com.jalnevia.serialize.json

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.IImporter
import com.jalnevia.serialize.ITypeSerializer

abstract class JsonTypeSerializer<T : Any?> : ITypeSerializer<T> {
    /**
     * Each call builds a fresh writer on the given exporter and lets the subclass fill it before
     * returning it.
     */
    final override fun write(value: T, exporter: IExporter): ElementWriter =
        JsonElementWriter(exporter).apply { write(this, value) }

    abstract fun write(elementWriter: JsonElementWriter, value: T)

    final override fun read(reader: ElementReader, importer: IImporter): T =
        if (reader is JsonElementReader) read(reader) else throw Exception("JsonTypeSerializer can't read ${reader::class.java}")

    abstract fun read(elementReader: JsonElementReader): T

}
