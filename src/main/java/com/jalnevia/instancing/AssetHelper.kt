/*
 * Stores mesh vertex, index and normal data as three Java-serialized primitive arrays, and
 * rebuilds buffers from them. Writing goes to any file path, but reading only looks up a classpath
 * resource under /Vehicle, so a written file must be placed there to load.
 */
package com.jalnevia.instancing

import com.jalnevia.engine.util.BufferUtils
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.FloatBuffer
import java.nio.IntBuffer

class AssetHelper {
    fun serializeModelBuffers(
        verticesBuffer: FloatBuffer,
        indexBuffer: IntBuffer,
        normalBuffer: FloatBuffer,
        fileName: String
    ) {
        FileOutputStream(fileName).use { fileStream ->
            ObjectOutputStream(fileStream).use { objectStream ->
                val vertices = FloatArray(verticesBuffer.capacity())
                // Copies by absolute index across the whole capacity, ignoring position and limit,
                // so a 12-float capacity gives a 12-element array.
                for (i in 0 until verticesBuffer.capacity()) {
                    vertices[i] = verticesBuffer[i]
                }
                val indices = IntArray(indexBuffer.capacity())
                for (i in 0 until indexBuffer.capacity()) {
                    indices[i] = indexBuffer[i]
                }
                val normals = FloatArray(normalBuffer.capacity())
                for (i in 0 until normalBuffer.capacity()) {
                    normals[i] = normalBuffer[i]
                }

                // The stream holds three unlabeled objects, so this write order must match the
                // read order in deserializeModelBuffers.
                objectStream.writeObject(vertices)
                objectStream.writeObject(indices)
                objectStream.writeObject(normals)
            }
        }
    }

    fun deserializeModelBuffers(name: String): Triple<FloatBuffer, IntBuffer, FloatBuffer> {
        // Anonymous object only serves as a class handle for the resource lookup
        val stream = object {}.javaClass.getResourceAsStream("/Vehicle/$name.zxsf")
        // A name of "truck" resolves to the resource /Vehicle/truck.zxsf.
        ObjectInputStream(stream).use { objectStream ->
            val vertices = objectStream.readObject() as FloatArray
            val indices = objectStream.readObject() as IntArray
            val normals = objectStream.readObject() as FloatArray

            // Each put advances the buffer's position, so every returned buffer is positioned at
            // its end once filled.
            val verticesBuffer = BufferUtils.createFloatBuffer(vertices.size)
            vertices.forEach { verticesBuffer.put(it) }
            val indexBuffer = BufferUtils.createIntBuffer(indices.size)
            indices.forEach { indexBuffer.put(it) }
            val normalBuffer = BufferUtils.createFloatBuffer(normals.size)
            normals.forEach { normalBuffer.put(it) }

            return Triple(verticesBuffer, indexBuffer, normalBuffer)
        }
    }
}
