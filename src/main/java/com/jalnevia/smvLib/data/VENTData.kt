/*
 * Records one vent's bounds as coordinates and as cell indices, plus its direction, surface index,
 * texture origin, color and type codes.
 */
package com.jalnevia.smvLib.data

/**
 * Nothing checks that each min is at most its max or that timeList and showHideList have equal
 * length, and copy() shares both mutable lists with the original.
 */
data class VENTData (
    /**
     * 是否是默认 vent
     */
    val isDummy: Boolean,

    /**
     * 方向
     */
    val dir: Int,

    /**
     * 坐标范围
     */
    val minX: Float, val maxX: Float,
    val minY: Float, val maxY: Float,
    val minZ: Float, val maxZ: Float,

    val ventId: Int,

    /**
     * vent 类型
     */
    val surfaceIdx: Int,

    val textureOriginX:Float,
    val textureOriginY:Float,
    val textureOriginZ:Float,

    val minXCellIdx: Int, val maxXCellIdx: Int,
    val minYCellIdx: Int, val maxYCellIdx: Int,
    val minZCellIdx: Int, val maxZCellIdx: Int,

    /**
     * 颜色 index
     */
    val colorIndex: Int,
    /**
     * vent 的用途
     */
    val type: Int
    , val colorR: Float?,
    val colorG: Float?,
    val colorB: Float?,
    val colorA: Float?,
    val timeList: MutableList<Float>,
    val showHideList: MutableList<Boolean>,
)
