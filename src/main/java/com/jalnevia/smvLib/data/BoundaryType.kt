/*
 * Enumerates wall positions, each paired with a fixed integer code from zero to six.
 */
package com.jalnevia.smvLib.data

enum class BoundaryType (val cMacro: Int) {
    INTERIORwall(0),
    FRONTwall(1),
    BACKwall(2),
    LEFTwall(3),
    RIGHTwall(4),
    UPwall(5),
    DOWNwall(6),
}
