/*
 * Outline edge of a model shape that can be picked when couldInteract is true but ignores drag
 * offsets, so dragging it leaves the shape unchanged. The controller tests these items after all
 * other items. It is always drawn, black in the Normal and Origin states.
 */
package com.jalnevia.zxapp.model.entity.geometry.edit

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.graphic.util.toDrawable
import com.jalnevia.zxapp.model.entity.geometry.IModelShape

/**
 * EditEdgeItem类
 * @extends EditItem
 * @constructor 创建一个EditEdgeItem对象
 * @param modelShape 模型形状
 * @param edge 边
 */
class EditEdgeItem(val modelShape: IModelShape, var edge: Edge) : EditItem() {

    /**
     * Offsets are ignored, so a drag on an edge changes no geometry.
     */
    override fun onChange(vec: Vector3f) {
    }

    override fun testIntersection(camera: Camera, ray: Ray, intersectionPoint: Vector3f): Boolean {
        return if (couldInteract) {
            // The nearest hit still becomes the active item, which blocks picking through the
            // edge.
            edge.intersect(ray, intersectionPoint)
        } else {
            false
        }
    }

    override fun updateDrawable() {
        listOfDrawable.clear()
        // The edge is drawn even when it cannot interact.
        listOfDrawable.add(edge.toDrawable())
    }

    override fun getNormalMaterial(): Material {
        // Same color as the Origin material, so an unselected edge looks the same during another
        // item's drag.
        return HighlightMaterial(ColorRGBA.black)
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
