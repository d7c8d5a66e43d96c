package com.jalnevia.engine.scene.bounding

import com.jalnevia.engine.math.Matrix4f

/**
 * 用来为Node计算自身的BoundingVolume，在BoundingVolumeComponent.updateData()中调用，
 * 计算结果会与可见子节点的BoundingVolume合并
 */
interface CalculateBoundingVolume {
    /**
     * @param matInWorldSpace 本节点转到世界坐标系下的矩阵 即: matrixWorldSpace
     */
    fun calculate(matInWorldSpace: Matrix4f): BoundingVolume?
}
