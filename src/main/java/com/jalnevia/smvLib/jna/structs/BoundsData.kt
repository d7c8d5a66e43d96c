/*
 * Mirrors a native bounds record through JNA: chop limits, dialog and data value ranges, contour
 * settings, colour labels and a 256-entry level table. Inline array sizes set the layout, so
 * colorlabels takes 132 bytes, colorvalues 48 and levels256 1024 before the final label pointer.
 * The constructors either allocate fresh memory or read existing native memory.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.Structure.FieldOrder

import kotlin.jvm.JvmField

@FieldOrder(
    "shortlabel",
    "dlg_setvalmin",
    "dlg_setvalmax",
    "setchopmin",
    "setchopmax",
    "chopmin",
    "chopmax",
    "dlg_valmin",
    "dlg_valmax",
    "data_valmin",
    "data_valmax",
    "dlg_global_valmin",
    "dlg_global_valmax",
    "line_contour_min",
    "line_contour_max",
    "line_contour_num",
    "colorlabels",
    "colorvalues",
    "levels256",
    "label",
)
open class BoundsData : Structure {
    /**
     * Holds only a native address, which may be NULL, so callers check for null before reading
     * text through it.
     */
    @JvmField
    var shortlabel: Pointer? = Pointer.NULL

    @JvmField
    var dlg_setvalmin: Int = 0

    @JvmField
    var dlg_setvalmax: Int = 0

    @JvmField
    var setchopmin: Int = 0

    @JvmField
    var setchopmax: Int = 0

    @JvmField
    var chopmin: Float = 0f

    @JvmField
    var chopmax: Float = 0f

    @JvmField
    var dlg_valmin: Float = 0f

    @JvmField
    var dlg_valmax: Float = 0f

    @JvmField
    var data_valmin: Float = 0f

    @JvmField
    var data_valmax: Float = 0f

    @JvmField
    var dlg_global_valmin: Float = 0f

    @JvmField
    var dlg_global_valmax: Float = 0f

    @JvmField
    var line_contour_min: Float = 0f

    @JvmField
    var line_contour_max: Float = 0f

    @JvmField
    var line_contour_num: Int = 0

    /**
     * read() copies these bytes inline; nothing here decodes them, so callers slice and decode any
     * text themselves.
     */
    @JvmField
    var colorlabels: ByteArray = ByteArray(132)

    @JvmField
    var colorvalues: FloatArray = FloatArray(12)

    @JvmField
    var levels256: FloatArray = FloatArray(256)

    @JvmField
    var label: Pointer? = Pointer.NULL

    constructor()

    /**
     * Uses the source's memory instead of allocating new memory, so both objects reflect the same
     * native bytes.
     */
    constructor(struct: BoundsData) {
        useMemory(struct.pointer)
        read()
    }

    constructor(pointer: Pointer?, offset: Int) {
        useMemory(pointer, offset)
        read()
    }

    class ByReference : BoundsData, Structure.ByReference {
        constructor() : super()

        constructor(struct: BoundsData) : super(struct.pointer, 0)
    }

    class ByValue : BoundsData, Structure.ByValue {
        constructor() : super()

        constructor(struct: BoundsData) : super(struct.pointer, 0)
    }
}
