/*
 * Per-vertex mesh arrays with bone ids and weights as V4f, plus triangle indices and an optional
 * bind-pose offset matrix.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.math.Matrix4f

data class MeshData(
    var vertices: List<V3f>,
    var indices: List<Int>,
    var normals: List<V3f>,
    var tangents: List<V3f>,
    var uv: List<V2f>,
    var boneIds: List<V4f>,
    var boneWeights: List<V4f>,
    var bindPoseOffset: Matrix4f? = null
)
