/*
 * Settings that choose how triangulation is limited, either by minimum area or by maximum side
 * length.
 */
package com.jalnevia.result.domain.zxresult

data class TriangulationParam(
    val type: Type,
    val minArea: Float = 2f,
    val minAngle: Float = 0f,
    val maxSide: Float = 2.5f,
) {
    enum class Type {
        NONE, //不处理
        LimitArea, //限制最小面积
        LimitSide, //限制最大边长
    }
}
