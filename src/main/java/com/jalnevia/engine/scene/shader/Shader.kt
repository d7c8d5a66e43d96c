/*
 * Compiles one OpenGL shader stage from a classpath resource. Construction creates the GL shader
 * object, then builds its source from a #version 330 line, a stage define, one #define per caller
 * entry and the file's lines, and compiles it. Lines starting with #import are replaced by the
 * imported file, recursively. A failed compile throws.
 */
package com.jalnevia.engine.scene.shader

import org.lwjgl.opengl.GL33.*

class Shader(val file: String, val type: ShaderType, val defines: List<String>) {
    enum class ShaderType {
        VERTEX, GEOMETRY, FRAGMENT
    }

    val id: Int = when (type) {
        ShaderType.VERTEX -> glCreateShader(GL_VERTEX_SHADER)
        ShaderType.GEOMETRY -> glCreateShader(GL_GEOMETRY_SHADER)
        ShaderType.FRAGMENT -> glCreateShader(GL_FRAGMENT_SHADER)
    }

    // Kotlin runs property initializers and init blocks in declaration order, so id already exists
    // when this block compiles into it.
    init {
        // Load the source and compile it
        val source = loadSource(file)
        println(file)
        compile(id, source)
    }

    private fun loadSource(fileName: String): String {
        val defs = mutableListOf<String>()
        defs.add("#version 330")
        val typeDef = when (type) {
            ShaderType.VERTEX -> "#define VERTEX_SHADER"
            ShaderType.GEOMETRY -> "#define GEOMETRY_SHADER"
            ShaderType.FRAGMENT -> "#define FRAGMENT_SHADER"
        }
        defs.add(typeDef)
        for (def in defines) {
            defs.add("#define $def")
        }
        defs.addAll(resolveShaderFiles(fileName))
        return defs.joinToString("\n")
    }

    private fun resolveShaderFiles(fileName: String): List<String> {
        // 通过类加载器加载文件
        val inputStream = this::class.java.classLoader.getResourceAsStream(fileName)
            ?: throw IllegalArgumentException("File not found: $fileName")

        // 读取文件内容
        return inputStream.use { stream ->
            stream.bufferedReader().readLines().flatMap { line ->
                if (line.startsWith("#import")) {
                    // For #import "common.glsl" the second space-separated token, with quotes
                    // removed, is loaded and its lines inlined here; only lines that begin exactly
                    // with #import count.
                    resolveShaderFiles(line.split(" ")[1].replace("\"", ""))
                } else {
                    arrayListOf(line)
                }
            }
        }
    }

    private fun compile(id: Int, source: String) {
        glShaderSource(id, source)
        glCompileShader(id)
        val info = glGetShaderi(id, GL_COMPILE_STATUS)
        if (info == GL_FALSE) {
            // At most 1024 characters of the info log end up in the exception message.
            val len = 1024
            val log = glGetShaderInfoLog(id, len)
            throw RuntimeException("Error compiling Shader code: $log")
        }
    }

}
