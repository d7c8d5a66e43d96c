// Stand-in for the foreign model library's geometric objects (thunderheadeng.geometry.objs), which
// no registry serves: primitives (triangles, quads, polygons with holes, line segments, boxes),
// triangle and line meshes, and the helpers that explode and triangulate them. Polygon
// triangulation is real (JTS constrained Delaunay on the polygon's plane).
package thunderheadeng.geometry.objs

import java.io.Serializable
import javax.vecmath.Point3d
import thunderheadeng.geometry.LineSeg3D
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.nmt.PlanarMath
import thunderheadeng.util.Duple

/** Any geometry; composite ones explode into simpler parts. */
interface IGeom : Serializable {
    fun canExplode(): Boolean = false

    fun explode(options: List<Any>): List<IGeom> = emptyList()

    /** The number of primitives this geometry holds that match [primTypes] (1: faces, 2: curves). */
    fun getNumPrims(primTypes: Int): Int = when {
        this is IFace -> if (primTypes and 1 != 0) 1 else 0
        this is ICurve -> if (primTypes and 2 != 0) 1 else 0
        canExplode() -> explode(emptyList()).sumOf { it.getNumPrims(primTypes) }
        else -> 0
    }
}

interface IPrimitive : IGeom

interface IFace : IPrimitive {
    /** Triangles of the face, counter-clockwise about its plane's normal. */
    fun triangulate(tol: Double): Mesh

    /** Triangles of the face and whether they are counter-clockwise ([ccw] asks for that order). */
    fun triangulate(tol: Double, ccw: Boolean): Duple<Mesh, Boolean> = Duple(triangulate(tol), true)
}

interface IPlanarFace : IFace {
    fun getPlane(ccw: Boolean): Plane3d

    fun toPoly(tol: Double): IPolygon
}

/** A planar polygon: its first loop is the outer boundary, the others are holes. */
interface IPolygon : IPlanarFace {
    val loops: Array<Array<Point3d>>
}

interface ICurve : IPrimitive {
    /** The curve as line segments: a mesh whose indices are pairs. */
    fun getSegments(precision: Double): Mesh
}

/** Vertices and indices: triples for triangle meshes, pairs for line meshes. */
class Mesh(val vertices: Array<Point3d>, val indices: IntArray) : Serializable {
    companion object {
        /** One mesh of all [meshes], indices shifted to the merged vertex array. */
        @JvmStatic
        fun merge(vararg meshes: Mesh): Mesh {
            val verts = ArrayList<Point3d>()
            val idx = ArrayList<Int>()
            for (m in meshes) {
                val offset = verts.size
                verts.addAll(m.vertices)
                m.indices.forEach { idx.add(it + offset) }
            }
            return Mesh(verts.toTypedArray(), idx.toIntArray())
        }
    }
}

class Polygon(override val loops: Array<Array<Point3d>>) : IPolygon {
    override fun getPlane(ccw: Boolean): Plane3d = Plane3d(ccw, *loops[0])
    override fun toPoly(tol: Double): IPolygon = this
    override fun triangulate(tol: Double): Mesh = PlanarMath.triangulate(loops.toList(), getPlane(true))
}

class Triangle(val p1: Point3d, val p2: Point3d, val p3: Point3d) : IPlanarFace {
    override fun getPlane(ccw: Boolean): Plane3d = Plane3d(ccw, p1, p2, p3)
    override fun toPoly(tol: Double): IPolygon = Polygon(arrayOf(arrayOf(p1, p2, p3)))
    override fun triangulate(tol: Double): Mesh = Mesh(arrayOf(p1, p2, p3), intArrayOf(0, 1, 2))
}

class Quad(val p1: Point3d, val p2: Point3d, val p3: Point3d, val p4: Point3d) : IPlanarFace {
    override fun getPlane(ccw: Boolean): Plane3d = Plane3d(ccw, p1, p2, p3, p4)
    override fun toPoly(tol: Double): IPolygon = Polygon(arrayOf(arrayOf(p1, p2, p3, p4)))
    override fun triangulate(tol: Double): Mesh = toPoly(tol).triangulate(tol)
}

class LineSeg(p1: Point3d, p2: Point3d) : LineSeg3D(p1, p2), ICurve {
    override fun getSegments(precision: Double): Mesh = Mesh(arrayOf(Point3d(p1), Point3d(p2)), intArrayOf(0, 1))
}

/** An axis-aligned box solid; it explodes into its six faces. */
class AABoxGeom(min: Point3d, max: Point3d) : IGeom {
    val min = Point3d(min)
    val max = Point3d(max)

    override fun canExplode(): Boolean = true

    override fun explode(options: List<Any>): List<IGeom> {
        val (x0, y0, z0) = Triple(min.x, min.y, min.z)
        val (x1, y1, z1) = Triple(max.x, max.y, max.z)
        fun p(x: Double, y: Double, z: Double) = Point3d(x, y, z)
        return listOf(
            Quad(p(x0, y0, z0), p(x0, y1, z0), p(x1, y1, z0), p(x1, y0, z0)),
            Quad(p(x0, y0, z1), p(x1, y0, z1), p(x1, y1, z1), p(x0, y1, z1)),
            Quad(p(x0, y0, z0), p(x1, y0, z0), p(x1, y0, z1), p(x0, y0, z1)),
            Quad(p(x0, y1, z0), p(x0, y1, z1), p(x1, y1, z1), p(x1, y1, z0)),
            Quad(p(x0, y0, z0), p(x0, y0, z1), p(x0, y1, z1), p(x0, y1, z0)),
            Quad(p(x1, y0, z0), p(x1, y1, z0), p(x1, y1, z1), p(x1, y0, z1)),
        )
    }
}

/** A geometry made of other geometries. */
class GeomGroup(val parts: List<IGeom>) : IGeom {
    override fun canExplode(): Boolean = true
    override fun explode(options: List<Any>): List<IGeom> = parts
}

object GeomUtil {
    /** The primitives of [geom] (exploded as far as needed) that match [primTypes] (1: faces, 2: curves). */
    @JvmStatic
    fun explodeToTypes(geom: IGeom, primTypes: Int): List<IPrimitive> {
        val out = ArrayList<IPrimitive>()
        fun visit(g: IGeom) {
            val match = (primTypes and 1 != 0 && g is IFace) || (primTypes and 2 != 0 && g is ICurve)
            if (match) out.add(g as IPrimitive)
            else if (g.canExplode()) g.explode(emptyList()).forEach { visit(it) }
        }
        visit(geom)
        return out
    }
}

object PolyUtil {
    @JvmStatic
    fun newPoly(loops: Array<Array<Point3d>>): IPolygon = Polygon(loops)

    /** The loops of [poly]; when [closed] each loop repeats its first point at its end. */
    @JvmStatic
    fun getLoops(poly: IPolygon, closed: Boolean): List<Array<Point3d>> =
        poly.loops.map { if (closed && it.isNotEmpty()) it + it[0] else it }
}
