/*
 * A native two-field record that pairs a label pointer with a float pointer. It is wrapped for JNA
 * like the other structures: bind it with the pointer constructor, which reads the memory, or
 * share memory through the copy constructor.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference

import kotlin.jvm.JvmField

open class MatlData : Structure {
    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }
    constructor(struct: MatlData): this(struct.pointer, 0)

    @JvmField var matllabel: String = ""
    /**
     * A single float pointer slot; how many floats it addresses is not recorded here.
     */
    @JvmField var color: FloatByReference = FloatByReference()

    override fun getFieldOrder(): List<String> {
        val FIELDS: MutableList<String> = ArrayList()
        FIELDS.add("matllabel")
        FIELDS.add("color")
        return FIELDS
    }
    class ByReference : MatlData, Structure.ByReference {
        constructor() : super()
        constructor(struct: MatlData) : super(struct.pointer, 0)
    }

    class ByValue : MatlData, Structure.ByValue {
        constructor() : super()
        constructor(struct: MatlData) : super(struct.pointer, 0)
    }
}
