/*
 * Imported shape backed by DwgData, whose drawables come from the overridable toSolidDrawable and
 * toWireframeDrawable hooks. Construction and updateBody both rebuild the body from dwgData and
 * then regenerate drawables. generateDrawable fills the solid and wireframe lists and joins them
 * into the combined list that allDrawables returns. In this class the body is empty, both hooks
 * return nothing, and vertex and face edits are ignored.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.dwg.DwgData
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.utils.clearAndAddAll

/**
 * 使用Body作为形状的描述
 * */
open class DwgShape(dwgData: DwgData, domain: Domain) : ImportGeom(domain) {

    /**
     * Assigned in init before the body is built from it.
     */
    var dwgData: DwgData

    /**
     * dwgData as the data type the subclass holds.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getDwgDataAs")
    fun <T : DwgData> getDwgData(): T = dwgData as T

    /**
     * dwgData is set first because createBody reads it; drawables and the geometry component are
     * refreshed after that.
     */
    init {
        this.dwgData = dwgData
        body = createBody(this.dwgData)
        regenerateDrawable()
        updateGeomComponent()
    }

    override val defaultColor get() = ColorRGBA.white

    /**
     * Unlike init, this ends with notifyUpdate and skips updateGeomComponent.
     */
    override fun updateBody() {
        body = createBody()
        regenerateDrawable()
        notifyUpdate()
    }


    override fun createBody(): Body {
        return createBody(this.dwgData)
    }

    private fun createBody(dwgData: DwgData): Body {
        val body = Body()
        return body
    }

    override fun getEditItems(): List<EditItem> {
        return listOf()
    }

    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
    }

    override fun changeFace(face: Face, vec: Vector3f) {
    }

    override fun generateDrawable() {
        solidDrawableList.clearAndAddAll(toSolidDrawable())
        wireframeDrawableList.clearAndAddAll(toWireframeDrawable())
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    /**
     * Each drawable gets a highlight material in one fixed color, with face culling off so both
     * sides of every face render.
     */
    override fun generateMultiSelectDrawable() {
        val colorRGBA = ColorRGBA.fromRGBA255(243, 252, 52, 255)
        multiSelectDrawableList.clearAndAddAll(
            (toSolidDrawable() + toWireframeDrawable())
                .map {
                    it.apply {
                        material = HighlightMaterial(colorRGBA)
                        material.renderState = RenderState().apply {
                            faceCullMode = RenderState.FaceCullMode.Off
                        }
                    }
                }
        )
    }

    override fun clone(): BaseEntity {
        // The clone receives the same dwgData instance that this shape holds.
        return DwgShape(dwgData, domain)
    }

    protected open fun toSolidDrawable(): List<Drawable> {
        return listOf()
    }

    protected open fun toWireframeDrawable(): List<Drawable> {
        return listOf()
    }

    val allDrawables get() = solidWireframeDrawableList
}
