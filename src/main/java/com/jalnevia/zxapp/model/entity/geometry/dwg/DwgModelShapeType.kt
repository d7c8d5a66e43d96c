package com.jalnevia.zxapp.model.entity.geometry.dwg

/**
 * Constants name the DWG entity kinds; reordering them changes each ordinal, which matters
 * wherever ordinals are stored.
 */
enum class DwgModelShapeType {
    /**
     * 默认类型
     */
    DwgEmpty,

    /**
     * 圆弧
     */
    DwgArc,

    /**
     * 圆
     */
    DwgCircle,

    /**
     * 椭圆
     */
    DwgEllipse,

    /**
     * Polyface mesh 面
     */
    DwgFace,

    /**
     * 剖面线
     */
    DwgHatch,

    /**
     * 线
     */
    DwgLine,

    /**
     * 多行文本
     */
    DwgMText,

    /**
     * 多线
     */
    DwgMultiline,

    /**
     * 点
     */
    DwgPoint,

    /**
     * 二维多段线
     */
    DwgPolyline2D,

    /**
     * 三维多段线
     */
    DwgPolyline,

    /**
     * 三角形
     */
    DwgSolid,

    /**
     * 样条
     */
    DwgSpline,

    /**
     * 文本
     */
    DwgText,

}
