/*
 * Describes a native contour record through JNA, where most fields are pointer-sized slots that
 * refer to arrays held elsewhere rather than inline data. Only nlevels, xyzval and idir are stored
 * inline. The constructors allocate fresh memory, overlay a given address, or view another
 * Contour's memory, and the last two read the native contents right away.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference

open class Contour: Structure {

    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Shares rather than copies the given struct's memory, the same as the this(pointer, 0) form
     * used by the other structs.
     */
    constructor(struct: Contour) {
        useMemory(struct.pointer, 0)
        read()
    }

    /**
     * Each by-reference field occupies one pointer slot. On a 64-bit platform levels and areas
     * fill offsets 0 to 16, nlevels takes 16 to 20, and nnodes is padded to 24.
     */
    @JvmField var levels: FloatByReference = FloatByReference()
    @JvmField var areas: FloatByReference = FloatByReference()
    @JvmField var nlevels: Int = 0
    @JvmField var nnodes: IntByReference = IntByReference()
    @JvmField var npolys: IntByReference = IntByReference()
    @JvmField var nlines: IntByReference = IntByReference()
    @JvmField var polysize: PointerByReference = PointerByReference()
    @JvmField var xnode: PointerByReference = PointerByReference()
    @JvmField var ynode: PointerByReference = PointerByReference()
    @JvmField var xlines: PointerByReference = PointerByReference()
    @JvmField var ylines: PointerByReference = PointerByReference()
    @JvmField var xyzval: Float = 0f
    @JvmField var rgbptr: PointerByReference = PointerByReference()
    @JvmField var idir: Int = 0


    override fun getFieldOrder(): MutableList<String>? {
        val list = mutableListOf<String>()
        list.add("levels")
        list.add("areas")
        list.add("nlevels")
        list.add("nnodes")
        list.add("npolys")
        list.add("nlines")
        list.add("polysize")
        list.add("xnode")
        list.add("ynode")
        list.add("xlines")
        list.add("ylines")
        list.add("xyzval")
        list.add("rgbptr")
        list.add("idir")
        return list
    }

    class ByValue: Contour, Structure.ByValue {
        constructor() : super()
        constructor(struct: Contour) : super(struct)
    }

    class ByReference: Contour, Structure.ByReference {
        constructor() : super()
        constructor(struct: Contour) : super(struct)
    }
}
