/*
 * Describes a room's geometry through a shared RoomGeomInfo. Implementers supply triangulation,
 * point projection and door-culled borders. The default methods derive plain borders from
 * geometryInfo.boundary() and test box overlap. The Line and Edge getAABB extensions build a box
 * by widening cloned starting bounds with both endpoints.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toVector3f

interface IRoom {

    fun getBorderInfoCullDoor() : List<Line>

    /**
     * Converts each boundary segment of geometryInfo to a float Line, with no door handling.
     */
    fun getBorderInfoWithoutCullDoor() : List<Line> {
        return geometryInfo.boundary().map {
            Line(
                p0 = it.p0.toVector3f(),
                p1 = it.p1.toVector3f()
            )
        }
    }

    /**
     * get the triangulate data of the room interior.
     *
     */
    fun getTriangles(triangulateType: TriangulateType): List<Triangle>

    fun getProjectPoint(loc: Vector3f): Vector3f?

    fun Line.getAABB(): AABB {
        val min = Vector3f.MIN_INIT.clone()
        val max = Vector3f.MAX_INIT.clone()
        calculateMinAndMax(min, max, p0)
        calculateMinAndMax(min, max, p1)

        return AABB(min, max)

    }

    fun Edge.getAABB(): AABB {
        val min = Vector3f.MIN_INIT.clone()
        val max = Vector3f.MAX_INIT.clone()
        calculateMinAndMax(min, max, p0.vec)
        calculateMinAndMax(min, max, p1.vec)

        return AABB(min, max)
    }

    var geometryInfo: RoomGeomInfo

    /**
     * Tests boxes after growing this room's box by the tolerances on every side. Example: a max.x
     * of 1.0 grows to 1.00005, so another box starting at x 1.00004 still overlaps.
     */
    fun isOverlap(geomInfo: RoomGeomInfo, xTolerance: Float = 5e-5f, yTolerance: Float= 5e-5f, zTolerance: Float = 5e-5f): Boolean {
        val min = geometryInfo.min.toVector3f() - (Vector3f(xTolerance, yTolerance, zTolerance))
        val max = geometryInfo.max.toVector3f()  + (Vector3f(xTolerance, yTolerance, zTolerance))
        val geomMin = geomInfo.min.toVector3f()
        val geomMax = geomInfo.max.toVector3f()
        return !(min.x > geomMax.x
                || min.y > geomMax.y
                || min.z > geomMax.z
                || max.x < geomMin.x
                || max.y < geomMin.y
                || max.z < geomMin.z)
    }
}
