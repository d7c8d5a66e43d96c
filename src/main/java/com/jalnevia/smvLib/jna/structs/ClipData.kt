/*
 * Mirrors a native clipping record through JNA, pairing a block of 24 doubles with integer flags
 * and float bounds for each axis. It either allocates its own memory or overlays an existing block
 * and reads it at once.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

open class ClipData() : Structure() {


    constructor(pointer: Pointer?, offset: Int): this() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: ClipData): this(struct.pointer, 0)

    @JvmField var option: Int = 0
    /**
     * On platforms that align doubles to 8 bytes, four padding bytes follow option, so clipvals
     * spans offsets 8 to 200 and the whole struct is 248 bytes.
     */
    @JvmField var clipvals: DoubleArray = DoubleArray(24)
    @JvmField var clip_xmin: Int = 0
    @JvmField var clip_xmax: Int = 0
    @JvmField var clip_ymin: Int = 0
    @JvmField var clip_ymax: Int = 0
    @JvmField var clip_zmin: Int = 0
    @JvmField var clip_zmax: Int = 0
    @JvmField var xmin: Float = 0F
    @JvmField var xmax: Float = 0F
    @JvmField var ymin: Float = 0F
    @JvmField var ymax: Float = 0F
    @JvmField var zmin: Float = 0F
    @JvmField var zmax: Float = 0F


    override fun getFieldOrder(): MutableList<String>? {
        val list = mutableListOf<String>()
        list.add("option")
        list.add("clipvals")
        list.add("clip_xmin")
        list.add("clip_xmax")
        list.add("clip_ymin")
        list.add("clip_ymax")
        list.add("clip_zmin")
        list.add("clip_zmax")
        list.add("xmin")
        list.add("xmax")
        list.add("ymin")
        list.add("ymax")
        list.add("zmin")
        list.add("zmax")
        return list
    }

    class ByValue : ClipData, Structure.ByValue {
        constructor() : super()
        constructor(struct: ClipData) : super(struct)
    }

    class ByReference : ClipData, Structure.ByReference {
        constructor() : super()
        constructor(struct: ClipData) : super(struct)
    }
}
