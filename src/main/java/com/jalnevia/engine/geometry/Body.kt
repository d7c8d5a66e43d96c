/*
 * Holds a boundary-representation body made of vertices, edges found through an order-independent
 * lookup, and faces bounded by closed edge loops with optional holes. Faces come either straight
 * from vertex lists or from index lists kept in faceIndices. The index path removes duplicate
 * points, passes the outer and hole loops to an OCCT Polyhedra, and rebuilds all faces from the
 * polyhedra's vertices, face indices and normals. transform moves the vertices and then clears
 * faces and recreates them from faceIndices alone. Ray queries ask each face in turn.
 */
package com.jalnevia.engine.geometry

import OCCT.FaceIndices
import OCCT.FaceIndicesList
import OCCT.IndexList
import OCCT.IndicesList
import OCCT.Polyhedra
import OCCT.Vec3d
import OCCT.VertexList

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.MatrixUtils

class Body: BaseShape() {
    val vertices = mutableListOf<Vertex>()
    val edges = mutableListOf<Edge>()
    val faces = mutableListOf<Face>()

    /**
     * Keyed by edgeHashCode, which ignores vertex order, so one entry serves both directions; a
     * later edge with the same key replaces the earlier one here while both stay in edges.
     */
    private val edgesMap = HashMap<Int, Edge>()
    /**
     * Face definitions as (outer loop indices, hole loops) into vertices, replayed on every
     * rebuild, including after transform.
     */
    private val faceIndices = mutableListOf<Pair<List<Int>, List<List<Int>>>>()

    var polyhedra = Polyhedra()

    fun addVertices(points:List<Vector3f>):List<Vertex>{
        val vex = points.map { Vertex(it) }
        vertices.addAll(vex)
        return vex
    }

    fun addVertex(point: Vector3f):Vertex{
        val vex = Vertex(point)
        vertices.add(vex)
        return vex
    }

    fun createEdge(p0:Vertex, p1:Vertex):Edge{
        // Reuses an edge that already joins the same two vertices in either direction, so loops
        // sharing vertices share edges.
        return this.findEdge(p0, p1) ?: Edge(p0, p1).also {
            this.addEdge(it)
        }
    }

    fun addEdge(edge: Edge){
        edges.add(edge)
        edgesMap[edgeHashCode(edge.p0, edge.p1)] = edge
    }

    fun removeEdge(edge:Edge){
        edge.clear()
        edges.remove(edge)
        edgesMap.remove(edgeHashCode(edge.p0, edge.p1))
    }

    fun findEdge(vertex:Vertex):Edge?{
        return edges.firstOrNull { it.contains(vertex) }
    }

    fun findEdge(p0: Vertex, p1: Vertex):Edge?{
        val edge = edgesMap[edgeHashCode(p0, p1)] ?: return null
        // A key hit may belong to another vertex pair whose hashes xor to the same value, hence
        // the end check and the linear scan.
        return if (sameEnds(edge, p0, p1)) edge else edges.firstOrNull { sameEnds(it, p0, p1) }
    }

    private fun sameEnds(edge: Edge, p0: Vertex, p1: Vertex): Boolean {
        return (edge.p0 == p0 && edge.p1 == p1) || (edge.p0 == p1 && edge.p1 == p0)
    }

    fun addFace(vararg points:Vector3f){
        // Indices 0..n-1 point into the given points, so each call makes fresh Vertex objects that
        // never enter vertices.
        val pData = Pair(points.indices.toList(), listOf<List<Int>>())
        this.createAndAddFaceData(pData, points.toList())
    }

    fun addFace(vararg indices:Int){
        this.addFace(indices.toList())
    }

    fun addFace(indices:List<Int>){
        val vIndices = indices.map { vertices[it] }
        val l = createLoop(vIndices)
        val f = Face(l)
        faces.add(f)
    }

    /**
     * Builds the face and its hole loops but leaves adding it to faces to the caller.
     */
    fun addFace(outLoop:List<Vertex>, innerLoops:List<List<Vertex>>):Face{
        val f = Face(createLoop(outLoop))
        for (i in innerLoops){
            f.addInternalLoop(createLoop(i))
        }
        return f
    }

    fun removeFace(face: Face){
        faces.remove(face)
    }

    fun findSameEdges(edge: Edge):List<Edge>{
        return listOf(findEdge(edge.p0, edge.p1), findEdge(edge.p1, edge.p0)).filterNotNull()
    }

    override fun intersect(ray:Ray, intersectionPoint: Vector3f?, tolerance: Float): Boolean {
        // Stops at the first face that reports a hit.
        return faces.any { it.intersect(ray, intersectionPoint, tolerance) }
    }

    fun intersect(ray: Ray, tolerance: Float):List<Vector3f>{
        val arr  = mutableListOf<Vector3f>()
        for (f in faces){
            // Each face gets its own vector, so the result holds one point per hit face, in faces
            // order.
            val vec3f = Vector3f()
            if (f.intersect(ray, vec3f, tolerance)){
                arr.add(vec3f)
            }
        }
        return arr
    }

    private fun createLoop(vertices: List<Vertex>):Loop{
        val l = Loop()
        for (i in vertices.indices){
            val v0 = vertices[i]
            // Wraps the last vertex back to the first: for three vertices the edges are (0,1),
            // (1,2) and (2,0).
            val v1 = vertices[if (i == vertices.size - 1) 0 else i + 1]
            val edge = createEdge(v0, v1)
            l.addEdge(edge)
        }
        return l
    }

