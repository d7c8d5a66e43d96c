/*
 * Kinds of patch, each paired with an integer code from 0 through 3 in cMacro.
 */
package com.jalnevia.smvLib.data

enum class PatchType(val cMacro: Int) {
    PATCH_STRUCTURED_NODE_CENTER(0),
    PATCH_STRUCTURED_CELL_CENTER(1),
    PATCH_GEOMETRY_BOUNDARY(2),
    PATCH_GEOMETRY_SLICE(3),
}
