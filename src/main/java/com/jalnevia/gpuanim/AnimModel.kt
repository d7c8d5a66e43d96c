/*
 * Bundles a named model's level-of-detail mesh groups with its idle and move animation configs.
 */
package com.jalnevia.gpuanim

import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Matrix4f
import java.awt.image.BufferedImage

data class AnimModel(
    val name: String,
    val lodGroup: List<MeshGroup>,

    val idleAnimConfigList: List<IdleConfig>,
    val moveAnimConfigList: List<MoveConfig>,
) {

    /**
     * Idle clips come first, in list order, followed by every clip of each move config. Duplicates
     * are kept.
     */
    fun getAnimList(): List<RsAnimData> {
        val result: MutableList<RsAnimData> = ArrayList()
        result.addAll(idleAnimConfigList.map { it.animData })
        result.addAll(moveAnimConfigList.flatMap { config -> config.clipList.map { it.animData } })
        return result
    }

    /**
     * Holds one detail level's meshes, bone matrices, bounds, frame count and an optional diffuse
     * texture.
     */
    data class MeshGroup(
        val meshList: List<AnimMesh>,
        val boneSize: Int,
        val animBoneMatrixList: List<Matrix4f>,
        val animBoundList: List<AABB>,
        val frameCount: Int,
        val diffuseImage: BufferedImage?,
    )
}
