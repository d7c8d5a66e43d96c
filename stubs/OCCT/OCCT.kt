// Stand-in for the OCCT bindings: the Java (SWIG) classes of a native CAD kernel (Open CASCADE
// with CGAL helpers) that the engine uses for boolean operations on bodies, floor extrusion and
// face triangulation. Only the members the program calls. Triangulation hands on to JTS; the
// boolean operations are plain: union gathers the bodies into one, subtract keeps the first
// operand, intersect gives an empty body.
package OCCT

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.triangulate.polygon.ConstrainedDelaunayTriangulator
import kotlin.math.abs

class Vec3d(private val x: Double, private val y: Double, private val z: Double) {
    constructor(x: Float, y: Float, z: Float) : this(x.toDouble(), y.toDouble(), z.toDouble())

    fun x(): Double = x
    fun y(): Double = y
    fun z(): Double = z
}

class VertexList : ArrayList<Vec3d>()

class IndexList : ArrayList<Int>()

class IndicesList : ArrayList<IndexList>()

class Wire(val vertices: VertexList)

class WireList : ArrayList<Wire>()

class Face(val outerWire: Wire, val innerWires: WireList = WireList())

class FaceIndices(private val outer: IndexList, private val inner: IndicesList) {
    fun outerLoopIndices(): IndexList = outer
    fun innerLoopIndices(): IndicesList = inner
}

class FaceIndicesList : ArrayList<FaceIndices>()

class PolyhedronList : ArrayList<Polyhedra>()

class TriangulationResult(private val vertices: VertexList, private val triangles: List<List<Int>>) {
    fun vertices(): VertexList = vertices
    fun triangleIndices(): List<List<Int>> = triangles
}

/**
 * A body given by its vertices and its faces (outer loop and hole loops as vertex indices), with
 * one normal per face.
 */
class Polyhedra {
    private val vertices = VertexList()
    private val faceIndices = FaceIndicesList()
    private val normals = VertexList()

    fun vertices(): VertexList = vertices
    fun faceIndices(): FaceIndicesList = faceIndices
    fun normals(): VertexList = normals

    fun initFromFaces(vertices: VertexList, faces: FaceIndicesList) {
        this.vertices.clear()
        this.vertices.addAll(vertices)
        faceIndices.clear()
        faceIndices.addAll(faces)
        normals.clear()
        faces.forEach { normals.add(newellNormal(it.outerLoopIndices().map { i -> vertices[i] })) }
    }
}

object CGALHelper {
    /**
     * Splits a point loop into loops that do not cross themselves; the stand-in keeps the loop
     * whole.
     */
    fun extractNonintersectWire(points: VertexList): List<VertexList> = listOf(points)
}

object OCCTUtils {

    fun boolOperationUnion(list: PolyhedronList): Polyhedra = merge(list)

    fun boolOperationIntersect(a: Polyhedra, b: Polyhedra): Polyhedra = Polyhedra()

    fun boolOperationIntersect(a: PolyhedronList, b: PolyhedronList): Polyhedra = Polyhedra()

    fun boolOperationSubtract(a: Polyhedra, b: Polyhedra): Polyhedra = a

    fun boolOperationSubtract(a: PolyhedronList, b: PolyhedronList): Polyhedra = merge(a)

    /**
     * Extrudes each outline along direction * scale: a bottom face, a top face and one side
     * quad per outline edge.
     */
    fun createFloor(wires: WireList, direction: Vec3d, scale: Double): Polyhedra {
        val vertices = VertexList()
        val faces = FaceIndicesList()
        for (wire in wires) {
            val n = wire.vertices.size
            if (n < 3) continue
            val base = vertices.size
            wire.vertices.forEach { vertices.add(it) }
            wire.vertices.forEach {
                vertices.add(Vec3d(it.x() + direction.x() * scale, it.y() + direction.y() * scale, it.z() + direction.z() * scale))
            }
            // the outline's own winding faces the extrusion direction; the bottom is reversed
            val outlineNormal = newellNormal(wire.vertices)
            val facesUp = outlineNormal.x() * direction.x() + outlineNormal.y() * direction.y() + outlineNormal.z() * direction.z() >= 0
            val bottom = (0 until n).map { base + it }.let { if (facesUp) it.reversed() else it }
            val top = (0 until n).map { base + n + it }.let { if (facesUp) it else it.reversed() }
            faces.add(FaceIndices(indexList(bottom), IndicesList()))
            faces.add(FaceIndices(indexList(top), IndicesList()))
            for (i in 0 until n) {
                val j = (i + 1) % n
                val quad = listOf(base + i, base + j, base + n + j, base + n + i)
                faces.add(FaceIndices(indexList(if (facesUp) quad else quad.reversed()), IndicesList()))
            }
        }
        return Polyhedra().apply { initFromFaces(vertices, faces) }
    }

