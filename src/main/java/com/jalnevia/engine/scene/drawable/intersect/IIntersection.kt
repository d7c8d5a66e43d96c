package com.jalnevia.engine.scene.drawable.intersect

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera

interface IIntersection {
    /**
     * min and max are the corners of a screen-space rectangle.
     */
    fun intersect(camera: Camera, min: Vector2f, max: Vector2f, matInWorldSpace: Matrix4f): Boolean

    /**
     * 仅适合于局部空间
     */
    fun intersect(ray: Ray, intersectionPoint: Vector3f? = null): Boolean

    /**
     *
     * @param screenPoint Vector2f 屏幕空间点
     * @param matInWorldSpace Matrix4f 点需要变换到的空间
     * @param matrixWorldSpaceInv Matrix4f 网格模型数据(本地空间)变换到世界空间矩阵逆
     * @param intersectionPoint Vector3f? 默认不计算相交点
     * @return Boolean 是否相交
     */
    fun intersect(
        camera: Camera, screenPoint: Vector2f,
        matInWorldSpace: Matrix4f, matrixWorldSpaceInv: Matrix4f,
        intersectionPoint: Vector3f? = null//设置 null,默认不计算相交点
    ): Boolean
}
