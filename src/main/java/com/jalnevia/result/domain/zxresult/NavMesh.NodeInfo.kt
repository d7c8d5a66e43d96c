package com.jalnevia.result.domain.zxresult

import com.jalnevia.engine.math.Vector3f

import kotlin.Pair

/**
 * faceIndexes and edgeIndexes hold positions in verts.
 */
data class NodeInfo(
    val name: String,
    val colorR: Short,
    val colorG: Short,
    val colorB: Short,
    val colorA: Short,
    val verts: List<Vector3f>,
    val faceIndexes: List<List<Int>>,
    val edgeIndexes: List<Pair<Int, Int>>
)
