// Stand-in for the foreign model library's non-manifold topology (thunderheadeng.geometry.nmt), which
// no registry serves. A Model holds vertices, edges and planar faces (an outer loop and holes) that
// share vertices and edges; edges and faces carry group ids. It covers what the program's room
// geometry and floor extraction call: adding polygon faces and edges (an edge laid across a face
// splits it), merging models (overlapping coplanar faces are split and take both groups), deleting
// and merging faces, edges and vertices, transforms, bounds, areas, point location and
// triangulation. It is serialisable with Java serialisation (only java.util, javax.vecmath and its
// own classes).
package thunderheadeng.geometry.nmt

import java.io.Serializable
import javax.vecmath.Matrix3d
import javax.vecmath.Matrix4d
import javax.vecmath.Point3d
import javax.vecmath.Vector3d
import kotlin.math.abs
import kotlin.math.ceil
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.polygonize.Polygonizer
import thunderheadeng.geometry.AABox
import thunderheadeng.geometry.IParametric3D
import thunderheadeng.geometry.LineSeg3D
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.newellNormal
import thunderheadeng.geometry.objs.transform.ITransform

/** distance below which two points are one */
internal const val TOL = 1e-6

class Vertex(var loc: Point3d) : Serializable {
    val edges: MutableList<Edge> = ArrayList()

    /** the face a lone vertex lies in, if any */
    var face: Face? = null

    override fun toString(): String = "Vertex$loc"
}

class Edge(val v1: Vertex, val v2: Vertex, var groups: IntArray) : Serializable {
    /** the faces bounded by this edge, each once */
    val faces: MutableList<Face> = ArrayList()

    val curve: IParametric3D get() = LineSeg3D(v1.loc, v2.loc)

    fun partOfGroup(id: Int): Boolean = groups.contains(id)

    fun addToGroup(id: Int) {
        if (!partOfGroup(id)) groups += id
    }

    internal fun connects(a: Vertex, b: Vertex) = (v1 === a && v2 === b) || (v1 === b && v2 === a)

    override fun toString(): String = "Edge(${v1.loc} - ${v2.loc})"
}

/** An edge as a face loop runs along it: from v1 to v2 when [orient], otherwise backwards. */
class EdgeUse(val edge: Edge, val orient: Boolean) : Serializable {
    fun v1(): Vertex = if (orient) edge.v1 else edge.v2
    fun v2(): Vertex = if (orient) edge.v2 else edge.v1
}

/** A closed loop of edge uses; iterating it gives its vertices in order. */
class FaceLoop(val edges: MutableList<EdgeUse>) : Iterable<Vertex>, Serializable {
    override fun iterator(): Iterator<Vertex> = edges.map { it.v1() }.iterator()

    internal fun points(): Array<Point3d> = edges.map { it.v1().loc }.toTypedArray()
}

class Face(var plane: Plane3d, var groups: IntArray) : Serializable {
    /** the outer loop first, then the holes */
    val edgeLoops: MutableList<FaceLoop> = ArrayList()

    /** the edge uses of all loops */
    val edges: List<EdgeUse> get() = edgeLoops.flatMap { it.edges }

    fun outerLoop(): FaceLoop = edgeLoops.firstOrNull() ?: FaceLoop(ArrayList())

    val bounds: AABox
        get() = AABox().also { b -> edgeLoops.forEach { l -> l.forEach { b.add(it.loc) } } }

    /** the outer loop's area less the holes' */
    val area: Double
        get() = edgeLoops.mapIndexed { i, l -> if (i == 0) loopArea(l) else -loopArea(l) }.sum()

    private fun loopArea(loop: FaceLoop): Double = newellNormal(loop.points()).length() / 2

    /** Whether [edge] lies inside this face: its loops run along it both ways. */
    fun isInternalEdge(edge: Edge): Boolean = edges.count { it.edge === edge } > 1

    fun partOfGroup(id: Int): Boolean = groups.contains(id)

    internal fun loopPoints(): List<Array<Point3d>> = edgeLoops.map { it.points() }

    internal fun polygon(pm: PlanarMath = PlanarMath(plane)): Polygon = pm.polygon(loopPoints())

    /** How a face's triangulation may be refined (maximum triangle area, minimum angle). */
    class RefinementOptions(val maxArea: Double, val flags: Int, val minAngleDeg: Double = 0.0) : Serializable {
        constructor(minAngleDeg: Double) : this(0.0, 0, minAngleDeg)
    }

