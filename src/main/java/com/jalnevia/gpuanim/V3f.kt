package com.jalnevia.gpuanim

/**
 * A 3-component Float vector as the model files store it (read by Gson).
 */
data class V3f(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f,
)
