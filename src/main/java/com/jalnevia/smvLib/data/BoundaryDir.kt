/*
 * Signed axis codes: X, Y and Z map to 1 to 3, their negated directions to -1 to -3, and UNKONWN
 * to 0.
 */
package com.jalnevia.smvLib.data

enum class BoundaryDir(val cMacro:Int) {
    UNKONWN(0),
    XDIR(1),
    YDIR(2),
    ZDIR(3),
    XDIRNEG(-1),
    YDIRNEG(-2),
    ZDIRNEG(-3),
}
