/*
 * Builds a triangle mesh from position, normal, texture-coordinate and index buffers, and keeps
 * the 2D texture coordinates. Clones are made through the copy constructor.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer

class TextureMeshDrawable : MeshDrawable {
    val texCoord2D: FloatBuffer

    constructor(vertices: FloatBuffer, indices: IntBuffer, normals: FloatBuffer, texCoord2D: FloatBuffer) : super(
        vertices,
        indices,
        normals
    ) {
        this.texCoord2D = texCoord2D
        val mesh = Mesh().apply {
            setBuffer(VertexBuffer.Type.POSITION, vertices)
            setBuffer(VertexBuffer.Type.NORMAL, normals)
            setBuffer(VertexBuffer.Type.TEX_COORD, texCoord2D)
            setBuffer(VertexBuffer.Type.INDEX, indices)
            drawMode = Mesh.DrawMode.GL_TRIANGLES
        }
        this.mesh = mesh
    }

    override fun clone(): Drawable{
        return TextureMeshDrawable(this)
    }

    constructor(textureMeshDrawable: TextureMeshDrawable) : super(textureMeshDrawable){
        // The copy holds the same FloatBuffer object, not a copy of its contents.
        this.texCoord2D = textureMeshDrawable.texCoord2D
    }
}
