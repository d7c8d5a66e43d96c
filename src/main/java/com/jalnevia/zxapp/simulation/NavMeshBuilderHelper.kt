/*
 * Builds a Recast/Detour navigation mesh from ground faces and wall edges, and produces debug
 * drawables for it. addGroundByFace and addWallByEdge append unshared triangle vertices to the
 * result lists. buildNavMesh merges those lists into one trimesh, runs the Recast build with the
 * m_ settings, creates the Detour NavMesh and its NavMeshQuery, and fills the preview drawables.
 * testFindPath then queries that mesh between two fixed points and stores the straight path as a
 * line drawable, so it must run after buildNavMesh or the lateinit query throws.
 */
package com.jalnevia.zxapp.simulation

import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import org.recast4j.detour.DefaultQueryFilter
import org.recast4j.detour.FindNearestPolyResult
import org.recast4j.detour.MeshData
import org.recast4j.detour.MeshTile
import org.recast4j.detour.NavMesh
import org.recast4j.detour.NavMeshBuilder
import org.recast4j.detour.NavMeshDataCreateParams
import org.recast4j.detour.NavMeshQuery
import org.recast4j.detour.QueryFilter
import org.recast4j.detour.StraightPathItem
import org.recast4j.recast.AreaModification
import org.recast4j.recast.RecastBuilder
import org.recast4j.recast.RecastBuilderConfig
import org.recast4j.recast.RecastConfig
import org.recast4j.recast.RecastConstants
import org.recast4j.recast.geom.SingleTrimeshInputGeomProvider

class NavMeshBuilderHelper {

    /**
     * Ground triangles in Recast coordinates. addGroundByFace adds one index per added vertex, so
     * resultIndices.size equals resultVertices.size while only that method fills these lists.
     * Nothing here clears them, so each build uses every face added so far.
     */
    var resultVertices: MutableList<Vector3f> = mutableListOf()
    var resultIndices: MutableList<Int> = mutableListOf()
    /**
     * Wall quads from addWallByEdge, four vertices and six indices per edge, with indices local to
     * this list.
     */
    var resultWallVertices: MutableList<Vector3f> = mutableListOf()
    var resultWallIndices: MutableList<Int> = mutableListOf()
    /**
     * Assigned only by buildNavMesh; reading it before a build throws.
     */
    lateinit var query: NavMeshQuery

    lateinit var navmesh : NavMesh

    /**
     * These Recast settings go, in this order, into RecastConfig. Agent height, radius and climb
     * are also copied into the Detour creation params, and m_vertsPerPoly is reused as the NavMesh
     * polygon vertex limit.
     */
    var m_cellSize: Float = 0.05f
    var m_cellHeight: Float = 0.1f
    var m_agentHeight: Float = 2f
    var m_agentRadius: Float = 0.2279f
    var m_agentMaxClimb: Float = 0.9f
    var m_agentMaxSlope: Float = 89.0f
    var m_regionMinSize: Int = 8
    var m_regionMergeSize = 20
    var m_edgeMaxLen = 12f
    var m_edgeMaxError = 1.3f
    var m_vertsPerPoly = 6
    var m_detailSampleDist = 6f
    var m_detailSampleMaxError = 1f
    var m_partitionType = RecastConstants.PartitionType.WATERSHED
    var filterLowHangingObstacles = true
    var filterLedgeSpans = true
    var filterWalkableLowHeightSpans = true

    /**
     * Wireframe debug drawables rebuilt on every buildNavMesh call: ground only, walls only, both
     * merged, and the generated navmesh polygons.
     */
    var m_originMesh: MeshDrawable? = null
    var m_extraWall: MeshDrawable? = null
    var m_originMeshAndExtraWall: MeshDrawable? = null
    var m_navMeshPreview: MeshDrawable? = null

    /**
     * Set by testFindPath from the straight-path corner points.
     */
    var m_pathPreview: LineDrawable? =null

