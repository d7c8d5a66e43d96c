/*
 * Reads a native record of nine consecutive ints, 36 bytes in all, through JNA. An instance can
 * own fresh memory or attach to existing native memory through the copy or pointer/offset
 * constructors. Those two constructors read the fields immediately.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

import kotlin.jvm.JvmField

@FieldOrder(
    "dir",
    "boundaryType",
    "pi1",
    "pi2",
    "pj1",
    "pj2",
    "pk1",
    "pk2",
    "nframesize",
)
open class BoundaryPatch : Structure {
    @JvmField
    var dir: Int = 0

    @JvmField
    var boundaryType: Int = 0

    @JvmField
    var pi1: Int = 0

    @JvmField
    var pi2: Int = 0

    @JvmField
    var pj1: Int = 0

    @JvmField
    var pj2: Int = 0

    @JvmField
    var pk1: Int = 0

    @JvmField
    var pk2: Int = 0

    @JvmField
    var nframesize: Int = 0

    constructor()

    constructor(struct: BoundaryPatch) {
        useMemory(struct.pointer)
        read()
    }

    constructor(pointer: Pointer?, offset: Int) {
        useMemory(pointer, offset)
        read()
    }

    class ByReference : BoundaryPatch, Structure.ByReference {
        constructor() : super()

        /**
         * Passes the source's pointer with offset 0, so the new object views and reads the same
         * bytes rather than copying them.
         */
        constructor(struct: BoundaryPatch) : super(struct.pointer, 0)
    }

    class ByValue : BoundaryPatch, Structure.ByValue {
        constructor() : super()

        constructor(struct: BoundaryPatch) : super(struct.pointer, 0)
    }
}
