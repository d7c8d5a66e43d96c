package com.jalnevia.engine.batch

import com.jalnevia.engine.scene.drawable.Mesh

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