    /**
     * Triangulates a planar face with holes: the loops are projected onto the plane they lie in
     * and triangulated by JTS; indices refer to the returned vertices.
     */
    fun calculateFaceTriangles(face: Face): TriangulationResult {
        val loops = listOf(face.outerWire.vertices) + face.innerWires.map { it.vertices }
        val all = VertexList().apply { loops.forEach { addAll(it) } }
        val result = VertexList()
        val triangles = mutableListOf<List<Int>>()
        if (face.outerWire.vertices.size < 3) return TriangulationResult(result, triangles)
        val normal = newellNormal(face.outerWire.vertices)
        // drop the axis the normal is most aligned with
        val drop = listOf(abs(normal.x()), abs(normal.y()), abs(normal.z())).let { it.indexOf(it.max()) }
        val project = { v: Vec3d ->
            when (drop) {
                0 -> Coordinate(v.y(), v.z())
                1 -> Coordinate(v.z(), v.x())
                else -> Coordinate(v.x(), v.y())
            }
        }
        val factory = GeometryFactory()
        val ring = { loop: VertexList ->
            val coordinates = loop.map(project).toMutableList()
            coordinates.add(coordinates.first())
            factory.createLinearRing(coordinates.toTypedArray())
        }
        val polygon: Polygon = factory.createPolygon(ring(face.outerWire.vertices), face.innerWires.filter { it.vertices.size >= 3 }.map { ring(it.vertices) }.toTypedArray())
        val byCoordinate = HashMap<Coordinate, Int>()
        all.forEach { v ->
            byCoordinate.getOrPut(project(v)) {
                result.add(v)
                result.size - 1
            }
        }
        val triangulation = ConstrainedDelaunayTriangulator.triangulate(polygon)
        for (g in 0 until triangulation.numGeometries) {
            val c = triangulation.getGeometryN(g).coordinates
            val indices = (0..2).map { byCoordinate[Coordinate(c[it].x, c[it].y)] }
            if (indices.all { it != null }) {
                val tri = indices.map { it!! }
                // keep the winding of the outer loop
                val n = newellNormal(VertexList().apply { tri.forEach { add(result[it]) } })
                val same = n.x() * normal.x() + n.y() * normal.y() + n.z() * normal.z() >= 0
                triangles.add(if (same) tri else tri.reversed())
            }
        }
        return TriangulationResult(result, triangles)
    }

    private fun merge(list: PolyhedronList): Polyhedra {
        val vertices = VertexList()
        val faces = FaceIndicesList()
        for (p in list) {
            val base = vertices.size
            vertices.addAll(p.vertices())
            p.faceIndices().forEach { f ->
                faces.add(
                    FaceIndices(
                        indexList(f.outerLoopIndices().map { it + base }),
                        IndicesList().apply { f.innerLoopIndices().forEach { add(indexList(it.map { i -> i + base })) } }
                    )
                )
            }
        }
        return Polyhedra().apply { initFromFaces(vertices, faces) }
    }

    private fun indexList(values: List<Int>): IndexList = IndexList().apply { addAll(values) }
}

/**
 * Unit normal of a loop by Newell's method (counter-clockwise loops point it towards the viewer).
 */
private fun newellNormal(loop: List<Vec3d>): Vec3d {
    var x = 0.0
    var y = 0.0
    var z = 0.0
    for (i in loop.indices) {
        val a = loop[i]
        val b = loop[(i + 1) % loop.size]
        x += (a.y() - b.y()) * (a.z() + b.z())
        y += (a.z() - b.z()) * (a.x() + b.x())
        z += (a.x() - b.x()) * (a.y() + b.y())
    }
    val length = Math.sqrt(x * x + y * y + z * z)
    return if (length == 0.0) Vec3d(0.0, 0.0, 1.0) else Vec3d(x / length, y / length, z / length)
}
