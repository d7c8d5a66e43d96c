// Another, bare version of class MeshData (src/main/java/.../smvLib/jna/structs/MeshData.kt) with its
// constructors only; the tree uses the MeshData with the native struct's fields. Kept here with its
// lines unchanged; no build compiles this folder.
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Declares no fields and no getFieldOrder, so it gives no layout of its own; only the
 * pointer-based constructors carry its native address.
 */
open class MeshData : Structure {
    constructor() : super()
    constructor(pointer: Pointer?, offset: Int) : this() {
        useMemory(pointer, offset)
        read()
    }
    /**
     * Aliases the other instance's memory at offset zero.
     */
    constructor(struct: MeshData): this(struct.pointer, 0)

    class ByReference : MeshData, Structure.ByReference {
        constructor() : super()
        constructor(struct: MeshData) : super(struct.pointer, 0)
    }

    class ByValue : MeshData, Structure.ByValue {
        constructor() : super()
        constructor(struct: MeshData) : super(struct.pointer, 0)
    }
}
