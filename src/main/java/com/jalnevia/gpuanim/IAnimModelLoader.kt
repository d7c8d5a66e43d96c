/*
 * Contract for loading an AnimModel from a path, or returning null.
 */
package com.jalnevia.gpuanim

interface IAnimModelLoader {
    fun loadAnimModel(path: String): AnimModel?
}
