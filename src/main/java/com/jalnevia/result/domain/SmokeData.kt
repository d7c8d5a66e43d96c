/*
 * Same shape as SliceData but for byte data: the texture is filled during construction from
 * dataProvider(null), which must not return null.
 */
package com.jalnevia.result.domain

import com.jalnevia.engine.scene.drawable.Texture3D
import java.nio.ByteBuffer

class SmokeData(
    val width: Int,
    val height: Int,
    val depth: Int,
    val dataProvider: (ByteBuffer?) -> ByteBuffer?,
) {
    val texture3D: Texture3D = Texture3D().also {
        it.setupData(width, height, depth, dataProvider(null)!!)
    }
}
