package com.jalnevia.engine.batch

import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

fun getDefaultVBSizeByType(type: VertexBuffer.Type): Int {
    return when (type) {
        VertexBuffer.Type.POSITION -> maxBatchChunkVertexSize
        VertexBuffer.Type.INDEX -> maxBatchChunkVertexSize * 3
        VertexBuffer.Type.NORMAL -> maxBatchChunkVertexSize
        VertexBuffer.Type.TEX_COORD -> maxBatchChunkVertexSize
        VertexBuffer.Type.COLOR -> maxBatchChunkVertexSize
        VertexBuffer.Type.MAT4F_1 -> TODO()
        VertexBuffer.Type.TEX_COORD_3D -> TODO()
        VertexBuffer.Type.BONEWEIGHT -> TODO()
        VertexBuffer.Type.BONEID -> TODO()
        VertexBuffer.Type.ANIM1FRAME -> TODO()
        VertexBuffer.Type.ANIM2FRAME -> TODO()
        VertexBuffer.Type.ANIM_BLEND_FACTOR -> TODO()
        VertexBuffer.Type.SELECTED -> TODO()
        VertexBuffer.Type.INSTANCE_COLOR -> TODO()
    }
}
