package com.jalnevia.smvLib.data

/**
 * Type of slice patch in a bnd file.
 *
 * @property cMacro Using for c program.
 */
enum class SliceType(val cMacro: Int) {
    /**
     * Values skip 3; the gap must be kept to match the C side.
     */
    SLICE_NODE_CENTER(1),
    SLICE_CELL_CENTER(2),
    SLICE_TERRAIN(4),
    SLICE_FACE_CENTER(5),
    SLICE_GEOM(6);
}