    /**
     * Flattens ground and wall geometry into one float/int trimesh, builds the debug drawables,
     * runs RecastBuilder.build, converts the poly and detail meshes into Detour MeshData, and
     * retags area and flags. It then creates navmesh and query and triangulates every non-off-mesh
     * polygon into m_navMeshPreview. Both navmesh and query are replaced on each call.
     */
    fun buildNavMesh(): NavMesh {
        val config = RecastConfig(
            m_partitionType,
            m_cellSize,
            m_cellHeight,
            m_agentMaxSlope,
            filterLowHangingObstacles,
            filterLedgeSpans,
            filterWalkableLowHeightSpans,
            m_agentHeight,
            m_agentRadius,
            m_agentMaxClimb,
            m_regionMinSize,
            m_regionMergeSize,
            m_edgeMaxLen,
            m_edgeMaxError,
            m_vertsPerPoly,
            m_detailSampleDist,
            m_detailSampleMaxError,
            AreaModification(SampleAreaModifications.SAMPLE_POLYAREA_TYPE_WALKABLE),
            true
        )

        // 地面与墙体顶点合并为一个三角网格，墙体索引偏移到地面之后
        val resultVerticesF = listOf<Float>() + resultVertices.flatMap {
            listOf(it.x, it.y, it.z)
        }
        val resultWallVerticesF = listOf<Float>() + resultWallVertices.flatMap {
            listOf(it.x, it.y, it.z)
        }

        // Ground floats come first and wall floats after them. For example, 6 ground and 4 wall
        // vertices give 30 floats, with the wall vertices starting at vertex 6.
        val vertices = resultVerticesF.toFloatArray() + resultWallVerticesF.toFloatArray()
        // Wall indices are shifted past the ground vertices. This uses resultIndices.size, which
        // equals the ground vertex count only because addGroundByFace adds one index per vertex.
        // With 6 ground indices, wall index 0 becomes 6.
        val indices = listOf<Int>().plus(resultIndices).plus(resultWallIndices.map {
            it + resultIndices.size
        }).toIntArray()


        println("vertices size:${vertices.size} indices size:${indices.size}")

        val meshProvider = SingleTrimeshInputGeomProvider(vertices, indices)


        // Ground-only buffers, sized at three floats per vertex and one int per index.
        val vertexBuffer = BufferUtils.createFloatBuffer(resultVertices.size * 3)
        resultVertices.forEach {
            vertexBuffer.put(it.x)
            vertexBuffer.put(it.y)
            vertexBuffer.put(it.z)
        }
        val indicesBuffer = BufferUtils.createIntBuffer(resultIndices.size)
        resultIndices.forEach {
            indicesBuffer.put(it)
        }
        val normalBuffer = BufferUtils.createFloatBuffer(resultVertices.size * 3)
        resultVertices.forEach {
            normalBuffer.put(it.x)
            normalBuffer.put(it.y)
            normalBuffer.put(it.z)
        }
        m_originMesh = MeshDrawable(vertexBuffer, indicesBuffer, normalBuffer)
        m_originMesh?.material = ColorMaterial(ColorRGBA(128f/255f, 26f/255f, 27f/255f,1f))
        m_originMesh?.material?.renderState?.wireframe = true

        val extraWallVertexBuffer = BufferUtils.createFloatBuffer(resultWallVertices.size * 3)
        resultWallVertices.forEach {
            extraWallVertexBuffer.put(it.x)
            extraWallVertexBuffer.put(it.y)
            extraWallVertexBuffer.put(it.z)
        }
        val extraWallIndicesBuffer = BufferUtils.createIntBuffer(resultWallIndices.size)
        resultWallIndices.forEach {
            extraWallIndicesBuffer.put(it)
        }
        val extraWallNormalBuffer = BufferUtils.createFloatBuffer(resultWallVertices.size * 3)
        resultWallVertices.forEach {
            extraWallNormalBuffer.put(it.x)
            extraWallNormalBuffer.put(it.y)
            extraWallNormalBuffer.put(it.z)
        }
        m_extraWall = MeshDrawable(extraWallVertexBuffer, extraWallIndicesBuffer, extraWallNormalBuffer)
        m_extraWall?.material = ColorMaterial(ColorRGBA(23f/255f, 128f/255f, 27f/255f,1f))
        m_extraWall?.material?.renderState?.wireframe = true
        m_extraWall?.material?.renderState?.faceCullMode = RenderState.FaceCullMode.Off


        // Merged buffers reuse the combined vertices and indices arrays, so they share the same
        // offset indexing as the Recast input.
        val originMeshAndExtraWallVertexBuffer = BufferUtils.createFloatBuffer(vertices.size)
        vertices.forEach {
            originMeshAndExtraWallVertexBuffer.put(it)
        }
        val originMeshAndExtraWallIndicesBuffer = BufferUtils.createIntBuffer(indices.size)
        indices.forEach {
            originMeshAndExtraWallIndicesBuffer.put(it)
        }
        val originMeshAndExtraWallNormalBuffer = BufferUtils.createFloatBuffer(vertices.size)
        vertices.forEach {
            originMeshAndExtraWallNormalBuffer.put(it)
        }
        m_originMeshAndExtraWall = MeshDrawable(originMeshAndExtraWallVertexBuffer, originMeshAndExtraWallIndicesBuffer, originMeshAndExtraWallNormalBuffer)
        m_originMeshAndExtraWall?.material = ColorMaterial(ColorRGBA(23f/255f, 26f/255f, 233f/255f,1f))
        m_originMeshAndExtraWall?.material?.renderState?.wireframe = true
        m_originMeshAndExtraWall?.material?.renderState?.faceCullMode = RenderState.FaceCullMode.Off

        // The build bounds come from the merged geometry, so walls also extend the bounds.
        val recastBuilderConfig = RecastBuilderConfig(config, meshProvider.meshBoundsMin, meshProvider.meshBoundsMax)

        //接下来的生成navmesh地图的操作关键是看build和createNavMesh两个函数
        val rcBuilder = RecastBuilder()

        val builderResult = rcBuilder.build(meshProvider, recastBuilderConfig)

        val mesh = builderResult.mesh

        // Every polygon gets flag 1 before the Detour data is created. updateAreaAndFlags later
        // reassigns flags by area.
        for (i in 0..<mesh.npolys) {
            // 所有多边形标记为可行走
            mesh.flags[i] = 1
        }

        val detailMesh = builderResult.meshDetail

        val navMeshDataParams = NavMeshDataCreateParams()
        navMeshDataParams.verts = mesh.verts
        navMeshDataParams.vertCount = mesh.nverts
        navMeshDataParams.polys = mesh.polys
        navMeshDataParams.polyAreas = mesh.areas
        navMeshDataParams.polyFlags = mesh.flags
        navMeshDataParams.polyCount = mesh.npolys
        navMeshDataParams.nvp = mesh.nvp
        navMeshDataParams.detailMeshes = detailMesh.meshes
        navMeshDataParams.detailVerts = detailMesh.verts
        navMeshDataParams.detailVertsCount = detailMesh.nverts
        navMeshDataParams.detailTris = detailMesh.tris
        navMeshDataParams.detailTriCount = detailMesh.ntris
        navMeshDataParams.walkableHeight = m_agentHeight
        navMeshDataParams.walkableRadius = m_agentRadius
        navMeshDataParams.walkableClimb = m_agentMaxClimb
        navMeshDataParams.bmin = mesh.bmin
        navMeshDataParams.bmax = mesh.bmax
        navMeshDataParams.cs = m_cellSize
        navMeshDataParams.ch = m_cellHeight
        navMeshDataParams.buildBvTree = true

        // Adds one off-mesh connection. offMeshConVerts holds its two endpoints as six floats
        // (start xyz, then end xyz). The radius, direction, area, flags and user id arrays hold
        // one entry each, matching offMeshConCount = 1, so adding a connection means growing every
        // array together.
        navMeshDataParams.offMeshConVerts = listOf<Float>(
            0.1f, 0.2f, 0.3f,
            0.4f, 0.5f, 0.6f
        ).toFloatArray()
        navMeshDataParams.offMeshConRad = listOf<Float>(
            0.1f
        ).toFloatArray()
        navMeshDataParams.offMeshConDir = listOf<Int>(
            1
        ).toIntArray()
        navMeshDataParams.offMeshConAreas = listOf<Int>(
            2
        ).toIntArray()
        navMeshDataParams.offMeshConFlags = listOf<Int>(
            0x000c
        ).toIntArray()
        navMeshDataParams.offMeshConUserID = listOf<Int>(
            0x4567
        ).toIntArray()
        navMeshDataParams.offMeshConCount = 1

        val navTmpData: MeshData = NavMeshBuilder.createNavMeshData(navMeshDataParams)

        // Edits the MeshData in place and returns the same object.
        val navUpdateData = updateAreaAndFlags(navTmpData)

        navmesh = NavMesh(navUpdateData, m_vertsPerPoly, 0)

        query = NavMeshQuery(navmesh)


        val flags = 1 or 2
        // 收集所有非离网连接多边形的三角形顶点，用于预览
        val vertList = ArrayList<Vector3f>()
        // Tiles whose data is null are empty slots and are skipped.
        val maxTiles = navmesh.maxTiles
        for (i in 0..<maxTiles) {
            val tile: MeshTile = navmesh.getTile(i)
            if (tile.data != null) {
                var base: Long
                base = if ((flags and 1) != 0) {
                    navmesh.getPolyRefBase(tile)
                } else {
                    0
                }

                val polyCount = tile.data.header.polyCount
                for (j in 0..<polyCount) {
                    // 类型 1 为离网连接多边形，跳过
                    if (tile.data.polys[j].type == 1) {
                        continue
                    }
                    // Polygon index j is used both for polys and for detailMeshes, so the two
                    // arrays must line up per tile.
                    val drawPolys = drawPoly(tile, j)
                    vertList.addAll(drawPolys)
                }
            }
        }

        // The preview is non-indexed. Every triangle carries its own three vertices, so the index
        // buffer is simply 0 up to vertList.size - 1.
        var vertBuffer = BufferUtils.createFloatBuffer(vertList.size * 3)
        vertList.forEach {
            vertBuffer.put(it.x)
            vertBuffer.put(it.y)
            vertBuffer.put(it.z)
        }

        var navMeshIndicesBuffer = BufferUtils.createIntBuffer(vertList.size)
        vertList.indices.forEach {
            navMeshIndicesBuffer.put(it)
        }

        var navMeshNormalBuffer = BufferUtils.createFloatBuffer(vertList.size * 3)
        vertList.forEach {
            navMeshNormalBuffer.put(it.x)
            navMeshNormalBuffer.put(it.y)
            navMeshNormalBuffer.put(it.z)
        }
        m_navMeshPreview = MeshDrawable(vertBuffer, navMeshIndicesBuffer, navMeshNormalBuffer)
        m_navMeshPreview?.material = ColorMaterial(ColorRGBA(0.5f, 0.5f, 1.0f,0.7f))
        m_navMeshPreview?.material?.renderState?.wireframe = true
        m_navMeshPreview?.material?.renderState?.faceCullMode = RenderState.FaceCullMode.Off

        return navmesh
    }

