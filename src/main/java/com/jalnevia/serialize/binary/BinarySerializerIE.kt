/*
 * Converts a BinaryElementWriter's map to a string and back with Java object streams. export
 * serializes the map and maps each byte to one ISO-8859-1 char. import turns those chars back into
 * the same bytes, reads the map and passes a BinaryElementReader over it to the target's
 * deserializer. The companion's registry, keyed by exact KClass, is used by both the reader and
 * the writer.
 */
package com.jalnevia.serialize.binary

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.IImporter
import com.jalnevia.serialize.ISerializer
import com.jalnevia.serialize.ITypeSerializer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.reflect.KClass
import kotlin.text.Charsets

class BinarySerializerIE : IExporter, IImporter {
    companion object {
        /**
         * Empty until registerType is called, so types must be registered before they are written
         * or read; otherwise the writer and reader fall back to their other branches.
         */
        private val typeMap: MutableMap<KClass<*>, ITypeSerializer<*>> = mutableMapOf()

        fun <T : Any> getTypeParser(classType: KClass<T>): ITypeSerializer<T>? {
            val typeCls = classType
            return typeMap[typeCls] as ITypeSerializer<T>?
        }

        fun <T : Any> registerType(classType: KClass<T>, typeWriter: ITypeSerializer<T>) {
            typeMap[classType] = typeWriter
        }
    }

    override fun import(str: String, target: ISerializer) {
        // The input is turned back into bytes with ISO-8859-1, the same charset export uses to build
        // the string.
        val byteStream = ByteArrayInputStream(str.toByteArray(Charsets.ISO_8859_1))
        val container = ObjectInputStream(byteStream)
        // The top-level object must be a map, or this cast throws ClassCastException.
        val map = container.readObject() as Map<*, *>
        container.close();
        target.deserializer(BinaryElementReader(map))
    }

    override fun getReader(serializer: ISerializer): ElementReader {
        TODO("Not yet implemented")
    }

    override fun export(container: ElementWriter): String {
        val out = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(out);
        // The container must come from getWriter, or this cast throws.
        objectOutputStream.writeObject((container as BinaryElementWriter).map)

        // Closing first flushes the stream's buffered data, so toByteArray returns the complete
        // bytes.
        objectOutputStream.close();

        val data = out.toByteArray();
        // ISO-8859-1 maps each byte to one char, and import reverses this mapping.
        return String(data, Charsets.ISO_8859_1);
    }

    override fun export(container: ElementWriter, out: FileOutputStream) {
        TODO("Not yet implemented")
    }

    override fun getWriter(serializer: ISerializer): ElementWriter {
        return BinaryElementWriter()
    }


}
