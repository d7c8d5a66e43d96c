/*
 * Describes one native structure for JNA. The public fields hold its values, getFieldOrder fixes
 * their native layout order, and the pointer constructor overlays an instance on existing memory
 * and reads it at once. ByReference and ByValue add only JNA's marker interfaces, which choose
 * between passing the structure's address and copying its bytes.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Suppress("MemberVisibilityCanBePrivate")
open class Plot3dData : Structure {
    @JvmField
    var seq_id: Int = 0
    @JvmField
    var autoload: Int = 0
    @JvmField
    var  file: Pointer? = Pointer.NULL
    @JvmField
    var reg_file: Pointer? = Pointer.NULL
    @JvmField
    var comp_file: Pointer? = Pointer.NULL
    @JvmField
    var  bound_file: Pointer? = Pointer.NULL
    @JvmField
    var  have_bound_file: Int = 0
    @JvmField
    var  compression_type: Int = 0
    @JvmField
    var  finalize: Int = 0
    @JvmField
    var  memory_id: Int = 0
    @JvmField
    var  time: Float = 0.0F
    @JvmField
    var u: Int = 0
    @JvmField
    var v: Int = 0
    @JvmField
    var w: Int = 0
    @JvmField
    var nvars: Int = 0
    /**
     * Fixed-size arrays are laid out inline, so FloatArray(6) takes six consecutive floats;
     * changing any length shifts every field after it.
     */
    @JvmField
    var  diff_valmin: FloatArray = FloatArray(6)
    @JvmField
    var  diff_valmax: FloatArray = FloatArray(6)
    @JvmField
    var  extreme_min: IntArray =  IntArray(6)
    @JvmField
    var  extreme_max: IntArray =  IntArray(6)
    @JvmField
    var  blocknumber: Int = 0
    @JvmField
    var  loaded: Int = 0
    @JvmField
    var  display: Int = 0
    @JvmField
    var  valmin_fds: FloatArray = FloatArray(6)
    @JvmField
    var  valmax_fds: FloatArray = FloatArray(6)
    @JvmField
    var  valmin_smv: FloatArray = FloatArray(6)
    @JvmField
    var  valmax_smv: FloatArray = FloatArray(6)
    /**
     * JNA sizes array fields from their current length, so all six nested structures must exist
     * before the layout is computed; they sit inline, not behind pointers.
     */
    @JvmField
    var  label: Array<FlowLabels.ByValue> = Array(6) {FlowLabels.ByValue()}
    /**
     * A 256-byte character buffer held inline; the raw bytes are not turned into a String here.
     */
    @JvmField
    var  menulabel: ByteArray =  ByteArray(256)
    @JvmField
    var  longlabel: ByteArray = ByteArray(256)
    @JvmField
    var timelabel: ByteArray = ByteArray(256)
    @JvmField
    var histograms: Array<Pointer?> = Array(6){Pointer.NULL}


    constructor () : super()

    /**
     * Binds this structure to native memory starting at the given offset from pointer, then read()
     * copies that memory into the fields; later native changes stay unseen until read() is called
     * again.
     */
    constructor(pointer: Pointer?, align: Int) : super() {
        useMemory(pointer, align)
        read()
    }

    /**
     * Views another Plot3dData's memory, at offset 0.
     */
    constructor(struct: Plot3dData) : this(struct.pointer, 0)

    @Suppress("OverridingDeprecatedMember")
    override fun getFieldOrder(): MutableList<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("seq_id")
        list.add("autoload")
        list.add("file")
        list.add("reg_file")
        list.add("comp_file")
        list.add("bound_file")
        list.add("have_bound_file")
        list.add("compression_type")
        list.add("finalize")
        list.add("memory_id")
        list.add("time")
        list.add("u")
        list.add("v")
        list.add("w")
        list.add("nvars")
        list.add("diff_valmin")
        list.add("diff_valmax")
        list.add("extreme_min")
        list.add("extreme_max")
        list.add("blocknumber")
        list.add("loaded")
        list.add("display")
        list.add("valmin_fds")
        list.add("valmax_fds")
        list.add("valmin_smv")
        list.add("valmax_smv")
        list.add("label")
        list.add("menulabel")
        list.add("longlabel")
        list.add("timelabel")
        list.add("histograms")
        return list
    }

    class ByReference : Plot3dData,Structure.ByReference {
        constructor() : super()
        constructor(struct: Plot3dData): super(struct.pointer,0)
    }

    class ByValue : Plot3dData,Structure.ByValue {
        constructor() : super()
        constructor(struct: Plot3dData): super(struct.pointer,0)
    }

}
