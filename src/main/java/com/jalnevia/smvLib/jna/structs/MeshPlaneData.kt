/*
 * A JNA image of a native record whose leading members are fixed-size float and int arrays stored
 * inline, followed by pointer slots that have separate counts. Construction and the ByReference
 * and ByValue variants work as in the other structures, and MeshData embeds one of these inline
 * and points to more.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference

import kotlin.jvm.JvmField

open  class MeshPlaneData : Structure {
    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }
    constructor(struct: MeshPlaneData): this(struct.pointer, 0)

    /**
     * Inline arrays: 18 floats take 72 bytes of the layout, and changing any length here moves
     * every later field.
     */
    @JvmField var verts = FloatArray(18)
    @JvmField var verts_smv = FloatArray(18)
    @JvmField var norm0 = FloatArray(12)
    @JvmField var norm1 = FloatArray(12)
    @JvmField var have_vals = IntArray(3)
    @JvmField var triangles = IntArray(12)
    @JvmField var nverts = 0
    @JvmField var ntriangles = 0
    /**
     * Pointer slots; nverts2 and ntris2 are separate ints that nothing here ties to them.
     */
    @JvmField var vals2: FloatByReference = FloatByReference()
    @JvmField var verts2: FloatByReference = FloatByReference()
    @JvmField var tris2: IntByReference = IntByReference()
    @JvmField var nverts2 = 0
    @JvmField var ntris2 = 0
    @JvmField var polys = IntArray(10)
    @JvmField var npolys = 0
    // should we draw smoke on this MeshPlaneData plane?
    @JvmField var drawsmoke = 0

    /**
     * The order must match the native declaration, because JNA derives every offset from it.
     */
    override fun getFieldOrder(): List<String?> {
        val FIELDS: MutableList<String?> = ArrayList()
        FIELDS.add("verts")
        FIELDS.add("verts_smv")
        FIELDS.add("norm0")
        FIELDS.add("norm1")
        FIELDS.add("have_vals")
        FIELDS.add("triangles")
        FIELDS.add("nverts")
        FIELDS.add("ntriangles")
        FIELDS.add("vals2")
        FIELDS.add("verts2")
        FIELDS.add("tris2")
        FIELDS.add("nverts2")
        FIELDS.add("ntris2")
        FIELDS.add("polys")
        FIELDS.add("npolys")
        FIELDS.add("drawsmoke")
        return FIELDS
    }

    class ByReference : MeshPlaneData, Structure.ByReference {
        constructor() : super()
        constructor(struct: MeshPlaneData) : super(struct.pointer, 0)
    }

    class ByValue : MeshPlaneData, Structure.ByValue {
        constructor() : super()
        constructor(struct: MeshPlaneData) : super(struct.pointer, 0)
    }

}