    companion object {
        @JvmField
        val NO_REFINEMENT = RefinementOptions(0.0, 0)
    }
}

/** Triangles of a model: vertex positions and index triples. */
class TriModel(val verts: List<Point3d>, val tris: IntArray)

object NmtUtil {
    /** Whether two group lists hold the same ids. */
    @JvmStatic
    fun equal(a: IntArray, b: IntArray): Boolean = a.toSet() == b.toSet()
}

class Model : Serializable {
    val verts: MutableList<Vertex> = ArrayList()
    val edges: MutableList<Edge> = ArrayList()
        @JvmName("edgesProperty") get
    val faces: MutableList<Face> = ArrayList()

    fun getEdges(): List<Edge> = edges

    /** The faces and edges of one group id. */
    class Group(val id: Int, val faces: List<Face>, val edges: List<Edge>)

    fun getGroup(id: Int): Group? {
        val f = faces.filter { it.partOfGroup(id) }
        val e = edges.filter { it.partOfGroup(id) }
        return if (f.isEmpty() && e.isEmpty()) null else Group(id, f, e)
    }

    val isEmpty: Boolean get() = verts.isEmpty() && edges.isEmpty() && faces.isEmpty()

    val boundingBox: AABox get() = AABox().also { b -> verts.forEach { b.add(it.loc) } }

    // ---- vertices and edges

    private fun findVertex(p: Point3d): Vertex? = verts.firstOrNull { it.loc.distance(p) <= TOL }

    private fun vertexAt(p: Point3d): Vertex = findVertex(p) ?: Vertex(Point3d(p)).also { verts.add(it) }

    private fun findEdge(a: Vertex, b: Vertex): Edge? = a.edges.firstOrNull { it.connects(a, b) }

    private fun edgeBetween(a: Vertex, b: Vertex, groups: IntArray): Edge =
        findEdge(a, b) ?: Edge(a, b, groups.copyOf()).also {
            edges.add(it)
            a.edges.add(it)
            b.edges.add(it)
        }

    private fun attach(face: Face) {
        faces.add(face)
        face.edges.map { it.edge }.distinct().forEach { it.faces.add(face) }
    }

    private fun detach(face: Face) {
        faces.remove(face)
        face.edges.map { it.edge }.distinct().forEach { it.faces.remove(face) }
    }

    private fun removeEdgeOnly(edge: Edge) {
        edges.remove(edge)
        edge.v1.edges.remove(edge)
        edge.v2.edges.remove(edge)
    }

    // ---- faces

    /**
     * Adds the face bounded by [loops] (outer loop first, then holes) in [plane] with face groups
     * [groups]; new edges get [edgeGroups] in loop order (one per point) or else [groups]
     * ([vertexGroups], one per point, is not kept). False when the outer loop has fewer than three
     * distinct points.
     */
    fun addPolygonFace(
        plane: Plane3d, loops: Array<Array<Point3d>>, groups: IntArray, edgeGroups: List<IntArray>, vertexGroups: List<IntArray>,
    ): Boolean {
        fun distinct(loop: Array<Point3d>): List<Point3d> {
            val out = ArrayList<Point3d>()
            for (p in loop) if (out.isEmpty() || out.last().distance(p) > TOL) out.add(p)
            while (out.size > 1 && out.first().distance(out.last()) <= TOL) out.removeAt(out.size - 1)
            return out
        }
        if (loops.isEmpty() || distinct(loops[0]).size < 3) return false
        val facePlane = if (plane.isValid) plane else Plane3d(true, *loops[0])
        val face = Face(facePlane, groups.copyOf())
        var k = 0
        for (loop in loops) {
            val pts = distinct(loop)
            if (pts.size >= 3) {
                val vs = pts.map { vertexAt(it) }
                val uses = ArrayList<EdgeUse>()
                for (i in vs.indices) {
                    val a = vs[i]
                    val b = vs[(i + 1) % vs.size]
                    val e = edgeBetween(a, b, edgeGroups.getOrNull(k + i) ?: groups)
                    uses.add(EdgeUse(e, e.v1 === a))
                }
                face.edgeLoops.add(FaceLoop(uses))
            }
            k += loop.size
        }
        attach(face)
        return true
    }

