package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import kotlin.jvm.JvmField

/**
 * JNA view of a native triangle record; field types and array lengths set each field's size and
 * offset, so changing one shifts every later field.
 */
open class TriData : Structure {
    @JvmField
    var skinny: Byte = 0    /* =1 if triangle is skinny, =0 otherwise */

    @JvmField
    var distance: Float = 0f    /* distance of triangle from portal plane */

    /**
     * A FloatByReference is laid out as a single pointer, so this holds the address of native
     * floats, not the color values.
     */
    @JvmField
    var color = FloatByReference() /* color of triangle (obst color?, texture?, smv convention?)*/

    /**
     * Six floats, two per vertex for the three vertices.
     */
    @JvmField
    var tverts: FloatArray = FloatArray(6)    /* texture coordinates */

    @JvmField
    var tri_norm: FloatArray = FloatArray(3)    /* surface normal */

    /**
     * Nine floats: three normals of three components each, one per vertex.
     */
    @JvmField
    var vert_norm: FloatArray = FloatArray(9)    /* vertex normals (3 sets) */

    @JvmField
    var area: Float = 0f        /* surface area */

    @JvmField
    var cface_norm1: FloatArray = FloatArray(3)  /* cface normals (for fast tour of boundaries) */

    @JvmField
    var cface_norm2: FloatArray = FloatArray(3)  /* cface normals (for fast tour of boundaries) */

    @JvmField
    var textureinfo: Pointer? = null
    /* texture (0 implies object property specified) */

    @JvmField
    var geomsurf : Pointer? = null
    /* geometry surface */

    @JvmField
    var geomlisti: Pointer? = null
    /* current list index */

    @JvmField
    var geomobj: Pointer? = null
    /* geometry object */

    @JvmField
    var vert_index: IntArray = IntArray(3)
    /* index of vertex in corresponding mesh */

    @JvmField
    var exterior: Int =0
    /* =1 if triangle is on exterior of domain */

    @JvmField
    var geomtype = 0
    /* type of geometry: TRI_GEOM* */

    @JvmField
    var insolid = 0
    /* 1 if triangle is in a solid, 0 otherwise */

    @JvmField
    var outside_domain = 0
/* if =1 triangle is at least partly outside of domain */

    @JvmField
    var verts : Array<Pointer?>  = arrayOfNulls(3)
    /* 3 vertices defining a triangle */

    @JvmField
    var edges  : Array<Pointer?> = arrayOfNulls(3)
    /* 3 triangle edges */

    constructor() : super()
    /**
     * ByValue passes the struct contents inline in native calls; the copy constructor reuses the
     * source's memory at offset 0 rather than copying fields.
     */
    class ByValue: TriData,Structure.ByValue{
        constructor(): super()
        constructor(struct: TriData) : super(struct.pointer,0)
    }

    class ByReference: TriData,Structure.ByReference{
        constructor(): super()
        constructor(struct: TriData) : super(struct.pointer,0)
    }

    constructor(pointer: Pointer?, read: Int) : this() {
        useMemory(pointer, read)
        read()
    }

    constructor(struct: TriData)
            : this(struct.pointer, 0)

    /**
     * Must list every field in native order; verts and edges come last as two inline arrays of
     * three pointers each.
     */
    override fun getFieldOrder(): List<String>?  {
        val field: MutableList<String> = ArrayList()
        field.add("skinny")
        field.add("distance")
        field.add("color")
        field.add("tverts")
        field.add("tri_norm")
        field.add("vert_norm")
        field.add("area")
        field.add("cface_norm1")
        field.add("cface_norm2")
        field.add("textureinfo")
        field.add("geomsurf")
        field.add("geomlisti")
        field.add("geomobj")
        field.add("vert_index")
        field.add("exterior")
        field.add("geomtype")
        field.add("insolid")
        field.add("outside_domain")
        field.add("verts")
        field.add("edges")
        return field
    }


    /**
     * arrayOfNulls already gives nulls, so this loop leaves verts and edges as null pointers,
     * which JNA writes as null.
     */
    init {
        for (i in 0..2) {
            verts[i] = null
            edges[i] = null
        }
    }
}
