/*
 * Keeps a shared registry from Java classes to ITypeSerializer instances. It starts with
 * serializers for byte, float and int NIO buffers and for ResultData. registerType replaces any
 * serializer already stored for the same class. Lookups match by assignability, so a subclass
 * resolves to a registered supertype's serializer.
 */
package com.jalnevia.serialize

import com.jalnevia.io.export.ResultData
import com.jalnevia.serialize.json.ByteBufferTypeSerializer
import com.jalnevia.serialize.json.FloatBufferTypeSerializer
import com.jalnevia.serialize.json.IntBufferTypeSerializer
import com.jalnevia.serialize.thrid.ResultDataTypeSerializer

class TypeSerializerMap {

    companion object {

        private val typeMap: MutableMap<Class<*>, ITypeSerializer<*>> = mutableMapOf()

        init {
            typeMap[java.nio.ByteBuffer::class.java] = ByteBufferTypeSerializer()
            typeMap[java.nio.FloatBuffer::class.java] = FloatBufferTypeSerializer()
            typeMap[java.nio.IntBuffer::class.java] = IntBufferTypeSerializer()
            typeMap[ResultData::class.java] = ResultDataTypeSerializer()
        }

        // Returns the serializer of the first registered type that classType is assignable to
        fun <T> getTypeParser(classType: Class<T>): ITypeSerializer<T>? {
            // "First" follows insertion order, because mutableMapOf keeps entries in a
            // LinkedHashMap. When nothing matches, typeCls is null and the lookup below yields
            // null.
            val typeCls = typeMap.filter { it.key.isAssignableFrom(classType) }.keys.firstOrNull()
            return typeMap[typeCls] as ITypeSerializer<T>?
        }

        fun <T> registerType(classType: Class<T>, typeWriter: ITypeSerializer<T>) {
            typeMap[classType] = typeWriter
        }
    }

}
