package com.jalnevia.smvLib.data

/**
 * Direction of slice node.
 *
 * @property cMacro Using for c program.
 */
enum class SliceDir(val cMacro: Int) {
    /**
     * Numbering starts at 1, and C code depends on these values.
     */
    XDIR(1),
    YDIR(2),
    ZDIR(3);
}
