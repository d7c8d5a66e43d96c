/*
 * Mirrors a native device record through JNA: fixed text buffers, small inline vectors, counts and
 * flags, and many pointer-sized slots that refer to native data kept outside the struct.
 * getFieldOrder fixes the sequence JNA uses to compute each offset, so it, the declared types and
 * the array lengths together must reproduce the native layout byte for byte. The constructors
 * allocate fresh memory or overlay an existing address and read it immediately, and the copy
 * constructor shares the source's memory.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference

open class DeviceData() : Structure() {
    /**
     * Reads as soon as the memory is attached, so the object reflects native state at construction
     * time; later native changes need another read().
     */
    constructor(pointer: Pointer?, offset: Int): this() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: DeviceData): this(struct.pointer, 0)

    @JvmField var active: Int = 0
    /**
     * On a 64-bit platform active and the three screenijk ints fill 16 bytes, visval and
     * target_index reach 24, the two 30-byte buffers end at 84, and labelptr is padded to offset
     * 88.
     */
    @JvmField var screenijk: IntArray = IntArray(3)
    @JvmField var visval: Int = 0
    @JvmField var target_index: Int = 0
    /**
     * Text is held inline in fixed 30-byte buffers; JNA copies the whole buffer and does not stop
     * at a terminator.
     */
    @JvmField var label: ByteArray = ByteArray(30)
    @JvmField var csvlabel: ByteArray = ByteArray(30)
    /**
     * Plain Pointer fields stay opaque: JNA reads only the address, and callers must map the
     * target themselves.
     */
    @JvmField var labelptr: Pointer? = Pointer.NULL
    @JvmField var quantity: ByteArray = ByteArray(30)
    @JvmField var unit: ByteArray = ByteArray(30)
    @JvmField var times: Pointer? = Pointer.NULL
    /**
     * By-reference fields take one pointer slot each, so replacing one with an inline float would
     * shift every later offset.
     */
    @JvmField var vals: FloatByReference = FloatByReference()
    @JvmField var vals_orig: FloatByReference = FloatByReference()
    @JvmField var update_avg: Int = 0
    @JvmField var valids: IntByReference = IntByReference()
    @JvmField var ival: Int = 0
    @JvmField var nvals: Int = 0
    @JvmField var type2: Int = 0
    @JvmField var type2vis: Int = 0
    @JvmField var in_devc_csv: Int = 0
    @JvmField var device_mesh: Pointer? = Pointer.NULL
    @JvmField var textureinfo: Pointer? = Pointer.NULL
    @JvmField var texturefile: Pointer? = Pointer.NULL
    @JvmField var ntextures: Int = 0
    @JvmField var xyz: FloatArray = FloatArray(3)
    @JvmField var xyz1: FloatArray = FloatArray(3)
    @JvmField var xyz2: FloatArray = FloatArray(3)
    @JvmField var eyedist: Float = 0f
    @JvmField var have_xyz: Int = 0
    @JvmField var have_xyz1: Int = 0
    @JvmField var have_xyz2: Int = 0
    @JvmField var fval: Float = 0f
    @JvmField var xyzplot: FloatArray = FloatArray(3)
    @JvmField var xyznorm: FloatArray = FloatArray(3)
    @JvmField var dtheta: Float = 0f
    @JvmField var rotate_axis: FloatArray = FloatArray(3)
    @JvmField var act_time: Float = 0f
    @JvmField var color: FloatByReference = FloatByReference()
    @JvmField var line_width: Float = 0f
    @JvmField var filetype: Int = 0
    @JvmField var act_times: FloatByReference = FloatByReference()
    @JvmField var global_valmin: Float = 0f
    @JvmField var global_valmax: Float = 0f
    @JvmField var state_values: Pointer? = Pointer.NULL
    @JvmField var nparams: Int = 0
    @JvmField var params: Pointer? = Pointer.NULL
    @JvmField var istate_changes: Int = 0
    @JvmField var nstate_changes: Int = 0
    @JvmField var state0: Int = 0
    @JvmField var showstatelist: IntByReference = IntByReference()
    @JvmField var in_zone_csv: Int = 0
    @JvmField var plane_surface: Pointer? = Pointer.NULL
    @JvmField var prop: Pointer? = Pointer.NULL
    @JvmField var sv_object_ptr: Pointer? = Pointer.NULL
    @JvmField var vdevice: Pointer? = Pointer.NULL
    @JvmField var type: Int = 0
    @JvmField var is_beam: Int = 0
    @JvmField var selected: Int = 0

    /**
     * Fifty-seven names, matching the declared fields one for one. A field added without being
     * listed here, or listed in a different position, makes JNA reject or misplace the layout.
     */
    override fun getFieldOrder(): MutableList<String>? {
        val list = mutableListOf<String>()
        list.add("active")
        list.add("screenijk")
        list.add("visval")
        list.add("target_index")
        list.add("label")
        list.add("csvlabel")
        list.add("labelptr")
        list.add("quantity")
        list.add("unit")
        list.add("times")
        list.add("vals")
        list.add("vals_orig")
        list.add("update_avg")
        list.add("valids")
        list.add("ival")
        list.add("nvals")
        list.add("type2")
        list.add("type2vis")
        list.add("in_devc_csv")
        list.add("device_mesh")
        list.add("textureinfo")
        list.add("texturefile")
        list.add("ntextures")
        list.add("xyz")
        list.add("xyz1")
        list.add("xyz2")
        list.add("eyedist")
        list.add("have_xyz")
        list.add("have_xyz1")
        list.add("have_xyz2")
        list.add("fval")
        list.add("xyzplot")
        list.add("xyznorm")
        list.add("dtheta")
        list.add("rotate_axis")
        list.add("act_time")
        list.add("color")
        list.add("line_width")
        list.add("filetype")
        list.add("act_times")
        list.add("global_valmin")
        list.add("global_valmax")
        list.add("state_values")
        list.add("nparams")
        list.add("params")
        list.add("istate_changes")
        list.add("nstate_changes")
        list.add("state0")
        list.add("showstatelist")
        list.add("in_zone_csv")
        list.add("plane_surface")
        list.add("prop")
        list.add("sv_object_ptr")
        list.add("vdevice")
        list.add("type")
        list.add("is_beam")
        list.add("selected")
        return list
    }

    /**
     * ByValue and ByReference only add JNA's marker interfaces, which choose inline or pointer
     * passing. Both reuse the base constructors, including the memory-sharing one.
     */
    class ByValue : DeviceData, Structure.ByValue {
        constructor() : super()
        constructor(struct: DeviceData) : super(struct)
    }

    class ByReference : DeviceData, Structure.ByReference {
        constructor() : super()
        constructor(struct: DeviceData) : super(struct)
    }
}
