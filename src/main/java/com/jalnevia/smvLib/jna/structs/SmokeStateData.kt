/*
 * Maps a native structure of two ints and a pointer through JNA; Smoke3dData inlines a fixed array
 * of four of them.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

open class SmokeStateData : Structure {

    @JvmField
    var loaded: Int = 0
    @JvmField
    var index: Int = 0
    @JvmField
    var color: Pointer? = Pointer.NULL

    constructor() : super()

    constructor(pointer: Pointer?, offset: Int) : super() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: SmokeStateData) : this(struct.pointer, 0)

    /**
     * Order fixes offsets: on a 64-bit platform the two 4-byte ints fill bytes 0 to 7, so color
     * lands at offset 8 and the size is 16.
     */
    override fun getFieldOrder(): List<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("loaded")
        list.add("index")
        list.add("color")
        return list
    }

    class ByReference: SmokeStateData, Structure.ByReference {
        constructor() : super()
        constructor(struct: SmokeStateData) : super(struct.pointer, 0)
    }

    class ByValue: SmokeStateData, Structure.ByValue {
        constructor() : super()
        constructor(struct: SmokeStateData) : super(struct.pointer, 0)
    }
}