    /** Adds the polygon face [points] in [plane] with group [groupId]. */
    fun addPolygonFace(groupId: Int, plane: Plane3d, points: Array<Point3d>): Boolean =
        addPolygonFace(plane, arrayOf(points), intArrayOf(groupId), emptyList(), emptyList())

    /** Adds the face bounded by the closed chains of [boundary] curves; the largest loop is the outer one. */
    fun addFace(groupId: Int, plane: Plane3d, boundary: Collection<IParametric3D>): Boolean {
        val segs = boundary.map { it.evaluate(0.0) to it.evaluate(1.0) }.toMutableList()
        val loops = ArrayList<Array<Point3d>>()
        while (segs.isNotEmpty()) {
            val first = segs.removeAt(0)
            val loop = arrayListOf(first.first)
            var end = first.second
            while (end.distance(loop[0]) > TOL) {
                val i = segs.indexOfFirst { it.first.distance(end) <= TOL || it.second.distance(end) <= TOL }
                if (i < 0) break
                val s = segs.removeAt(i)
                loop.add(end)
                end = if (s.first.distance(end) <= TOL) s.second else s.first
            }
            if (loop.size >= 3) loops.add(loop.toTypedArray())
        }
        if (loops.isEmpty()) return false
        val pm = PlanarMath(if (plane.isValid) plane else Plane3d(true, *loops[0]))
        loops.sortByDescending { abs(pm.polygon(listOf(it)).area) }
        return addPolygonFace(plane, loops.toTypedArray(), intArrayOf(groupId), emptyList(), emptyList())
    }

    /** Adds a copy of [face] (of any model) with its groups and its edges' groups. */
    fun addFace(face: Face): Boolean {
        val edgeGroups = face.edgeLoops.flatMap { l -> l.edges.map { it.edge.groups } }
        return addPolygonFace(face.plane, face.loopPoints().toTypedArray(), face.groups, edgeGroups, emptyList())
    }

    /** Removes [face]; with [deleteEdges] its edges that bound no other face go too. */
    fun deleteFace(face: Face, deleteEdges: Boolean, deleteVerts: Boolean) {
        detach(face)
        if (deleteEdges) face.edges.map { it.edge }.distinct().filter { it.faces.isEmpty() }.forEach { deleteEdge(it, deleteVerts) }
    }

    /** Removes [edge]; a face it bounds goes too, a face it lies inside only loses it. */
    fun deleteEdge(edge: Edge, deleteVerts: Boolean) {
        for (f in edge.faces.toList()) if (f.isInternalEdge(edge)) cutFromLoops(f, edge) else detach(f)
        removeEdgeOnly(edge)
        if (deleteVerts) listOf(edge.v1, edge.v2).filter { it.edges.isEmpty() && it.face == null }.forEach { verts.remove(it) }
    }

    fun deleteVertex(vertex: Vertex) {
        vertex.edges.toList().forEach { deleteEdge(it, false) }
        verts.remove(vertex)
    }

    fun removeVertexFromFace(vertex: Vertex) {
        vertex.face = null
        if (vertex.edges.isEmpty()) verts.remove(vertex)
    }

    /** Removes an edge that lies inside a face (its loops run along it both ways) from that face and the model. */
    fun removeEdgeFromFace(edge: Edge) {
        val inside = edge.faces.filter { it.isInternalEdge(edge) }
        if (inside.isEmpty()) return
        inside.forEach { cutFromLoops(it, edge) }
        if (edge.faces.isEmpty()) removeEdgeOnly(edge)
    }

    /** Drops both uses of [edge] from [face]'s loops, splitting the loop they were in. */
    private fun cutFromLoops(face: Face, edge: Edge) {
        val li = face.edgeLoops.indexOfFirst { l -> l.edges.count { it.edge === edge } > 1 }
        if (li < 0) return
        val uses = face.edgeLoops[li].edges
        val i = uses.indexOfFirst { it.edge === edge }
        val j = uses.indexOfLast { it.edge === edge }
        val part1 = uses.subList(i + 1, j).toMutableList()
        val part2 = (uses.subList(j + 1, uses.size) + uses.subList(0, i)).toMutableList()
        face.edgeLoops.removeAt(li)
        val parts = listOf(part1, part2).filter { it.isNotEmpty() }
            .sortedByDescending { abs(PlanarMath(face.plane).polygon(listOf(FaceLoop(it).points())).area) }
        if (li == 0) face.edgeLoops.addAll(0, parts.map { FaceLoop(it) }) else face.edgeLoops.addAll(parts.map { FaceLoop(it) })
        edge.faces.remove(face)
    }

