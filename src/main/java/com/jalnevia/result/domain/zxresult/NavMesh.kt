/*
 * Builds, from one Nav mesh, per-node display geometry and contour-calculation meshes, all during
 * construction. nodeInfoMap is filled first, with one createNodeInfo call per node. createMesh
 * then runs twice: once on the base vertices, triangles and edges, and once on the subdivided
 * ones. Each run converts the data to doubles, maps edge types and groups faces by node. It then
 * hands createContourCalc one merged group of static nodes plus one group per node listed in
 * levelNodeList, and each call returns a compactly reindexed ContourCalc with its bounding box.
 */
package com.jalnevia.result.domain.zxresult

import com.jalnevia.common.result.Nav
import com.jalnevia.common.result.NavEdge
import com.jalnevia.common.result.NavFace
import com.jalnevia.common.result.NavNode
import com.jalnevia.common.result.NavNodeDisplay
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.result.domain.Domain
import com.jalnevia.result.domain.entity.BaseEntity
import com.jalnevia.result.occupantcontour.ContourCalc
import com.jalnevia.result.occupantcontour.EdgeInfo
import com.jalnevia.result.occupantcontour.EdgeInfoList
import com.jalnevia.result.occupantcontour.IntIntListMap
import com.jalnevia.result.occupantcontour.IntList
import com.jalnevia.result.occupantcontour.TriangleInfo
import com.jalnevia.result.occupantcontour.TriangleInfoList
import com.jalnevia.result.occupantcontour.Vector3d
import com.jalnevia.result.occupantcontour.Vector3dList

/**
 * levelNodeList holds node indexes, meaning positions in navmesh.nodeList; each listed node gets
 * its own entry in the dynamic maps instead of joining the static mesh.
 */
