package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Memory
import kotlin.test.Test
import kotlin.test.assertEquals

/** Structs read from native memory as EmbedSMVManager's table getters read them. */
class StructsReadTest {
    @Test
    fun plot3dRecordReads() {
        val memory = Memory(4096).apply { clear() }
        memory.setInt(0, 4)
        assertEquals(4, Plot3dData(memory, 0).seq_id)
    }
}