    /** Joins the two faces on either side of [edge] into one and removes the edge. */
    fun removeEdgeFromFaces(edge: Edge) {
        if (edge.faces.size == 1) {
            removeEdgeFromFace(edge)
            return
        }
        if (edge.faces.size != 2) return
        val (f0, f1) = edge.faces
        val l0 = f0.edgeLoops.indexOfFirst { l -> l.edges.any { it.edge === edge } }
        val l1 = f1.edgeLoops.indexOfFirst { l -> l.edges.any { it.edge === edge } }
        val uses0 = f0.edgeLoops[l0].edges
        var uses1: List<EdgeUse> = f1.edgeLoops[l1].edges
        val i = uses0.indexOfFirst { it.edge === edge }
        if (uses1.first { it.edge === edge }.orient == uses0[i].orient) {
            uses1 = uses1.reversed().map { EdgeUse(it.edge, !it.orient) }
        }
        val j = uses1.indexOfFirst { it.edge === edge }
        val joined = ArrayList<EdgeUse>()
        joined += uses0.subList(i + 1, uses0.size) + uses0.subList(0, i)
        joined += uses1.subList(j + 1, uses1.size) + uses1.subList(0, j)
        val merged = Face(f0.plane, f0.groups.copyOf())
        val others0 = f0.edgeLoops.filterIndexed { k, _ -> k != l0 }
        val others1 = f1.edgeLoops.filterIndexed { k, _ -> k != l1 }
        if (l0 == 0 || l1 == 0) merged.edgeLoops.add(FaceLoop(joined))
        merged.edgeLoops.addAll(others0)
        merged.edgeLoops.addAll(others1)
        if (l0 != 0 && l1 != 0) merged.edgeLoops.add(FaceLoop(joined))
        detach(f0)
        detach(f1)
        attach(merged)
        if (edge.faces.isEmpty()) removeEdgeOnly(edge)
    }

    /** Joins, at each of [vertices] where exactly two edges meet, those edges into one. */
    fun removeVerticesFromEdges(vertices: Collection<Vertex>) {
        for (v in vertices) {
            if (v.edges.size != 2 || v.face != null) continue
            val (e0, e1) = v.edges
            val a = if (e0.v1 === v) e0.v2 else e0.v1
            val b = if (e1.v1 === v) e1.v2 else e1.v1
            if (a === b || findEdge(a, b) != null) continue
            val e = edgeBetween(a, b, e0.groups)
            for (f in (e0.faces + e1.faces).distinct()) {
                for (loop in f.edgeLoops) {
                    val u = loop.edges
                    val i0 = u.indexOfFirst { it.edge === e0 }
                    val i1 = u.indexOfFirst { it.edge === e1 }
                    if (i0 < 0 || i1 < 0) continue
                    val first = if ((i0 + 1) % u.size == i1) i0 else i1
                    val start = u[first].v1()
                    u[first] = EdgeUse(e, e.v1 === start)
                    u.removeAt((first + 1) % u.size)
                }
                if (!e.faces.contains(f)) e.faces.add(f)
            }
            removeEdgeOnly(e0)
            removeEdgeOnly(e1)
            verts.remove(v)
        }
    }

    /** Splits [edge] at [p]; the faces along it run through the new vertex. */
    private fun splitEdgeAt(edge: Edge, p: Point3d): Vertex {
        val m = vertexAt(p)
        val e1 = edgeBetween(edge.v1, m, edge.groups)
        val e2 = edgeBetween(m, edge.v2, edge.groups)
        for (f in edge.faces) {
            for (loop in f.edgeLoops) {
                val u = loop.edges
                var i = u.indexOfFirst { it.edge === edge }
                while (i >= 0) {
                    val parts = if (u[i].orient) listOf(EdgeUse(e1, e1.v1 === edge.v1), EdgeUse(e2, e2.v1 === m))
                    else listOf(EdgeUse(e2, e2.v1 !== m), EdgeUse(e1, e1.v1 !== edge.v1))
                    u.removeAt(i)
                    u.addAll(i, parts)
                    i = u.indexOfFirst { it.edge === edge }
                }
            }
            if (!e1.faces.contains(f)) e1.faces.add(f)
            if (!e2.faces.contains(f)) e2.faces.add(f)
        }
        edge.faces.clear()
        removeEdgeOnly(edge)
        return m
    }

