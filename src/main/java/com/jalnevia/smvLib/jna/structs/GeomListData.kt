/*
 * Maps a native geometry list through JNA, with counts and a flag followed by pointer fields. It
 * is bound to native memory by the pointer constructor and read in the listed order.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.PointerByReference

open class GeomListData : Structure {
    constructor(): super()

    constructor(pointer: Pointer?, offset: Int): super() {
        this.useMemory(pointer, offset)
        this.read()
    }

    constructor(struct: GeomListData): this(struct.pointer, 0)

    override fun getFieldOrder(): MutableList<String>? {
        return mutableListOf(
            "nverts",
            "nedges",
            "ntriangles",
            "nvolumes",
            "norms_defined",
            "zORIG",
            "verts",
            "vertvals",
            "triangles",
            "triangleptrs",
            "connected_triangles",
            "edges",
            "volumes"
        )
    }

    @JvmField var nverts: Int = 0
    @JvmField var nedges: Int = 0
    @JvmField var ntriangles: Int = 0
    @JvmField var nvolumes: Int = 0
    @JvmField var norms_defined: Int = 0
    /**
     * These fields start as Kotlin null rather than as empty by-reference objects. On read, JNA
     * fills them from the native addresses, and a null address leaves a field null.
     */
    @JvmField var zORIG: FloatByReference? = null
    @JvmField var verts: Pointer? = null
    @JvmField var vertvals: FloatByReference? = null
    @JvmField var triangles: Pointer? = null
    /**
     * A PointerByReference is a pointer to a pointer, so two dereferences reach the data.
     */
    @JvmField var triangleptrs: PointerByReference? = null
    @JvmField var connected_triangles: PointerByReference? = null
    @JvmField var edges: Pointer? = null
    @JvmField var volumes: Pointer? = null

    class ByReference: GeomListData, Structure.ByReference {
        constructor(): super()
        constructor(struct: GeomListData): super(struct)
    }

    class ByValue: GeomListData, Structure.ByValue {
        constructor(): super()
        constructor(struct: GeomListData): super(struct)
    }
}
