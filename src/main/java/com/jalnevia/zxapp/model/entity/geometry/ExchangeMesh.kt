/*
 * Holds one vertex buffer plus index lists for points, line segments, triangles, quads and
 * polygons.
 */
package com.jalnevia.zxapp.model.entity.geometry

import java.nio.FloatBuffer

data class ExchangeMesh(
    val vertices: FloatBuffer,
    val points: List<Int>,
    val lineSegment: List<Int>,
    val triangle: List<Int>,
    val quad: List<Int>,
    val polygon: List<List<Int>>,
)