    fun transform(mat: Matrix4f) {

        // An identity matrix changes nothing, so the rebuild is skipped.
        val transIdentity = MatrixUtils.isIdentity(mat)

        if (!transIdentity) {
            for (v in vertices){
                mat.mult(v.vec, v.vec)
            }
            initFaceFromVertexAndIndices(vertices.map { it.vec }, faceIndices)
        }
    }

    /**
     * Deduplicated points and remapped face indices from the latest rebuild; the fallback path
     * reads them when the polyhedra yields no faces.
     */
    private val validPoints = mutableListOf<Vector3f>()
    private val validFaceIndices = mutableListOf<Pair<List<Int>, List<List<Int>>>>()

    /**
     * initPoints的index与initFacesIndices里的index对应
     */
    private fun initFaceFromVertexAndIndices(initPoints:List<Vector3f>, initFacesIndices:List<Pair<List<Int>, List<List<Int>>>>){
        validPoints.clear()
        // toSet keeps first-occurrence order and merges equal points, so the face indices must be
        // remapped.
        validPoints.addAll(initPoints.toSet().toList())
        validFaceIndices.clear()
        for (pi in initFacesIndices){
            // Example: initPoints [A, B, A'] with A' equal to A gives validPoints [A, B], and
            // index 2 maps to 0.
            val outerLoop = pi.first.map { i -> validPoints.indexOf(initPoints[i]) }
            val innerLoop = pi.second.map { iia -> iia.map { i -> validPoints.indexOf(initPoints[i]) } }
            validFaceIndices.add(Pair(outerLoop, innerLoop))
        }

        val vex = VertexList()
        val faIn = FaceIndicesList()
        for (v in validPoints){
            vex.add(Vec3d(v.x.toDouble(), v.y.toDouble(), v.z.toDouble()))
        }
        for (f in validFaceIndices){
            val ilO = IndexList()
            f.first.forEach { ilO.add(it) }
            val ilI = IndicesList()
            f.second.forEach { fi ->
                val ol = IndexList()
                fi.forEach { ol.add(it) }
                if (ol.size > 2) ilI.add(ol)
            }
            // Loops with fewer than three indices are left out of the polyhedra input, though
            // validFaceIndices still holds them.
            if (ilO.size > 2) faIn.add(FaceIndices(ilO, ilI))
        }
        // With no usable face, the polyhedra keeps whatever it held before.
        if (faIn.isNotEmpty()) polyhedra.initFromFaces(vex, faIn)
        initBodyFaceData()
    }

    private fun initBodyFaceData(){
        faces.clear()
        val vf3 = mutableListOf<Vector3f>()

        val vx = polyhedra.vertices()
        val fi = polyhedra.faceIndices()
        val fn = polyhedra.normals()
        // Normals are read by face position, so fn must line up with fi.
        if (fi.isNotEmpty() && vx.isNotEmpty()){
            for (v in vx){
                vf3.add(Vector3f(v.x().toFloat(), v.y().toFloat(), v.z().toFloat()))
            }
            fi.forEachIndexed { index, faceIndices ->
                val pData = Pair(faceIndices.outerLoopIndices().toList(), faceIndices.innerLoopIndices().map { it.toList() })
                val f = createAndAddFaceData(pData, vf3)
                val n = fn[index]
                f.customNormal(Vector3f(n.x().toFloat(), n.y().toFloat(), n.z().toFloat()))
            }
        }else{
            // Without polyhedra output, faces are built straight from the deduplicated data and
            // get no custom normal.
            for (p in validFaceIndices){
                createAndAddFaceData(p, validPoints)
            }
        }
    }

    private fun createAndAddFaceData(faceData:Pair<List<Int>, List<List<Int>>>, vertexSource:List<Vector3f>):Face{
        // A new Vertex is made for each index occurrence, so these faces do not share Vertex
        // objects with vertices or with each other.
        val outerLoop = faceData.first.map { i ->
            Vertex(vertexSource[i])
        }
        val innerLoops = faceData.second.map { iia ->
            iia.map { i ->
                Vertex(vertexSource[i])
            }
        }
        val f = addFace(outerLoop, innerLoops)
        faces.add(f)
        return f
    }

    private fun edgeHashCode(p0: Vertex, p1: Vertex):Int{
        // xor is symmetric, so (p0, p1) and (p1, p0) share a key: hashes 5 and 3 give 6 either
        // way, and an edge from a vertex to itself gives 0.
        return p0.hashCode() xor  p1.hashCode()
    }

    fun createAndAddFace(vararg indices: Int){
        createAndAddFaceByVertexIndex(indices.toList())
    }

    @JvmName("createAndAddFaceByVertexIndex")
    fun createAndAddFaceByVertexIndex(indices: List<Int>){
        // Each call rebuilds every face from all stored index lists; the list variants below add
        // many faces with one rebuild.
        faceIndices.add(Pair(indices, listOf()))
        initFaceFromVertexAndIndices(vertices.map { it.vec }, faceIndices)
    }

    fun createAndAddFaces(faces: List<List<Int>>){
        faceIndices.addAll(faces.map { Pair(it, emptyList()) })
        initFaceFromVertexAndIndices(vertices.map { it.vec }, faceIndices)
    }

    @JvmName("createAndAddFacesWithHoles")
    fun createAndAddFacesWithHoles(faces: List<Pair<List<Int>, List<List<Int>>>>){
        faceIndices.addAll(faces)
        initFaceFromVertexAndIndices(vertices.map { it.vec }, faceIndices)
    }
}