    /** Splits every edge longer than [maxLength] into equal parts no longer than it. */
    fun divideEdges(maxLength: Double) {
        for (e in edges.toList()) {
            val len = e.v1.loc.distance(e.v2.loc)
            if (len <= maxLength) continue
            val n = ceil(len / maxLength).toInt()
            var rest = e
            val a = Point3d(e.v1.loc)
            val b = Point3d(e.v2.loc)
            for (k in 1 until n) {
                val t = k.toDouble() / n
                val m = splitEdgeAt(rest, Point3d(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t))
                rest = m.edges.first { it !== rest && (it.v1.loc.distance(b) <= TOL || it.v2.loc.distance(b) <= TOL) }
            }
        }
    }

    // ---- edges laid into the model

    fun addEdges(groupId: Int, lines: Collection<LineSeg3D>) {
        lines.forEach { addEdge(groupId, it) }
    }

    /**
     * Adds the segment [line] with group [groupId]: it is split where it meets existing edges and
     * vertices, existing edges are split where it crosses them, and a face it crosses from boundary
     * to boundary is split in two. Parts outside every face stay free edges.
     */
    fun addEdge(groupId: Int, line: LineSeg3D): Boolean {
        val a = line.p1
        val b = line.p2
        val len = a.distance(b)
        if (len <= TOL) return false
        val dir = Vector3d(b.x - a.x, b.y - a.y, b.z - a.z).apply { scale(1.0 / len) }
        fun param(p: Point3d) = (p.x - a.x) * dir.x + (p.y - a.y) * dir.y + (p.z - a.z) * dir.z
        fun onSegment(p: Point3d): Boolean {
            val t = param(p)
            if (t < -TOL || t > len + TOL) return false
            return Point3d(a.x + dir.x * t, a.y + dir.y * t, a.z + dir.z * t).distance(p) <= TOL
        }
        val pts = arrayListOf(Point3d(a), Point3d(b))
        for (e in edges.toList()) {
            val hits = crossings(e.v1.loc, e.v2.loc, a, b, ::onSegment)
            var rest = e
            for (p in hits.sortedBy { it.distance(e.v1.loc) }) {
                if (p.distance(rest.v1.loc) > TOL && p.distance(rest.v2.loc) > TOL) {
                    val far = rest.v2
                    val m = splitEdgeAt(rest, p)
                    rest = findEdge(m, far) ?: break
                }
                pts.add(p)
            }
        }
        verts.filter { onSegment(it.loc) }.forEach { pts.add(it.loc) }
        val sorted = pts.sortedBy { param(it) }
        val chain = ArrayList<Vertex>()
        for (p in sorted) {
            val v = vertexAt(p)
            if (chain.isEmpty() || chain.last() !== v) chain.add(v)
        }
        val added = HashMap<Face, MutableList<Edge>>()
        for (i in 0 until chain.size - 1) {
            val existing = findEdge(chain[i], chain[i + 1])
            if (existing != null) {
                existing.addToGroup(groupId)
                continue
            }
            val e = edgeBetween(chain[i], chain[i + 1], intArrayOf(groupId))
            val mid = Point3d(chain[i].loc).apply { interpolate(chain[i + 1].loc, 0.5) }
            val face = faces.firstOrNull { inFace(it, mid, 1e-4) }
            if (face != null) added.getOrPut(face) { ArrayList() }.add(e)
        }
        for ((face, inner) in added) splitFace(face, inner)
        return true
    }

