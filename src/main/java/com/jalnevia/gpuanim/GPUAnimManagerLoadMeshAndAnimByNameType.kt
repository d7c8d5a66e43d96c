package com.jalnevia.gpuanim

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic type MeshData so Gson can read it at runtime.
 */
class MeshDataTypeToken internal constructor() : TypeToken<MeshData>()
