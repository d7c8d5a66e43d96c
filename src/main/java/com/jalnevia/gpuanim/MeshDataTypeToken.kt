/*
 * Gives Gson a type token that keeps MeshData for typed deserialization.
 */
package com.jalnevia.gpuanim

import com.google.gson.reflect.TypeToken

class MeshDataTypeToken: TypeToken<MeshData>() {
}
