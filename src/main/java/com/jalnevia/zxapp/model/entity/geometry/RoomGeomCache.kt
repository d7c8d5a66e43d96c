/*
 * Holds one room's cached geometry: triangles, edges, JTS polygons, boundary edges and two
 * id-keyed maps of points and vectors. It computes nothing itself.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import javax.vecmath.Point3d
import org.locationtech.jts.geom.Polygon

class RoomGeomCache {
    var boundaryCullDoor = mutableListOf<Edge>()
    var triangles = mutableListOf<Triangle>()
    var edges = mutableListOf<Edge>()
    var jtsPolygons = mutableListOf<Polygon>()

    var vId2pMap = mutableMapOf<Int, Point3d>()
    val id2vMap = mutableMapOf<Int, Vector3f>()
}
