/*
 * Holds bone animation texels, the texture size and the total bone count.
 */
package com.jalnevia.gpuanim

class AnimData {
    var animationTexture: MutableList<V4f> = ArrayList()
    var animationTextureSize = V2I()
    var totalNumberOfBones = 0
}
