/*
 * Maps a small native structure through JNA: one int count, two int pointers and five raw
 * pointers, in getFieldOrder's sequence. Smoke3dData embeds two of these inline.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.IntByReference

open class SmokeData: Structure {
    @JvmField
    var ncomp_total: Int = 0
    /**
     * IntByReference takes one pointer slot, not an inline int.
     */
    @JvmField
    var nchars_compressed: IntByReference = IntByReference()
    @JvmField
    var nchars_compressed_full: IntByReference = IntByReference()
    @JvmField
    var frame_in: Pointer? = Pointer.NULL
    @JvmField
    var frame_out: Pointer? = Pointer.NULL
    @JvmField
    var view_tmp: Pointer? = Pointer.NULL
    @JvmField
    var comp_all: Pointer? = Pointer.NULL
    @JvmField
    var frame_comp_list: Pointer? = Pointer.NULL

    constructor() : super()

    /**
     * Reads immediately, so the fields reflect native memory as it was at construction.
     */
    constructor(pointer: Pointer?, offset: Int) : super() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: SmokeData) : this(struct.pointer, 0)

    /**
     * Order fixes offsets; the single int is followed by seven pointer-sized slots.
     */
    override fun getFieldOrder(): List<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("ncomp_total")
        list.add("nchars_compressed")
        list.add("nchars_compressed_full")
        list.add("frame_in")
        list.add("frame_out")
        list.add("view_tmp")
        list.add("comp_all")
        list.add("frame_comp_list")
        return list
    }

    class ByReference: SmokeData, Structure.ByReference {
        constructor() : super()
        constructor(struct: SmokeData) : super(struct.pointer, 0)
    }

    class ByValue: SmokeData, Structure.ByValue {
        constructor() : super()
        constructor(struct: SmokeData) : super(struct.pointer, 0)
    }
}
