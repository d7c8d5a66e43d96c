/*
 * Abstract contract for bounding volumes used in culling and picking. The companion's mergeVolume
 * accepts nullable volumes and always returns a fresh object or null, never one of its inputs.
 */
package com.jalnevia.engine.scene.bounding

import com.jalnevia.engine.math.IWhichSideAble
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f

abstract class BoundingVolume: IWhichSideAble {
    abstract fun intersect(ray: Ray): Boolean
    abstract fun intersect(min: Vector3f, max: Vector3f): Boolean
    /**
     * 将两个BoundingVolume合并，且为新的限制体，bv为外部传入的，不能对bv赋任何值
     * 有效性矫正，包含外部及内部
     */
    abstract fun merge(bv: BoundingVolume): BoundingVolume
    abstract fun set(bv: BoundingVolume)
    abstract fun cloneVolume(): BoundingVolume
    abstract fun center(): Vector3f
    /**
     * 返回对角线的距离
     */
    abstract fun extentLength(): Float
    abstract fun extent(): Vector3f
    abstract fun ensureVolume()
    abstract fun getVolume(): Float

    // 以下代码为模型拣选使用
    abstract fun getVolumeGeom(): List<Vector3f>
    // 以上代码为模型拣选使用

    abstract fun isValid(): Boolean

    companion object {
        /**
         * If both are null the result is null. If only one is non-null, the result is a clone of
         * it. If both are present, the result is a.merge(b), which is itself a new volume.
         */
        fun mergeVolume(a: BoundingVolume?, b: BoundingVolume?): BoundingVolume? {
            return if (a != null && b != null){
                a.merge(b)
            }else if (a == null && b != null) {
                b.cloneVolume()
            }else if(a != null && b == null){
                a.cloneVolume()
            }else {
                null
            }
        }
    }
}
