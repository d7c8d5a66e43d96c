/*
 * Maps a native geometry object record through JNA, binding an instance to native memory and
 * reading it in the listed order, with surface and texture kept as raw addresses.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference

open class GeomObjData : Structure {
    constructor(): super()

    constructor(pointer: Pointer?, offset: Int): super() {
        this.useMemory(pointer, offset)
        this.read()
    }

    constructor(struct: GeomObjData): this(struct.pointer, 0)

    override fun getFieldOrder(): MutableList<String>? {
        return mutableListOf(
            "surf",
            "texture",
            "bounding_box",
            "color",
            "texture_name",
            "texture_width",
            "texture_height",
            "texture_center",
            "texture_mapping",
            "use_geom_color"
        )
    }

    @JvmField var surf: Pointer? = Pointer.NULL
    @JvmField var texture: Pointer? = Pointer.NULL
    @JvmField var bounding_box: FloatByReference = FloatByReference()
    @JvmField var color: FloatByReference = FloatByReference()
    /**
     * A String field is laid out as a char pointer, not as inline characters. On read, JNA decodes
     * the text at that address, and on write it allocates native memory for the string.
     */
    @JvmField var texture_name: String = ""
    @JvmField var texture_width: Float = 0.0f
    @JvmField var texture_height: Float = 0.0f
    /**
     * An inline array of 3 floats that takes 12 bytes.
     */
    @JvmField var texture_center: FloatArray = FloatArray(3)
    @JvmField var texture_mapping: Int = 0
    @JvmField var use_geom_color: Int = 0

    class ByReference: GeomObjData, Structure.ByReference {
        constructor(): super()
        constructor(struct: GeomObjData): super(struct)
    }

    class ByValue: GeomObjData, Structure.ByValue {
        constructor(): super()
        constructor(struct: GeomObjData): super(struct)
    }
}
