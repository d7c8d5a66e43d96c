/*
 * Mirrors a native structure through JNA. Its layout holds one float, a float pointer, an inline
 * array of 4 floats, inline int arrays of 4, 4 and 12, a raw pointer, and two inline arrays of
 * four pointers.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference

open class TetData: Structure {
    @JvmField
    var distance: Float = 0.0f
    @JvmField
    var color: FloatByReference = FloatByReference()
    @JvmField
    var face_norm: FloatArray = FloatArray(4)
    @JvmField
    var vert_index: IntArray = IntArray(4)
    @JvmField
    var exterior: IntArray = IntArray(4)
    /**
     * Twelve ints inlined, adding 48 bytes.
     */
    @JvmField
    var faces: IntArray = IntArray(12)
    @JvmField
    var matl: Pointer? = Pointer.NULL
    /**
     * Inlined as four pointer slots; null entries are written as null pointers, and the length
     * must stay four to keep the layout.
     */
    @JvmField
    var verts: Array<Pointer?> = arrayOfNulls(4)
    @JvmField
    var edges: Array<Pointer?> = arrayOfNulls(4)

    constructor() : super()

    constructor(pointer: Pointer?, offset: Int) : super() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Shares struct's memory rather than copying it.
     */
    constructor(struct: TetData) : this(struct.pointer, 0)

    override fun getFieldOrder(): List<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("distance")
        list.add("color")
        list.add("face_norm")
        list.add("vert_index")
        list.add("exterior")
        list.add("faces")
        list.add("matl")
        list.add("verts")
        list.add("edges")
        return list
    }

    class ByReference: TetData, Structure.ByReference {
        constructor() : super()
        constructor(struct: TetData) : super(struct.pointer, 0)
    }

    class ByValue: TetData, Structure.ByValue {
        constructor() : super()
        constructor(struct: TetData) : super(struct.pointer, 0)
    }
}
