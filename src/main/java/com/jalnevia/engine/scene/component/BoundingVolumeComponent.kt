/*
 * Computes a node's world-space bounding volume from its own geometry and its visible children,
 * then marks the parent dirty so the bounds spread upward on a later update. The listener fires
 * only when the recomputed volume differs from the old one. The same volume serves ray,
 * screen-rectangle and AABB picking, and builds a blue wireframe box for debug drawing.
 */
package com.jalnevia.engine.scene.component

import com.jalnevia.engine.algorithm.bvh.morton3D
import com.jalnevia.engine.example.ColorMaterial
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Plane
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.ISplit
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.shape.Box
import com.jalnevia.engine.scene.drawable.shape.Shape

/**
 * Component类，主要用于管理从GeomComponent与子BoundingVolumeComponent获取到的数据
 * 的拣选计算等
 */

class BoundingVolumeComponent(owner: Node) : Component(owner), ISplit {

    interface IOnBoundingVolumeChange {
        fun onChange(boundingVolumeComponent: BoundingVolumeComponent)
    }

    var boundingVolumeChangeListener: IOnBoundingVolumeChange? = null

    var boundingVolume: BoundingVolume? = null

    override fun updateData() {
        /**
         * 对本节点boundingVolume 的 复制
         */
        val boundingVolumePrev = boundingVolume?.cloneVolume()
        /**
         * 记录本节点的boundingVolume与子节点的boundingVolume合并后的结果
         */
        var temp: BoundingVolume? = null
        val geomComponent = owner.components.firstOrNull { it is GeomComponent } as GeomComponent?
        // 计算自身的包围盒
        if (geomComponent != null) {
            val transformComponent = owner.components.firstOrNull { it is TransformComponent } as TransformComponent?
            if (transformComponent != null) {
                // 将BoundingVolume通过当前坐标变换应用到世界坐标系中
                temp = geomComponent.calculate(transformComponent.matrixWorldSpace)
            }
        }
        /**
         * 此时local boundingVolume计算完毕，开始遍历子信息收集，当然此信息也应是经过世界坐标系变换的
         */
        owner.children.forEach { child ->
            if (child.visible) {
                val childBoundingVolumeComponent = child.components.firstOrNull { it is BoundingVolumeComponent } as BoundingVolumeComponent?
                if (childBoundingVolumeComponent != null) {
                    // Hidden children and children without a valid volume are skipped. Each child
                    // volume is cloned, so merging never touches the child's stored object.
                    if (childBoundingVolumeComponent.isValid()) {
                        val childBoundingVolume = childBoundingVolumeComponent.boundingVolume?.cloneVolume()
                        temp = BoundingVolume.mergeVolume(temp, childBoundingVolume)
                    }
                }
            }
        }
        // Padding is applied after merging so the stored volume has thickness. With no geometry
        // and no valid children, the volume becomes null.
        temp?.ensureVolume()
        boundingVolume = temp

        /**
         * 此时将计算完毕的boundingVolume通知父节点，使父节点把刚刚的子节点boundingVolume更新后，再回复计算
         */
        owner.parent?.let {
            val parentBoundingVolumeComponent =
                it.components.firstOrNull { comp -> comp is BoundingVolumeComponent } as BoundingVolumeComponent?
            parentBoundingVolumeComponent?.isDirty = true
        }
        super.updateData()

        // The listener runs after super.updateData() and compares by equals, so a recompute that
        // yields the same box does not notify.
        if (boundingVolumePrev != boundingVolume) {
            boundingVolumeChangeListener?.onChange(this)
        }
    }

    /**
     * 将识别到的边界数据转换为绘制命令并返回
     */
    fun convertToDrawCall(): DrawCall {

        var matrix = Matrix4f()
        matrix.loadIdentity()

        var drawableTarget: Shape? = null
        // This uses plain let, not ?.let, so a null volume falls into the else branch and draws a
        // zero-size box. An identity matrix is used because the box corners are already in world
        // space.
        boundingVolume.let {
            if (it is BoundingBox) {
                val playCube = Box(it.aabb.min, it.aabb.max)
                drawableTarget = playCube
            } else {
                val playCube = Box(Vector3f(0f, 0f, 0f), Vector3f(0f, 0f, 0f))
                drawableTarget = playCube
            }
        }

        val drawable = ShapeDrawable(drawableTarget!!)
        drawable.material = ColorMaterial(ColorRGBA.blue)
        drawable.material.renderState.wireframe = true

        val drawCall = DrawCall()
        drawCall.init(drawable, matrix, drawCall.boundingVolume)
        return drawCall
    }

    fun intersect(ray: Ray) = boundingVolume?.intersect(ray) ?: false

    fun intersect(camera: Camera, min: Vector2f, max: Vector2f): Boolean {
        val newMin = Vector2f(Float.MAX_VALUE, Float.MAX_VALUE)
        val newMax = Vector2f(-Float.MAX_VALUE, -Float.MAX_VALUE)

        boundingVolume?.let { bv ->
            val geom = bv.getVolumeGeom().map {
                var closetPoint = it
                // Corners behind the near plane are moved onto it before projection, so the screen
                // coordinates stay usable.
                if (camera.nearPlane.whichSide(it) == Plane.Side.Negative) {
                    closetPoint = camera.nearPlane.getClosestPoint(it)
                }
                val pos = camera.getScreenCoordinates(closetPoint)
                return@map Vector2f(pos.x, pos.y)
            }
            geom.forEach {
                newMin.x = Math.min(newMin.x, it.x)
                newMin.y = Math.min(newMin.y, it.y)
                newMax.x = Math.max(newMax.x, it.x)
                newMax.y = Math.max(newMax.y, it.y)
            }
        } ?: return false

        // This is a 2D rectangle overlap test. For example, with projected x in [10, 50], a query
        // whose min.x is 60 misses.
        if ((min.x > newMax.x) || (min.y > newMax.y)
            || (max.x < newMin.x) || (max.y < newMin.y)) {
            return false
        }
        return true
    }

    override fun intersectAABB(min: Vector3f, max: Vector3f): Boolean {
        if (boundingVolume == null) {
            return false
        }
        // A TransformComponent is required. Without one the result is false, even when a volume
        // exists.
        val transformComponent = owner.components.firstOrNull { it is TransformComponent } as TransformComponent?
        transformComponent?.let {
            return boundingVolume!!.intersect(min, max)
        }
        return false
    }

    fun center() = boundingVolume?.center()
    fun extentLength() = boundingVolume?.extentLength()
    fun extent() = boundingVolume?.extent()

    fun isValid(): Boolean {
        return boundingVolume?.isValid() ?: false
    }

    /**
     * The code is taken from the volume's centre, or from the origin when there is no volume.
     */
    private fun calculateMortonCode(): Int {
        return if (boundingVolume == null) {
            morton3D(Vector3f())
        } else {
            morton3D(boundingVolume!!.center())
        }
    }

    override fun toString(): String {
        return "BoundingVolumeComponent ${boundingVolume}"
    }
}
