package com.jalnevia.gpuanim

/**
 * A 2-component Float vector as the model files store it (read by Gson).
 */
data class V2f(
    var x: Float = 0f,
    var y: Float = 0f,
)