    /**
     * Walkable area becomes ground. Ground, grass and road then get flag 1, water gets flag 2 and
     * door gets flag 4. Any other area keeps its current flags. For example, a polygon built with
     * the walkable area ends up as ground with flag 1.
     */
    protected fun updateAreaAndFlags(meshData: MeshData): MeshData? {
        val len = meshData.polys.size
        for (i in 0..<len) {
            if (meshData.polys[i].area == SampleAreaModifications.SAMPLE_POLYAREA_TYPE_WALKABLE) {
                meshData.polys[i].area = SampleAreaModifications.SAMPLE_POLYAREA_TYPE_GROUND
            }

            if (meshData.polys[i].area == SampleAreaModifications.SAMPLE_POLYAREA_TYPE_GROUND || meshData.polys[i].area == SampleAreaModifications.SAMPLE_POLYAREA_TYPE_GRASS
                || meshData.polys[i].area == SampleAreaModifications.SAMPLE_POLYAREA_TYPE_ROAD) {
                meshData.polys[i].flags = 1
            } else if (meshData.polys[i].area == SampleAreaModifications.SAMPLE_POLYAREA_TYPE_WATER) {
                meshData.polys[i].flags = 2
            } else if (meshData.polys[i].area == SampleAreaModifications.SAMPLE_POLYAREA_TYPE_DOOR) {
                meshData.polys[i].flags = 4
            }
        }

        return meshData
    }

