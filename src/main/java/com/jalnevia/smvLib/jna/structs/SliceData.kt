/*
 * Describes one large native structure for JNA as public fields, in the order that getFieldOrder
 * gives, so an instance can be filled from, or written to, native memory. The pointer constructor
 * overlays an instance on memory that already exists and reads it at once. The copy constructor
 * and the ByReference and ByValue subclasses reuse that path, so every view made from another
 * instance shares its memory. The subclasses only add JNA's marker interfaces, which decide
 * whether the structure crosses the native boundary as an address or as a copy of its bytes.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference

@Suppress("MemberVisibilityCanBePrivate")
open class SliceData : Structure {
    /**
     * First in the field order, so it sits at offset 0 of the native structure.
     */
    @JvmField
    var  mesh_type: Int = 0
    @JvmField
    var  seq_id: Int = 0
    @JvmField
    var  autoload: Int = 0
    /**
     * Each Pointer field takes one native pointer slot and starts as a null pointer; this class
     * does not describe what it points to.
     */
    @JvmField
    var  file: Pointer? = Pointer.NULL
    @JvmField
    var  size_file: Pointer? = Pointer.NULL
    @JvmField
    var  bound_file: Pointer? = Pointer.NULL
    @JvmField
    var  have_bound_file: Int = 0
    @JvmField
    var  comp_file: Pointer? = Pointer.NULL
    @JvmField
    var  reg_file: Pointer? = Pointer.NULL
    @JvmField
    var  vol_file: Pointer? = Pointer.NULL
    @JvmField
    var  geom_file: Pointer? = Pointer.NULL
    @JvmField
    var  nframes: Int = 0
    @JvmField
    var  finalize: Int = 0
    @JvmField
    var  slcf_index: Int = 0
    @JvmField
    var  slicelabel: Pointer? = Pointer.NULL
    @JvmField
    var  compression_type: Int = 0
    @JvmField
    var  colorbar_autoflip: Int = 0
    @JvmField
    var  ncompressed: Int = 0
    @JvmField
    var  slice_filetype: Int = 0
    @JvmField
    var  mslice: Pointer?  = Pointer.NULL
    @JvmField
    var  is_fed: Int = 0
    @JvmField
    var  fedptr: Pointer?  = Pointer.NULL
    @JvmField
    var  menu_show: Int = 0
    /**
     * A FloatByReference field is stored as one native pointer to a float, not as the float
     * itself.
     */
    @JvmField
    var  constant_color: FloatByReference = FloatByReference()
    /**
     * An inline array of 256 floats (1024 bytes), not a pointer.
     */
    @JvmField
    var qval256: FloatArray  = FloatArray(256)
    /**
     * An inline buffer of 50 bytes; its length is part of the layout and must match the native
     * declaration.
     */
    @JvmField
    var  slicedir: ByteArray = ByteArray(50)
    @JvmField
    var  loaded: Int = 0
    @JvmField
    var loading: Int = 0
    @JvmField
    var display: Int = 0
    @JvmField
    var loaded_save: Int = 0
    @JvmField
    var display_save: Int = 0
    @JvmField
    var position_orig: Float= 0.0F
    @JvmField
    var blocknumber: Int = 0
    @JvmField
    var  cell_center_edge: Int = 0
    @JvmField
    var firstshort_slice: Int = 0
    @JvmField
    var vec_comp: Int = 0
    @JvmField
    var skipdup: Int = 0
    @JvmField
    var  setvalmin: Int = 0
    @JvmField
    var setvalmax: Int = 0
    @JvmField
    var  valmin: Float = 0.0F
    @JvmField
    var  valmax: Float = 0.0F
    @JvmField
    var globalmin: Float = 0.0F
    @JvmField
    var globalmax: Float = 0.0F
    @JvmField
    var valmin_data: Float= 0.0F
    @JvmField
    var valmax_data: Float = 0.0F
    @JvmField
    var valmin_fds: Float = 0.0F
    @JvmField
    var valmax_fds: Float = 0.0F
    @JvmField
    var valmin_smv: Float = 0.0F
    @JvmField
    var valmax_smv: Float = 0.0F
    @JvmField
    var  diff_valmin: Float= 0.0F
    @JvmField
    var  diff_valmax: Float = 0.0F
    /**
     * A single FlowLabels structure embedded inline, unlike Plot3dData, which embeds six.
     */
    @JvmField
    var label: FlowLabels.ByValue = FlowLabels.ByValue()
    @JvmField
    var  qslicedata: FloatByReference = FloatByReference()
    @JvmField
    var qsliceframe: FloatByReference = FloatByReference()
    @JvmField
    var times: FloatByReference = FloatByReference()
    @JvmField
    var  qslice: FloatByReference = FloatByReference()
    @JvmField
    var qslicedata_compressed: Pointer? = Pointer.NULL
    @JvmField
    var slicecomplevel: Pointer? = Pointer.NULL
    /**
     * 0b10000000 is the Int 128, which toByte() wraps to -128 (0x80), so the field starts with
     * only its high bit set.
     */
    @JvmField
    var  full_mesh: Byte = 0b10000000.toByte()
    @JvmField
    var line_contours: Pointer?  = Pointer.NULL
    @JvmField
    var nline_contours: Int = 0
    @JvmField
    var compindex:  Pointer? = Pointer.NULL
    @JvmField
    var slicelevel: Pointer? = Pointer.NULL
    @JvmField
    var menulabel: ByteArray = ByteArray(128)
    @JvmField
    var menulabel2: ByteArray = ByteArray(128)
    /**
     * Takes 256 pointer slots inline. Each element starts out referring to the small float buffer
     * that its own FloatByReference allocates. The element count, not the targets, fixes the size.
     */
    @JvmField
    var rgb_slice_ptr: Array<FloatByReference> = Array(256) {FloatByReference()}
    @JvmField
    var ntimes: Int = 0
    @JvmField
    var  ntimes_old: Int = 0
    @JvmField
    var itime: Int = 0
    @JvmField
    var  iqsliceframe: Pointer? = Pointer.NULL
    @JvmField
    var above_ground_level: Float = 0.0F
    @JvmField
    var  volslice: Int = 0
    @JvmField
    var is1: Int = 0
    @JvmField
    var is2: Int = 0
    @JvmField
    var js1: Int = 0
    @JvmField
    var js2: Int = 0
    @JvmField
    var ks1: Int = 0
    @JvmField
    var ks2: Int = 0
    @JvmField
    var  ijk_min: IntArray = IntArray(3)
    @JvmField
    var  ijk_max: IntArray = IntArray(3)
    @JvmField
    var xmin: Float = 0.0F
    @JvmField
    var xmax: Float = 0.0F
    @JvmField
    var ymin: Float = 0.0F
    @JvmField
    var ymax: Float = 0.0F
    @JvmField
    var zmin: Float = 0.0F
    @JvmField
    var zmax: Float = 0.0F
    /**
     * Three inline floats each, kept apart from the scalar xmin through zmax fields above, which
     * take their own slots.
     */
    @JvmField
    var  xyz_min: FloatArray = FloatArray(3)
    @JvmField
    var  xyz_max: FloatArray = FloatArray(3)
    @JvmField
    var  nsliceijk: Int= 0
    /**
     * Like the FloatByReference fields, an IntByReference takes one pointer slot pointing to an
     * int.
     */
    @JvmField
    var timeslist: IntByReference = IntByReference()
    @JvmField
    var idir: Int = 0
    @JvmField
    var sliceoffset: Float = 0.0F
    @JvmField
    var  nslicei: Int = 0
    @JvmField
    var  nslicej: Int = 0
    @JvmField
    var nslicek: Int = 0
    @JvmField
    var nslicex: Int = 0
    @JvmField
    var  nslicey: Int = 0
    /**
     * Four inline ints, sized independently of the three-element ijk and xyz arrays.
     */
    @JvmField
    var  ndirxyz: IntArray = IntArray(4)
    @JvmField
    var nslicetotal: Int = 0
    @JvmField
    var slicefile_labelindex: Int = 0
    @JvmField
    var vloaded: Int = 0
    @JvmField
    var uvw: Int = 0
    @JvmField
    var  cell_center: Int = 0
    @JvmField
    var delta_orig: Float = 0.0F
    @JvmField
    var  dplane_min: Float = 0.0F
    @JvmField
    var  dplane_max: Float = 0.0F
    @JvmField
    var extreme_min: Int = 0
    @JvmField
    var  extreme_max: Int = 0
    @JvmField
    var histograms: Pointer? = Pointer.NULL
    @JvmField
    var  histogram: Pointer? = Pointer.NULL
    @JvmField
    var nhistograms: Int = 0
    @JvmField
    var patchgeom: Pointer? = Pointer.NULL
    /**
     * Long maps to a 64-bit native integer; JNA's default platform alignment may insert padding
     * before it.
     */
    @JvmField
    var file_size: Long = 0
    @JvmField
    var geom_offsets: IntByReference = IntByReference()
    @JvmField
    var  loadstatus: Int = 0

    constructor () : super()
    /**
     * Overlays this structure on native memory at the given offset from pointer and reads it at
     * once, so the fields reflect that memory as of this call.
     */
    constructor(pointer: Pointer?, align: Int) : super() {
        useMemory(pointer, align)
        read()
    }

    /**
     * Makes a second view over the same native memory as struct, at offset 0. Both objects share
     * the bytes, but each keeps its own field values until it calls read().
     */
    constructor(struct: SliceData) : this(struct.pointer, 0)

    @Suppress("OverridingDeprecatedMember")
    override fun getFieldOrder(): MutableList<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("mesh_type")
        list.add("seq_id")
         list.add("autoload")
         list.add("file")
         list.add("size_file")
         list.add("bound_file")
         list.add("have_bound_file")
         list.add("comp_file")
         list.add("reg_file")
         list.add("vol_file")
         list.add("geom_file")
         list.add("nframes")
         list.add("finalize")
         list.add("slcf_index")
         list.add("slicelabel")
         list.add("compression_type")
         list.add("colorbar_autoflip")
         list.add("ncompressed")
         list.add("slice_filetype")
         list.add("mslice")
         list.add("is_fed")
         list.add("fedptr")
         list.add("menu_show")
         list.add("constant_color")
         list.add("qval256")
         list.add("slicedir")
         list.add("loaded")
         list.add("loading")
         list.add("display")
         list.add("loaded_save")
         list.add("display_save")
         list.add("position_orig")
         list.add("blocknumber")
         list.add("cell_center_edge")
         list.add("firstshort_slice")
         list.add("vec_comp")
         list.add("skipdup")
         list.add("setvalmin")
         list.add("setvalmax")
         list.add("valmin")
         list.add("valmax")
         list.add("globalmin")
         list.add("globalmax")
         list.add("valmin_data")
         list.add("valmax_data")
         list.add("valmin_fds")
         list.add("valmax_fds")
         list.add("valmin_smv")
         list.add("valmax_smv")
         list.add("diff_valmin")
         list.add("diff_valmax")
         list.add("label")
         list.add("qslicedata")
         list.add("qsliceframe")
         list.add("times")
         list.add("qslice")
         list.add("qslicedata_compressed")
         list.add("slicecomplevel")
         list.add("full_mesh")
         list.add("line_contours")
         list.add("nline_contours")
         list.add("compindex")
         list.add("slicelevel")
         list.add("menulabel")
         list.add("menulabel2")
         list.add("rgb_slice_ptr")
         list.add("ntimes")
         list.add("ntimes_old")
         list.add("itime")
         list.add("iqsliceframe")
         list.add("above_ground_level")
         list.add("volslice")
         list.add("is1")
         list.add("is2")
         list.add("js1")
         list.add("js2")
         list.add("ks1")
         list.add("ks2")
         list.add("ijk_min")
         list.add("ijk_max")
         list.add("xmin")
         list.add("xmax")
         list.add("ymin")
         list.add("ymax")
         list.add("zmin")
         list.add("zmax")
         list.add("xyz_min")
         list.add("xyz_max")
         list.add("nsliceijk")
         list.add("timeslist")
         list.add("idir")
         list.add("sliceoffset")
         list.add("nslicei")
         list.add("nslicej")
         list.add("nslicek")
         list.add("nslicex")
         list.add("nslicey")
         list.add("ndirxyz")
         list.add("nslicetotal")
         list.add("slicefile_labelindex")
         list.add("vloaded")
         list.add("uvw")
         list.add("cell_center")
         list.add("delta_orig")
         list.add("dplane_min")
         list.add("dplane_max")
         list.add("extreme_min")
         list.add("extreme_max")
         list.add("histograms")
         list.add("histogram")
         list.add("nhistograms")
         list.add("patchgeom")
         list.add("file_size")
         list.add("geom_offsets")
         list.add("loadstatus")
        return list
    }

    /**
     * Marked with Structure.ByReference, so where this type is an argument or field, JNA passes
     * the structure's address. The copy constructor views the given structure's memory at offset 0
     * rather than copying it.
     */
    class ByReference : SliceData,Structure.ByReference{
        constructor() : super()
        constructor(struct: SliceData): super(struct.pointer,0)
    }

    /**
     * Marked with Structure.ByValue, so JNA copies the structure's bytes whole when it is passed
     * as an argument or returned; the copy constructor still starts from the given structure's
     * memory at offset 0.
     */
    class ByValue : SliceData,Structure.ByValue{
        constructor() : super()
        constructor(struct: SliceData): super(struct.pointer,0)
    }
}
