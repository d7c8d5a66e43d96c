/*
 * Maps a native struct of seven ints, an inline four-int array, one pointer slot and two inline
 * 128-byte buffers for JNA. The pointer constructor attaches existing native memory with useMemory
 * before read() copies it into the fields, so that order is required.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.IntByReference

open class Multivslicedata() : Structure() {

    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Reads the memory behind another Multivslicedata with this layout, at offset 0.
     */
    constructor(struct: Multivslicedata) : this(struct.pointer, 0)

    @JvmField
    var mesh_type: Int = 0

    @JvmField
    var seq_id: Int = 0

    @JvmField
    var autoload: Int = 0

    @JvmField
    var loaded: Int = 0

    @JvmField
    var display: Int = 0

    @JvmField
    var mvslicefile_labelindex: Int = 0

    @JvmField
    var nvslices: Int = 0

    @JvmField
    var ndirxyz: IntArray = IntArray(4)

    @JvmField
    var ivslices: IntByReference = IntByReference()

    @JvmField
    var menulabel: ByteArray = ByteArray(128)

    @JvmField
    var menulabel2: ByteArray = ByteArray(128)

    /**
     * Names must match the fields and follow the native order. On a 64-bit platform with default
     * alignment, ndirxyz ends at 44, ivslices is padded to 48, and the whole struct is 312 bytes.
     */
    override fun getFieldOrder(): MutableList<String>? {
        return mutableListOf("mesh_type", "seq_id", "autoload", "loaded", "display", "mvslicefile_labelindex", "nvslices", "ndirxyz", "ivslices", "menulabel", "menulabel2")
    }

    class ByValue : Multivslicedata, Structure.ByValue {
        constructor()

        constructor(struct: Multivslicedata) : super(struct.pointer, 0)
    }

    class ByReference : Multivslicedata, Structure.ByReference {
        constructor()

        constructor(struct: Multivslicedata) : super(struct.pointer, 0)
    }
}