    /**
     * Returns polygon j of the tile as a flat triangle list, three vectors per triangle. It uses
     * the detail triangles when the tile has them, and a fan over the polygon vertices otherwise.
     */
    private fun drawPoly(
        tile: MeshTile,
        j: Int
    ): List<Vector3f> {
        val vertList = mutableListOf<Vector3f>()

        val poly = tile.data.polys[j]
        if (tile.data.detailMeshes != null) {
            // 使用细节网格的三角形
            val pd = tile.data.detailMeshes[j]
            if (pd != null) {
                for (k in 0..<pd.triCount) {
                    // Detail triangles take four ints each, and only the first three (the vertex
                    // indices) are read.
                    val pi: Int = (pd.triBase + k) * 4
                    for (i in 0..<3) {
                        val tl: Int = tile.data.detailTris[pi + i]
                        // A detail index below vertCount refers to the polygon's own vertex in
                        // verts. Higher indices point into detailVerts, starting at vertBase for
                        // this polygon.
                        if (tl < poly.vertCount) {
                            vertList.add(Vector3f(
                                tile.data.verts[poly.verts[tl] * 3],
                                tile.data.verts[poly.verts[tl] * 3 + 1],
                                tile.data.verts[poly.verts[tl] * 3 + 2]
                            ))
                        } else {
                            vertList.add(Vector3f(
                                tile.data.detailVerts[(pd.vertBase + tl - poly.vertCount) * 3],
                                tile.data.detailVerts[(pd.vertBase + tl - poly.vertCount) * 3 + 1],
                                tile.data.detailVerts[(pd.vertBase + tl - poly.vertCount) * 3 + 2]
                            ))
                        }
                    }
                }
            }
        } else {
            // 无细节网格时按扇形将多边形拆成三角形
            for (k in 1..<(poly.vertCount - 1)) {
                // The fan emits (v0, vk, vk+1) for k from 1 to vertCount - 2. A 5-vertex polygon
                // gives k = 1, 2, 3, so 3 triangles and 9 vectors.
                vertList.add(Vector3f(
                    tile.data.verts[3 * poly.verts[0]],  // x
                    tile.data.verts[3 * poly.verts[0] + 1],  // y
                    tile.data.verts[3 * poly.verts[0] + 2] // z
                ))

                for (k1 in 0..<2) {
                    vertList.add(Vector3f(
                        tile.data.verts[3 * poly.verts[k + k1]],  // x
                        tile.data.verts[3 * poly.verts[k + k1] + 1],  // y
                        tile.data.verts[3 * poly.verts[k + k1] + 2] // z
                    ))
                }
            }
        }

        return vertList
    }

