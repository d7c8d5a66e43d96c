package com.jalnevia.zxapp.graphic.engine.materials

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

class PointsMaterial : BaseMaterial {
    private var pointRadius: Float = 3.0f
    private  var color: ColorRGBA = ColorRGBA()

    constructor(pointRadius: Float, color: ColorRGBA = ColorRGBA()) : super() {
        setPointRadius(pointRadius)
        setColor(color)
    }

    constructor(other: PointsMaterial) : super(other) {
        setPointRadius(other.pointRadius)
        // Copy constructor clones the colour so the copy and the source never share one mutable
        // ColorRGBA; the base-class state is copied from other by super(other).
        setColor(other.color.clone())
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + Objects.hash(pointRadius, color)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other is PointsMaterial) {
            if (!super.equals(other)) return false
            // Colour compares by ColorRGBA equality; radius compares by Float value, so the same
            // radius set twice still counts as equal.
            if (other.color != this.color)return false
            if (other.pointRadius != this.pointRadius)return false
            return true
        }
        return false
    }

    override fun clone(): Material {
        return PointsMaterial(this)
    }

    override val vertFileName: String get() {
        return "Materials/Points/Points.vert"
    }

    override val fragFileName: String get() {
        return "Materials/Points/Points.frag"
    }

    override val geomFileName: String get() {
        return "Materials/Points/Points.geom"
    }

    override val defines: List<String> get() {
        return listOf("HAS_COLOR")
    }


    /**
     * Base uniforms go first; the radius and colour are skipped silently while shadersProgram is
     * null.
     */
    override fun setUniform() {
        super.setUniform()
        shadersProgram?.setUniform("m_PointRadius", pointRadius)
        shadersProgram?.setUniform("m_Color", color)
    }

    fun getPointRadius(): Float {
        return pointRadius
    }

    fun setPointRadius(pointRadius: Float) {
        this.pointRadius = pointRadius
        needUpdate = true
    }

    /**
     * Returns the stored instance, so changing it in place bypasses setColor and does not mark the
     * material for update.
     */
    fun getColor(): ColorRGBA {
        return color
    }

    /**
     * Keeps the caller's object rather than a copy; later changes to it reach this material
     * without needUpdate being set.
     */
    fun setColor(color: ColorRGBA) {
        this.color = color
        needUpdate = true
    }
}
