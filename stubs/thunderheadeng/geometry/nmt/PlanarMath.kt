// Stand-in for the foreign model library (thunderheadeng.geometry.nmt): the planar computations
// behind its faces (projection of a plane's points to 2D and back, polygon containment, interior
// points, triangulation), handed on to JTS.
package thunderheadeng.geometry.nmt

import javax.vecmath.Point3d
import kotlin.math.abs
import kotlin.math.sqrt
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.triangulate.ConformingDelaunayTriangulationBuilder
import org.locationtech.jts.triangulate.polygon.ConstrainedDelaunayTriangulator
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.objs.Mesh

/** Maps the points of one plane to 2D (dropping the normal's largest axis, keeping handedness) and back. */
class PlanarMath(private val plane: Plane3d) {
    private val axis: Int
    private val flipped: Boolean

    init {
        val n = doubleArrayOf(abs(plane.x), abs(plane.y), abs(plane.z))
        axis = if (n[0] >= n[1] && n[0] >= n[2]) 0 else if (n[1] >= n[2]) 1 else 2
        flipped = (if (axis == 0) plane.x else if (axis == 1) plane.y else plane.z) < 0
    }

    fun to2D(p: Point3d): Coordinate = when (axis) {
        0 -> Coordinate(p.y, p.z)
        1 -> Coordinate(p.z, p.x)
        else -> Coordinate(p.x, p.y)
    }

    /** The point of the plane whose projection is [c] (+ 0.0: a plane through 0 gives 0, not -0). */
    fun lift(c: Coordinate): Point3d {
        val (a, b, d) = Triple(plane.x, plane.y, plane.z)
        return when (axis) {
            0 -> Point3d(-(b * c.x + d * c.y + plane.w) / a + 0.0, c.x, c.y)
            1 -> Point3d(c.y, -(a * c.y + d * c.x + plane.w) / b + 0.0, c.x)
            else -> Point3d(c.x, c.y, -(a * c.x + b * c.y + plane.w) / d + 0.0)
        }
    }

    fun ring(points: Array<Point3d>): LinearRing {
        val cs = points.map { to2D(it) }.toMutableList()
        cs.add(Coordinate(cs[0]))
        return factory.createLinearRing(cs.toTypedArray())
    }

    /** The polygon of [loops] (outer loop first, then holes) in this plane's 2D coordinates. */
    fun polygon(loops: List<Array<Point3d>>): Polygon =
        factory.createPolygon(ring(loops[0]), loops.drop(1).filter { it.size >= 3 }.map { ring(it) }.toTypedArray())

    /** The loops of a 2D polygon lifted back into the plane; [known] maps 2D coordinates to existing points. */
    fun loops(poly: Polygon, known: Map<Coordinate, Point3d>): Array<Array<Point3d>> {
        val rings = listOf(poly.exteriorRing) + (0 until poly.numInteriorRing).map { poly.getInteriorRingN(it) }
        return rings.map { r ->
            val cs = r.coordinates.dropLast(1)
            cs.map { known[Coordinate(it.x, it.y)] ?: lift(it) }.toTypedArray()
        }.toTypedArray()
    }

    /**
     * Triangles of the polygon [loops], counter-clockwise about the plane's normal. With [maxArea]
     * above zero, points on a grid inside the polygon are added so that the triangles have about
     * that area at most.
     */
    fun triangulate(loops: List<Array<Point3d>>, maxArea: Double = 0.0): Mesh {
        val known = HashMap<Coordinate, Point3d>()
        loops.forEach { l -> l.forEach { known[to2D(it)] = it } }
        val verts = ArrayList<Point3d>()
        val index = HashMap<Coordinate, Int>()
        val indices = ArrayList<Int>()
        val tris: Geometry = try {
            if (maxArea > 0) refined(polygon(loops), maxArea) else ConstrainedDelaunayTriangulator.triangulate(polygon(loops))
        } catch (e: Exception) {
            fan(loops[0])
        }
        for (i in 0 until tris.numGeometries) {
            val t = tris.getGeometryN(i).coordinates
            if (t.size < 3) continue
            var tri = listOf(t[0], t[1], t[2])
            val ccw2d = (t[1].x - t[0].x) * (t[2].y - t[0].y) - (t[1].y - t[0].y) * (t[2].x - t[0].x) > 0
            if (ccw2d == flipped) tri = tri.reversed()
            for (c in tri) {
                val key = Coordinate(c.x, c.y)
                indices.add(index.getOrPut(key) { verts.add(known[key] ?: lift(c)); verts.size - 1 })
            }
        }
        return Mesh(verts.toTypedArray(), indices.toIntArray())
    }

    /** A conforming Delaunay triangulation of [poly] with grid points of spacing for triangles of [maxArea]. */
    private fun refined(poly: Polygon, maxArea: Double): Geometry {
        val step = sqrt(4 * maxArea / sqrt(3.0))
        val env = poly.envelopeInternal
        val sites = ArrayList<Coordinate>(poly.coordinates.toList())
        var y = env.minY + step / 2
        while (y < env.maxY) {
            var x = env.minX + step / 2
            while (x < env.maxX) {
                val c = Coordinate(x, y)
                if (poly.contains(factory.createPoint(c))) sites.add(c)
                x += step
            }
            y += step
        }
        val builder = ConformingDelaunayTriangulationBuilder()
        builder.setSites(factory.createMultiPointFromCoords(sites.toTypedArray()))
        builder.setConstraints(poly)
        builder.setTolerance(1e-9)
        val all = builder.getTriangles(factory)
        val inside = (0 until all.numGeometries).map { all.getGeometryN(it) }.filter { poly.contains(it.interiorPoint) }
        return factory.createGeometryCollection(inside.toTypedArray())
    }

    private fun fan(loop: Array<Point3d>): Geometry {
        val cs = loop.map { to2D(it) }
        val tris = (1 until cs.size - 1).map {
            factory.createPolygon(arrayOf(cs[0], cs[it], cs[it + 1], Coordinate(cs[0])))
        }
        return factory.createGeometryCollection(tris.toTypedArray())
    }

    companion object {
        val factory = GeometryFactory()

        @JvmStatic
        fun triangulate(loops: List<Array<Point3d>>, plane: Plane3d, maxArea: Double = 0.0): Mesh =
            PlanarMath(plane).triangulate(loops, maxArea)
    }
}
