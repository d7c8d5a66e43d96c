/*
 * Keeps the culling, polygon-mode, depth and polygon-offset settings one material draws with, and
 * writes them to the current GL context. Every setter and setPolyOffset raise needUpdate, and only
 * updateRenderState, which pushes all settings at once, lowers it, so the flag tells whether the
 * fields changed since they were last pushed. The order per draw is updateRenderState, then the
 * draw, then fallback, which restores fixed defaults without reading the fields. Equality and
 * hashing cover the seven settings but leave needUpdate out, so two states that would set the same
 * GL state compare equal.
 */
package com.jalnevia.engine.scene.drawable

import java.util.Objects
import org.lwjgl.opengl.GL33

/**
 * GL state a material draws with: face culling, wireframe, depth writes and polygon offset.
 * updateRenderState sets it before a draw, fallback puts the defaults back afterwards.
 */
class RenderState : Cloneable {

    /**
     * Which faces glCullFace discards; Off disables culling altogether, and FrontAndBack culls
     * every polygon while lines and points still draw.
     */
    enum class FaceCullMode {
        Off,
        Front,
        Back,
        FrontAndBack
    }

    /**
     * True from construction until the first updateRenderState, and again after any change; only
     * this class can set it.
     */
    var needUpdate = true
        private set

    var faceCullMode = FaceCullMode.Back
        set(value) {
            field = value
            needUpdate = true
        }

    var wireframe = false
        set(value) {
            field = value
            needUpdate = true
        }

    var depthWrite = true
        set(value) {
            field = value
            needUpdate = true
        }

    var depthTest = true
        set(value) {
            field = value
            needUpdate = true
        }

    var offsetEnabled = false
        private set
    var offsetFactor = 0f
        private set
    var offsetUnits = 0f
        private set

    /**
     * The only way to change the offset, and it always enables it; offsetEnabled never goes back
     * to false in this class.
     */
    fun setPolyOffset(factor: Float, units: Float) {
        offsetEnabled = true
        offsetFactor = factor
        offsetUnits = units
        needUpdate = true
    }

    /**
     * GL thread only.
     */
    fun updateRenderState() {
        // Every switch is written whether on or off, so the result does not depend on what the
        // previous material left behind.
        if (depthTest) GL33.glEnable(GL33.GL_DEPTH_TEST) else GL33.glDisable(GL33.GL_DEPTH_TEST)
        when (faceCullMode) {
            FaceCullMode.Off -> GL33.glDisable(GL33.GL_CULL_FACE)
            FaceCullMode.Front -> {
                GL33.glEnable(GL33.GL_CULL_FACE)
                GL33.glCullFace(GL33.GL_FRONT)
            }
            FaceCullMode.Back -> {
                GL33.glEnable(GL33.GL_CULL_FACE)
                GL33.glCullFace(GL33.GL_BACK)
            }
            FaceCullMode.FrontAndBack -> {
                GL33.glEnable(GL33.GL_CULL_FACE)
                GL33.glCullFace(GL33.GL_FRONT_AND_BACK)
            }
        }
        // One mode for both faces: wireframe draws polygon edges as lines, otherwise polygons are
        // filled.
        GL33.glPolygonMode(GL33.GL_FRONT_AND_BACK, if (wireframe) GL33.GL_LINE else GL33.GL_FILL)
        GL33.glDepthMask(depthWrite)
        // With offsetEnabled false the offset is left as the GL already has it, so a preceding
        // fallback is what makes sure it is off.
        if (offsetEnabled) {
            GL33.glEnable(GL33.GL_POLYGON_OFFSET_FILL)
            GL33.glPolygonOffset(offsetFactor, offsetUnits)
        }
        // Lowered only after every GL call above has been issued.
        needUpdate = false
    }

    /**
     * GL thread only: back to the defaults (no culling, filled polygons, depth writes, no offset).
     */
    fun fallback() {
        GL33.glDisable(GL33.GL_CULL_FACE)
        GL33.glPolygonMode(GL33.GL_FRONT_AND_BACK, GL33.GL_FILL)
        GL33.glEnable(GL33.GL_DEPTH_TEST)
        GL33.glDepthMask(true)
        GL33.glDisable(GL33.GL_POLYGON_OFFSET_FILL)
    }

    /**
     * Goes through the setters, so the copy starts with needUpdate true whatever the source's flag
     * is; the private offset fields can be set directly inside the class.
     */
    public override fun clone(): RenderState {
        return RenderState().also {
            it.faceCullMode = faceCullMode
            it.wireframe = wireframe
            it.depthWrite = depthWrite
            it.depthTest = depthTest
            it.offsetEnabled = offsetEnabled
            it.offsetFactor = offsetFactor
            it.offsetUnits = offsetUnits
        }
    }

    /**
     * Must stay in step with equals: both use the same seven fields and leave needUpdate out.
     */
    override fun hashCode(): Int {
        return Objects.hash(faceCullMode, wireframe, depthWrite, depthTest, offsetEnabled, offsetFactor, offsetUnits)
    }

    override fun equals(other: Any?): Boolean {
        return other is RenderState
                && faceCullMode == other.faceCullMode
                && wireframe == other.wireframe
                && depthWrite == other.depthWrite
                && depthTest == other.depthTest
                && offsetEnabled == other.offsetEnabled
                && offsetFactor == other.offsetFactor
                && offsetUnits == other.offsetUnits
    }
}
