/*
 * Mirrors a native record for JNA that combines int column indexes, float sizes and angles,
 * several pointer slots and three inline 100-entry arrays. An instance built from a pointer or
 * from another PartClassData shares that memory and reads it at once. The nested ByValue and
 * ByReference types only change whether JNA passes the bytes or their address.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference

open class PartClassData() : Structure() {

    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Shares the other struct's native memory instead of copying it, so edits made only to that
     * struct's Java fields are not seen here until they are written.
     */
    constructor(struct: PartClassData) : this(struct.pointer, 0)

    @JvmField
    var name: Pointer? = null
    @JvmField
    var kind: Int = 0

    @JvmField
    var col_diameter: Int = 0

    @JvmField
    var col_length: Int = 0

    @JvmField
    var col_azimuth: Int = 0

    @JvmField
    var col_elevation: Int = 0

    @JvmField
    var col_u_vel: Int = 0

    @JvmField
    var col_v_vel: Int = 0

    @JvmField
    var col_w_vel: Int = 0

    @JvmField
    var dx: Float = 0f

    @JvmField
    var dy: Float = 0f

    @JvmField
    var dz: Float = 0f

    @JvmField
    var diameter: Float = 0f

    @JvmField
    var length: Float = 0f

    @JvmField
    var azimuth: Float = 0f

    @JvmField
    var elevation: Float = 0f

    /**
     * A String field takes one pointer slot. JNA reads it as a C string, and on write it points
     * the slot at a native copy of the text.
     */
    @JvmField
    var device_name: String = ""

    @JvmField
    var prop: Pointer? = null

    @JvmField
    var sphere: Pointer? = null

    @JvmField
    var smv_device: Pointer? = null

    @JvmField
    var vis_type: Int = 0

    @JvmField
    var maxpoints: Int = 0

    @JvmField
    var ntypes: Int = 0

    @JvmField
    var xyz: FloatByReference = FloatByReference()

    @JvmField
    var rgb: FloatByReference = FloatByReference()

    @JvmField
    var nvars_dep: Int = 0

    /**
     * These three arrays are inline: 400 bytes of ints, 400 of floats and, on a 64-bit platform,
     * 800 of pointers. Their lengths, taken from these initial arrays, fix the struct's size.
     */
    @JvmField
    var vars_dep_index: IntArray = IntArray(100)

    @JvmField
    var fvars_dep: FloatArray = FloatArray(100)

    @JvmField
    var vars_dep: Array<Pointer?> = Array(100) { Pointer.NULL }

    @JvmField
    var labels: Pointer? = null

    override fun getFieldOrder(): MutableList<String>? = mutableListOf(
        "name", "kind", "col_diameter", "col_length", "col_azimuth", "col_elevation",
        "col_u_vel", "col_v_vel", "col_w_vel", "dx", "dy", "dz", "diameter", "length",
        "azimuth", "elevation", "device_name", "prop", "sphere", "smv_device", "vis_type",
        "maxpoints", "ntypes", "xyz", "rgb", "nvars_dep", "vars_dep_index", "fvars_dep",
        "vars_dep", "labels"
    )

    class ByValue : PartClassData, Structure.ByValue {
        constructor()

        constructor(struct: com.jalnevia.smvLib.jna.structs.PartClassData) : super(struct.pointer, 0)
    }

    class ByReference : PartClassData, Structure.ByReference {
        constructor()

        constructor(struct: com.jalnevia.smvLib.jna.structs.PartClassData) : super(struct.pointer, 0)
    }
}
