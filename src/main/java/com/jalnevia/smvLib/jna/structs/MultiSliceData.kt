/*
 * A JNA image of a native record made of int flags, an inline four-int array, a pointer to an int
 * list and two fixed text buffers. Binding and copying work as in the sibling structures: the
 * pointer constructor attaches native memory and reads it at once.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.IntByReference

import kotlin.jvm.JvmField

open class MultiSliceData : Structure {
    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }
    constructor(struct: MultiSliceData): this(struct.pointer, 0)

    @JvmField var mesh_type = 0
    @JvmField var seq_id = 0
    @JvmField var autoload = 0
    @JvmField var loaded = 0
    @JvmField var display = 0
    @JvmField var mslicefile_labelindex = 0
    /**
     * An inline 4-int array that takes 16 bytes of the layout; its length must stay in step with
     * the native declaration.
     */
    @JvmField var ndirxyz = IntArray(4) /* multislice :
                   	number of slices used to construct
                   	a plane of data mapped to the closest
                   	surface of data, etc */
    @JvmField var nslices = 0
    /**
     * One pointer slot; nslices is a separate field that nothing here checks against it.
     */
    @JvmField var islices: IntByReference = IntByReference()
    /**
     * Inline 128-byte buffers, read as raw bytes with no String conversion.
     */
    @JvmField var menulabel = ByteArray(128)
    @JvmField var menulabel2 = ByteArray(128)

    override fun getFieldOrder(): List<String?> {
        val FIELDS: MutableList<String?> = ArrayList()
        FIELDS.add("mesh_type")
        FIELDS.add("seq_id")
        FIELDS.add("autoload")
        FIELDS.add("loaded")
        FIELDS.add("display")
        FIELDS.add("mslicefile_labelindex")
        FIELDS.add("ndirxyz")
        FIELDS.add("nslices")
        FIELDS.add("islices")
        FIELDS.add("menulabel")
        FIELDS.add("menulabel2")
        return FIELDS
    }

    class ByReference : MultiSliceData, Structure.ByReference {
        constructor() : super()
        constructor(struct: MultiSliceData) : super(struct.pointer, 0)
    }

    class ByValue : MultiSliceData, Structure.ByValue {
        constructor() : super()
        constructor(struct: MultiSliceData) : super(struct.pointer, 0)
    }
}