    /** Points where segment [p]-[q] meets segment [a]-[b] (crossing, or the ends of their overlap). */
    private fun crossings(p: Point3d, q: Point3d, a: Point3d, b: Point3d, onAB: (Point3d) -> Boolean): List<Point3d> {
        val u = Vector3d(q.x - p.x, q.y - p.y, q.z - p.z)
        val v = Vector3d(b.x - a.x, b.y - a.y, b.z - a.z)
        val cross = Vector3d().apply { cross(u, v) }
        if (cross.length() <= 1e-9 * u.length() * v.length()) {
            // parallel: the ends of [a]-[b] inside [p]-[q]
            return listOf(a, b).filter { onSeg(p, q, it) } + listOf(p, q).filter { onAB(it) }
        }
        val w0 = Vector3d(p.x - a.x, p.y - a.y, p.z - a.z)
        val aa = u.dot(u)
        val bb = u.dot(v)
        val cc = v.dot(v)
        val dd = u.dot(w0)
        val ee = v.dot(w0)
        val den = aa * cc - bb * bb
        val s = (bb * ee - cc * dd) / den
        val t = (aa * ee - bb * dd) / den
        if (s < -1e-9 || s > 1 + 1e-9 || t < -1e-9 || t > 1 + 1e-9) return emptyList()
        val onPQ = Point3d(p.x + u.x * s, p.y + u.y * s, p.z + u.z * s)
        val onAb = Point3d(a.x + v.x * t, a.y + v.y * t, a.z + v.z * t)
        return if (onPQ.distance(onAb) <= TOL) listOf(onPQ) else emptyList()
    }

    private fun onSeg(p: Point3d, q: Point3d, x: Point3d): Boolean {
        val d = Vector3d(q.x - p.x, q.y - p.y, q.z - p.z)
        val l2 = d.lengthSquared()
        val t = ((x.x - p.x) * d.x + (x.y - p.y) * d.y + (x.z - p.z) * d.z) / l2
        if (t < 0 || t > 1) return false
        return Point3d(p.x + d.x * t, p.y + d.y * t, p.z + d.z * t).distance(x) <= TOL
    }

    /**
     * Re-forms [face] from its loops, the edges [inner] laid inside it and the free edges already
     * inside it: one face per enclosed region.
     */
    private fun splitFace(face: Face, inner: List<Edge>) {
        val pm = PlanarMath(face.plane)
        val known = HashMap<Coordinate, Point3d>()
        val free = edges.filter { e ->
            e.faces.isEmpty() && inFace(face, Point3d(e.v1.loc).apply { interpolate(e.v2.loc, 0.5) }, 1e-4)
        }
        val lines = (face.edges.map { it.edge } + inner + free).distinct().map { e ->
            val c1 = pm.to2D(e.v1.loc)
            val c2 = pm.to2D(e.v2.loc)
            known[c1] = e.v1.loc
            known[c2] = e.v2.loc
            PlanarMath.factory.createLineString(arrayOf(c1, c2))
        }
        val polygonizer = Polygonizer()
        polygonizer.add(lines)
        val original = face.polygon(pm)
        @Suppress("UNCHECKED_CAST")
        val parts = (polygonizer.polygons as Collection<Polygon>).filter { original.contains(it.interiorPoint) }
        if (parts.size < 2) return
        detach(face)
        for (poly in parts) addPolygonFace(face.plane, pm.loops(poly, known), face.groups, emptyList(), emptyList())
    }

    // ---- whole-model operations

    /**
     * Adds the faces and edges of [other]: its edges are laid into this model's faces, faces that
     * overlap a coplanar face of [other] take its groups too, and the parts of [other]'s faces that
     * no face of this model covers become faces of their own.
     */
    fun merge(other: Model) {
        val src = other.clone()
        for (e in src.edges) {
            addEdge(e.groups.firstOrNull() ?: 0, LineSeg3D(e.v1.loc, e.v2.loc))
            for (g in e.groups.drop(1)) {
                edges.filter { onSeg(e.v1.loc, e.v2.loc, it.v1.loc) && onSeg(e.v1.loc, e.v2.loc, it.v2.loc) }.forEach { it.addToGroup(g) }
            }
        }
        for (f in src.faces) {
            val pm = PlanarMath(f.plane)
            val fp = f.polygon(pm)
            val coplanar = faces.filter { it.plane.epsilonEquals(f.plane, 1e-6) || it.plane.epsilonEquals(f.plane.negate(), 1e-6) }
            var rest: Geometry = fp
            for (g in coplanar) {
                val gp = g.polygon(pm)
                if (fp.contains(gp.interiorPoint)) {
                    f.groups.forEach { id -> if (!g.partOfGroup(id)) g.groups += id }
                }
                rest = rest.difference(gp)
            }
            if (coplanar.isEmpty()) {
                addFace(f)
                continue
            }
            val known = HashMap<Coordinate, Point3d>()
            verts.forEach { known[pm.to2D(it.loc)] = it.loc }
            for (i in 0 until rest.numGeometries) {
                val part = rest.getGeometryN(i)
                if (part is Polygon && part.area > TOL) addPolygonFace(f.plane, pm.loops(part, known), f.groups, emptyList(), emptyList())
            }
        }
    }

