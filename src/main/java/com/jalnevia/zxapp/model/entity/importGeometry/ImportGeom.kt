/*
 * Serves as the base for imported shapes, which always report that they need splitting. They take
 * their color from the import geometry manager and can be moved by an extra transform.
 */
package com.jalnevia.zxapp.model.entity.importGeometry

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.ModelShape

abstract class ImportGeom(
    domain: Domain
) : ModelShape(domain){

    abstract val defaultColor:ColorRGBA

    override val needSplit: Boolean
        get() = true


    /**
     * The color is looked up on every read and falls back to defaultColor when the manager has no
     * entry for this shape.
     */
    val colorRGBA: ColorRGBA get() {
        val geomUnit = domain.importGeometryManager.findGeometry(this)
        return geomUnit?.colorRGBA ?: defaultColor
    }

    abstract fun updateBody()

    fun applyTransform(transform: Transform){
        // Only the first TransformComponent is changed; without one, only updateGeomComponent
        // runs.
        val component = node.components.firstOrNull { it is TransformComponent } as? TransformComponent
        component?.transform?.preMulti(transform)
        component?.updateData()
        updateGeomComponent()
    }

}
