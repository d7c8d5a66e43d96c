/*
 * Describes a native geometry record through JNA, with the field order list fixing the layout and
 * the pointer constructor binding an instance to existing memory and reading it. Count fields such
 * as ntimes and nint_vals sit among by-reference fields that hold only buffer addresses. The
 * trailing Pointer fields are untyped, so JNA reads only their addresses.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference

open class GeomData : Structure {
    constructor(): super()

    /**
     * The instance reads whatever bytes lie at pointer plus offset, so that address must hold a
     * live record with this layout.
     */
    constructor(pointer: Pointer?, offset: Int): super() {
        this.useMemory(pointer, offset)
        this.read()
    }

    /**
     * Shares the source struct's native memory instead of copying it.
     */
    constructor(struct: GeomData): this(struct.pointer, 0)

    override fun getFieldOrder(): MutableList<String>? {
        return mutableListOf(
            "file",
            "file2",
            "topo_file",
            "read_status",
            "cache_defined",
            "memory_id",
            "loaded",
            "display",
            "is_terrain",
            "have_cface_normals",
            "ncface_normals",
            "cface_normals",
            "float_vals",
            "bounding_box",
            "file2_tris",
            "nfile2_tris",
            "int_vals",
            "nfloat_vals",
            "nint_vals",
            "times",
            "ntimes",
            "itime",
            "timeslist",
            "ngeomobjinfo",
            "geomtype",
            "patchactive",
            "fdsblock",
            "surfgeom",
            "geomlistinfo",
            "geomlistinfo_0",
            "currentframe",
            "geomobjinfo"
        )
    }

    @JvmField var file: Pointer? = Pointer.NULL
    @JvmField var file2: Pointer? = Pointer.NULL
    @JvmField var topo_file: Pointer? = Pointer.NULL
    @JvmField var read_status: Int = 0
    @JvmField var cache_defined: Int = 0
    @JvmField var memory_id: Int = 0
    @JvmField var loaded: Int = 0
    @JvmField var display: Int = 0
    @JvmField var is_terrain: Int = 0
    @JvmField var have_cface_normals: Int = 0
    @JvmField var ncface_normals: Int = 0
    /**
     * FloatByReference.value gives only the first float at this address, so reading further
     * elements needs the underlying pointer and an offset.
     */
    @JvmField var cface_normals: FloatByReference = FloatByReference()
    @JvmField var float_vals: FloatByReference = FloatByReference()
    /**
     * An inline array of 6 floats that occupies 24 bytes within the record.
     */
    @JvmField var bounding_box: FloatArray = FloatArray(6)
    @JvmField var file2_tris: IntByReference = IntByReference()
    @JvmField var nfile2_tris: Int = 0
    @JvmField var int_vals: IntByReference = IntByReference()
    @JvmField var nfloat_vals: Int = 0
    @JvmField var nint_vals: Int = 0
    @JvmField var times: FloatByReference = FloatByReference()
    @JvmField var ntimes: Int = 0
    @JvmField var itime: Int = 0
    @JvmField var timeslist: IntByReference = IntByReference()
    @JvmField var ngeomobjinfo: Int = 0
    @JvmField var geomtype: Int = 0
    @JvmField var patchactive: Int = 0
    @JvmField var fdsblock: Int = 0
    /**
     * These start null, and JNA never follows them into the records they point to.
     */
    @JvmField var surfgeom: Pointer? = Pointer.NULL
    @JvmField var geomlistinfo: Pointer? = Pointer.NULL
    @JvmField var geomlistinfo_0: Pointer? = Pointer.NULL
    @JvmField var currentframe: Pointer? = Pointer.NULL
    @JvmField var geomobjinfo: Pointer? = Pointer.NULL

    class ByReference: GeomData, Structure.ByReference {
        constructor(): super()
        constructor(struct: GeomData): super(struct)
    }

    class ByValue: GeomData, Structure.ByValue {
        constructor(): super()
        constructor(struct: GeomData): super(struct)
    }
}
