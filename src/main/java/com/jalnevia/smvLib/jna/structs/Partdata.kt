/*
 * Mirrors a native record for JNA that holds six strings, many int flags and counts, two 64-bit
 * sizes, an inline 128-byte label and many typed pointer slots whose targets this class does not
 * describe. An instance either owns fresh memory or views existing memory, which the pointer
 * constructor reads right away. ByValue and ByReference choose whether JNA passes the contents or
 * an address.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference
import com.sun.jna.ptr.ShortByReference

open class Partdata() : Structure() {

    /**
     * useMemory has to come before read(), because read() copies whatever memory the struct uses
     * at that moment. The struct does not free this memory, so the memory has to outlive the
     * object.
     */
    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Creates a second view of the same memory, not a copy. A view's field changes reach the other
     * view only after a write() on the first view and a read() on the second.
     */
    constructor(struct: Partdata) : this(struct.pointer, 0)

    @JvmField
    var stream: Pointer? = null

    @JvmField
    var file: String = ""

    @JvmField
    var comp_file: String = ""

    @JvmField
    var size_file: String = ""

    @JvmField
    var reg_file: String = ""

    @JvmField
    var hist_file: String = ""

    @JvmField
    var bound_file: String = ""

    @JvmField
    var have_bound_file: Int = 0

    @JvmField
    var seq_id: Int = 0

    @JvmField
    var autoload: Int = 0

    @JvmField
    var loaded: Int = 0

    @JvmField
    var skipload: Int = 0

    @JvmField
    var request_load: Int = 0

    @JvmField
    var display: Int = 0

    @JvmField
    var reload: Int = 0

    @JvmField
    var finalize: Int = 0

    @JvmField
    var loadstatus: Int = 0

    @JvmField
    var boundstatus: Int = 0

    @JvmField
    var compression_type: Int = 0

    @JvmField
    var evac: Int = 0

    @JvmField
    var blocknumber: Int = 0

    /**
     * Each ByReference-typed field, like this one, is a single pointer slot. Reading it yields an
     * address, not an array, so the number of elements behind it is not known from this field
     * alone.
     */
    @JvmField
    var timeslist: IntByReference = IntByReference()

    @JvmField
    var ntimes: Int = 0

    @JvmField
    var itime: Int = 0

    /**
     * A Kotlin Long always takes 8 bytes in JNA's layout and is aligned to 8 on 64-bit platforms.
     */
    @JvmField
    var bound_file_size: Long = 0L

    @JvmField
    var zoffset: Float = 0f

    /**
     * On a 64-bit platform with default alignment, zoffset occupies offsets 136 to 140, so this
     * pointer is padded to start at 144.
     */
    @JvmField
    var times: FloatByReference = FloatByReference()

    @JvmField
    var reg_file_size: Long = 0L

    @JvmField
    var filepos: Pointer? = null

    @JvmField
    var menulabel: ByteArray = ByteArray(128)

    @JvmField
    var nclasses: Int = 0

    @JvmField
    var partclassptr: PointerByReference = PointerByReference()

    @JvmField
    var data5: Pointer? = null

    @JvmField
    var histograms: PointerByReference = PointerByReference()

    @JvmField
    var bounds_set: Int = 0

    @JvmField
    var global_min: FloatByReference = FloatByReference()

    @JvmField
    var global_max: FloatByReference = FloatByReference()

    @JvmField
    var valmin_fds: FloatByReference = FloatByReference()

    @JvmField
    var valmax_fds: FloatByReference = FloatByReference()

    @JvmField
    var valmin_smv: FloatByReference = FloatByReference()

    @JvmField
    var valmax_smv: FloatByReference = FloatByReference()

    @JvmField
    var nfilebounds: Int = 0

    @JvmField
    var vis_part: Pointer? = null

    @JvmField
    var tags: IntByReference = IntByReference()

    @JvmField
    var sort_tags: IntByReference = IntByReference()

    @JvmField
    var sx: ShortByReference = ShortByReference()

    @JvmField
    var sy: ShortByReference = ShortByReference()

    @JvmField
    var sz: ShortByReference = ShortByReference()

    @JvmField
    var irvals: Pointer? = null

    /**
     * JNA computes every offset from this list, so its order must follow the native declaration
     * and each name must match a public field exactly.
     */
    override fun getFieldOrder(): MutableList<String>? = mutableListOf(
        "stream", "file", "comp_file", "size_file", "reg_file", "hist_file", "bound_file",
        "have_bound_file", "seq_id", "autoload", "loaded", "skipload", "request_load",
        "display", "reload", "finalize", "loadstatus", "boundstatus", "compression_type",
        "evac", "blocknumber", "timeslist", "ntimes", "itime", "bound_file_size",
        "zoffset", "times", "reg_file_size", "filepos", "menulabel", "nclasses",
        "partclassptr", "data5", "histograms", "bounds_set", "global_min", "global_max",
        "valmin_fds", "valmax_fds", "valmin_smv", "valmax_smv", "nfilebounds", "vis_part",
        "tags", "sort_tags", "sx", "sy", "sz", "irvals"
    )

    class ByValue : Partdata, Structure.ByValue {
        constructor()

        constructor(struct: com.jalnevia.smvLib.jna.structs.Partdata) : super(struct.pointer, 0)
    }

    class ByReference : Partdata, Structure.ByReference {
        constructor()

        constructor(struct: com.jalnevia.smvLib.jna.structs.Partdata) : super(struct.pointer, 0)
    }
}
