/*
 * Holds one mesh's vertex attributes, index list, bone ids and bone weights as plain lists.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f

data class AnimMesh(
    val position: List<Vector3f>,
    val normal: List<Vector3f>,
    val uv: List<Vector2f>,
    val indices: List<Int>,
    val boneId: List<Int>,
    val boneWeight: List<Float>,
)
