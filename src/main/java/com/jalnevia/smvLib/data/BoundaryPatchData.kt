/*
 * Holds one boundary patch's orientation, wall type and index ranges, with a callback that fills a
 * FloatBuffer for one frame.
 */
package com.jalnevia.smvLib.data

import java.nio.FloatBuffer

data class BoundaryPatchData (
    val dir: BoundaryDir,
    val boundaryType: BoundaryType,
    val pi1: Int, val pi2: Int,
    val pj1: Int, val pj2: Int,
    val pk1: Int, val pk2: Int,
    val frameDataSize: Int,
    val blankList: List<BoundaryBlankType>,
    val loadPatchFrameFunc: (Int, FloatBuffer) -> Boolean
)