class NavMesh(
    domain: Domain,
    private val navmesh: Nav,
    levelNodeList: IntArray,
): BaseEntity(domain) {
    /**
     * staticData covers every node whose index is not in levelNodeList; dynamicDataMap holds one
     * entry per listed node, keyed by node index.
     */
    data class ContourMeshContainer(
        val staticData: ContourMeshData,
        val dynamicDataMap: Map<Int, ContourMeshData>
    )

    /**
     * aabb is the bounding box of exactly the vertices that mesh owns, not of the whole nav mesh.
     */
    data class ContourMeshData(
        val mesh: ContourCalc,
        val aabb: AABB
    )

    /**
     * verts is local to the node; faceIndexes and edgeIndexes index into verts, not into the
     * global vertex list.
     */
    data class NodeInfo(
        val name: String,
        val colorR: Short,
        val colorG: Short,
        val colorB: Short,
        val colorA: Short,
        val verts: List<Vector3f>,
        val faceIndexes: List<List<Int>>,
        val edgeIndexes: List<Pair<Int, Int>>
    )

    /**
     * Keys are positions in nodeList, and each node's colours come from nodeDisplayList at its
     * displayIdx; toMap() leaves a read-only copy.
     */
    private val nodeInfoMap = mutableMapOf<Int, NodeInfo>().apply {
        navmesh.nodeList.forEachIndexed { i, it ->
            val display = navmesh.nodeDisplayList[it.displayIdx]
            put(i, createNodeInfo(it.name, display, navmesh.vertices, navmesh.triangles, navmesh.edges, i))
        }
    }.toMap()

    /**
     * Both containers are built eagerly in declaration order, after nodeInfoMap, using the same
     * levelNodeList split.
     */
    private val _sourceMesh: ContourMeshContainer = createMesh(navmesh.vertices, navmesh.triangles, navmesh.edges, navmesh.nodeList, levelNodeList)
    private var _subdivisionMesh: ContourMeshContainer = createMesh(navmesh.subVertices, navmesh.subTriangles, navmesh.subEdges, navmesh.nodeList, levelNodeList)

    val subdivisionMesh: ContourMeshContainer
        get() = _subdivisionMesh
    val sourceMesh: ContourMeshContainer
        get() = _sourceMesh

    //------ Actions --------//
    fun subdivision(param: TriangulationParam) {
    }

    /**
     * 用指定节点构造ContourCalc
     * @param verts 点集合，需要进行Copy从而去重
     * @param edgeList 边集合
     * @param faceList 面集合，需要进行Copy处理从而去重
     * @param nodeList 节点，用于获取faceList
     * @return ContourMeshData, 使用NodeList构造后的
     */
    private fun createContourCalc(verts: List<Vector3d>, edgeList: List<EdgeInfo>, faceList: List<TriangleInfo>, meshFaceList: Map<Int, IntList>, nodeList: List<Int>): ContourMeshData {
        // wrapperVertMap maps a global vertex index to a compact local one, and the first use of a
        // vertex assigns the next free slot. For example, face (5,9,2) becomes (0,1,2), and a
        // later face (9,4,5) becomes (1,3,0).
        val wrapperVertMap = mutableMapOf<Int, Int>()
        val wrapperVerts = mutableListOf<Vector3d>()
        val wrapperFaces = mutableListOf<TriangleInfo>()
        val wrapperEdges = mutableListOf<EdgeInfo>()
        // Nodes with no faces are absent from meshFaceList and add nothing; if no listed node has
        // faces, the result has no vertices, faces or edges.
        nodeList.forEach {
            if (meshFaceList.containsKey(it)) {
                meshFaceList[it]!!.forEach { fi ->
                    val f = faceList[fi]
                    val a = wrapperVertMap.getOrPut(f.getVertIdx(0)) {
                        val res = wrapperVerts.size
                        wrapperVerts.add(Vector3d(verts[f.getVertIdx(0)]))
                        res
                    }
                    val b = wrapperVertMap.getOrPut(f.getVertIdx(1)) {
                        val res = wrapperVerts.size
                        wrapperVerts.add(Vector3d(verts[f.getVertIdx(1)]))
                        res
                    }
                    val c = wrapperVertMap.getOrPut(f.getVertIdx(2)) {
                        val res = wrapperVerts.size
                        wrapperVerts.add(Vector3d(verts[f.getVertIdx(2)]))
                        res
                    }
                    // The node index and normal are carried over unchanged; only the vertex
                    // indexes are remapped.
                    wrapperFaces.add(
                        TriangleInfo(a, b, c, f.getNodeIdx(), Vector3d(f.getNormal()))
                    )
                }
            }
        }
        // An edge survives only if both endpoints were reached through a face of the selected
        // nodes, so edges lying wholly or partly in other nodes are dropped. Its endpoints are
        // remapped to local indexes.
        edgeList.forEach {
            val a = wrapperVertMap[it.first]
            val b = wrapperVertMap[it.second]
            if (a != null && b != null) {
                wrapperEdges.add(EdgeInfo(a, b, it.edgeType))
            }
        }
        val wrapperCalc = ContourCalc(
            Vector3dList(wrapperVerts),
            EdgeInfoList(wrapperEdges),
            TriangleInfoList(wrapperFaces)
        )
        // The box is grown vertex by vertex in float precision; with no vertices it stays as
        // AABB() constructs it.
        val aabb = AABB()
        wrapperVerts.forEach {
            calculateMinAndMax(
                aabb.min,
                aabb.max,
                it.x().toFloat(),
                it.y().toFloat(),
                it.z().toFloat()
            )
        }
        return ContourMeshData(wrapperCalc, aabb)
    }

    /**
     * Shared by the base and subdivided data; faces and edges must index into verts, and each
     * face's nodeIdx must refer to a position in allNode.
     */
    private fun createMesh(verts: List<Vector3f>, faces: List<NavFace>, edges: List<NavEdge>, allNode: List<NavNode>, levelList: IntArray): ContourMeshContainer {
        val calcVerts = verts.map { Vector3d(it.x.toDouble(), it.y.toDouble(), it.z.toDouble()) }
        // Edge types are remapped: 0 and 2 become edgeType 1, 1 becomes 0, and any other type is
        // dropped.
        val calcEdges = edges.mapNotNull { edge ->
            when (edge.type) {
                0, 2 -> EdgeInfo(edge.endpoints.first, edge.endpoints.second, 1)
                1 -> EdgeInfo(edge.endpoints.first, edge.endpoints.second, 0)
                else -> null
            }
        }
        // Normals are recomputed from vertex positions. Face order is kept, so an index fi means
        // the same face in calcFaces and faces.
        val calcFaces = faces.map {
            val normal = calculateNormal(
                verts[it.i0],
                verts[it.i1],
                verts[it.i2]
            )
            TriangleInfo(
                it.i0,
                it.i1,
                it.i2,
                it.nodeIdx,
                Vector3d(normal.x.toDouble(), normal.y.toDouble(), normal.z.toDouble())
            )
        }

        // Maps each node index to its face indexes in the original face order; nodes without faces
        // get no key.
        val nodeFaceMap = mutableMapOf<Int, IntList>()
        for ((fi, f) in faces.withIndex()) {
            val list = nodeFaceMap.getOrPut(f.nodeIdx) {
                IntList()
            }
            list.add(fi)
        }
        val intIntListMap = IntIntListMap()
        intIntListMap.putAll(nodeFaceMap)

        val staticNodeId = IntList()
        val dynamicNodeList = IntList()
        // Splits by membership in levelList. For example, with four nodes and levelList [2],
        // static is [0,1,3] and dynamic is [2].
        allNode.forEachIndexed { index, navNode ->
            if(index in levelList){
                dynamicNodeList.add(index)
            }else{
                staticNodeId.add(index)
            }
        }

        val staticData = createContourCalc(
            calcVerts,
            calcEdges,
            calcFaces,
            nodeFaceMap,
            staticNodeId
        )

        val dynamicDataMap = mutableMapOf<Int, ContourMeshData>()
        // Each dynamic node gets a ContourMeshData built only from its own faces, though it draws
        // on the same shared vertex and edge lists.
        for (nodeIdx in dynamicNodeList) {
            val data = createContourCalc(
                calcVerts,
                calcEdges,
                calcFaces,
                nodeFaceMap,
                listOf(nodeIdx)
            )
            dynamicDataMap[nodeIdx] = data
        }

        return ContourMeshContainer(staticData, dynamicDataMap.toMap())
    }

    /**
     * 收集指定节点的顶点、面和边
     */
    private fun createNodeInfo(name: String, display: NavNodeDisplay, verts: List<Vector3f>, faces: List<NavFace>, edges: List<NavEdge>, nodeIdx: Int): NodeInfo {
        val wrapperVerts = mutableListOf<Vector3f>()
        val wrapperFaces = mutableListOf<List<Int>>()
        val wrapperEdges = mutableListOf<Pair<Int, Int>>()
        val wrapperVertMap = mutableMapOf<Int, Int>()

        // Scans every face for each node, so building all NodeInfos costs nodes × faces; vertices
        // are remapped the same way as in createContourCalc.
        faces.forEach {
            if (it.nodeIdx == nodeIdx) {
                val newFace = listOf(it.i0, it.i1, it.i2).map { fidx ->
                    wrapperVertMap.getOrPut(fidx) {
                        val new = wrapperVerts.size
                        wrapperVerts.add(verts[fidx])
                        new
                    }
                }
                wrapperFaces.add(newFace)
            }
        }

        edges.forEach {
            // Type-0 edges are taken from any node, but only when both endpoints already belong to
            // this node's faces. Other types are taken only when the edge's own nodeIdx matches,
            // and they add their endpoint vertices even if no face uses them.
            if (it.type == 0) {
                val a = wrapperVertMap[it.endpoints.first]
                val b = wrapperVertMap[it.endpoints.second]
                if (a != null && b != null) {
                    wrapperEdges.add(Pair(a, b))
                }
            } else if (it.nodeIdx == nodeIdx) {
                val a = wrapperVertMap.getOrPut(it.endpoints.first) {
                    val res = wrapperVerts.size
                    wrapperVerts.add(verts[it.endpoints.first.toInt()])
                    res
                }
                val b = wrapperVertMap.getOrPut(it.endpoints.second) {
                    val res = wrapperVerts.size
                    wrapperVerts.add(verts[it.endpoints.second.toInt()])
                    res
                }
                wrapperEdges.add(Pair(a, b))
            }
        }

        return NodeInfo(
            name,
            display.colorR,
            display.colorG,
            display.colorB,
            display.colorA,
            wrapperVerts.toList(),
            wrapperFaces.toList(),
            wrapperEdges.toList()
        )
    }

    /**
     * Returns null for any index that is not a position in nodeList.
     */
    fun getNodeInfo(i: Int): NodeInfo? {
        return nodeInfoMap[i]
    }
}
