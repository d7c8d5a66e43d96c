/*
 * Caches shader programs in one shared map, so repeated requests for the same combination reuse a
 * linked program instead of compiling again. Both overloads build a string key and create a
 * ShadersProgram only when that key is missing.
 */
package com.jalnevia.engine.scene.shader

class ShaderFactory {

    companion object {
        private val shaders: MutableMap<String, ShadersProgram> = mutableMapOf()

        fun getShadersProgram(
            className: String,
            vertFileName: String,
            fragFileName: String,
            defines: List<String>
        ): ShadersProgram {
            // Defines are appended in list order, so [A, B] and [B, A] produce different keys and
            // two separate programs.
            var key = "${className}_${vertFileName}_${fragFileName}"
            for (def in defines) {
                key = "${key}_${def}"
            }
            return shaders.getOrPut(key) { ShadersProgram(vertFileName, fragFileName, defines) }
        }

        fun getShadersProgram(
            className: String,
            vertFileName: String,
            geomFileName: String,
            fragFileName: String,
            defines: List<String>
        ): ShadersProgram {
            var key = "${className}_${vertFileName}_${geomFileName}_${fragFileName}"
            for (def in defines) {
                key = "${key}_${def}"
            }
            return shaders.getOrPut(key) { ShadersProgram(vertFileName, geomFileName, fragFileName, defines) }
        }
    }

}
