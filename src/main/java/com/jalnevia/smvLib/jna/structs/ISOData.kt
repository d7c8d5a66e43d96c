/*
 * Mirrors a native C record field for field so that JNA can map it onto native memory. The pointer
 * constructor binds an existing block and copies its contents into the fields. getFieldOrder gives
 * JNA the order in which the fields sit, and that order, together with each field's Kotlin type,
 * must agree with the native layout. ByReference and ByValue let the same record travel as a
 * pointer or be embedded inline.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference
import com.sun.jna.ptr.ShortByReference

import kotlin.jvm.JvmField

open class ISOData : Structure {
    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) : this() {
        // useMemory must come before read, so that read pulls from the block at pointer plus
        // offset instead of from the memory the no-argument constructor set up.
        useMemory(pointer, offset)
        // Copies the native bytes into the fields once; later native changes stay unseen until
        // read runs again.
        read()
    }
    /**
     * Shares struct's native memory at offset 0 rather than copying it, so both objects read and
     * write the same bytes; Kotlin-side changes on struct that were never written are not carried
     * over.
     */
    constructor(struct: ISOData): this(struct.pointer, 0)

    @JvmField var seq_id: Int = 0
    @JvmField var autoload = 0
    @JvmField var isof_index = 0
    /**
     * A String field takes one C char pointer slot in the layout, not an inline character array.
     */
    @JvmField var reg_file: String = ""
    @JvmField var size_file: String = ""
    @JvmField var topo_file: String = ""
    @JvmField var normaltable: ShortByReference = ShortByReference()
    @JvmField var memory_id = 0 // fortran index into memory locations for start of data
    @JvmField var fds_skip = 0
    @JvmField var fds_delta = 0.0f // skipped fds frames between smv frames
    @JvmField var nnormaltable = 0
    @JvmField var file: String = ""
    @JvmField var tfile: String = ""
    @JvmField var dataflag = 0
    @JvmField var geomflag = 0
    @JvmField var is_fed = 0 //is a fed datafile?
    @JvmField var fedptr: Pointer? = null // pointer to fed file
    @JvmField var type = 0 // index into iso_type array 0=iso (user defined), 1=blockage
    @JvmField var setvalmin = 0
    @JvmField var setvalmax = 0
    @JvmField var valmin = 0.0f
    @JvmField var valmax = 0.0f
    @JvmField var firstshort = 0
    /**
     * ByValue embeds the whole label record inline, so its size shifts the offset of every field
     * declared after it.
     */
    @JvmField var surface_label: FlowLabels.ByValue = FlowLabels.ByValue()
    @JvmField var color_label: FlowLabels.ByValue = FlowLabels.ByValue()
    @JvmField var geominfo: Pointer? = null
    @JvmField var blocknumber = 0
    @JvmField var display = 0
    @JvmField var loaded = 0
    @JvmField var loading = 0
    @JvmField var tmin = 0f
    @JvmField var tmax = 0f
    @JvmField var valmin_data = 0f
    @JvmField var valmax_data = 0f
    @JvmField var extreme_min = 0
    @JvmField var extreme_max = 0
    @JvmField var isoupdate_timestep = 0
    @JvmField var levels: FloatByReference = FloatByReference()
    @JvmField var colorlevels: PointerByReference = PointerByReference()
    @JvmField var nlevels = 0
    /**
     * Unlike the String fields, this is an inline 128-byte buffer, and its length is part of the
     * layout.
     */
    @JvmField var menulabel = ByteArray(128)
    @JvmField var geom_nstatics: IntByReference = IntByReference()
    @JvmField var geom_ndynamics: IntByReference = IntByReference()
    /* geom_times are usually the same as the geometry data file
    but the may differ for particle data */
    @JvmField var geom_times: FloatByReference = FloatByReference()
    @JvmField var geom_vals: FloatByReference = FloatByReference()
    @JvmField var geom_globalmin = 0.0f
    @JvmField var geom_globalmax = 0.0f
    @JvmField var geom_percentilemin = 0.0f
    @JvmField var geom_percentilemax = 0.0f
    @JvmField var geom_nvals = 0
    @JvmField var histogram: PointerByReference = PointerByReference()

    /**
     * JNA computes offsets by walking this list, so each name must match a declared field exactly
     * and follow the native order; a swap or an omission misaligns every later field.
     */
    override fun getFieldOrder(): List<String?> {
        val FIELDS: MutableList<String?> = ArrayList()
        FIELDS.add("seq_id")
        FIELDS.add("autoload")
        FIELDS.add("isof_index")
        FIELDS.add("reg_file")
        FIELDS.add("size_file")
        FIELDS.add("topo_file")
        FIELDS.add("normaltable")
        FIELDS.add("memory_id")
        FIELDS.add("fds_skip")
        FIELDS.add("fds_delta")
        FIELDS.add("nnormaltable")
        FIELDS.add("file")
        FIELDS.add("tfile")
        FIELDS.add("dataflag")
        FIELDS.add("geomflag")
        FIELDS.add("is_fed")
        FIELDS.add("fedptr")
        FIELDS.add("type")
        FIELDS.add("setvalmin")
        FIELDS.add("setvalmax")
        FIELDS.add("valmin")
        FIELDS.add("valmax")
        FIELDS.add("firstshort")
        FIELDS.add("surface_label")
        FIELDS.add("color_label")
        FIELDS.add("geominfo")
        FIELDS.add("blocknumber")
        FIELDS.add("display")
        FIELDS.add("loaded")
        FIELDS.add("loading")
        FIELDS.add("tmin")
        FIELDS.add("tmax")
        FIELDS.add("valmin_data")
        FIELDS.add("valmax_data")
        FIELDS.add("extreme_min")
        FIELDS.add("extreme_max")
        FIELDS.add("isoupdate_timestep")
        FIELDS.add("levels")
        FIELDS.add("colorlevels")
        FIELDS.add("nlevels")
        FIELDS.add("menulabel")
        FIELDS.add("geom_nstatics")
        FIELDS.add("geom_ndynamics")
        FIELDS.add("geom_times")
        FIELDS.add("geom_vals")
        FIELDS.add("geom_globalmin")
        FIELDS.add("geom_globalmax")
        FIELDS.add("geom_percentilemin")
        FIELDS.add("geom_percentilemax")
        FIELDS.add("geom_nvals")
        FIELDS.add("histogram")
        return FIELDS
    }


    /**
     * Marker subclass: as a field or argument type, it makes JNA pass a pointer to the record.
     */
    class ByReference : ISOData, Structure.ByReference {
        constructor() : super()
        constructor(struct: ISOData) : super(struct.pointer, 0)
    }

    /**
     * Marker subclass: as a field type it embeds the full record inline, and as an argument it is
     * passed by value.
     */
    class ByValue : ISOData, Structure.ByValue {
        constructor() : super()
        constructor(struct: ISOData) : super(struct.pointer, 0)
    }
}
