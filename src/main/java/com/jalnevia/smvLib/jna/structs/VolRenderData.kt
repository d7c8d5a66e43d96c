package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference
import kotlin.jvm.JvmField

/**
 * JNA view of a native volume-render record; most members are pointers into native buffers, so the
 * Kotlin object holds only addresses, not the data.
 */
open class VolRenderData : Structure {
    @JvmField
    var rendermeshlabel : Pointer? = Pointer.NULL //    meshlabel *rendermeshlabel;
    
    @JvmField
    var is_compressed = 0
    
    @JvmField
    var smokeslice : Pointer? = Pointer.NULL //    slicedata *smokeslice;
    
    @JvmField
    var fireslice : Pointer? = Pointer.NULL //     slicedata *fireslice;
    
    @JvmField
    var lightslice : Pointer? = Pointer.NULL //    slicedata *lightslice;
    /* c_smokedata_view[0] => smokedata_view(0:ny-1,0:nz-1)
	c_smokedata_view[1] => smokedata_view(0:nx-1,0:nz-1)
	c_smokedata_view[2] => smokedata_view(0:nx-1,0:ny-1)
*/
    
    @JvmField
    var c_smokedata_view : Pointer? = Pointer.NULL //    smoke3d *c_smokedata_view[3];
    
    @JvmField
    var c_firedata_view : Pointer? = Pointer.NULL //    smoke3d *c_firedata_view;
    
    @JvmField
    var c_lightdata_view : Pointer? = Pointer.NULL //    smoke3d *c_lightdata_view;
    
    /**
     * Each IntByReference or FloatByReference field takes one pointer-sized slot; the values stay
     * in native memory and are reached through the reference.
     */
    @JvmField
    var nsmokedata_compressed = IntByReference() //    int *nsmokedata_compressed;
    
    @JvmField
    var nfiredata_compressed = IntByReference() //    int *nfiredata_compressed;
    
    @JvmField
    var nlightdata_compressed = IntByReference() //    int *nlightdata_compressed;
    /* smokedata_full[0] => smokedata(0:nx,0:ny,0:nz)
	smokedata_full[1] => smokedata(0:ny,0:nz,0:nx)
	smokedata_full[2] => smokedata(0:nz,0:nx,0:ny)
*/
    
    @JvmField
    var smokedata_full = FloatByReference() //    float *smokedata_full;
    
    @JvmField
    var firedata_full = FloatByReference() //    float *firedata_full;
    
    @JvmField
    var lightdata_full = FloatByReference() //    float *lightdata_full;
    /* smokedata_view[0] => smokedata_view(0:ny,0:nz,0:nx-1)
	smokedata_view[1] => smokedata_view(0:nx,0:nz,0:ny-1)
	smokedata_view[2] => smokedata_view(0:nx,0:ny,0:nz-1)
	ordering data so that plane orthogonal to view direction comes first
*/
    
    @JvmField
    var smokedata_view = FloatByReference() //    float *smokedata_view;
    
    @JvmField
    var firedata_view = FloatByReference() //    float *firedata_view;
    
    @JvmField
    var lightdata_view = FloatByReference() //    float *lightdata_view;
    
    /**
     * Stored as a bare Pointer, so JNA neither sizes nor reads the float data behind it.
     */
    @JvmField
    var smokepos : Pointer? = Pointer.NULL //    float *smokepos;  // pos[i+j*nx] or pos[i+j*ny] depending which plane we are on
    
    @JvmField
    var firepos : Pointer? = Pointer.NULL //    float *firepos;  // pos[i+j*nx] or pos[i+j*ny] depending which plane we are on
    
    @JvmField
    var lightpos : Pointer? = Pointer.NULL //    float *lightpos;  // pos[i+j*nx] or pos[i+j*ny] depending which plane we are on
    
    @JvmField
    var smokedataptr : Pointer? = Pointer.NULL //    float *smokedataptr;
    
