/*
 * Extends a mesh drawable with a buffer of 3D texture coordinates, used together with its
 * vertices, indices and normals.
 */
package com.jalnevia.zxapp.graphic.engine.drawable

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import java.nio.FloatBuffer
import java.nio.IntBuffer

class VolumeDrawable : MeshDrawable {

    val texCoord3D: FloatBuffer

    constructor(
        vertices: FloatBuffer,
        indices: IntBuffer,
        normals: FloatBuffer,
        texCoord3D: FloatBuffer
    ) : super(vertices, indices, normals) {
        this.texCoord3D = texCoord3D
    }

    /**
     * The copy and the source refer to the same 3D texture coordinate buffer.
     */
    constructor(volumeDrawable: VolumeDrawable) : super(volumeDrawable) {
        this.texCoord3D = volumeDrawable.texCoord3D
    }

    override fun clone(): Drawable {
        return VolumeDrawable(this)
    }

}
