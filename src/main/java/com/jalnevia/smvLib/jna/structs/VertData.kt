package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.PointerByReference
import kotlin.jvm.JvmField

/**
 * JNA view of a native vertex record; texture_xy holds three floats even though its name suggests
 * two, and the layout depends on that length.
 */
open class VertData : Structure {
    @JvmField
    var xyz: FloatArray = FloatArray(3)        /* location of vertex */

    @JvmField
    var vert_norm: FloatArray = FloatArray(3)  /* normal vector at vertex */

    @JvmField
    var texture_xy: FloatArray = FloatArray(3) /* texture coordinates of vertex (if present) */

    @JvmField
    var itriangle = 0

    @JvmField
    var ntriangles = 0

    @JvmField
    var nused = 0

    /**
     * A single byte; JNA adds native alignment padding before the next int field.
     */
    @JvmField
    var on_mesh_boundary: Byte = 0   /* =1 if vertex is ON mesh boundary */

    @JvmField
    var geomtype = 0    /* type of geometry: TRI_GEOM* */

    @JvmField
    var isdup = 0         /* =1 if vertex is a duplicate vertex, =0 otherwise */

    /**
     * Laid out as one pointer to the native list of connected triangles.
     */
    @JvmField
    var triangles: PointerByReference = PointerByReference()      /* connected triangles */

    @JvmField
    var triangle1: Pointer? = null  /* pointer to first triangle using this vertex */
    constructor() : super()

    class ByValue: VertData,Structure.ByValue{
        constructor(): super()
        constructor(struct: VertData) : super(struct.pointer,0)
    }

    class ByReference: VertData,Structure.ByReference{
        constructor(): super()
        constructor(struct: VertData) : super(struct.pointer,0)
    }

    /**
     * Maps onto native memory at the given offset and loads it right away.
     */
    constructor(pointer: Pointer?, read: Int) : this() {
        useMemory(pointer, read)
        read()
    }

    constructor(struct: VertData)
            : this(struct.pointer, 0)

    /**
     * Native order must be kept exactly; it follows field declaration order here.
     */
    override fun getFieldOrder(): List<String>?  {
        val field: MutableList<String> = ArrayList()
        field.add("xyz")
        field.add("vert_norm")
        field.add("texture_xy")
        field.add("itriangle")
        field.add("ntriangles")
        field.add("nused")
        field.add("on_mesh_boundary")
        field.add("geomtype")
        field.add("isdup")
        field.add("triangles")
        field.add("triangle1")
        return field
    }
}