    @JvmField
    var firedataptr : Pointer? = Pointer.NULL //     float *firedataptr;
    
    @JvmField
    var lightdataptr : Pointer? = Pointer.NULL //    float *lightdataptr;
    
    /**
     * PointerByReference fields take one pointer slot each, matching a pointer to a pointer.
     */
    @JvmField
    var smokedataptrs = PointerByReference() //    float **smokedataptrs;
    
    @JvmField
    var firedataptrs = PointerByReference() //    float **firedataptrs;
    
    @JvmField
    var lightdataptrs = PointerByReference() //    float **lightdataptrs;
    
    @JvmField
    var times = FloatByReference() //    float *times;
    
    @JvmField
    var dataready = IntByReference() //    int *dataready;
    
    /**
     * Plain ints stored inline, unlike times and timeslist, which are addresses of native arrays.
     */
    @JvmField
    var itime = 0
    
    @JvmField
    var ntimes = 0
    
    @JvmField
    var times_defined = 0
    
    @JvmField
    var timeslist = IntByReference() //    int *timeslist;
    
    /**
     * Six reference fields follow, one per plane and side, named yz, xz and xy with suffix 0 and
     * 1.
     */
    @JvmField
    var smokecolor_yz0 = FloatByReference() // used to store 3D smoke color masked by 2D smoke color
    
    @JvmField
    var smokecolor_xz0 = FloatByReference()
    
    @JvmField
    var smokecolor_xy0 = FloatByReference()
    
    @JvmField
    var smokecolor_yz1 = FloatByReference()
    
    @JvmField
    var smokecolor_xz1 = FloatByReference()
    
    @JvmField
    var smokecolor_xy1 = FloatByReference()
    
    @JvmField
    var loaded = 0
    
    @JvmField
    var display = 0
    
    constructor() : super()

    class ByValue : VolRenderData, Structure.ByValue {
        constructor() : super()
        constructor(struct: VolRenderData) : super(struct.pointer, 0)
    }

    class ByReference : VolRenderData, Structure.ByReference {
        constructor() : super()
        constructor(struct: VolRenderData) : super(struct.pointer, 0)
    }

    /**
     * Binds to existing native memory at the offset and reads it at once; passing a null pointer
     * leaves nothing valid to read.
     */
    constructor(pointer: Pointer?, read: Int) : this() {
        useMemory(pointer, read)
        read()
    }

    constructor(struct: VolRenderData)
            : this(struct.pointer, 0)

    /**
     * The list must stay in native declaration order; loaded and display are the last two ints in
     * the layout.
     */
    override fun getFieldOrder(): List<String>? {
        val field: MutableList<String> = ArrayList()
        field.add("rendermeshlabel")
        field.add("is_compressed")
        field.add("smokeslice")
        field.add("fireslice")
        field.add("lightslice")
        field.add("c_smokedata_view")
        field.add("c_firedata_view")
        field.add("c_lightdata_view")
        field.add("nsmokedata_compressed")
        field.add("nfiredata_compressed")
        field.add("nlightdata_compressed")
        field.add("smokedata_full")
        field.add("firedata_full")
        field.add("lightdata_full")
        field.add("smokedata_view")
        field.add("firedata_view")
        field.add("lightdata_view")
        field.add("smokepos")
        field.add("firepos")
        field.add("lightpos")
        field.add("smokedataptr")
        field.add("firedataptr")
        field.add("lightdataptr")
        field.add("smokedataptrs")
        field.add("firedataptrs")
        field.add("lightdataptrs")
        field.add("times")
        field.add("dataready")
        field.add("itime")
        field.add("ntimes")
        field.add("times_defined")
        field.add("timeslist")
        field.add("smokecolor_yz0")
        field.add("smokecolor_xz0")
        field.add("smokecolor_xy0")
        field.add("smokecolor_yz1")
        field.add("smokecolor_xz1")
        field.add("smokecolor_xy1")
        field.add("loaded")
        field.add("display")
        return field
    }
}
