/*
 * Wraps a non-manifold model of room faces and offers editing, boolean subtraction, splitting,
 * boundary extraction and triangulation on it. Two group ids drive the editing. Faces and edges
 * tagged Int.MAX_VALUE mark subtracting or splitting geometry, and edges tagged defaultId act as
 * cuts that separateModels will not cross and mergeFaces will not dissolve. Inserted lines and
 * extra triangles are kept in separate lists and are added only to the copy built in getRealModel,
 * so triangulate and getPolyFace see them while the stored model, its bounds and serializer do
 * not. Mutating calls such as modifyPoint and applyTransform end with update, which swaps in an
 * optimized clone.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.serialize.ISerializer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputFilter
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Base64
import java.util.Stack
import javax.vecmath.Matrix4d
import javax.vecmath.Point3d
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import thunderheadeng.geometry.AABox
import thunderheadeng.geometry.Inter3D
import thunderheadeng.geometry.LineSeg3D
import thunderheadeng.geometry.Plane3d
import thunderheadeng.geometry.nmt.Edge
import thunderheadeng.geometry.nmt.Face
import thunderheadeng.geometry.nmt.FaceLoop
import thunderheadeng.geometry.nmt.Model
import thunderheadeng.geometry.nmt.NmtUtil
import thunderheadeng.geometry.nmt.Vertex
import thunderheadeng.geometry.objs.PolyUtil
import thunderheadeng.geometry.objs.transform.MatrixXform
import thunderheadeng.util.LinkedIdentityHashSet
import thunderheadeng.util.theUtil

// 将一些Nmt的操作封装在一起，后面如果直接使用Nmt容易出bug
class RoomGeomInfo(private var model: Model = Model()) : ISerializer {
    /**
     * Group id 1 serves as the ordinary face and edge group and, on edges, as the cut marker;
     * removeInternalExtraneous also compares a face count against it.
     */
    private val defaultId = 1
    /**
     * Clamped segments from insertEdges, merged only into the copy built by getRealModel.
     */
    private val insertedLine = arrayListOf<Line>()
    /**
     * Triangles from addAdditionalTriangle, merged only into the copy built by getRealModel.
     */
    private val additionalTriangle = arrayListOf<Triangle>()

    /**
     * Writes the whole model as Java-serialized bytes, Base64-encoded, under the key modelStr;
     * insertedLine and additionalTriangle are not written.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        val byteSteam = ByteArrayOutputStream()
        val objWriter = ObjectOutputStream(byteSteam)
        objWriter.writeObject(model)
        writer.write("modelStr", Base64.getEncoder().encodeToString(byteSteam.toByteArray()))
        return writer
    }

    /**
     * An empty or absent modelStr selects the face-by-face layout. FC gives the face count, F{i}PX
     * to F{i}PW give the plane, F{i}C gives the loop count and F{i}L{j} gives the points of each
     * loop.
     */
    override fun deserializer(reader: ElementReader) {
        val modelStr = reader.read("modelStr", "")
        if (modelStr.isEmpty()) {
            model = Model()
            val faceCount = reader.read("FC", 0).toInt()
            for (i in 0 until faceCount) {
                var plane = Plane3d()
                plane.x = reader.read("F${i}PX", 0.0)
                plane.y = reader.read("F${i}PY", 0.0)
                plane.z = reader.read("F${i}PZ", 0.0)
                plane.w = reader.read("F${i}PW", 0.0)
                val loopCount = reader.read("F${i}C", 0).toInt()
                val loops = Array(loopCount) { loopId ->
                    reader.readListList("F${i}L${loopId}", 0.0).map { point ->
                        val x = point[0].toDouble()
                        val y = point[1].toDouble()
                        val z = point[2].toDouble()
                        Point3d(x,y,z)
                    }.toTypedArray()
                }
                val size = loops.sumOf { it.size }
                // An invalid stored plane is rebuilt from the loops; if that plane is still
                // invalid, its z component is forced to 1 so the face can be added.
                if (!plane.isValid) {
                    val poly = PolyUtil.newPoly(loops)
                    plane = poly.getPlane(true)
                    if (!plane.isValid) {
                        plane = Plane3d(plane.x, plane.y, 1.0, plane.w)
                    }
                }
                // Holds one group array per vertex across all loops, each containing defaultId;
                // for example, loops of 4 and 3 points give 7 entries.
                val groups = List(size) { intArrayOf(defaultId) }
                // A face that fails to add is reported and skipped, and the remaining faces are
                // still read.
                if (!model.addPolygonFace(plane,loops, intArrayOf(defaultId), groups, emptyList()))
                    println("deserialize face failed")
            }
        } else {
            val byteSteam = ByteArrayInputStream(Base64.getDecoder().decode(modelStr))
            val objReader = ObjectInputStream(byteSteam)
            // Only classes under thunderheadeng, javax.vecmath, java.lang and java.util are
            // accepted while reading, and the trailing !* rejects every other class.
            objReader.objectInputFilter = ObjectInputFilter.Config.createFilter(
                "thunderheadeng.**;javax.vecmath.*;java.lang.*;java.util.*;!*"
            )
            model = objReader.readObject() as Model
        }
    }

    /**
     * Builds the plane from the first three points of the first loop, so loops[0] needs at least
     * three points. The result of addPolygonFace is ignored.
     */
    fun addPolyFace(polygon: PolyFace) {
        val loops = polygon.loops
        var plane = Plane3d(true, *arrayOf(loops[0][0], loops[0][1], loops[0][2]))
        if (!plane.isValid) {
            plane = Plane3d(plane.x, plane.y, 1.0, plane.w) // force z
        }
        val size = loops.sumOf { it.size }
        val groups = List(size) { intArrayOf(defaultId) }
        model.addPolygonFace(plane, loops, intArrayOf(defaultId), groups, emptyList())
    }

    fun addPolyFaces(polygons: List<PolyFace>) {
        for (polygon in polygons) {
            addPolyFace(polygon)
        }
    }

    /**
     * Adds one triangular face in group defaultId, with its plane taken from the three corners.
     */
    fun addTriangle(triangle: Triangle) {
        val plane = Plane3d(true, triangle.p0, triangle.p1, triangle.p2)
        model.addPolygonFace(defaultId, plane, arrayOf(triangle.p0, triangle.p1, triangle.p2))
    }

    fun addTriangles(triangles: List<Triangle>) {
        for (triangle in triangles) {
            addTriangle(triangle)
        }
    }

    fun isEmpty(): Boolean {
        return model.isEmpty
    }

    val min: Point3d
        get() {
            return model.boundingBox.min
        }

    val max: Point3d
        get() {
            return model.boundingBox.max
        }

    /**
     * Optimizes a clone and only then replaces model, so an exception inside optimize leaves the
     * stored model unchanged.
     */
    fun update() {
        val model2 = model.clone()
        model2.optimize()
        model = model2
    }

    /**
     * Moves the vertex whose location exactly equals v by (x, y, z) and re-optimizes. When no
     * vertex matches, nothing changes; true is returned in both cases.
     */
    fun modifyPoint(v: Point3d, x: Float, y: Float, z: Float): Boolean {
        val targetVertex = model.verts.find { it.loc == v }
        targetVertex?.let {
            it.loc.x += x
            it.loc.y += y
            it.loc.z += z
            model.updateVertexSearch(it, 1)
            update()
        }
        return true
    }

    /**
     * Works on copies and leaves this room unchanged. The other model is cloned, all its faces are
     * tagged Int.MAX_VALUE, and it is merged into a clone of this model. The tagged faces are
     * deleted. Edges left with one face that are not internal to it get group defaultId so
     * separateModels cuts there, and mergeEdges straightens each resulting part. Returns null when
     * no deleted face also belongs to defaultId.
     */
    fun subtract(geomInfo: RoomGeomInfo): List<RoomGeomInfo>? {
        // convert into subtract model
        // clone一份，以免影响计算过程
        val subModel = geomInfo.model
        val sub = subModel.clone()
        val subGroups = intArrayOf(Int.MAX_VALUE)
        sub.faces.forEach {
            it.groups = subGroups
        }

        val mergeModel = model.clone()
        mergeModel.merge(sub)

        val delFaces = arrayListOf<Face>()
        // With isVolume false, only faces tagged Int.MAX_VALUE are deleted, and no point-in-volume
        // test runs.
        val commonFaces =
            haveCommonFaces(
                mergeModel,
                subModel,
                false,
                delFaces)
        if (commonFaces.isEmpty()) {
            return null
        }

        delFaces.forEach { mergeModel.deleteFace(it, true, true) }

        val removableEdges = intArrayOf(defaultId)
        mergeModel.edges.forEach {
            if (it.faces.size == 1 && !it.faces[0].isInternalEdge(it)) {
                it.groups = removableEdges
            }
        }

        return separateModels(mergeModel).map { model ->
            mergeEdges(model)
            RoomGeomInfo(model)
        }
    }

    /**
     * Copies the float matrix entry by entry into a double Matrix4d, transforms the model in
     * place, then optimizes it through update.
     */
    fun applyTransform(matrix4f: Matrix4f) {
        val transformMatrix = Matrix4d()
        transformMatrix.m00 = matrix4f.m00.toDouble()
        transformMatrix.m01 = matrix4f.m01.toDouble()
        transformMatrix.m02 = matrix4f.m02.toDouble()
        transformMatrix.m03 = matrix4f.m03.toDouble()
        transformMatrix.m10 = matrix4f.m10.toDouble()
        transformMatrix.m11 = matrix4f.m11.toDouble()
        transformMatrix.m12 = matrix4f.m12.toDouble()
        transformMatrix.m13 = matrix4f.m13.toDouble()
        transformMatrix.m20 = matrix4f.m20.toDouble()
        transformMatrix.m21 = matrix4f.m21.toDouble()
        transformMatrix.m22 = matrix4f.m22.toDouble()
        transformMatrix.m23 = matrix4f.m23.toDouble()
        transformMatrix.m30 = matrix4f.m30.toDouble()
        transformMatrix.m31 = matrix4f.m31.toDouble()
        transformMatrix.m32 = matrix4f.m32.toDouble()
        transformMatrix.m33 = matrix4f.m33.toDouble()
        model.transform(MatrixXform(transformMatrix), transformMatrix)
        update()
    }

    /**
     * Cuts the room along start-end by adding the segment as edges in group Int.MAX_VALUE. Pieces
     * that touch no face are deleted, and the rest are regrouped to defaultId so separateModels
     * treats them as cuts. Unlike subtract, this edits the stored model. When one connected piece
     * remains, the returned element wraps that same model instance.
     */
    fun split(start: Point3d, end: Point3d): List<RoomGeomInfo> {
        // Copies the points so the caller's start and end are not shared with the model.
        val line = LineSeg3D(Point3d(start), Point3d(end))
        model.addEdges(Int.MAX_VALUE, listOf(line))

        val edgesToRemove = ArrayList<Edge>()
        val removableEdges = intArrayOf(defaultId)
        model.edges.forEach { edge ->
            val touchesSplittingPlane = edge.partOfGroup(Int.MAX_VALUE)
            if (touchesSplittingPlane && edge.faces.isEmpty()) edgesToRemove.add(edge)
            else if (touchesSplittingPlane) edge.groups = removableEdges
        }
        edgesToRemove.forEach { model.deleteEdge(it, true) }

        return separateModels(model).map { model ->
            mergeEdges(model)
            RoomGeomInfo(model)
        }
    }

    /**
     * Keeps edges that border exactly one face, plus any edge still in group Int.MAX_VALUE.
     */
    fun boundary(): List<Line> {
        return model.edges.filter {
            it.faces.size == 1 || it.partOfGroup(Int.MAX_VALUE)
        }.map {
            Line(it.v1.loc, it.v2.loc)
        }
    }

    // 将两个点clamp到图形的边缘上
    fun findClampedLine(p0: Point3d, p1: Point3d): Line? {
        val minPoint = Point3d(min(p0.x, p1.x), min(p0.y, p1.y), min(p0.z, p1.z))
        val maxPoint = Point3d(max(p0.x, p1.x), max(p0.y, p1.y), max(p0.z, p1.z))
        val extendedBoundingBox = AABox(minPoint, maxPoint)
        var q0 = p0
        var q1 = p1
        var overlap = false
        val distanceTolerance = 1E-2
        val angleTolerance = 1E-6
        for (face in model.faces) {
            if (face.bounds.intersects(extendedBoundingBox, distanceTolerance)) {
                for (use in face.edges) {
                    val inter = Inter3D.lineSeglineSegOverlap(
                        use.v1().loc, use.v2().loc, q0, q1,
                        distanceTolerance, angleTolerance
                    )
                    // Reassigned for every edge, so after the inner loop it is true only if the
                    // break was taken.
                    overlap = inter != null
                    if (overlap) {
                        q0 = Inter3D.nearestPointOnLineSeg(use.v1().loc, use.v2().loc, q0)
                        q1 = Inter3D.nearestPointOnLineSeg(use.v1().loc, use.v2().loc, q1)
                        break
                    }
                }
            }
            if (overlap) {
                break
            }
        }

        return if (overlap) {
            Line(q0, q1)
        } else null
    }

    /**
     * Stores only the clamped segment; a segment that overlaps no edge is dropped without notice.
     */
    fun insertEdges(p0: Point3d, p1: Point3d) {
        val line = findClampedLine(p0, p1)
        line?.let {
            insertedLine.add(Line(line.p0, line.p1))
        }
    }

    fun clearInsertedEdges() {
        insertedLine.clear()
    }

    fun addAdditionalTriangle(p0: Point3d, p1: Point3d, p2: Point3d) {
        additionalTriangle.add(Triangle(p0, p1, p2))
    }

    fun clearTriangles() {
        additionalTriangle.clear()
    }

    fun triangulate(): List<Triangle> {
        val refinementOptions = Face.NO_REFINEMENT
        return triangulate(Double.MAX_VALUE, refinementOptions)
    }

    /**
     * Derives the edge length limit from the target area as 2*sqrt(area)/3*3^0.75. For area 3 this
     * is 2*1.732/3*2.280, about 2.63.
     */
    fun triangulate(area: Double): List<Triangle> {
        val maximumLength = 2.0 * sqrt(area) / 3.0 * 3.0.pow(0.75)
        val refinementOptions = Face.RefinementOptions(area, 0)
        return triangulate(maximumLength, refinementOptions)
    }

    fun triangulate(maxLength: Double, minAngleDeg: Double): List<Triangle> {
        val refinementOptions = Face.RefinementOptions(minAngleDeg)
        return triangulate(maxLength, refinementOptions)
    }

    /**
     * Works on the copy from getRealModel, so edge division, extra triangles and inserted lines
     * never reach the stored model.
     */
    private fun triangulate(maxLength: Double, refOptions: Face.RefinementOptions): List<Triangle> {
        val model = getRealModel()
        model.divideEdges(maxLength)
        val triModel = model.triangulate(refOptions)
        // tris is a flat index list into verts, so triangle i uses entries 3i, 3i+1 and 3i+2.
        val triCount = triModel.tris.size / 3
        val tris = mutableListOf<Triangle>()
        for (i in 0 until triCount) {
            val p0 = triModel.verts[triModel.tris[3 * i]]
            val p1 = triModel.verts[triModel.tris[3 * i + 1]]
            val p2 = triModel.verts[triModel.tris[3 * i + 2]]
            tris.add(Triangle(p0, p1, p2))
        }
        return tris
    }

    /**
     * Returns each face's loops as point arrays, read from the copy that includes the extra
     * triangles and inserted lines.
     */
    fun getPolyFace(): List<PolyFace> {
        val model = getRealModel()
        val polyFaces = mutableListOf<PolyFace>()
        for (face in model.faces) {
            val faceLoops = mutableListOf<Array<Point3d>>()
            for (i in face.edgeLoops.indices) {
                val edgeLoop = face.edgeLoops[i]
                val points = edgeLoop.map { it.loc }.toTypedArray()
                faceLoops.add(points)
            }
            polyFaces.add(PolyFace(faceLoops.toTypedArray()))
        }
        return polyFaces
    }

    /**
     * These public forms act on the stored model, and each returns true if it changed anything.
     */
    fun mergeFaces(): Boolean = mergeFaces(model)

    fun mergeEdges(): Boolean = mergeEdges(model)

    fun removeExternalExtraneous(): Boolean = removeExternalExtraneous(model)

    fun removeInternalExtraneous(): Boolean = removeInternalExtraneous(model)

    /**
     * Sums the face areas; an empty model gives 0.0.
     */
    fun getArea(): Double {
        var area = 0.0
        for (face in model.faces) {
            area += face.area
        }
        return area
    }

    /**
     * Compares only bounding boxes, so rooms whose boxes intersect count even if their faces do
     * not meet.
     */
    fun overlapWith(roomGeomInfo: RoomGeomInfo): Boolean {
        val thisBox = model.boundingBox
        val otherBox = roomGeomInfo.model.boundingBox
        return thisBox.intersects(otherBox)
    }

    /**
     * Gives every vertex of the cloned model its own Point3d, so moving points in the copy cannot
     * shift this room. insertedLine and additionalTriangle are not carried over.
     */
    fun clone(): RoomGeomInfo {
        val newModel = model.clone()
        for (vert in newModel.verts) {
            vert.loc = Point3d(vert.loc)
        }
        return RoomGeomInfo(newModel)
    }

    /**
     * Builds the geometry used for output: a clone of model, plus each extra triangle as a
     * defaultId face and each inserted line as a defaultId edge.
     */
    private fun getRealModel(): Model {
        val realModel = model.clone()

        // add all additional triangles
        for (triangle in additionalTriangle) {
            val plane = Plane3d(true, triangle.p0, triangle.p1, triangle.p2)
            realModel.addPolygonFace(defaultId, plane, arrayOf(triangle.p0, triangle.p1, triangle.p2))
        }

        // add all inserted lines
        for (line in insertedLine) {
            realModel.addEdge(defaultId, LineSeg3D(line.p0, line.p1))
        }

        return realModel
    }

    /**
     * Dissolves edges shared by exactly two faces that have equal groups and the same or opposite
     * plane within 1e-6, which joins the faces. Edges in group defaultId are kept, so cuts
     * survive. Edges are collected first and removed after the loop, so the edge list does not
     * change during iteration.
     */
    private fun mergeFaces(selectedModel: Model): Boolean {
        var bChanged = false
        val edgesToRemove = ArrayList<Edge>()
        for (edge in selectedModel.edges) {
            if (edge.partOfGroup(defaultId)) continue
            if (edge.faces.size == 2) {
                val face0 = edge.faces[0]
                val face1 = edge.faces[1]
                if (NmtUtil.equal(face0.groups, face1.groups) &&
                    (face0.plane.epsilonEquals(face1.plane, 1E-6) ||
                    face0.plane.epsilonEquals(face1.plane.negate(), 1E-6)))
                    edgesToRemove.add(edge)
            }
        }
        bChanged = bChanged || edgesToRemove.isNotEmpty()
        edgesToRemove.forEach { selectedModel.removeEdgeFromFaces(it) }
        return bChanged
    }

    /**
     * Removes a vertex that joins exactly two edges with equal groups running straight through it.
     * Tangents are flipped to point away from the vertex, so a straight joint gives a dot product
     * of -1. For (0,0)-(1,0) and (1,0)-(2,0) at (1,0), the first tangent (1,0) becomes (-1,0), the
     * second stays (1,0), and the dot product is -1.
     */
    private fun mergeEdges(selectedModel: Model): Boolean {
        var bChanged = false
        val verticesToRemove = ArrayList<Vertex>()
        for (vertex in selectedModel.verts) {
            if (vertex.edges.size == 2) {
                val edge0 = vertex.edges[0]
                val edge1 = vertex.edges[1]
                val v0 = edge0.curve.getTangent(0.0)
                v0.normalize()
                val v1 = edge1.curve.getTangent(0.0)
                v1.normalize()
                if (vertex == edge0.v2) v0.negate()
                if (vertex == edge1.v2) v1.negate()
                if (theUtil.eq(v0.dot(v1), -1.0, 1E-6) &&
                    NmtUtil.equal(edge0.groups, edge1.groups)) {
                    // merge edges
                    verticesToRemove.add(vertex)
                }
            }
        }
        bChanged = bChanged || verticesToRemove.isNotEmpty()
        selectedModel.removeVerticesFromEdges(verticesToRemove)
        return bChanged
    }

    /**
     * First deletes edges that bound no face, then deletes vertices left with neither a face nor
     * edges. The order matters because deleting edges can leave such vertices behind.
     */
    private fun removeExternalExtraneous(selectedModel: Model): Boolean {
        var bChanged = false

        val pendingRem = ArrayList<Edge>()
        for (edge in selectedModel.edges) {
            if (edge.faces.isEmpty())
                pendingRem.add(edge)
        }
        bChanged = bChanged || pendingRem.isNotEmpty()
        pendingRem.forEach { selectedModel.deleteEdge(it, true) }

        // remove vertices which have neither an edge nor a face
        val verticesToRemove = ArrayList<Vertex>()
        for (vertex in selectedModel.verts) {
            if (vertex.face == null && vertex.edges.isEmpty()) {
                verticesToRemove.add(vertex)
            }
        }
        bChanged = bChanged || verticesToRemove.isNotEmpty()
        verticesToRemove.forEach { selectedModel.deleteVertex(it) }

        return bChanged
    }

    /**
     * Detaches edges that are outside group defaultId and border exactly one face (defaultId is
     * 1), then detaches vertices left with no face and no edges.
     */
    private fun removeInternalExtraneous(selectedModel: Model): Boolean {
        var bChanged = false

        // remove ungrouped edges that belong to a single face
        val edgesToRemove = ArrayList<Edge>()
        for (edge in selectedModel.edges) {
            if (!edge.partOfGroup(defaultId) && edge.faces.size == defaultId) {
                edgesToRemove.add(edge)
            }
        }
        bChanged = bChanged || edgesToRemove.isNotEmpty()
        edgesToRemove.forEach {
            selectedModel.removeEdgeFromFace(it)
        }

        // remove vertices without faces and edges
        val verticesToRemove = ArrayList<Vertex>()
        for (vertex in selectedModel.verts) {
            if (vertex.face == null && vertex.edges.isEmpty()) {
                verticesToRemove.add(vertex)
            }
        }
        bChanged = bChanged || verticesToRemove.isNotEmpty()
        verticesToRemove.forEach {
            selectedModel.removeVertexFromFace(it)
        }

        return bChanged
    }

    /**
     * Adds every face that delFace marks to delFaces for the caller to delete, and returns those
     * of them that are also in group defaultId.
     */
    private fun haveCommonFaces(
        mergeModel: Model,
        subModel: Model,
        isVolume: Boolean,
        delFaces: MutableList<Face>
    ): List<Face> {
        val cutFaces = ArrayList<Face>()
        for (face in mergeModel.faces) {
            val delFace = delFace(mergeModel, subModel, face, isVolume)
            if (delFace) {
                delFaces.add(face)
                if (face.partOfGroup(defaultId)) {
                    cutFaces.add(face)
                }
            }
        }
        return cutFaces
    }

    /**
     * A face tagged Int.MAX_VALUE is always deleted. Otherwise, only in volume mode, a face is
     * deleted when no interior point is found for it or when that point lies inside subModel.
     */
    private fun delFace(model1: Model, subModel: Model, face: Face, isVolume: Boolean): Boolean {
        val sup = face.partOfGroup(Int.MAX_VALUE)
        if (sup) {
            return true
        }
        if (!isVolume) {
            return false
        }
        val point = model1.findPointInFace(face)
        if (point == null) {
            return true
        }
        return subModel.contains(point) == true
    }

    /**
     * Splits the model into sets of faces connected through edges outside group defaultId. The
     * shared processedFaces set puts each face in one set only. If the first set found holds every
     * face, the original model is returned as is; otherwise each set becomes a new Model.
     */
    private fun separateModels(model: Model): List<Model> {
        val models = ArrayList<Model>()
        val processedFaces = LinkedIdentityHashSet<Face>()
        for (face in model.faces) {
            val adjacents = findTouchingFaces(face, processedFaces)
            if (adjacents.isNotEmpty()) {
                if (adjacents.size == model.faces.size) {
                    return listOf(model)
                }
                val newModel = Model()
                for (adjacentFace in adjacents) {
                    newModel.addFace(adjacentFace)
                }
                models.add(newModel)
            }
        }
        return models
    }

    /**
     * Walks depth-first from srcFace with an explicit stack. closed is shared across calls: a face
     * already in it yields an empty set, and faces are added on push so none is pushed twice.
     * Edges in group defaultId are not crossed.
     */
    private fun findTouchingFaces(srcFace: Face, closed: MutableSet<Face>): Set<Face> {
        if(!closed.add(srcFace)) return emptySet() // already visited
        val open = Stack<Face>()
        open.push(srcFace)
        val touchingFaces = LinkedIdentityHashSet<Face>()
        while (!open.isEmpty()) {
            val face = open.pop()
            touchingFaces.add(face)
            for (faceLoop in face.edgeLoops) {
                for (use in faceLoop.edges) {
                    if (use.edge.partOfGroup(defaultId)) continue
                    for (adjacentFace in use.edge.faces) {
                        if (adjacentFace != face && closed.add(adjacentFace))
                            open.push(adjacentFace)
                    }
                }
            }
        }
        return touchingFaces
    }

    /**
     * Line and Triangle are data classes, so equality compares their Point3d values.
     */
    data class Line(val p0: Point3d, val p1: Point3d)
    data class Triangle(val p0: Point3d, val p1: Point3d, val p2: Point3d)
    class PolyFace (
        /**
         * Point loops of the face.
         */
        val loops: Array<Array<Point3d>>
    ) {
        /**
         * Arrays compare by identity by default, so equals and hashCode compare loops deeply to
         * make faces with equal points equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PolyFace

            return loops.contentDeepEquals(other.loops)
        }

        override fun hashCode(): Int {
            return loops.contentDeepHashCode()
        }

        override fun toString(): String {
            return "PolyFace(loops=${loops.contentToString()})"
        }

    }
}
