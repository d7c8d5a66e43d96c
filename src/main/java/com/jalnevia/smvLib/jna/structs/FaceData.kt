/*
 * Mirrors one native face record through JNA so that its values can be read from native memory.
 * The field order list fixes the byte layout, and each public field supplies a type and size. The
 * pointer constructor attaches an instance to existing memory and copies those bytes into the
 * fields. The ByReference and ByValue subclasses choose whether the record is handled as a pointer
 * or inline.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.PointerByReference

open class FaceData : Structure {
    constructor(): super()

    /**
     * No memory is allocated here, and useMemory must come before read() so that the copy comes
     * from the block at pointer plus offset.
     */
    constructor(pointer: Pointer?, offset: Int): super() {
        this.useMemory(pointer, offset)
        this.read()
    }

    /**
     * Aliases rather than copies: both objects share the same native bytes, and the fields are
     * re-read from that memory, not taken from the other object's Java fields.
     */
    constructor(struct: FaceData): this(struct.pointer, 0)

    /**
     * Lists every public field exactly once, in native order. JNA computes offsets from this list,
     * so a missing or reordered name shifts every later field.
     */
    override fun getFieldOrder(): MutableList<String>? {
        return mutableListOf(
            "type",
            "type2",
            "approx_vertex_coords",
            "exact_vertex_coords",
            "approx_texture_coords",
            "exact_texture_coords",
            "texture_origin",
            "normal",
            "color",
            "linecolor",
            "linewidth",
            "approx_center_coord",
            "dist2eye",
            "meshindex",
            "blockageindex",
            "imin",
            "imax",
            "jmin",
            "jmax",
            "kmin",
            "kmax",
            "xmin",
            "xmax",
            "ymin",
            "ymax",
            "zmin",
            "zmax",
            "dir",
            "hidden",
            "dup",
            "del",
            "invisible",
            "transparent",
            "patchpresent",
            "cullport",
            "showtimelist_handle",
            "thinface",
            "show_bothsides",
            "is_interior",
            "bc",
            "surfinfo",
            "textureinfo"
        )
    }

    @JvmField var type: Int = 0
    @JvmField var type2: Int = 0
    /**
     * An inline array whose fixed length of 12 reserves 48 bytes inside the record, so an array of
     * any other length would change the layout.
     */
    @JvmField var approx_vertex_coords: FloatArray = FloatArray(12)
    @JvmField var exact_vertex_coords: FloatArray = FloatArray(12)
    @JvmField var approx_texture_coords: FloatArray = FloatArray(8)
    @JvmField var exact_texture_coords: FloatArray = FloatArray(8)
    @JvmField var texture_origin: FloatByReference = FloatByReference()
    @JvmField var normal: FloatArray = FloatArray(3)
    @JvmField var color: FloatByReference = FloatByReference()
    @JvmField var linecolor: FloatByReference = FloatByReference()
    @JvmField var linewidth: FloatByReference = FloatByReference()
    @JvmField var approx_center_coord: FloatArray = FloatArray(3)
    @JvmField var dist2eye: Float = 0.0f
    @JvmField var meshindex: Int = 0
    @JvmField var blockageindex: Int = 0
    @JvmField var imin: Int = 0
    @JvmField var imax: Int = 0
    @JvmField var jmin: Int = 0
    @JvmField var jmax: Int = 0
    @JvmField var kmin: Int = 0
    @JvmField var kmax: Int = 0
    @JvmField var xmin: Float = 0.0f
    @JvmField var xmax: Float = 0.0f
    @JvmField var ymin: Float = 0.0f
    @JvmField var ymax: Float = 0.0f
    @JvmField var zmin: Float = 0.0f
    @JvmField var zmax: Float = 0.0f
    @JvmField var dir: Int = 0
    @JvmField var hidden: Int = 0
    @JvmField var dup: Int = 0
    @JvmField var del: Int = 0
    @JvmField var invisible: Int = 0
    @JvmField var transparent: Int = 0
    @JvmField var patchpresent: Int = 0
    @JvmField var cullport: PointerByReference = PointerByReference()
    @JvmField var showtimelist_handle: PointerByReference = PointerByReference()
    @JvmField var thinface: Int = 0
    @JvmField var show_bothsides: Int = 0
    @JvmField var is_interior: Int = 0
    @JvmField var bc: PointerByReference = PointerByReference()
    /**
     * Stored as one pointer slot, not an embedded SurfData, because the field's type is the
     * ByReference subclass; the by-reference float and pointer fields above likewise hold only
     * addresses.
     */
    @JvmField var surfinfo: SurfData.ByReference = SurfData.ByReference()
    @JvmField var textureinfo: TextureData.ByReference = TextureData.ByReference()

    class ByReference: FaceData, Structure.ByReference {
        constructor(): super()
        constructor(struct: FaceData): super(struct)
    }

    class ByValue: FaceData, Structure.ByValue {
        constructor(): super()
        constructor(struct: FaceData): super(struct)
    }
}
