package com.jalnevia.zxapp.graphic.magnet

import com.jalnevia.engine.math.Vector3f

/**
 * Holds a snap result: the snapped point, the surface normal there, and a separately stored result
 * point.
 */
class MagneticData(
    /**
     * 吸附点
     * Absorption point
     */
    val intersectionPoint: Vector3f,

    /**
     * 吸附位置所在几何体表面所在平面的法向量
     * Normal vector of the plane where the absorption position is located on the surface of the geometry
     */
    val normal: Vector3f,

    /**
     * 是否将这个点当作平面
     * 即投影起始点直接等于吸附点
     * Whether to take this point as a plane
     * That is, the projection starting point is directly equal to the absorption point
     */
    var isDefaultPlane: Boolean = false
) {

    /**
     * 磁场应用后的结果点，默认与吸附数据的点一致
     * 结果点可能会受到吸附功能磁场的效果而发生改变，比如磁力吸引点时，会变成点前进后的位置（以便于顶点逼近）
     *
     * After the magnetic field is applied, the result point is consistent with the absorption data point by default.
     * The result point may be changed by the effect of the adsorption function magnetic field.
     * For example, when the magnetic point is attracted, it will become the position after the point advances (so as to approach the vertex)
     */
    val originPoint = Vector3f(intersectionPoint)

    //将吸附数据直接赋值替换
    //directly assignment and replacement
    fun set(magneticData: MagneticData) {
        // Copies component values into this instance's own vectors instead of sharing references,
        // so later edits to the source data never move this point.
        this.intersectionPoint.set(magneticData.intersectionPoint)
        this.normal.set(magneticData.normal)
        this.isDefaultPlane = magneticData.isDefaultPlane
        // Copied last and independently, so a result point shifted by a magnetic effect on the
        // source carries over rather than being reset to the new intersection point.
        this.originPoint.set(magneticData.originPoint)
    }
}
