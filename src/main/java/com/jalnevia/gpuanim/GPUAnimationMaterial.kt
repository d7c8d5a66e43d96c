/*
 * Material for GPU-driven animation that binds an animation texture and a bone count to its
 * shader. It picks its shader files and defines from the version, adding INSTANCING for version 2
 * and SELECTED when selected. The animation-state setters raise needUpdate. baseColor instead goes
 * straight into the m_BaseColor texture slot. equals and hashCode compare the same set of fields.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.scene.drawable.Texture2D
import com.jalnevia.engine.scene.drawable.materials.Material
import java.util.Objects

/**
 * @param version 着色器版本, 2 为实例化渲染
 */
open class GPUAnimationMaterial(
    open val animTexture: Texture2D,
    open val totalNumberOfBones: Int,
    val version: Int
) : Material() {

    /**
     * Only frame, distancePerLoop and baseColor carry over. selected, the frame indices,
     * blendFactor, the extra maps and the clip ints start at their defaults. Assigning baseColor
     * through its setter also binds it on the copy.
     */
    public override fun clone(): Material {
        val material = GPUAnimationMaterial(animTexture, totalNumberOfBones, version)
        material.frame = frame
        material.distancePerLoop = distancePerLoop
        material.baseColor = baseColor
        return material
    }

    public override fun hashCode(): Int {
        // The super hash is scaled by 31 and mixed with the same fields equals checks, so equal
        // materials hash alike. normalMap, metallic, roughness and the clip ints are left out.
        return super.hashCode() * 31 + Objects.hash(
            animTexture,
            totalNumberOfBones,
            frame,
            version,
            distancePerLoop,
            selected,
            baseColor,
            anim1FrameIndex,
            anim2FrameIndex,
            blendFactor
        )
    }

    /**
     * Compares the same fields as hashCode, including anim1FrameIndex, anim2FrameIndex and
     * blendFactor.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        } else if (this === other) {
            return true
        } else {
            return if (other is GPUAnimationMaterial) {
                super.equals(other) && animTexture == other.animTexture &&
                        totalNumberOfBones == other.totalNumberOfBones && frame == other.frame && distancePerLoop == other.distancePerLoop &&
                        selected == other.selected && baseColor == other.baseColor && version == other.version &&
                        anim1FrameIndex == other.anim1FrameIndex && anim2FrameIndex == other.anim2FrameIndex &&
                        blendFactor == other.blendFactor
            } else {
                false
            }
        }
    }

    /**
     * For example, version 2 resolves to Materials/GPUAnimation/GPUAnimationV2.vert, and the
     * fragment path follows the same pattern.
     */
    override val vertFileName: String
        get() = "Materials/GPUAnimation/GPUAnimationV${version}.vert"

    override val fragFileName: String
        get() = "Materials/GPUAnimation/GPUAnimationV${version}.frag"

    /**
     * Starts from the base defines so they are kept. For example, version 2 with selected set
     * yields the base list followed by INSTANCING, then SELECTED.
     */
    override val defines: List<String> get() {
        val list = ArrayList<String>()
        list.addAll(super.defines)
        if (version == 2) list.add("INSTANCING")
        if (selected) list.add("SELECTED")
        return list
    }

    override fun setUniform() {
        super.setUniform()
        // The safe call means the bone count is set only once a shader program exists.
        shadersProgram?.setUniform("m_TotalNumberOfBones", totalNumberOfBones)
    }

    var frame: Float = 0f
        set(value) {
            field = value
            needUpdate = true
        }

    /**
     * Unlike its neighbours, this has no setter, so changing it does not raise needUpdate.
     */
    var distancePerLoop: Float = 5f

    /**
     * animTexture is a constructor property, so it is already set when this block runs.
     */
    init {
        setTexture("m_AnimTexture", animTexture)
    }

    var selected: Boolean = false
        set(value) {
            field = value
            needUpdate = true
        }

    var anim1FrameIndex: Float = 0f
        set(value) {
            field = value
            needUpdate = true
        }

    var anim2FrameIndex: Float = 0f
        set(value) {
            field = value
            needUpdate = true
        }

    var blendFactor: Float = 0f
        set(value) {
            field = value
            needUpdate = true
        }

    /**
     * The initializer writes the backing field directly, so the null default does not trigger
     * setTexture.
     */
    var baseColor: Texture2D? = null
        set(value) {
            field = value
            setTexture("m_BaseColor", value)
        }
    /**
     * These are plain fields, not bound as textures and not part of equals or hashCode.
     */
    var normalMap: Texture2D? = null
    var metallic: Texture2D? = null
    var roughness: Texture2D? = null
    var currentClip: Int = 0
    var blendClipA: Int = 0
    var blendClipB: Int = 0
}
