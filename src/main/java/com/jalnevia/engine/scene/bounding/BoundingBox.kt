/*
 * Wraps an axis-aligned box as a bounding volume and keeps a second padded copy, so that flat or
 * point-like bounds still have thickness for hit tests. ensureVolume copies the main box into the
 * padded one and widens each zero-size axis by 0.1 on both sides. The intersect methods use the
 * padded box once it is valid and otherwise fall back to the main box. merge, set, cloneVolume,
 * the extent methods and getVolume read only the main box, so the padded box keeps its contents
 * until ensureVolume runs again.
 */
package com.jalnevia.engine.scene.bounding

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import java.util.Objects
import kotlin.math.abs

/**
 * 以轴对齐包围盒(AABB)实现的BoundingVolume
 */

class BoundingBox(min: Vector3f = Vector3f(), max: Vector3f = Vector3f()) : BoundingVolume() {
    // 主轴向表示的包围盒
    val aabb = AABB(min, max)
    /**
     * 由于一些不规则的模型将包围盒计算出来后不是一个具有宽度、高度、深度的标准的Box
     * 例如 四边形，圆等，规则物体，这些物体的AABB通常由 若干-节点 组成，
     * 这些节点有若干维度的大小为0，不是一个具有宽度、高度、深度的其一的标准的Box，
     * shadowAABB将ensureVolume后的结果保存到此AABB中
     */
    private val shadowAABB = AABB()


    // 以下代码为模型拣选使用
    override fun getVolumeGeom(): List<Vector3f> {
        // Corners 0–3 make the min-y face and corners 4–7 the max-y face, in the same x/z order.
        // The same eight-vector list is refilled and returned on every call, so a caller that
        // holds it sees later calls overwrite it.
        listOfVertices[0].set(aabb.min.x, aabb.min.y, aabb.max.z)
        listOfVertices[1].set(aabb.max.x, aabb.min.y, aabb.max.z)
        listOfVertices[2].set(aabb.max.x, aabb.min.y, aabb.min.z)
        listOfVertices[3].set(aabb.min)

        listOfVertices[4].set(aabb.min.x, aabb.max.y, aabb.max.z)
        listOfVertices[5].set(aabb.max)
        listOfVertices[6].set(aabb.max.x, aabb.max.y, aabb.min.z)
        listOfVertices[7].set(aabb.min.x, aabb.max.y, aabb.min.z)

        return listOfVertices
    }

    override fun isValid(): Boolean {
        return aabb.isValid()
    }
    private val listOfVertices = MutableList(8) {
        Vector3f()
    }
    // 以上代码为模型拣选使用

    override fun intersect(ray: Ray): Boolean {
        if (!isValid())
            return false
        // After ensureVolume, a quad with min.y = max.y = 0 is tested as y in [-0.1, 0.1], so a
        // ray grazing it can still hit.
        if (shadowAABB.isValid()) {
            return shadowAABB.intersect(ray)
        }
        return aabb.intersect(ray)
    }

    override fun intersect(min: Vector3f, max: Vector3f): Boolean {
        if (!isValid())
            return false
        if (shadowAABB.isValid()) {
            return shadowAABB.intersect(min, max)
        }
        return aabb.intersect(min, max)
    }

    /**
     * 将bv(Bounding Volume)与自身合并，返回新的BoundingVolume，自身与bv均不被修改
     */
    override fun merge(bv: BoundingVolume): BoundingVolume {
        // Merging works on a clone, so neither operand changes. An invalid bv, or one that is not
        // a BoundingBox, yields a plain copy of this box.
        val newBv = cloneVolume() as BoundingBox
        if (bv.isValid() && bv is BoundingBox) {
            if (newBv.isValid()) {
                calculateMinAndMax(newBv.aabb.min, newBv.aabb.max, bv.aabb.min)
                calculateMinAndMax(newBv.aabb.min, newBv.aabb.max, bv.aabb.max)
            } else {
                // 自身无效时直接取bv的范围
                newBv.set(bv)
            }
        }
        return newBv
    }

    override fun set(bv: BoundingVolume) {
        if (bv is BoundingBox) {
            aabb.set(bv.aabb)
        } else {
            throw IllegalArgumentException("Don't support this type ${bv::class} yet")
        }
    }

    override fun cloneVolume(): BoundingVolume {
        // The corners are cloned so the copy shares no vectors with this box. The padded box is
        // not carried over, so the copy needs its own ensureVolume.
        return BoundingBox(aabb.min.clone(), aabb.max.clone())
    }

    override fun center(): Vector3f {
        return aabb.center()
    }

    override fun extentLength(): Float {
        return (aabb.max - aabb.min).length()
    }

    override fun extent(): Vector3f {
        return aabb.max - aabb.min
    }

    override fun ensureVolume() {
        shadowAABB.set(aabb)
        // 此时shadowAABB不一定是一个包裹Volume的AABB
        // 例如min值位于原点，三个维度的大小都是0
        // 为了使相交检测有效，需要确保此BoundingBox包裹一个Volume
        (0..2).forEach {
            // The check needs an exact zero width. For example, min.x = max.x = 2 becomes [1.9,
            // 2.1], while an axis 0.0001 wide is left as it is.
            if (shadowAABB.max[it] - shadowAABB.min[it] == 0f) {
                shadowAABB.min[it] = shadowAABB.min[it] - 0.1f
                shadowAABB.max[it] = shadowAABB.max[it] + 0.1f
            }
        }
    }

    override fun getVolume(): Float {
        // This is computed from the main box, so a flat box reports 0 even after ensureVolume.
        return (aabb.max.x - aabb.min.x) * (aabb.max.y - aabb.min.y) * (aabb.max.z - aabb.min.z)
    }

    fun setMin(x: Float, y: Float, z: Float) {
        aabb.min.x = x
        aabb.min.y = y
        aabb.min.z = z
    }

    fun setMax(x: Float, y: Float, z: Float) {
        aabb.max.x = x
        aabb.max.y = y
        aabb.max.z = z
    }

    override fun whichSide(plane: Plane): Plane.Side {
        val extent = extent()
        // r is the box's half-extent projected onto the plane normal. For extent (2, 4, 6) and
        // normal (0, 1, 0), r = 2, so a centre pseudo-distance of -3 gives Negative, 3 gives
        // Positive, and 1 gives None.
        val r = abs(extent.x / 2f * plane.normal.x) +
                abs(extent.y / 2f * plane.normal.y) +
                abs(extent.z / 2f * plane.normal.z)
        val pseudo = plane.pseudoDistance(center())
        return if (pseudo < -r) {
            Plane.Side.Negative
        } else if (pseudo > r) {
            Plane.Side.Positive
        } else {
            Plane.Side.None
        }
    }

    override fun toString(): String = "BoundingBox aabb=$aabb"

    override fun hashCode(): Int {
        return Objects.hash(aabb)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other is BoundingBox) {
            return this.aabb == other.aabb
        }
        return false
    }
}
