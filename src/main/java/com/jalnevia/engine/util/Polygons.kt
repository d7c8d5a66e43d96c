/*
 * Turns screen points into JTS coordinates and returns their convex hull, so the list never holds
 * more than one geometry.
 */
package com.jalnevia.engine.util

import com.jalnevia.engine.math.Vector2f
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory

/**
 * The screen area a point set covers, as JTS geometries: the convex hull of the points (a polygon,
 * or a line or point when they do not span an area); no points give an empty list.
 */
fun createPolygons(points: List<Vector2f>): List<Geometry> {
    if (points.isEmpty()) {
        return emptyList()
    }
    val coordinates = points.map { Coordinate(it.x.toDouble(), it.y.toDouble()) }.toTypedArray()
    // Each call makes a new GeometryFactory with JTS's default floating precision.
    return listOf(GeometryFactory().createMultiPointFromCoords(coordinates).convexHull())
}
