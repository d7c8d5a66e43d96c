package com.jalnevia.engine.scene.component

import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable

/**
 * Holds no owner; it only tracks visibility and defines ray-hit ordering.
 */
class GeomComponent {

    companion object{
        /**
         * 所有可见的[GeomComponent]组件的集合
         */
        val allVisibleGeomComponents: MutableSet<GeomComponent> = mutableSetOf()
    }

    /**
     * 用于实现监听每个[GeomComponent]下的每个[Drawable]的变化，或[GeomComponent]的显示隐藏
     */
    interface OnGeomChanged {
        /**
         * 当[GeomComponent]下有新的[Drawable]添加时调用
         */
        fun onDrawableAdd(geomComponent: GeomComponent, listOfDrawable: List<Drawable>)
        /**
         * 当[GeomComponent]下有[Drawable]被移除时调用
         */
        fun onDrawableRemove(geomComponent: GeomComponent, listOfDrawable: List<Drawable>)
        /**
         * 当[GeomComponent]下有[Drawable]更新时调用
         */
        fun onDrawableChanged(geomComponent: GeomComponent, listOfDrawable: List<Drawable>)
        /**
         * 当[GeomComponent]下有[Drawable]变换更新时调用
         */
        fun onTransformChanged(geomComponent: GeomComponent, listOfDrawable: List<Drawable>, transform: Transform)
        /**
         * 当[GeomComponent]被隐藏时调用
         */
        fun onHide(geomComponent: GeomComponent)
        /**
         * 当[GeomComponent]显示时调用
         */
        fun onShow(geomComponent: GeomComponent)
    }

    /**
     * Sorts hit points nearest to the ray origin first; squared length keeps the order while
     * avoiding a square root, e.g. 4 before 9 for distances 2 and 3.
     */
    private class IntersectRayComparator(private val ray: Ray) : Comparator<Vector3f> {
        override fun compare(o1: Vector3f, o2: Vector3f): Int = compareValues(o1.minus(ray.origin).lengthSquared(),o2.minus(ray.origin).lengthSquared())
    }
    /**
     * Same ordering against the origin of a ray given in local space.
     */
    private class IntersectOriginComparator(private val localRay: Ray) : Comparator<Vector3f> {
        override fun compare(o1: Vector3f, o2: Vector3f): Int = compareValues(o1.minus(localRay.origin).lengthSquared(),o2.minus(localRay.origin).lengthSquared())
    }
    /**
     * Orders points by squared distance to an arbitrary near point.
     */
    private class IntersectNearComparator(private val near: Vector3f) : Comparator<Vector3f> {
        override fun compare(o1: Vector3f, o2: Vector3f): Int = compareValues(o1.minus(near).lengthSquared(),o2.minus(near).lengthSquared())
    }
}
