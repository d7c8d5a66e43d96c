/*
 * Works out the door data shared by door converters from an EgressDoor when the object is built.
 * It sets the display colour, the width and the exit flag, then a midpoint and unit direction for
 * the edge made by boundary points 0 and 1. When there are more than two points it also sets a
 * midpoint and direction for the edge made by points 2 and 3. Subclasses read these protected
 * values afterwards; the opposite values stay null for a two-point boundary.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.model.entity.geometry.defaultExitDoor
import com.jalnevia.zxapp.model.entity.geometry.defaultNormalDoor
import javax.vecmath.Point3d
import javax.vecmath.Vector3d
import merlin.data.egress.geom.EgressDoor

/**
 * 门类型对象的转换父类
 * 主要提供门类型对象convert中的一些共有操作
 */
abstract class DoorBaseConvert(namePrefix: String, door: EgressDoor) :
    ASingleMerlinObjConvert(namePrefix, door) {

    /**
     * 设置的颜色值，如果没设置就由门类型进行设置
     */
    protected val color: Color =
        if (door.color == null) {
            // With no colour set, exit doors get defaultExitDoor and all other doors get
            // defaultNormalDoor.
            if (door.isExit) defaultExitDoor else defaultNormalDoor
        } else {
            // Alpha is fixed at 255, so an imported colour is always opaque.
            Color(door.color.red, door.color.green, door.color.blue, 255)
        }

    /**
     * 门宽度
     */
    protected var width: Float

    /**
     * 紧急疏散门标识
     */
    protected var isExit: Boolean

    /**
     * 进门中心
     */
    protected var originCenter: Vector3f? = null

    /**
     * 进门方向
     */
    protected var originDirection: Vector3f? = null

    /**
     *  出门中心
     */
    protected var oppositeCenter: Vector3f? = null

    /**
     * 出门方向
     */
    protected var oppositeDirection: Vector3f? = null

    init {
        // The boundary must have at least two points.
        val p1 = door.boundary[0]
        val p2 = door.boundary[1]

        var p3: Point3d? = null
        var p4: Point3d? = null
        // Any size above two reads index 3, so the boundary then needs four points.
        if (door.boundary.size > 2) {
            p3 = door.boundary[2]
            p4 = door.boundary[3]
        }
        // For example, points (0,0,0) and (1.2,0,0) give a width of 1.2.
        width = p1.distance(p2).toFloat()

        isExit = door.isExit

        // The midpoint of the first edge; the same example gives (0.6,0,0).
        val c1 = Vector3d().apply {
            add(p1, p2)
            scale(0.5)
        }
        originCenter = c1.toV3f()

        // The direction runs from p2 toward p1 with unit length; the example gives (-1,0,0) to
        // (0,0,0) as (1,0,0).
        val d1 = Vector3d().apply {
            sub(p1, p2)
            normalize()
        }
        originDirection = d1.toV3f()

        /**
         * 外部门数据信息设置
         */
        if (p3 != null || p4 != null) {
            val c2 = Vector3d().apply {
                add(p3, p4)
                scale(0.5)
            }
            oppositeCenter = c2.toV3f()

            val d2 = Vector3d().apply {
                sub(p3, p4)
                normalize()
            }
            oppositeDirection = d2.toV3f()
        }
    }

}
