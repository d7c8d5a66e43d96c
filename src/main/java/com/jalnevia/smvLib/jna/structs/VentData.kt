/*
 * Mirrors a native vent record so JNA can read or write it in place: flags and ids, several sets
 * of extents, index bounds, show and hide time data, color settings and surface pointers. The
 * order in getFieldOrder sets each field's place. The Kotlin type sets its size: Int and Float
 * take four bytes, while Pointer and the ByReference types take one native pointer. Arrays are
 * stored inline at their declared length. The pointer constructor views existing memory and reads
 * it.
 */
package com.jalnevia.smvLib.jna.structs

import com.sun.jna.Pointer
import com.sun.jna.Structure
import com.sun.jna.ptr.FloatByReference
import com.sun.jna.ptr.IntByReference
import kotlin.jvm.JvmField

open class VentData : Structure {
    @JvmField
    var type = 0

    @JvmField
    var dummy = 0

    /**
     * A native pointer sits between two ints, so its offset depends on pointer size and JNA's
     * alignment padding.
     */
    @JvmField
    var dummyptr: Pointer? = null

    @JvmField
    var hideboundary = 0

    @JvmField
    var dir = 0

    @JvmField
    var dir2 = 0

    @JvmField
    var vent_id = 0

    @JvmField
    var useventcolor = 0

    @JvmField
    var isOpenvent = 0 // used to flag dummy vents to indicate a circular/round open (hole in the wall)

    @JvmField
    var isMirrorvent = 0 // used to flag vents that are mirror image

    /**
     * These six floats precede the working extents, and reordering either group shifts every later
     * offset.
     */
    @JvmField
    var xvent1_orig = 0f

    @JvmField
    var xvent2_orig = 0f

    @JvmField
    var yvent1_orig = 0f

    @JvmField
    var yvent2_orig = 0f

    @JvmField
    var zvent1_orig = 0f

    @JvmField
    var zvent2_orig = 0f

    /* +6 for offsets for CFAST vents */
    @JvmField
    var xvent1 = 0f

    @JvmField
    var xvent2 = 0f

    @JvmField
    var yvent1 = 0f

    @JvmField
    var yvent2 = 0f

    @JvmField
    var zvent1 = 0f

    @JvmField
    var zvent2 = 0f

    @JvmField
    var xmin = 0f

    @JvmField
    var xmax = 0f

    @JvmField
    var ymin = 0f

    @JvmField
    var ymax = 0f

    @JvmField
    var zmin = 0f

    @JvmField
    var zmax = 0f

    /**
     * Six ints follow the six float bounds directly, and changing any of them away from Int or
     * Float changes the offsets that come after them.
     */
    @JvmField
    var imin = 0

    @JvmField
    var imax = 0

    @JvmField
    var jmin = 0

    @JvmField
    var jmax = 0

    @JvmField
    var kmin = 0

    @JvmField
    var kmax = 0

    /* +6 for offsets for CFAST vents for plotting only */
    @JvmField
    var xvent1plot = 0f

    @JvmField
    var xvent2plot = 0f

    @JvmField
    var yvent1plot = 0f

    @JvmField
    var yvent2plot = 0f

    @JvmField
    var zvent1plot = 0f

    @JvmField
    var zvent2plot = 0f

    /**
     * Laid out as one pointer to a float, not as an inline float, and the same holds for the other
     * ByReference fields here.
     */
    @JvmField
    var showtime = FloatByReference()

    @JvmField
    var showtimelist = IntByReference()

    @JvmField
    var showhide : Pointer?= Pointer.NULL

    @JvmField
    var nshowtime = 0

    /* color controls */
    @JvmField
    var color = FloatByReference()

    @JvmField
    var color_bak = FloatByReference()
    @JvmField
    var transparent = 0

    @JvmField
    var colorindex = 0

    @JvmField
    var usecolorindex = 0

    /* surface properties */
    @JvmField
    var surf : Array<Pointer?> = arrayOfNulls(1)

    @JvmField
    var textureinfo : Array<Pointer?> = arrayOfNulls(1)

    @JvmField
    var texture_origin: FloatArray = FloatArray(3)

    @JvmField
    var linewidth  = FloatByReference()

    /**
     * The loop covers index 0, the only slot of surf and textureinfo.
     */
    constructor() : super() {
        for (i in 0..0) {
            surf[i] = Pointer.NULL
            textureinfo[i] = Pointer.NULL
        }
    }

    /**
     * The struct constructor views and reads the given struct's memory at offset 0 rather than
     * copying it.
     */
    class ByValue: VentData,Structure.ByValue{
        constructor(): super()
        constructor(struct: VentData) : super(struct.pointer,0)
    }

    class ByReference: VentData,Structure.ByReference{
        constructor(): super()
        constructor(struct: VentData) : super(struct.pointer,0)
    }

    constructor(pointer: Pointer?, read: Int) : this() {
        useMemory(pointer, read)
        read()
    }

    constructor(struct: VentData)
            : this(struct.pointer, 0)

    override fun getFieldOrder(): List<String>?  {
        val field: MutableList<String> = ArrayList()
        field.add("type")
        field.add("dummy")
        field.add("dummyptr")
        field.add("hideboundary")
        field.add("dir")
        field.add("dir2")
        field.add("vent_id")
        field.add("useventcolor")
        field.add("isOpenvent")
        field.add("isMirrorvent")
        field.add("xvent1_orig")
        field.add("xvent2_orig")
        field.add("yvent1_orig")
        field.add("yvent2_orig")
        field.add("zvent1_orig")
        field.add("zvent2_orig")
        field.add("xvent1")
        field.add("xvent2")
        field.add("yvent1")
        field.add("yvent2")
        field.add("zvent1")
        field.add("zvent2")
        field.add("xmin")
        field.add("xmax")
        field.add("ymin")
        field.add("ymax")
        field.add("zmin")
        field.add("zmax")
        field.add("imin")
        field.add("imax")
        field.add("jmin")
        field.add("jmax")
        field.add("kmin")
        field.add("kmax")
        field.add("xvent1plot")
        field.add("xvent2plot")
        field.add("yvent1plot")
        field.add("yvent2plot")
        field.add("zvent1plot")
        field.add("zvent2plot")
        field.add("showtime")
        field.add("showtimelist")
        field.add("showhide")
        field.add("nshowtime")
        field.add("color")
        field.add("color_bak")
        field.add("transparent")
        field.add("colorindex")
        field.add("usecolorindex")
        field.add("surf")
        field.add("textureinfo")
        field.add("texture_origin")
        field.add("linewidth")
        return field
    }
}
