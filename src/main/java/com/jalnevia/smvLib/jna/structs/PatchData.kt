/*
 * Mirrors a large native record for JNA that mixes pointer slots for file names and geometry
 * buffers, int flags, float value and chop ranges, inline arrays and two embedded structures. The
 * pointer constructor attaches existing memory and reads it, and the copy constructor re-reads
 * another PatchData's memory. The nested ByValue and ByReference types choose whether JNA passes
 * the record's contents or its address.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import com.sun.jna.ptr.PointerByReference

open class PatchData() : Structure() {

    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Re-reads the given struct's native memory, so edits to that struct's Java fields that were
     * never written are not picked up.
     */
    constructor(struct: PatchData) : this(struct.pointer, 0)

    @JvmField
    var seq_id: Int = 0

    @JvmField
    var autoload: Int = 0

    /**
     * The file names here are raw Pointer slots rather than String, so read() does no text
     * conversion, and getString on the pointer is needed to see the text.
     */
    @JvmField
    var file: Pointer? = null

    @JvmField
    var size_file: Pointer? = null

    @JvmField
    var bound_file: Pointer? = null

    @JvmField
    var have_bound_file: Int = 0

    @JvmField
    var comp_file: Pointer? = null

    @JvmField
    var reg_file: Pointer? = null

    @JvmField
    var filetype_label: Pointer? = null

    @JvmField
    var geominfo: Pointer? = null

    @JvmField
    var geom_offsets: IntByReference = IntByReference()

    @JvmField
    var skip: Int = 0

    @JvmField
    var dir: Int = 0

    /**
     * xyz_min and xyz_max are inline three-float arrays of 12 bytes each, placed directly in the
     * record.
     */
    @JvmField
    var xyz_min: FloatArray = FloatArray(3)

    @JvmField
    var xyz_max: FloatArray = FloatArray(3)

    @JvmField
    var ntimes: Int = 0

    @JvmField
    var ntimes_old: Int = 0

    @JvmField
    var version: Int = 0

    @JvmField
    var patch_filetype: Int = 0

    @JvmField
    var structured: Int = 0

    @JvmField
    var shortlabel_index: Int = 0

    @JvmField
    var boundary: Int = 0

    @JvmField
    var inuse: Int = 0

    @JvmField
    var inuse_getbounds: Int = 0

    @JvmField
    var firstshort: Int = 0

    @JvmField
    var compression_type: Int = 0

    @JvmField
    var setvalmin: Int = 0

    @JvmField
    var setvalmax: Int = 0

    @JvmField
    var valmin_fds: Float = 0f

    @JvmField
    var valmax_fds: Float = 0f

    @JvmField
    var valmin_smv: Float = 0f

    @JvmField
    var valmax_smv: Float = 0f

    @JvmField
    var valmin: Float = 0f

    @JvmField
    var valmax: Float = 0f

    @JvmField
    var setchopmin: Int = 0

    @JvmField
    var setchopmax: Int = 0

    @JvmField
    var chopmin: Float = 0f

    @JvmField
    var chopmax: Float = 0f

    @JvmField
    var diff_valmin: Float = 0f

    @JvmField
    var diff_valmax: Float = 0f

    @JvmField
    var blocknumber: Int = 0

    @JvmField
    var loaded: Int = 0

    @JvmField
    var display: Int = 0

    @JvmField
    var geom_times: FloatByReference = FloatByReference()

    @JvmField
    var geom_vals: FloatByReference = FloatByReference()

    @JvmField
    var geom_timeslist: IntByReference = IntByReference()

    @JvmField
    var geom_itime: Int = 0

    @JvmField
    var geom_ivals: Pointer? = null

    @JvmField
    var geom_ivals_static: Pointer? = null

    @JvmField
    var geom_ivals_dynamic: Pointer? = null

    @JvmField
    var geom_ival_static: Pointer? = null

    @JvmField
    var geom_ival_dynamic: Pointer? = null

    @JvmField
    var geom_vals_static: PointerByReference = PointerByReference()

    @JvmField
    var geom_vals_dynamic: PointerByReference = PointerByReference()

    @JvmField
    var geom_val_static: FloatByReference = FloatByReference()

    @JvmField
    var geom_val_dynamic: FloatByReference = FloatByReference()

    @JvmField
    var geom_nval_static: Int = 0

    @JvmField
    var geom_nval_dynamic: Int = 0

    @JvmField
    var geom_nstatics: IntByReference = IntByReference()

    @JvmField
    var geom_ndynamics: IntByReference = IntByReference()

    @JvmField
    var geom_vert2tri: Int = 0

    @JvmField
    var geom_nvals: Int = 0

    @JvmField
    var ngeom_times: Int = 0

    /**
     * JNA lays out a nested Structure field inline unless its type is a Structure.ByReference. In
     * that case its size shifts the offset of every later field.
     */
    @JvmField
    var label: FlowLabels.ByValue = FlowLabels.ByValue()

    @JvmField
    var menulabel: ByteArray = ByteArray(128)

    @JvmField
    var menulabel_base: ByteArray = ByteArray(128)

    @JvmField
    var menulabel_suffix: ByteArray = ByteArray(128)

    /**
     * This 50-byte buffer is followed by whatever padding JNA needs so that the ints of ijk start
     * on a 4-byte boundary.
     */
    @JvmField
    var gslicedir: ByteArray = ByteArray(50)

    @JvmField
    var ijk: IntArray = IntArray(6)

    @JvmField
    var extreme_min: Int = 0

    @JvmField
    var extreme_max: Int = 0

    /**
     * A Kotlin Long always takes 8 bytes in JNA's layout.
     */
    @JvmField
    var modtime: Long = 0L

    @JvmField
    var finalize: Int = 0

    @JvmField
    var histogram: Pointer? = null

    /**
     * This second embedded structure sets the offset of bounds2 and the record's total size.
     */
    @JvmField
    var bounds: BoundData.ByValue = BoundData.ByValue()

    @JvmField
    var bounds2: Pointer? = null

    /**
     * JNA lays fields out in this order, which must follow the native declaration, and it rejects
     * a name that matches no public field when it computes the size.
     */
    override fun getFieldOrder(): MutableList<String>? = mutableListOf(
        "seq_id", "autoload", "file", "size_file", "bound_file", "have_bound_file",
        "comp_file", "reg_file", "filetype_label", "geominfo", "geom_offsets", "skip",
        "dir", "xyz_min", "xyz_max", "ntimes", "ntimes_old", "version", "patch_filetype",
        "structured", "shortlabel_index", "boundary", "inuse", "inuse_getbounds",
        "firstshort", "compression_type", "setvalmin", "setvalmax", "valmin_fds",
        "valmax_fds", "valmin_smv", "valmax_smv", "valmin", "valmax", "setchopmin",
        "setchopmax", "chopmin", "chopmax", "diff_valmin", "diff_valmax", "blocknumber",
        "loaded", "display", "geom_times", "geom_vals", "geom_timeslist", "geom_itime",
        "geom_ivals", "geom_ivals_static", "geom_ivals_dynamic", "geom_ival_static",
        "geom_ival_dynamic", "geom_vals_static", "geom_vals_dynamic", "geom_val_static",
        "geom_val_dynamic", "geom_nval_static", "geom_nval_dynamic", "geom_nstatics",
        "geom_ndynamics", "geom_vert2tri", "geom_nvals", "ngeom_times", "label",
        "menulabel", "menulabel_base", "menulabel_suffix", "gslicedir", "ijk",
        "extreme_min", "extreme_max", "modtime", "finalize", "histogram", "bounds",
        "bounds2"
    )

    /**
     * JNA passes a ByValue instance's bytes in native calls. The struct constructor makes the
     * instance a view over the given struct's memory rather than fresh memory.
     */
    class ByValue : PatchData, Structure.ByValue {
        constructor()

        constructor(struct: com.jalnevia.smvLib.jna.structs.PatchData) : super(struct.pointer, 0)
    }

    /**
     * JNA passes a ByReference instance as the address of its memory, and uses a pointer slot when
     * the type is a field of another structure.
     */
    class ByReference : PatchData, Structure.ByReference {
        constructor()

        constructor(struct: com.jalnevia.smvLib.jna.structs.PatchData) : super(struct.pointer, 0)
    }
}
