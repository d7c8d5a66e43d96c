/*
 * Mirrors a native structure through JNA in getFieldOrder's sequence. Most members are addresses:
 * six FloatByReference fields, a TextureData reference and three raw pointers. Four ints and five
 * floats sit between them. An instance either allocates its own memory or views native memory
 * through the pointer constructor, which reads it immediately.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference

open class TerrainData: Structure {
    @JvmField
    var file: Pointer? = Pointer.NULL
    @JvmField
    var defined: Int = 0
    /**
     * A ByReference field, so only the TextureData's address is stored here.
     */
    @JvmField
    var ter_texture: TextureData.ByReference = TextureData.ByReference()
    @JvmField
    var ibar: Int = 0
    @JvmField
    var jbar: Int = 0
    @JvmField
    var xmin: Float = 0f
    @JvmField
    var xmax: Float = 0f
    @JvmField
    var ymin: Float = 0f
    @JvmField
    var ymax: Float = 0f
    @JvmField
    var zmin_cutoff: Float = 0f
    /**
     * Each FloatByReference holds one address, so the layout does not fix how many floats lie
     * behind it.
     */
    @JvmField
    var xplt: FloatByReference = FloatByReference()
    @JvmField
    var yplt: FloatByReference = FloatByReference()
    @JvmField
    var zcell: FloatByReference = FloatByReference()
    @JvmField
    var znode: FloatByReference = FloatByReference()
    @JvmField
    var znode_scaled: FloatByReference = FloatByReference()
    @JvmField
    var znode_offset: FloatByReference = FloatByReference()
    @JvmField
    var nvalues: Int = 0
    @JvmField
    var uc_znormal: Pointer? = Pointer.NULL
    @JvmField
    var terrain_mesh: Pointer? = Pointer.NULL

    constructor() : super()

    /**
     * Reads right after attaching, so the fields are a snapshot of native memory at that moment.
     */
    constructor(pointer: Pointer?, offset: Int) : super() {
        useMemory(pointer, offset)
        read()
    }

    constructor(struct: TerrainData) : this(struct.pointer, 0)

    /**
     * Order must match the native declaration, because each entry's position decides its offset.
     */
    override fun getFieldOrder(): List<String>? {
        val list: MutableList<String> = ArrayList()
        list.add("file")
        list.add("defined")
        list.add("ter_texture")
        list.add("ibar")
        list.add("jbar")
        list.add("xmin")
        list.add("xmax")
        list.add("ymin")
        list.add("ymax")
        list.add("zmin_cutoff")
        list.add("xplt")
        list.add("yplt")
        list.add("zcell")
        list.add("znode")
        list.add("znode_scaled")
        list.add("znode_offset")
        list.add("nvalues")
        list.add("uc_znormal")
        list.add("terrain_mesh")
        return list
    }

    class ByReference: TerrainData, Structure.ByReference {
        constructor() : super()
        constructor(struct: TerrainData) : super(struct.pointer, 0)
    }

    class ByValue: TerrainData, Structure.ByValue {
        constructor() : super()
        constructor(struct: TerrainData) : super(struct.pointer, 0)
    }
}