    /** Moves every vertex by [matrix] and turns the face planes with it. */
    fun transform(xform: ITransform, matrix: Matrix4d) {
        val rot = Matrix3d()
        matrix.getRotationScale(rot)
        val normalMatrix = Matrix3d(rot).apply {
            invert()
            transpose()
        }
        for (f in faces) {
            val n = f.plane.normal
            val p = Point3d(-f.plane.x * f.plane.w, -f.plane.y * f.plane.w, -f.plane.z * f.plane.w)
            matrix.transform(p)
            normalMatrix.transform(n)
            if (n.length() > 0) n.normalize()
            f.plane = Plane3d(n.x, n.y, n.z, -(n.x * p.x + n.y * p.y + n.z * p.z))
        }
        for (v in verts) v.loc = Point3d(v.loc).also { matrix.transform(it) }
    }

    /** Removes vertices that bound nothing and edges that have collapsed to a point. */
    fun optimize() {
        edges.filter { it.v1 === it.v2 }.forEach { deleteEdge(it, false) }
        verts.removeAll { it.edges.isEmpty() && it.face == null }
    }

    /** Vertex positions are not indexed, so nothing needs refreshing after a vertex moved. */
    fun updateVertexSearch(vertex: Vertex, flags: Int) {}

    private fun inFace(face: Face, p: Point3d, planeTol: Double): Boolean {
        if (abs(face.plane.distance(p)) > planeTol) return false
        val pm = PlanarMath(face.plane)
        return face.polygon(pm).contains(PlanarMath.factory.createPoint(pm.to2D(p)))
    }

    /** The face [p] lies in (nearest to its plane), or null. */
    fun findFace(p: Point3d): Face? =
        faces.filter { inFace(it, p, 1e-3) }.minByOrNull { abs(it.plane.distance(p)) }

    /** Whether [p] lies in one of the faces. */
    fun contains(p: Point3d): Boolean = findFace(p) != null

    /** A point inside [face], or null when it has no area. */
    fun findPointInFace(face: Face): Point3d? {
        val pm = PlanarMath(face.plane)
        val poly = face.polygon(pm)
        if (poly.isEmpty || poly.area <= 0) return null
        return pm.lift(poly.interiorPoint.coordinate)
    }

    /**
     * The faces as triangles; with a maximum area in [options], each about that size at most (the
     * minimum angle is left to the Delaunay triangulation).
     */
    fun triangulate(options: Face.RefinementOptions): TriModel {
        val verts = ArrayList<Point3d>()
        val tris = ArrayList<Int>()
        for (f in faces) {
            val mesh = PlanarMath.triangulate(f.loopPoints(), f.plane, options.maxArea)
            val offset = verts.size
            verts.addAll(mesh.vertices)
            mesh.indices.forEach { tris.add(it + offset) }
        }
        return TriModel(verts, tris.toIntArray())
    }

    /** A copy with its own vertices, edges and faces. */
    fun clone(): Model {
        val m = Model()
        val vmap = HashMap<Vertex, Vertex>()
        for (v in verts) vmap[v] = Vertex(Point3d(v.loc)).also { m.verts.add(it) }
        val emap = HashMap<Edge, Edge>()
        for (e in edges) {
            emap[e] = Edge(vmap[e.v1]!!, vmap[e.v2]!!, e.groups.copyOf()).also {
                m.edges.add(it)
                it.v1.edges.add(it)
                it.v2.edges.add(it)
            }
        }
        val fmap = HashMap<Face, Face>()
        for (f in faces) {
            val nf = Face(Plane3d(f.plane.x, f.plane.y, f.plane.z, f.plane.w), f.groups.copyOf())
            f.edgeLoops.forEach { l -> nf.edgeLoops.add(FaceLoop(l.edges.map { EdgeUse(emap[it.edge]!!, it.orient) }.toMutableList())) }
            fmap[f] = nf
            m.attach(nf)
        }
        for (v in verts) v.face?.let { vmap[v]!!.face = fmap[it] }
        return m
    }
}
