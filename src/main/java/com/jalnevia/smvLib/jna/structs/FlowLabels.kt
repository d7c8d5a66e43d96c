/*
 * Maps a native record of three pointer fields through JNA, using the same attach-and-read
 * constructors and ByReference and ByValue variants as the other structures here.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

open class FlowLabels : Structure {
    constructor(): super()

    constructor(pointer: Pointer?, offset: Int): super() {
        this.useMemory(pointer, offset)
        this.read()
    }

    constructor(struct: FlowLabels): this(struct.pointer, 0)

    override fun getFieldOrder(): MutableList<String>? {
        return mutableListOf("longlabel", "shortlabel", "unit")
    }

    /**
     * These are raw addresses that start null, and text behind a non-null one must be fetched
     * separately, for example with getString(0).
     */
    @JvmField var longlabel: Pointer? = Pointer.NULL
    @JvmField var shortlabel: Pointer? = Pointer.NULL
    @JvmField var unit: Pointer? = Pointer.NULL

    class ByReference: FlowLabels, Structure.ByReference {
        constructor(): super()
        constructor(struct: FlowLabels): super(struct)
    }

    class ByValue: FlowLabels, Structure.ByValue {
        constructor(): super()
        constructor(struct: FlowLabels): super(struct)
    }
}
