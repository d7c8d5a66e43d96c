/*
 * Mirrors a native blockage record as a JNA Structure, so its bounds, surface pointers, flags and
 * colour data can be read from or written to native memory. The FieldOrder list and the fixed
 * array sizes together define the byte layout, so both must stay in step with the native
 * definition. A new instance allocates its own memory. The copy and pointer/offset constructors
 * instead attach to existing native memory and read it at once.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference

import kotlin.jvm.JvmField

/**
 * JNA lays the fields out in exactly this order and throws if a listed name has no matching public
 * field, so renames must change both places.
 */
@FieldOrder(
    "ijk",
    "ijkORIG",
    "xmin",
    "xmax",
    "ymin",
    "ymax",
    "zmin",
    "zmax",
    "xyzORIG",
    "xyzEXACT",
    "surf",
    "surfORIG",
    "prop",
    "walltype",
    "walltypeORIG",
    "surf_index",
    "surf_indexORIG",
    "patchvis",
    "usecolorindex",
    "blockage_id",
    "dup",
    "is_wuiblock",
    "hole",
    "nnodes",
    "hidden",
    "invisible",
    "transparent",
    "meshindex",
    "del",
    "changed",
    "changed_surface",
    "type",
    "showtime",
    "showtimelist",
    "showhide",
    "nshowtime",
    "show",
    "label",
    "color",
    "colorindex",
    "useblockcolor",
    "faceinfo",
    "texture_origin",
)
open class BlockageData : Structure {
    @JvmField
    var ijk: IntArray = IntArray(6)

    @JvmField
    var ijkORIG: IntArray = IntArray(6)

    @JvmField
    var xmin: Float = 0f

    @JvmField
    var xmax: Float = 0f

    @JvmField
    var ymin: Float = 0f

    @JvmField
    var ymax: Float = 0f

    @JvmField
    var zmin: Float = 0f

    @JvmField
    var zmax: Float = 0f

    @JvmField
    var xyzORIG: FloatArray = FloatArray(6)

    @JvmField
    var xyzEXACT: FloatArray = FloatArray(6)

    /**
     * Six pointer slots laid out inline; null entries are written as NULL.
     */
    @JvmField
    var surf: Array<Pointer?> = Array(6) { Pointer.NULL }

    @JvmField
    var surfORIG: Array<Pointer?> = Array(6) { Pointer.NULL }

    @JvmField
    var prop: Pointer? = Pointer.NULL

    @JvmField
    var walltype: Int = 0

    @JvmField
    var walltypeORIG: Int = 0

    @JvmField
    var surf_index: IntArray = IntArray(6)

    @JvmField
    var surf_indexORIG: IntArray = IntArray(6)

    @JvmField
    var patchvis: IntArray = IntArray(7)

    @JvmField
    var usecolorindex: Int = 0

    @JvmField
    var blockage_id: Int = 0

    @JvmField
    var dup: Int = 0

    @JvmField
    var is_wuiblock: Int = 0

    @JvmField
    var hole: Int = 0

    @JvmField
    var nnodes: Int = 0

    @JvmField
    var hidden: Int = 0

    @JvmField
    var invisible: Int = 0

    @JvmField
    var transparent: Int = 0

    @JvmField
    var meshindex: Int = 0

    @JvmField
    var del: Int = 0

    @JvmField
    var changed: Int = 0

    @JvmField
    var changed_surface: Int = 0

    @JvmField
    var type: Int = 0

    /**
     * A ByReference-type field takes one pointer-sized slot in the layout, not room for a float.
     */
    @JvmField
    var showtime: FloatByReference = FloatByReference()

    @JvmField
    var showtimelist: IntByReference = IntByReference()

    @JvmField
    var showhide: Pointer? = Pointer.NULL

    @JvmField
    var nshowtime: Int = 0

    @JvmField
    var show: Int = 0

    @JvmField
    var label: Pointer? = Pointer.NULL

    @JvmField
    var color: FloatByReference = FloatByReference()

    @JvmField
    var colorindex: Int = 0

    @JvmField
    var useblockcolor: Int = 0

    @JvmField
    var faceinfo: Array<Pointer?> = Array(6) { Pointer.NULL }

    @JvmField
    var texture_origin: FloatArray = FloatArray(3)

    constructor()

    /**
     * Shares the other structure's memory instead of copying it, then read() fills this object's
     * fields; a later write() through either object changes the same native bytes.
     */
    constructor(struct: BlockageData) {
        useMemory(struct.pointer)
        read()
    }

    /**
     * Views native memory starting offset bytes past pointer, such as one element of a native
     * array of these records, and reads it immediately.
     */
    constructor(pointer: Pointer?, offset: Int) {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Marks the type to be passed or embedded as an address; the struct constructor reads the
     * source's memory at offset 0.
     */
    class ByReference : BlockageData, Structure.ByReference {
        constructor() : super()

        constructor(struct: BlockageData) : super(struct.pointer, 0)
    }

    /**
     * Marks the type to be passed or embedded inline as bytes rather than as an address.
     */
    class ByValue : BlockageData, Structure.ByValue {
        constructor() : super()

        constructor(struct: BlockageData) : super(struct.pointer, 0)
    }
}
