@file:JvmName("LineKDTreeKt")

package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector3f

/**
 * Runs a sample query: four lines, query point (3,3,3), radius 5.
 */
fun main() {
    // 示例直线集合
    val lines = arrayOf(
        Line(Vector3f(1f, 2f, 3f), Vector3f(4f, 5f, 6f)),
        Line(Vector3f(7f, 8f, 9f), Vector3f(10f, 11f, 12f)),
        Line(Vector3f(2f, 2f, 2f), Vector3f(3f, 3f, 3f)),
        Line(Vector3f(6f, 7f, 8f), Vector3f(9f, 10f, 11f))
    ).toList()

    // 构建K-D树
    val kdTree = LineKDTree(lines)

    // 查询点
    val queryPoint = Vector3f(3f, 3f, 3f)
    val radius = 5f
    // height is passed through but the query only tests distance within radius.
    val height = 4f

    // 查询直线
    val resultLines = kdTree.queryLinesAround(queryPoint, radius, height)

    // 输出结果
    println("Lines within $radius units from point $queryPoint:")
    // Result order follows tree traversal, not distance.
    for (line in resultLines) {
        println("Line from ${line.p0} to ${line.p1}")
    }
}
