/*
 * Supplies CameraControl with scene information: ray picking against the world axis planes, and
 * framing sizes taken from the CameraController.
 */
package com.jalnevia.zxapp.graphic.control

import com.jalnevia.common.graphic.SceneInfoProvider
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f

class CameraControllerSceneInfo(
    private val controller: CameraController,
) : SceneInfoProvider {

    override fun getIntersectPoint(screenPosition: Vector2f, ray: Ray): Vector3f {
        val position = Vector3f()

        // 1. 优先尝试与 Z=0 平面相交
        val worldGroundPlane = Plane(Vector3f.UNIT_Z, 0f)
        // The ground plane Z=0 wins whenever the ray hits it.
        if (ray.intersectWithPlane(worldGroundPlane, position)) {
            return position
        }

        // 2. 构建额外的参考平面 (X=0 与 Y=0)
        val extraPlanes = listOf(
            Plane(Vector3f.UNIT_X, 0f),
            Plane(Vector3f.UNIT_Y, 0f),
        )

        // 3. 寻找与所有额外平面中距离射线原点最近的交点
        val nearestHit = extraPlanes
            .map { plane ->
                val hit = ray.intersectWithPlane(plane, position)
                // The clone is needed because the same position buffer is overwritten for each
                // plane.
                Pair(hit, if (hit) position.clone() else Vector3f())
            }
            .minByOrNull { (hit, pos) ->
                if (hit) pos.distance(ray.origin) else Float.MAX_VALUE
            }

        // When neither plane is hit, a new default Vector3f is returned.
        return nearestHit?.second ?: Vector3f()
    }

    /**
     * 获取场景范围包围盒的范围
     * 基于世界 AABB 的对角线长度计算，至少为 50.0，若无包围盒则使用默认 50.0
     * @return 包围盒范围长度
     */
    override val worldBoundExtent: Double get() {
        return controller.getWorldAABB()?.let {
            maxOf(50.0, it.max.subtract(it.min).length().toDouble())
        } ?: 50.0
    }

    /**
     * 获取相机边界范围
     * @return 相机边界范围值
     */
    override val boundRange: Double get() = controller.boundRange
}
