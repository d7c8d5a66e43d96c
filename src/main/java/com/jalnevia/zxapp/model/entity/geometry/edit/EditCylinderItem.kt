/*
 * Edit handle that draws a cylinder of the given diameter and height at a center point and offers
 * no interaction. testIntersection always returns false and onChange ignores offsets, so the
 * controller never picks or drags it. updateDrawable builds the mesh, moves it onto the center and
 * gives it a highlight material in the select color.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.ShapeDrawable
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.scene.drawable.shape.Cylinder
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.model.entity.geometry.IModelShape
import kotlin.math.max

class EditCylinderItem(val modelShape: IModelShape, val center: Vector3f, val diameter: Float, val height: Float) : EditItem() {

    override fun onChange(vec: Vector3f) {
    }

    override fun testIntersection(camera: Camera, ray: Ray, intersectionPoint: Vector3f): Boolean {
        // 不做交互测试
        return false
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        // Radius is half the diameter, for example 0.4 gives 0.2. Heights below 0.001, including
        // zero or negative values, are raised to 0.001.
        val cylinder = Cylinder(2, 30, diameter * 0.5f, max(height, 0.001f), true)
        // The cylinder is built round the origin, so its vertices are moved onto the center.
        cylinder.getBuffer(VertexBuffer.Type.POSITION)!!.run {
            // Adds center to each position component; for example, vertex (0.2, 0, 0) with center
            // (1, 2, 3) becomes (1.2, 2, 3).
            for (vertex in 0 until numElements) for (axis in 0..2) {
                setElementComponent(vertex, axis, getElementComponent(vertex, axis) as Float + center[axis])
            }
        }
        val drawable = ShapeDrawable(cylinder)
        // The material is set here directly, so the cylinder is drawn in the select color.
        drawable.material = HighlightMaterial(selectColor)
        listOfDrawable.add(drawable)
    }

    override fun getNormalMaterial(): Material {
        return HighlightMaterial(ColorRGBA.fromRGBA255(100, 100, 100, 255))
    }

    override fun getHoveredMaterial(): Material {
        return HighlightMaterial(hoveredColor)
    }

    override fun getSelectedMaterial(): Material {
        return HighlightMaterial(selectColor)
    }
    override fun getOriginMaterial(): Material {
        return HighlightMaterial(ColorRGBA.black)
    }
}
