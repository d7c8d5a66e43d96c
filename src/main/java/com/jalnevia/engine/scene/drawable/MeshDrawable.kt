/*
 * Wraps the given position, normal and index buffers in a new indexed-triangle Mesh with a
 * triangle collider, and keeps the raw buffers as public fields.
 */
package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.scene.drawable.intersect.TriangleMeshCollider
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

import java.nio.FloatBuffer
import java.nio.IntBuffer

open class MeshDrawable : Drawable {
    val vertices: FloatBuffer
    val indices: IntBuffer
    val normals: FloatBuffer

    constructor(
        vertices: FloatBuffer,
        indices: IntBuffer,
        normals: FloatBuffer
    ) : super() {
        this.vertices = vertices
        this.indices = indices
        this.normals = normals

        this.mesh = Mesh().apply {
            setBuffer(VertexBuffer.Type.POSITION, vertices)
            setBuffer(VertexBuffer.Type.NORMAL, normals)
            // Setting the INDEX buffer sets the mesh's indexCount, so Mesh.draw uses
            // glDrawElements rather than glDrawArrays.
            setBuffer(VertexBuffer.Type.INDEX, indices)
            drawMode = Mesh.DrawMode.GL_TRIANGLES
            collider = TriangleMeshCollider(this)
        }
    }

    /**
     * The copy takes the source's buffer objects by reference, and no new Mesh is built here.
     */
    constructor(meshDrawable: MeshDrawable) : super(meshDrawable) {
        vertices = meshDrawable.vertices
        indices = meshDrawable.indices
        normals = meshDrawable.normals
    }

    override fun clone(): Drawable {
        return MeshDrawable(this)
    }
}
