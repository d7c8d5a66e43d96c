/*
 * Builds an integer batching key from a mesh's draw mode and the vertex buffer types it uses, so
 * meshes with the same mode and buffer layout get the same key.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

// 合批ID
/*
bit 0: position
bit 1: index
bit 2: normal
bit 3: color
bit 4: texCoord
bit 5: mat4f_1

bit 24-32: bath mode
 */
class MeshBatchID(mesh: Mesh) {

}

fun getBatchIDByMesh(mesh: Mesh): Int {
    var id = 0
    when (mesh.drawMode) {
        // id is still 0, so this stores glMode shifted into bit 24 and up; a glMode of 1 gives
        // 16777216.
        Mesh.DrawMode.GL_TRIANGLES -> { id = (id or mesh.drawMode.glMode) shl 24 }
        Mesh.DrawMode.GL_LINES -> { id = (id or mesh.drawMode.glMode) shl 24 }
        Mesh.DrawMode.GL_POINTS -> { id = (id or mesh.drawMode.glMode) shl 24 }
        Mesh.DrawMode.GL_LINE_LOOP -> { id = (id or mesh.drawMode.glMode) shl 24 }
        else -> {
            // -1 cannot clash with a valid key: -1 has bits 6 to 23 set, and this function never
            // sets those bits.
            println("Unsupported merge draw mode: ${mesh.drawMode}")
            return -1
        }
    }
    // Each buffer type present sets one low bit, so position, index and normal together give 0b111
    // = 7, ORed over the mode bits.
    mesh.mapOfVbo.forEach { (type, vbo) ->  //根据所使用的vbo，修改合批ID
        when (type) {
            VertexBuffer.Type.POSITION -> {id = id or 0b1}
            VertexBuffer.Type.INDEX -> {id = id or 0b10}
            VertexBuffer.Type.NORMAL -> {id = id or 0b100}
            VertexBuffer.Type.COLOR -> {id = id or 0b1000}
            VertexBuffer.Type.TEX_COORD -> {id = id or 0b10000}
            VertexBuffer.Type.MAT4F_1 -> {id = id or 0b100000}
            // Any other buffer type throws NotImplementedError, so such meshes get no key at all.
            VertexBuffer.Type.TEX_COORD_3D -> {throw NotImplementedError()}
            VertexBuffer.Type.BONEID -> {throw NotImplementedError()}
            VertexBuffer.Type.BONEWEIGHT -> {throw NotImplementedError()}
            VertexBuffer.Type.ANIM1FRAME -> {throw NotImplementedError()}
            VertexBuffer.Type.ANIM2FRAME -> {throw NotImplementedError()}
            VertexBuffer.Type.ANIM_BLEND_FACTOR -> {throw NotImplementedError()}
            VertexBuffer.Type.SELECTED -> {throw NotImplementedError()}
            VertexBuffer.Type.INSTANCE_COLOR -> {throw NotImplementedError()}
        }
    }
    return id
}
