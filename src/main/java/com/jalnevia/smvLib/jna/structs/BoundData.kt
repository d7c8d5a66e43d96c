/*
 * Maps a native record of four floats and an int flag onto a JNA Structure. Like the other
 * structs, it can own fresh memory, share another instance's memory, or view a pointer plus
 * offset.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

import kotlin.jvm.JvmField

@FieldOrder(
    "percentile_min",
    "percentile_max",
    "global_min",
    "global_max",
    "defined",
)
open class BoundData : Structure {
    @JvmField
    var percentile_min: Float = 0f

    @JvmField
    var percentile_max: Float = 0f

    @JvmField
    var global_min: Float = 0f

    @JvmField
    var global_max: Float = 0f

    /**
     * Comes last in FieldOrder, after the four floats, so on common platforms the record is 20
     * bytes.
     */
    @JvmField
    var defined: Int = 0

    constructor()

    constructor(struct: BoundData) {
        useMemory(struct.pointer)
        read()
    }

    constructor(pointer: Pointer?, offset: Int) {
        useMemory(pointer, offset)
        read()
    }

    class ByReference : BoundData, Structure.ByReference {
        constructor() : super()

        constructor(struct: BoundData) : super(struct.pointer, 0)
    }

    class ByValue : BoundData, Structure.ByValue {
        constructor() : super()

        constructor(struct: BoundData) : super(struct.pointer, 0)
    }
}
