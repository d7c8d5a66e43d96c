/*
 * Gives each boundary blank type an integer code: GAS is 1 and SOLID is 0.
 */
package com.jalnevia.smvLib.data

enum class BoundaryBlankType(val cMacro:Int) {
    GAS(1),
    SOLID(0)

    ;
}
