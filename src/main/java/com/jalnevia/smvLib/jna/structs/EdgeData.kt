/*
 * Mirrors a native edge record through JNA, holding two vertex indices inline alongside
 * two-element arrays of pointers to vertex and triangle records.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

open class EdgeData() : Structure() {
    constructor(pointer: Pointer?, offset: Int): this() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: EdgeData): this(struct.pointer, 0)

    @JvmField var ntriangles: Int = 0
    @JvmField var vert_index: IntArray = IntArray(2)
    @JvmField var itri: Int = 0
    /**
     * Pointer arrays are stored inline: on a 64-bit platform verts starts at offset 16 after the
     * three ints and triangles at 32, for 48 bytes in all.
     */
    @JvmField var verts: Array<Pointer?> = Array(2){null}
    @JvmField var triangles: Array<Pointer?> = Array(2){null}

    override fun getFieldOrder(): MutableList<String>? {
        val list = mutableListOf<String>()
        list.add("ntriangles")
        list.add("vert_index")
        list.add("itri")
        list.add("verts")
        list.add("triangles")
        return list
    }

    class ByValue : EdgeData, Structure.ByValue {
        constructor() : super()
        constructor(struct: EdgeData) : super(struct)
    }

    class ByReference : EdgeData, Structure.ByReference {
        constructor() : super()
        constructor(struct: EdgeData) : super(struct)
    }
}
