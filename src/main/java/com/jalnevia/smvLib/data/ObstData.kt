package com.jalnevia.smvLib.data

/**
 * OBST信息数据类
 *
 * @property obstName OBST的名称
 * @property minX OBST的最小X坐标
 * @property maxX OBST的最大X坐标
 * @property minY OBST的最小Y坐标
 * @property maxY OBST的最大Y坐标
 * @property minZ OBST的最小Z坐标
 * @property maxZ OBST的最大Z坐标
 * @property downXSurfaceIdx 下X面表面ID
 * @property upXSurfaceIdx 上X面表面ID
 * @property downYSurfaceIdx 下Y面表面ID
 * @property upYSurfaceIdx 上Y面表面ID
 * @property downZSurfaceIdx 下Z面表面ID
 * @property upZSurfaceIdx 上Z面表面ID
 * @property textureOriginX 纹理原点X坐标
 * @property textureOriginY 纹理原点Y坐标
 * @property textureOriginZ 纹理原点Z坐标
 * @property minXCellIdx 最小X面单元索引
 * @property maxXCellIdx 最大X面单元索引
 * @property minYCellIdx 最小Y面单元索引
 * @property maxYCellIdx 最大Y面单元索引
 * @property minZCellIdx 最小Z面单元索引
 * @property maxZCellIdx 最大Z面单元索引
 * @property colorIndex OBST颜色索引
 * @property type OBST类型
 * @property useBlockColor 是否使用块颜色
 * @property blockColor 块颜色
 * @property timeList 时间序列
 * @property showHideList 显示/隐藏状态列表
 */
data class ObstData(
    val obstName: String,
    val minX: Float,
    val maxX: Float,
    val minY: Float,
    val maxY: Float,
    val minZ: Float,
    val maxZ: Float,
    val downXSurfaceIdx: Int,        // 下X面表面索引
    val upXSurfaceIdx: Int,          // 上X面表面索引
    val downYSurfaceIdx: Int,        // 下Y面表面索引
    val upYSurfaceIdx: Int,          // 上Y面表面索引
    val downZSurfaceIdx: Int,        // 下Z面表面索引
    val upZSurfaceIdx: Int,          // 上Z面表面索引
    val textureOriginX: Float, // 纹理原点X坐标
    val textureOriginY: Float, // 纹理原点Y坐标
    val textureOriginZ: Float, // 纹理原点Z坐标
    val minXCellIdx: Int,     // 最小X面单元索引
    val maxXCellIdx: Int,     // 最大X面单元索引
    val minYCellIdx: Int,     // 最小Y面单元索引
    val maxYCellIdx: Int,     // 最大Y面单元索引
    val minZCellIdx: Int,     // 最小Z面单元索引
    val maxZCellIdx: Int,     // 最大Z面单元索引
    val colorIndex: Int,         // OBST颜色索引
    val type: Int,            // OBST类型
    val useBlockColor: Boolean,  // 是否使用块颜色
    val blockColor: List<Float>, // 块颜色
    val timeList:List<Float>, // 时间序列
    val showHideList:List<Boolean> // 显示隐藏列表
)
