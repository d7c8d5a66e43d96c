package com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.AssimpShape
import com.jalnevia.zxapp.model.entity.geometry.IfcShape
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import java.util.function.Predicate
import javax.vecmath.Point3d
import javax.vecmath.Vector3d
import kotlin.math.abs
import kotlin.math.acos
import merlin.geom.ModelConstrictor
import thunderheadeng.geometry.AABox
import thunderheadeng.geometry.AABoxTest
import thunderheadeng.geometry.Inter3D
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.nmt.Edge
import thunderheadeng.geometry.nmt.EdgeUse
import thunderheadeng.geometry.nmt.Face
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.nmt.PlanarMath
import thunderheadeng.geometry.objs.IPolygon
import thunderheadeng.geometry.search.CollResult
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Polygon

/**
 * Extracts the floor under a picked point from imported 3D models (assimp and IFC shapes): the
 * walkable triangles (slope up to [maxSlope] radians, at least [headHeight] of free space above)
 * joined to the picked one (gaps up to [gapTolerance]) give the floor outline at the picked face's height,
 * which becomes a room as in [ExtractFloor2D].
 */
class ExtractFloor3D(
    val domain: Domain,
    val pickLoc: Point3d,
    val hitGeom: ImportGeom?,
    val maxSlope: Double,
    val headHeight: Double,
    val gapTolerance: Double,
) {

    /** Extracts the floor from all visible imported 3D geometry within a head height of the picked level. */
    fun extractFloor() {
        val locator = Locator(ImportGeom::class.java, Predicate { it is AssimpShape || it is IfcShape })
        locator.reset(
            AABox(
                -Double.MAX_VALUE, -Double.MAX_VALUE, pickLoc.z - headHeight,
                Double.MAX_VALUE, Double.MAX_VALUE, pickLoc.z + headHeight
            )
        )
        FUtils.findGeometry(domain, locator.test, locator.result)
        val f = extract(locator.getResult_2().toList()) ?: return
        addFloorRoom(domain, pickLoc, f)
    }

    /** Extracts the floor from the triangles of the hit geometry alone. */
    fun extractSingleNodeFloor() {
        val geom = hitGeom ?: return
        val f = extract(listOf(geom)) ?: return
        addFloorRoom(domain, pickLoc, f)
    }

    /**
     * The floor outline, or null (with the reason printed) when the picked triangle is missing, too
     * steep or has too little head room.
     */
    private fun extract(geoms: List<ImportGeom>): Face? {
        val faces = geoms.flatMap { geom ->
            FUtils.getImportGeomFaces(geom).mapIndexed { i, t -> GeomFace(geom, t.toPoly(0.0), i) }
        }
        return try {
            outline(connectedFloor(faces))
        } catch (ex: ExtractException) {
            println(ex.message)
            null
        }
    }

    /** The walkable triangles reached from the picked one through shared points or gaps up to the tolerance. */
    private fun connectedFloor(faces: List<GeomFace>): List<GeomFace> {
        val start = faces
            .filter { zOver(it, pickLoc.x, pickLoc.y) != null }
            .minByOrNull { abs(zOver(it, pickLoc.x, pickLoc.y)!! - pickLoc.z) }
            ?: throw ExtractException(ExtractException.Type.FAILED)
        if (!isWalkable(start)) throw ExtractException(ExtractException.Type.INVALIDSLOPE)
        if (!hasHeadRoom(start, pickLoc.x, pickLoc.y, faces)) throw ExtractException(ExtractException.Type.NOT_ENOUGH_HEAD_ROOM)

        val bounds = faces.associateWith { f -> AABox().also { b -> points(f).forEach { b.add(it) } } }
        val gap = maxOf(gapTolerance, 1e-6)
        val open = faces.filter { it != start && isWalkable(it) }.toMutableSet()
        val found = mutableListOf(start)
        var i = 0
        // Breadth-first: each found triangle takes in the open ones that touch it, and a triangle
        // without head room over its centre is dropped when it is first reached.
        while (i < found.size) {
            val f = found[i++]
            val near = open.filter { bounds[f]!!.intersects(bounds[it]!!, gap) && distance(f, it) <= gap }
            open.removeAll(near.toSet())
            for (n in near) {
                val c = centre(n)
                if (hasHeadRoom(n, c.x, c.y, faces)) found.add(n)
            }
        }
        return found
    }

    /** The union of the triangles seen from above, gaps up to the tolerance closed, as a face at the picked face's height. */
    private fun outline(floor: List<GeomFace>): Face {
        // the picked triangle (the first) under the picked point: the pick itself can lie a little off it
        val plane = Plane3d(0.0, 0.0, 1.0, -zOver(floor[0], pickLoc.x, pickLoc.y)!!)
        val pm = PlanarMath(plane)
        val polys = floor.map { pm.polygon(listOf(points(it))) }.filter { it.isValid && it.area > 0 }
        if (polys.isEmpty()) throw ExtractException(ExtractException.Type.FAILED)
        var union: Geometry = PlanarMath.factory.buildGeometry(polys).union()
        if (gapTolerance > 0) union = union.buffer(gapTolerance / 2).buffer(-gapTolerance / 2)
        val pick = PlanarMath.factory.createPoint(pm.to2D(pickLoc))
        val parts = (0 until union.numGeometries).map { union.getGeometryN(it) }.filterIsInstance<Polygon>()
        val poly = parts.firstOrNull { it.covers(pick) } ?: parts.minByOrNull { it.distance(pick) }
            ?: throw ExtractException(ExtractException.Type.FAILED)
        val model = Model()
        model.addPolygonFace(plane, pm.loops(poly, emptyMap()), intArrayOf(0), emptyList(), emptyList())
        return model.faces.firstOrNull() ?: throw ExtractException(ExtractException.Type.FAILED)
    }

    private fun points(f: GeomFace): Array<Point3d> = f.face.loops[0]

    private fun centre(f: GeomFace): Point3d {
        val (a, b, c) = points(f)
        return Point3d((a.x + b.x + c.x) / 3, (a.y + b.y + c.y) / 3, (a.z + b.z + c.z) / 3)
    }

    /** The triangle's normal, turned to point up (zero for a degenerate triangle). */
    private fun upNormal(f: GeomFace): Vector3d {
        val (a, b, c) = points(f)
        val n = Vector3d()
        n.cross(Vector3d(b.x - a.x, b.y - a.y, b.z - a.z), Vector3d(c.x - a.x, c.y - a.y, c.z - a.z))
        if (n.z < 0) n.negate()
        return n
    }

    /** Whether the triangle, whichever way it is wound, slopes no more than the maximum slope. */
    private fun isWalkable(f: GeomFace): Boolean {
        val n = upNormal(f)
        val len = n.length()
        return len > 0 && acos((n.z / len).coerceIn(-1.0, 1.0)) <= maxSlope
    }

    /** The height of the triangle over (x, y), or null when (x, y) lies outside it seen from above. */
    private fun zOver(f: GeomFace, x: Double, y: Double): Double? {
        val (a, b, c) = points(f)
        val d = (b.y - c.y) * (a.x - c.x) + (c.x - b.x) * (a.y - c.y)
        if (abs(d) < 1e-12) return null
        val l1 = ((b.y - c.y) * (x - c.x) + (c.x - b.x) * (y - c.y)) / d
        val l2 = ((c.y - a.y) * (x - c.x) + (a.x - c.x) * (y - c.y)) / d
        val l3 = 1 - l1 - l2
        if (l1 < -1e-9 || l2 < -1e-9 || l3 < -1e-9) return null
        return l1 * a.z + l2 * b.z + l3 * c.z
    }

    /** Whether no triangle above [floor] at (x, y) comes lower than the head height over it. */
    private fun hasHeadRoom(floor: GeomFace, x: Double, y: Double, faces: List<GeomFace>): Boolean {
        val z = zOver(floor, x, y) ?: return true
        return faces.none { other ->
            val h = if (other == floor) null else zOver(other, x, y)
            h != null && h - z > 1e-6 && h - z < headHeight
        }
    }

    /** The smallest distance from a corner of one triangle to an edge of the other. */
    private fun distance(f1: GeomFace, f2: GeomFace): Double {
        fun cornerToEdges(a: Array<Point3d>, b: Array<Point3d>) = a.minOf { p ->
            b.indices.minOf { i -> Inter3D.nearestPointOnLineSeg(b[i], b[(i + 1) % b.size], p).distance(p) }
        }
        return minOf(cornerToEdges(points(f1), points(f2)), cornerToEdges(points(f2), points(f1)))
    }

    private class ExtractException(val type: Type) : Exception(type.toString()) {
        enum class Type {
            INVALIDSLOPE, NOT_ENOUGH_HEAD_ROOM, FAILED;

            override fun toString(): String {
                return when (this) {
                    INVALIDSLOPE -> "The slope of the chosen face exceeds the maximum allowable slope."
                    NOT_ENOUGH_HEAD_ROOM -> "There is insufficient head room at the chosen location."
                    FAILED -> "A room cannot be extracted from the chosen location."
                }
            }
        }
    }

    private class FaceExtraction(private val geomGroupidMap: Map<ImportGeom, Int>, private val model: Model) {
        /**
         * Null when the geometry has no group id in the map; an id that is present is looked up in
         * the model.
         */
        fun getGroup(geom: ImportGeom): Model.Group? = geomGroupidMap[geom]?.let {
            model.getGroup(it)
        }
    }

    /**
     * A simple structure that associates a model face with whether or not its face
     * orientation results in a positive up normal.
     */
    private class FaceUse(val face: Face, val positive: Boolean) {
        /**
         * For a face whose orientation does not give a positive up normal, the edge use is flipped
         * so edges read as if the face pointed up; otherwise the global edge use is returned as
         * is.
         */
        fun localEu(globalEu: EdgeUse): EdgeUse = if (!positive) EdgeUse(globalEu.edge, !globalEu.orient) else globalEu
    }

    /**
     * A convenience structure that bundles together a model geometry along with one of its
     * component faces and the index of that face. When added to a collection, the face of that
     * geometry can be uniquely identified.
     */
    private class GeomFace(val geom: ImportGeom, val face: IPolygon, val faceix: Int) {
        override fun hashCode(): Int {
            // Identity hash of the geometry plus the face index, so two faces of one geometry get
            // different buckets; equals compares the geometry with == and the index, and ignores
            // the face polygon.
            return System.identityHashCode(geom) + faceix
        }

        override fun equals(other: Any?): Boolean {
            if (other !is GeomFace) return false
            return geom == other.geom && faceix == other.faceix
        }
    }

    private class Locator<T : ImportGeom>(clazz: Class<T>, filter: Predicate<T>) {
        val TOL = 1e-6
        var test = AABoxTest(AABox(), TOL)
        val result: CollResult<ImportGeom, T> = CollResult<ImportGeom, T>(clazz, filter)
        fun reset(testBox: AABox) {
            // The test box is replaced and the previous hits cleared, so each search starts empty
            // and uses the same 1e-6 tolerance.
            test = AABoxTest(testBox, TOL)
            result.coll.clear()
        }

        // The geometries collected by the last search
        fun getResult_2(): Collection<T> = result.coll
    }

    private enum class PlaneCat {
        PLANE_ABOVE, PLANE_BELOW, PLANE_INTERSECTING, PLANE_ALIGNED
    }

    internal class CloseCapsClassifier : ModelConstrictor.IEdgeClassifier {
        override fun isBoundary(edge: Edge): Boolean {
            // Edges in group 1 count as boundary, and every other edge is internal, so each edge
            // falls in exactly one class.
            return edge.partOfGroup(1)
        }

        override fun isInternal(edge: Edge): Boolean {
            return !edge.partOfGroup(1)
        }

        override fun canSplit(edge: Edge): Boolean {
            // Every edge may be split, but only boundary edges are split targets.
            return true
        }

        override fun isSplitTarget(edge: Edge): Boolean {
            return isBoundary(edge)
        }
    }

}
