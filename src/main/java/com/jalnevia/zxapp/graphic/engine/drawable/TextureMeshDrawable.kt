/*
 * Extends a mesh drawable with a buffer of 2D texture coordinates kept alongside its vertices,
 * indices and normals.
 */
package com.jalnevia.zxapp.graphic.engine.drawable

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import java.nio.FloatBuffer
import java.nio.IntBuffer

class TextureMeshDrawable : MeshDrawable {

    val texCoord2D: FloatBuffer

    constructor(
        vertices: FloatBuffer,
        indices: IntBuffer,
        normals: FloatBuffer,
        texCoord2D: FloatBuffer
    ) : super(vertices, indices, normals) {
        this.texCoord2D = texCoord2D
    }

    /**
     * The copy refers to the source's texture coordinate buffer rather than duplicating it.
     */
    constructor(textureMeshDrawable: TextureMeshDrawable) : super(textureMeshDrawable) {
        this.texCoord2D = textureMeshDrawable.texCoord2D
    }

    override fun clone(): Drawable {
        return TextureMeshDrawable(this)
    }

}
