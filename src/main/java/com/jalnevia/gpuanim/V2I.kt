package com.jalnevia.gpuanim

/**
 * A 2-component Int vector as the model files store it (read by Gson).
 */
data class V2I(
    var x: Int = 0,
    var y: Int = 0,
)
