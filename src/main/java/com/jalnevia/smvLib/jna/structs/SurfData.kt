/*
 * Mirrors a native structure through JNA, mixing scalars, inline fixed-length arrays and pointers
 * in the sequence getFieldOrder gives. surfacelabel is a C string pointer, and color and
 * textureinfo point to separately held data. glui_color and axis are inlined three-element arrays.
 * An instance either owns freshly allocated memory or, through the pointer constructor, views
 * existing native memory and reads it at once.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference

open class SurfData: Structure {

    @JvmField
    var surfacelabel: String = ""
    @JvmField
    var texturefile: Pointer? = Pointer.NULL
    @JvmField
    var type: Int = 0
    @JvmField
    var color: FloatByReference = FloatByReference()
    @JvmField
    var emis: Float = 0f
    @JvmField
    var temp_ignition: Float = 0f
    @JvmField
    var transparent_level: Float = 0f
    @JvmField
    var iso_level: Int = 0
    @JvmField
    var t_width: Float = 0f
    @JvmField
    var t_height: Float = 0f
    /**
     * The ByReference type makes this one pointer slot; the referenced TextureData lives in its
     * own memory.
     */
    @JvmField
    var textureinfo: TextureData.ByReference = TextureData.ByReference()
    @JvmField
    var obst_surface: Int = 0
    @JvmField
    var invisible: Int = 0
    @JvmField
    var location: Int = 0
    @JvmField
    var transparent: Int = 0
    @JvmField
    var used_by_obst: Int = 0
    @JvmField
    var used_by_vent: Int = 0
    @JvmField
    var used_by_geom: Int = 0
    /**
     * glui_color and axis are both inlined: 3 ints plus 3 floats add 24 bytes.
     */
    @JvmField
    var glui_color: IntArray = IntArray(3)
    @JvmField
    var axis: FloatArray = FloatArray(3)
    @JvmField
    var in_geom_list: Int = 0
    @JvmField
    var ntris: Int = 0
    @JvmField
    var geom_area: Float = 0f

    constructor() : super()

    constructor(pointer: Pointer?, offset: Int) : super() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: SurfData) : this(struct.pointer, 0)

    /**
     * Entries must match the field names exactly; JNA rejects a mismatch, and a reordering
     * silently moves every later offset.
     */
    override fun getFieldOrder(): List<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("surfacelabel")
        list.add("texturefile")
        list.add("type")
        list.add("color")
        list.add("emis")
        list.add("temp_ignition")
        list.add("transparent_level")
        list.add("iso_level")
        list.add("t_width")
        list.add("t_height")
        list.add("textureinfo")
        list.add("obst_surface")
        list.add("invisible")
        list.add("location")
        list.add("transparent")
        list.add("used_by_obst")
        list.add("used_by_vent")
        list.add("used_by_geom")
        list.add("glui_color")
        list.add("axis")
        list.add("in_geom_list")
        list.add("ntris")
        list.add("geom_area")
        return list
    }

    class ByReference: SurfData, Structure.ByReference {
        constructor() : super()
        constructor(struct: SurfData) : super(struct.pointer, 0)
    }

    class ByValue: SurfData, Structure.ByValue {
        constructor() : super()
        constructor(struct: SurfData) : super(struct.pointer, 0)
    }
}
