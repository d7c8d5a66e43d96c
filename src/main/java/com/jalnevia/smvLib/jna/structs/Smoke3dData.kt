/*
 * Maps one native structure onto Kotlin fields through JNA, so Kotlin and native code can work on
 * the same block of memory. JNA lays the fields out in the sequence getFieldOrder returns. It
 * inlines the ByValue members and the fixed-length arrays, and stores String, Pointer and
 * ByReference-typed members as single pointers. The pointer constructor attaches an instance to
 * existing memory and reads it at once, so the fields are a snapshot until read() runs again. The
 * ByReference and ByValue subclasses decide whether an enclosing structure or call holds it as an
 * address or inline.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference

open class Smoke3dData : Structure {
    @JvmField
    var seq_id: Int = 0
    @JvmField
    var autoload: Int = 0
    /**
     * JNA stores a String field as a pointer to a C string, not as an inline buffer like
     * menulabel's 128 bytes.
     */
    @JvmField
    var file: String = ""
    @JvmField
    var comp_file: Pointer? = Pointer.NULL
    @JvmField
    var reg_file: Pointer? = Pointer.NULL
    @JvmField
    var filetype: Int = 0
    @JvmField
    var loaded: Int = 0
    @JvmField
    var finalize: Int = 0
    @JvmField
    var display: Int = 0
    @JvmField
    var request_load: Int = 0
    @JvmField
    var primary_file: Int = 0
    @JvmField
    var is_zlib: Int = 0
    /**
     * Inlined as four consecutive SmokeStateData values; the array length, not its contents, sets
     * the native size, so it must stay in step with the native declaration.
     */
    @JvmField
    var smokestate: Array<SmokeStateData.ByValue> = Array(4) { SmokeStateData.ByValue() }
    @JvmField
    var blocknumber: Int = 0
    @JvmField
    var type: Int = 0
    @JvmField
    var type2: Int = 0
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
    var compression_type: Int = 0
    @JvmField
    var label: FlowLabels.ByValue = FlowLabels.ByValue()
    @JvmField
    var menulabel: ByteArray = ByteArray(128)
    /**
     * Takes one pointer slot in the layout, not an inline float.
     */
    @JvmField
    var times: FloatByReference = FloatByReference()
    @JvmField
    var use_smokeframe: IntByReference = IntByReference()
    @JvmField
    var fire_alpha: Int = 0
    @JvmField
    var co2_alpha: Int = 0
    /**
     * Each 256-float array is inlined, adding 1024 bytes to the structure.
     */
    @JvmField
    var fire_alphas: FloatArray = FloatArray(256)
    @JvmField
    var co2_alphas: FloatArray = FloatArray(256)
    @JvmField
    var timeslist: IntByReference = IntByReference()
    @JvmField
    var ntimes: Int = 0
    @JvmField
    var ntimes_old: Int = 0
    @JvmField
    var ismoke3d_time: Int = 0
    @JvmField
    var lastiframe: Int = 0
    @JvmField
    var ntimes_full: Int = 0
    @JvmField
    var nchars_uncompressed: Int = 0
    @JvmField
    var ncomp_smoke_total: Int = 0
    @JvmField
    var nchars_compressed_smoke: IntByReference = IntByReference()
    @JvmField
    var nchars_compressed_smoke_full: IntByReference = IntByReference()
    @JvmField
    var maxval: Float = 0f
    @JvmField
    var smokeframe_in: Pointer? = Pointer.NULL
    @JvmField
    var smokeframe_out: Pointer? = Pointer.NULL
    @JvmField
    var smokeframe_comp_list: Pointer? = Pointer.NULL
    @JvmField
    var smokeview_tmp: Pointer? = Pointer.NULL
    @JvmField
    var smoke_comp_all: Pointer? = Pointer.NULL
    @JvmField
    var frame_all_zeros: Pointer? = Pointer.NULL
    @JvmField
    var file_size: Long = 0
    @JvmField
    var smoke_boxmin: FloatByReference = FloatByReference()
    @JvmField
    var smoke_boxmax: FloatByReference = FloatByReference()
    /**
     * smoke and light are embedded whole, so every SmokeData field shifts the offsets of the
     * members after them.
     */
    @JvmField
    var smoke: SmokeData.ByValue = SmokeData.ByValue()
    @JvmField
    var light: SmokeData.ByValue = SmokeData.ByValue()
    @JvmField
    var dir: Int = 0

    constructor() : super()

    /**
     * Uses native memory at pointer plus offset instead of allocating its own, then copies that
     * memory into the fields.
     */
    constructor(pointer: Pointer?, offset: Int) : super() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Views the same native memory as struct rather than duplicating it, so a write through either
     * instance shows in the other after read().
     */
    constructor(struct: Smoke3dData) : this(struct.pointer, 0)

    /**
     * Names must equal the field names exactly, and their order fixes every offset; JNA rejects
     * unknown names, while a reordering silently shifts all later offsets.
     */
    override fun getFieldOrder(): List<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("seq_id")
        list.add("autoload")
        list.add("file")
        list.add("comp_file")
        list.add("reg_file")
        list.add("filetype")
        list.add("loaded")
        list.add("finalize")
        list.add("display")
        list.add("request_load")
        list.add("primary_file")
        list.add("is_zlib")
        list.add("smokestate")
        list.add("blocknumber")
        list.add("type")
        list.add("type2")
        list.add("is1")
        list.add("is2")
        list.add("js1")
        list.add("js2")
        list.add("ks1")
        list.add("ks2")
        list.add("compression_type")
        list.add("label")
        list.add("menulabel")
        list.add("times")
        list.add("use_smokeframe")
        list.add("fire_alpha")
        list.add("co2_alpha")
        list.add("fire_alphas")
        list.add("co2_alphas")
        list.add("timeslist")
        list.add("ntimes")
        list.add("ntimes_old")
        list.add("ismoke3d_time")
        list.add("lastiframe")
        list.add("ntimes_full")
        list.add("nchars_uncompressed")
        list.add("ncomp_smoke_total")
        list.add("nchars_compressed_smoke")
        list.add("nchars_compressed_smoke_full")
        list.add("maxval")
        list.add("smokeframe_in")
        list.add("smokeframe_out")
        list.add("smokeframe_comp_list")
        list.add("smokeview_tmp")
        list.add("smoke_comp_all")
        list.add("frame_all_zeros")
        list.add("file_size")
        list.add("smoke_boxmin")
        list.add("smoke_boxmax")
        list.add("smoke")
        list.add("light")
        list.add("dir")
        return list
    }

    /**
     * An enclosing structure field or native parameter of this type is passed as a pointer.
     */
    class ByReference: Smoke3dData, Structure.ByReference {
        constructor() : super()
        constructor(struct: Smoke3dData) : super(struct.pointer, 0)
    }

    /**
     * An enclosing structure field of this type is embedded inline, and a native parameter of it
     * is passed by value.
     */
    class ByValue: Smoke3dData, Structure.ByValue {
        constructor() : super()
        constructor(struct: Smoke3dData) : super(struct.pointer, 0)
    }

}
