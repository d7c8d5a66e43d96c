/*
 * Mirrors a native record of one file pointer followed by five ints, so JNA can copy it to and
 * from native memory. getFieldOrder fixes the layout. The pointer constructors wrap existing
 * memory and read it at once, and the nested ByValue and ByReference types pass the same record by
 * copy or by address.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

open class TextureData : Structure {
    @JvmField
    var file: Pointer? = Pointer.NULL /* file name */

    @JvmField
    var loaded = 0 /* 0/1 means not/already loaded */

    @JvmField
    var display = 0 /* 0/1 means dont display/display */

    @JvmField
    var used = 0 /* 1 if used in scene, 0 otherwise */

    @JvmField
    var is_transparent = 0 /* 1 if transparent, 0 otherwise */

    @JvmField
    var name = 0

    constructor() : super()
    class ByValue: TextureData,Structure.ByValue{
        constructor(): super()
        constructor(struct: TextureData) : super(struct.pointer,0)
    }
    class ByReference: TextureData,Structure.ByReference{
        constructor(): super()
        constructor(struct: TextureData) : super(struct.pointer,0)
    }

    /**
     * Binds this object to pointer at byte offset read without allocating, then read() fills every
     * field from that memory.
     */
    constructor(pointer: Pointer?, read: Int) : this() {
        useMemory(pointer, read)
        read()
    }
    constructor(struct: TextureData) : this(struct.pointer, 0)

    override fun getFieldOrder(): List<String>?  {
        val field: MutableList<String> = ArrayList()
        field.add("file")
        field.add("loaded")
        field.add("display")
        field.add("used")
        field.add("is_transparent")
        field.add("name")
        return field
    }
}
