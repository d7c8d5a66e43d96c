package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Memory
import kotlin.test.Test
import kotlin.test.assertEquals

/** Structs read from native memory as EmbedSMVManager's table getters read them. */
class StructsReadTest {
    private class MeshLayout : MeshData() {
        fun offsetOf(name: String) = fieldOffset(name)
    }

    @Test
    fun meshSizeTFaceCountsReadAtNativeOffsets() {
        val layout = MeshLayout()
        val memory = Memory(layout.size() + 32L).apply { clear() }
        // Native order on LP64: int nface_outlines; size_t nfaces; size_t nface_normals_single;
        // int nface_normals_double (size_t is 8 bytes, 8-aligned).
        val nfaces = (layout.offsetOf("nface_outlines") + 4 + 7) / 8 * 8L
        memory.setLong(nfaces, 5)
        memory.setLong(nfaces + 8, 7)
        memory.setInt(nfaces + 16, 9)
        val mesh = MeshData(memory, 0)
        assertEquals(5L, mesh.nfaces.toLong())
        assertEquals(7L, mesh.nface_normals_single.toLong())
        assertEquals(9, mesh.nface_normals_double)
    }

    @Test
    fun plot3dRecordReads() {
        val memory = Memory(4096).apply { clear() }
        memory.setInt(0, 4)
        assertEquals(4, Plot3dData(memory, 0).seq_id)
    }
}