    /**
     * Finds a path between fixed start and end points using the query from the last buildNavMesh.
     * It prints the polygon path and corner points, and stores the corners in m_pathPreview.
     */
    fun testFindPath() {
        val include = 0xffff
        val exclude = 0x10
        // Polygons pass only if their flags intersect include and do not intersect exclude. The
        // float array gives a traversal cost per area index.
        val filter: QueryFilter = DefaultQueryFilter(include, exclude, floatArrayOf(1f,1f,1f,1f,2f,1.5f))
        // Half-extents of the search box around each point: 2 on x and z, 4 on y.
        val extents = floatArrayOf(2.0f, 4.0f, 2.0f)
        val defaultStartRef = 1L shl 48
        val defaultEndRef = (1L shl 48) or 3L
        val startPos = floatArrayOf(2.5f, 0.0f, -3.0f)
        val endPos = floatArrayOf(12.0f, 0.0f, -8.0f)

        // 查询起点和终点所在的多边形
        val startRef: Long = (query.findNearestPoly(startPos, extents, filter).result as FindNearestPolyResult).nearestRef
        val endRef: Long = (query.findNearestPoly(endPos, extents, filter).result as FindNearestPolyResult).nearestRef
        // Uses the polygon refs returned by findNearestPoly for the start and end points.
        val result2 = query.findPath(startRef, endRef, startPos, endPos, filter)

        result2?.let {
            println("path: "+it.result)
        }

        // If findPath gives no result, a single 0 ref is passed on instead of the polygon
        // corridor.
        val polys = result2?.result ?: listOf<Long>(0L)

        // Returns at most 10 corner points.
        val straightPathResult = query.findStraightPath(
            startPos, endPos,
            polys,
            10,
            1
        )

        straightPathResult?.let {
            var straightPathResultList = it.result as? List<StraightPathItem>
            straightPathResultList?.let { straightPaths->
                for (straightPath in straightPaths) {
                    println("res: ${straightPath.pos[0]} ${straightPath.pos[1]} ${straightPath.pos[2]}")
                }
            }
        }

        // This reads result again outside the null-safe block above and returns early when
        // findStraightPath gave no result.
        val straightPaths: List<StraightPathItem> = straightPathResult?.result ?: return
        m_pathPreview = LineDrawable(straightPaths.map { straightPath ->
            Vector3f(straightPath.pos[0], straightPath.pos[1], straightPath.pos[2])
        }, false)

        m_pathPreview?.material = ColorMaterial(ColorRGBA(0.5f, 1f, 0f, 0.7f))
        m_pathPreview?.material?.renderState?.wireframe = true
        m_pathPreview?.material?.renderState?.faceCullMode = RenderState.FaceCullMode.Off
    }

