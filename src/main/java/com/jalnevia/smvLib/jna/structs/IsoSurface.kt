/*
 * Gives JNA a field-for-field image of a native surface record: scalar counts, bounds and flags
 * sit inline, while pointer slots refer to vertex, triangle, normal and buffer arrays that live
 * outside the record. It is filled by binding native memory through the pointer constructor, which
 * reads it at once, and it is laid out in the order that getFieldOrder lists. MeshData embeds two
 * of these inline through ByValue and points to others through ByReference, so this class's size
 * and field order also fix offsets inside MeshData.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference
import com.sun.jna.ptr.ShortByReference

import kotlin.jvm.JvmField

open class IsoSurface : Structure {
    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        // Reading right after binding makes the fields reflect the native block from the start;
        // skipping it would leave the default zeros and empty references in place.
        read()
    }
    /**
     * No new block is allocated: the copy views struct's native memory, so writes through either
     * object reach the same bytes.
     */
    constructor(struct: IsoSurface): this(struct.pointer, 0)

    @JvmField var level = 0.0f
    /**
     * One float pointer slot; how many floats it addresses is not recorded in this record.
     */
    @JvmField var color: FloatByReference = FloatByReference()
    @JvmField var dataflag = 0
    @JvmField var nvertices = 0
    @JvmField var ntriangles = 0
    @JvmField var nnorm = 0
    @JvmField var maxvertices = 0
    @JvmField var maxtriangles = 0
    @JvmField var maxnorm = 0
    /*
    colorindex is an index into the multi threaded colorlevels array
    there are nrgb_full+1 threads, 0 to nrgb_full
    the zero element is for smoke, contour and boundary files
    the remaing nrgb_full ellements are for iso files and have a color index
    that ranges from 1 to nrgb_full
    */
    @JvmField var colorindex = 0
    @JvmField var normtype = 0
    /* indicates if this surface belongs to the data structure,
    true for all surfaces created from blockage, boundary, slices, etc
    false for isosurfaces */
    @JvmField var defined = 0
    @JvmField var plottype = 0 /* 0 -> no geometry - don't draw
		  1 -> vertex normals defined
		  2 -> real normals define. draw flat polygons*/
    @JvmField var triangles: IntByReference = IntByReference()
    @JvmField var closestnodes: IntByReference = IntByReference()
    /**
     * A PointerByReference slot holds a pointer whose target is itself a pointer, so reaching the
     * elements takes two dereferences.
     */
    @JvmField var iso_triangles: PointerByReference = PointerByReference()
    /**
     * These counts are plain ints beside the pointer slots, and nothing in this class checks them
     * against the arrays they describe.
     */
    @JvmField var niso_triangles = 0
    @JvmField var niso_triangles_opaque = 0
    @JvmField var niso_triangles_transparent = 0
    @JvmField var iso_vertices: PointerByReference = PointerByReference()
    @JvmField var niso_vertices = 0
    @JvmField var vertices: ShortByReference = ShortByReference()
    @JvmField var tvertices: ShortByReference = ShortByReference()
    /**
     * Raw Pointer field: a null value is stored as a native NULL.
     */
    @JvmField var color8: Pointer? = null
    @JvmField var sortedlist: IntByReference = IntByReference()
    @JvmField var rank: IntByReference = IntByReference()
    @JvmField var xmin = 0.0f
    @JvmField var ymin = 0.0f
    @JvmField var zmin = 0.0f
    @JvmField var xyzmaxdiff = 0.0f
    @JvmField var xvert: FloatByReference = FloatByReference()
    @JvmField var yvert: FloatByReference = FloatByReference()
    @JvmField var zvert: FloatByReference = FloatByReference()
    @JvmField var tvert: FloatByReference = FloatByReference()
    @JvmField var tmin = 0.0f
    @JvmField var tmax = 0.0f
    @JvmField var xnorm: FloatByReference = FloatByReference()
    @JvmField var ynorm: FloatByReference = FloatByReference()
    @JvmField var znorm: FloatByReference = FloatByReference()
    @JvmField var norm: ShortByReference = ShortByReference()
    @JvmField var vertexnorm: ShortByReference = ShortByReference()
    @JvmField var comp_bufferframe: Pointer? = null
    @JvmField var full_bufferframe: Pointer? = null
    @JvmField var ncomp_bufferframe = 0
    @JvmField var nfull_bufferframe = 0
    @JvmField var s_norm: Pointer? = null
    @JvmField var cullfaces = 0
    @JvmField var compression_type = 0

    /**
     * Each name must match a declared field and follow the native order; JNA walks this list to
     * compute offsets, so moving one entry shifts every field after it.
     */
    override fun getFieldOrder(): List<String> {
        val FIELDS = mutableListOf<String>()
        FIELDS.add("level")
        FIELDS.add("color")
        FIELDS.add("dataflag")
        FIELDS.add("nvertices")
        FIELDS.add("ntriangles")
        FIELDS.add("nnorm")
        FIELDS.add("maxvertices")
        FIELDS.add("maxtriangles")
        FIELDS.add("maxnorm")
        FIELDS.add("colorindex")
        FIELDS.add("normtype")
        FIELDS.add("defined")
        FIELDS.add("plottype")
        FIELDS.add("triangles")
        FIELDS.add("closestnodes")
        FIELDS.add("iso_triangles")
        FIELDS.add("niso_triangles")
        FIELDS.add("niso_triangles_opaque")
        FIELDS.add("niso_triangles_transparent")
        FIELDS.add("iso_vertices")
        FIELDS.add("niso_vertices")
        FIELDS.add("vertices")
        FIELDS.add("tvertices")
        FIELDS.add("color8")
        FIELDS.add("sortedlist")
        FIELDS.add("rank")
        FIELDS.add("xmin")
        FIELDS.add("ymin")
        FIELDS.add("zmin")
        FIELDS.add("xyzmaxdiff")
        FIELDS.add("xvert")
        FIELDS.add("yvert")
        FIELDS.add("zvert")
        FIELDS.add("tvert")
        FIELDS.add("tmin")
        FIELDS.add("tmax")
        FIELDS.add("xnorm")
        FIELDS.add("ynorm")
        FIELDS.add("znorm")
        FIELDS.add("norm")
        FIELDS.add("vertexnorm")
        FIELDS.add("comp_bufferframe")
        FIELDS.add("full_bufferframe")
        FIELDS.add("ncomp_bufferframe")
        FIELDS.add("nfull_bufferframe")
        FIELDS.add("s_norm")
        FIELDS.add("cullfaces")
        FIELDS.add("compression_type")
        return FIELDS
    }

    /**
     * Used as a field type, as in MeshData, this puts only a pointer into the enclosing layout.
     */
    class ByReference : IsoSurface, Structure.ByReference {
        constructor() : super()
        constructor(struct: IsoSurface) : super(struct.pointer, 0)
    }

    /**
     * Used as a field type, as in MeshData's currentsurf, this embeds every field of the record
     * inline.
     */
    class ByValue : IsoSurface, Structure.ByValue {
        constructor() : super()
        constructor(struct: IsoSurface) : super(struct.pointer, 0)
    }
}
