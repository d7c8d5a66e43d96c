package com.jalnevia.engine.scene.drawable.obj

import com.jalnevia.engine.scene.shader.ShadersProgram
import org.lwjgl.opengl.GL33.*
import java.lang.ref.WeakReference

class VertexArrayObject : NativeObj() {
    val mapOfVbo = mutableMapOf<VertexBuffer.Type, VertexBuffer>()

    // Every mesh that shares this array object (a mesh and its clones) hears of its changes; held
    // weakly, so a dropped clone is not kept alive, and its cleared entry goes at the next add.
    private val listOfOnVertexArrayObjectChanged = mutableListOf<WeakReference<OnVertexArrayObjectChanged>>()

    fun addOnVertexArrayObjectChanged(onVertexArrayObjectChanged: OnVertexArrayObjectChanged) {
        listOfOnVertexArrayObjectChanged.removeAll { it.get() == null }
        listOfOnVertexArrayObjectChanged.add(WeakReference(onVertexArrayObjectChanged))
    }

    fun bind() {
        glBindVertexArray(id)
    }

    fun unbind() {
        glBindVertexArray(0)
    }

    fun delete() {
        mapOfVbo.values.forEach {
            it.delete()
        }
        // The registered task deletes the id now and not again when this object is collected;
        // the id is forgotten, so a later update creates a new one.
        cleanable?.clean()
        id = -1
    }

    // Creates the array object lazily on first use, which must happen on the GL thread.
    fun updateInGLThread(currentShadersProgram: ShadersProgram, drawScope: () -> Unit) {
        if (id == -1) {
            id = glGenVertexArrays()
            createDeleteTask(VaoDeleteObj(id))
        }
        bind()
        // Changed types are collected before updating, since updating a buffer may clear its flag.
        val listOfUpdate = mapOfVbo.keys.filter {
            mapOfVbo[it]?.needUpdate ?: false
        }
        mapOfVbo.values.forEach {
            it.updateInGLThread(currentShadersProgram)
        }
        if (listOfUpdate.isNotEmpty()) {
            listOfOnVertexArrayObjectChanged.forEach { it.get()?.onVertexArrayObjectChanged(listOfUpdate) }
        }
        // Drawing runs while this array object is still bound.
        drawScope()
        unbind()
    }

    fun setBuffer(vertexBuffer: VertexBuffer) {
        // Each buffer type may be set once; a second buffer of the same type throws.
        if (mapOfVbo.containsKey(vertexBuffer.type)) {
            error("vertexBuffer type: ${vertexBuffer.type} already set")
        }
        mapOfVbo[vertexBuffer.type] = vertexBuffer
    }

    fun getBuffer(type: VertexBuffer.Type): VertexBuffer? {
        return mapOfVbo[type]
    }

    override fun toString(): String {
        return "vao id=$id vbo ${mapOfVbo}"
    }

    // True only when both hold the same buffer types and each matching pair agrees per isSameType.
    fun isSameType(other: VertexArrayObject): Boolean {
        return if (mapOfVbo.size == other.mapOfVbo.size) {
            mapOfVbo.all {
                other.mapOfVbo[it.key]?.isSameType(it.value) ?: false
            }
        } else {
            false
        }
    }
}
