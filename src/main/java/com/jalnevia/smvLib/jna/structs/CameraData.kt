/*
 * Maps a native camera record onto Kotlin fields through JNA so its contents can be read from or
 * written to native memory. getFieldOrder fixes the sequence JNA uses to lay out the fields, and
 * the fixed array lengths set the size of each inline block, so both must match the native layout.
 * The constructors either allocate fresh memory or overlay an existing block and pull its contents
 * in at once with read().
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Camera info struct, mirroring the native camera data layout
 */
open class CameraData() : Structure() {


    /**
     * Overlays the struct on existing native memory at the given byte offset instead of
     * allocating. read() must follow useMemory so the fields reflect that memory rather than their
     * zero defaults.
     */
    constructor(pointer: Pointer?, offset: Int): this() {
        useMemory(pointer, offset)
        read()
    }

    /**
     * Views the same native memory as the given struct, so it aliases rather than copies, and
     * later writes through either object reach the shared block.
     */
    constructor(struct: CameraData): this(struct.pointer, 0)

    @JvmField var defined: Int = 0
    @JvmField var dirty: Int = 0
    @JvmField var projection_type: Int = 0
    @JvmField var rotation_type: Int = 0
    @JvmField var rotation_index: Int = 0
    /**
     * Array lengths are part of the layout: the five ints above take 20 bytes, so eye starts at
     * offset 20, and each three-float vector adds 12 bytes.
     */
    @JvmField var eye: FloatArray = FloatArray(3)
    @JvmField var view: FloatArray = FloatArray(3)
    @JvmField var up: FloatArray = FloatArray(3)
    @JvmField var eye_save: FloatArray = FloatArray(3)
    @JvmField var isometric_y: Float = 0F
    @JvmField var az_elev: FloatArray = FloatArray(2)
    @JvmField var view_angle: Float = 0F
    @JvmField var azimuth: Float = 0F
    @JvmField var elevation: Float = 0F
    @JvmField var xcen: Float = 0F
    @JvmField var ycen: Float = 0F
    @JvmField var zcen: Float = 0F
    @JvmField var zoom: Float = 0F
    @JvmField var quat_defined: Int = 0
    @JvmField var quaternion: FloatArray = FloatArray(4)
    @JvmField var clip_mode: Int = 0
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
    @JvmField var view_id: Int = 0
    @JvmField var next: Pointer? = Pointer.NULL
    @JvmField var prev: Pointer? = Pointer.NULL
    /**
     * Inline 301-byte character buffer, not a pointer; JNA copies all 301 bytes on each read.
     */
    @JvmField var name: ByteArray = ByteArray(301)

    /**
     * Must list every public field exactly once, in native declaration order. JNA derives offsets
     * from this list, so a missing, extra or misplaced name breaks the layout.
     */
    override fun getFieldOrder(): MutableList<String>? {
        val list = mutableListOf<String>()
        list.add("defined")
        list.add("dirty")
        list.add("projection_type")
        list.add("rotation_type")
        list.add("rotation_index")
        list.add("eye")
        list.add("view")
        list.add("up")
        list.add("eye_save")
        list.add("isometric_y")
        list.add("az_elev")
        list.add("view_angle")
        list.add("azimuth")
        list.add("elevation")
        list.add("xcen")
        list.add("ycen")
        list.add("zcen")
        list.add("zoom")
        list.add("quat_defined")
        list.add("quaternion")
        list.add("clip_mode")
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
        list.add("view_id")
        list.add("next")
        list.add("prev")
        list.add("name")
        return list
    }

    /**
     * Marker subclasses tell JNA whether to pass the struct as an inline value or as a pointer
     * when it appears in a call or inside another struct.
     */
    class ByValue : CameraData, Structure.ByValue {
        constructor() : super()
        constructor(struct: CameraData) : super(struct)
    }

    class ByReference : CameraData, Structure.ByReference {
        constructor() : super()
        constructor(struct: CameraData) : super(struct)
    }
}