    /**
     * Each outline triangle of the face is appended as three fresh vertices, converted with
     * toRecastCoordinate, with no vertex sharing. On empty lists, a face with 2 triangles adds
     * vertices and indices 0 to 5.
     */
    fun addGroundByFace(face: Face) {
        val verts = mutableListOf<Vector3f>()
        for (triangle in face.outLineTriangleList) {
            verts += listOf(triangle.p0, triangle.p1, triangle.p2)
        }

        verts.forEach {
            val index = resultVertices.size
            resultVertices.add(Vector3f(it.x, it.y, it.z).toRecastCoordinate())
            resultIndices.add(index)
        }
    }

    /**
     * Extrudes the edge into a vertical quad of fixed height 2 in Recast space and stores it as
     * two triangles in the wall lists.
     */
    fun addWallByEdge(edge: Edge) {
        val p0 = edge.p0.vec.toRecastCoordinate()
        val p1 = edge.p1.vec.toRecastCoordinate()
        // The edge points are converted with toRecastCoordinate before being raised along UNIT_Y,
        // so the height offset applies in Recast coordinates.
        val p2 = p0 + Vector3f.UNIT_Y * 2f
        val p3 = p1 + Vector3f.UNIT_Y * 2f

        val index = resultWallVertices.size

        // The vertices are ordered p0, p1, p3, p2 so that the quad outline runs bottom edge then
        // top edge in reverse. The triangles (0,1,2) and (0,2,3) then cover it. With index 4 they
        // become 4,5,6 and 4,6,7.
        resultWallVertices.addAll(listOf(Vector3f(p0), Vector3f(p1), Vector3f(p3), Vector3f(p2)))
        resultWallIndices.add(index + 0)
        resultWallIndices.add(index + 1)
        resultWallIndices.add(index + 2)
        resultWallIndices.add(index + 0)
        resultWallIndices.add(index + 2)
        resultWallIndices.add(index + 3)
    }
}
