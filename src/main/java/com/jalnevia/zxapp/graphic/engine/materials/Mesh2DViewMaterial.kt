/*
 * Configures the Mesh2DView shader pair, which draws a 2D grid view. Its settings are point, line
 * and centre-cross colours, a grid unit width, a zoom factor and two visibility switches. It
 * extends Material directly rather than BaseMaterial. Every property setter raises needUpdate, and
 * setUniform() sends each of the seven properties, after the base uniforms, to a uniform named
 * after it with an m_ prefix. Equality, hashing and the copy constructor used by clone() all cover
 * the same seven values.
 */
package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class Mesh2DViewMaterial : Material {

    var PointColor: ColorRGBA = ColorRGBA()
        set(value) {
            field = value
            needUpdate = true
        }

    var LineColor: ColorRGBA = ColorRGBA()
        set(value) {
            field = value
            needUpdate = true
        }

    var CenterCrossColor: ColorRGBA = ColorRGBA()
        set(value) {
            field = value
            needUpdate = true
        }

    /**
     * These initial values (1 for the grid unit, 2 for zoom, both switches on) are replaced in
     * every constructor, so they only hold before a constructor body runs.
     */
    var GridUnitWidth: Float = 1f
        set(value) {
            field = value
            needUpdate = true
        }

    var ZoomSize: Float = 2f
        set(value) {
            field = value
            needUpdate = true
        }
    var ShowOrigin: Boolean = true
        set(value) {
            field = value
            needUpdate = true
        }
    var ShowNet: Boolean = true
        set(value) {
            field = value
            needUpdate = true
        }

    constructor(
        pointColor: ColorRGBA,
        lineColor: ColorRGBA,
        centerCrossColor: ColorRGBA,
        gridUnitWidth: Float,
        zoomSize: Float,
        showOrigin: Boolean,
        showNet: Boolean
    ) : super() {
        // Going through the setters means a new material already has needUpdate raised.
        this.PointColor = pointColor
        this.LineColor = lineColor
        this.CenterCrossColor = centerCrossColor
        this.GridUnitWidth = gridUnitWidth
        this.ZoomSize = zoomSize
        this.ShowOrigin = showOrigin
        this.ShowNet = showNet
    }

    override fun hashCode(): Int {
        // Adding the base hash keeps the hash in step with equals, which also requires
        // super.equals to hold.
        return super.hashCode() + Objects.hash(
            PointColor,
            LineColor,
            CenterCrossColor,
            GridUnitWidth,
            ZoomSize,
            ShowOrigin,
            ShowNet
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (this === other) {
            return true
        }
        if (other is Mesh2DViewMaterial) {
            return super.equals(other) &&
                    PointColor == other.PointColor &&
                    LineColor == other.LineColor &&
                    CenterCrossColor == other.CenterCrossColor &&
                    GridUnitWidth == other.GridUnitWidth &&
                    ZoomSize == other.ZoomSize &&
                    ShowOrigin == other.ShowOrigin &&
                    ShowNet == other.ShowNet
        }
        return false
    }

    override fun clone(): Material {
        return Mesh2DViewMaterial(this)
    }

    override val vertFileName: String get() {
        return "Materials/Mesh2DView/Mesh2DView.vert"
    }

    override val fragFileName: String get() {
        return "Materials/Mesh2DView/Mesh2DView.frag"
    }

    override fun setUniform() {
        super.setUniform()

        // Each uniform name is written out by hand, so renaming a property here does not rename
        // its shader uniform.
        shadersProgram?.setUniform("m_PointColor", PointColor)
        shadersProgram?.setUniform("m_LineColor", LineColor)
        shadersProgram?.setUniform("m_CenterCrossColor", CenterCrossColor)
        shadersProgram?.setUniform("m_GridUnitWidth", GridUnitWidth)
        shadersProgram?.setUniform("m_ZoomSize", ZoomSize)
        shadersProgram?.setUniform("m_ShowOrigin", ShowOrigin)
        shadersProgram?.setUniform("m_ShowNet", ShowNet)
    }

    constructor(other: Mesh2DViewMaterial) : super(other) {
        PointColor = other.PointColor.clone()
        LineColor = other.LineColor.clone()
        CenterCrossColor = other.CenterCrossColor.clone()
        GridUnitWidth = other.GridUnitWidth
        ZoomSize = other.ZoomSize
        ShowOrigin = other.ShowOrigin
        ShowNet = other.ShowNet
    }

}
