package com.jalnevia.gpuanim

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic type AnimData so Gson can read it at runtime.
 */
class AnimDataTypeToken internal constructor() : TypeToken<AnimData>()
