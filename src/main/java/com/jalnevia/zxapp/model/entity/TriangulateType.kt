/*
 * Chooses the triangulation passed to getTriangles: None, an area, or a minimum angle with a
 * maximum edge length.
 */
package com.jalnevia.zxapp.model.entity

sealed class TriangulateType {
    object None : TriangulateType()
    class Area(val area: Double) : TriangulateType()
    class MaxLength(val minAngleDeg: Double, val maxEdgeLength: Double) : TriangulateType()
}
