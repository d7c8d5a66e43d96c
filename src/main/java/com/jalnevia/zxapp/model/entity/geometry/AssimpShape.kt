/*
 * Turns a list of imported meshes into render data and drawables for one importable geometry
 * entity. Each mesh's index groups are first sorted by size into points, segments, triangles,
 * quads and polygons. From these, three lists of buffers are built: segment lines, black outline
 * edges and flat-shaded triangles. The drawable methods then wrap those buffers in line or mesh
 * drawables with materials. The buffers must be rebuilt (createBody via init or updateBody) before
 * the drawable methods run, because the drawables only read them.
 */
package com.jalnevia.zxapp.model.entity.geometry

import OCCT.OCCTUtils
import OCCT.Vec3d
import OCCT.VertexList
import OCCT.Wire
import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateConvexHull
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.engine.util.findOutline
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.HighlightMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LightedMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeom
import com.jalnevia.zxapp.utils.clearAndAddAll
import java.nio.FloatBuffer
import java.nio.IntBuffer

/**
 * Holds no editable topology. The body is an empty Body, and the edit hooks further down do
 * nothing, so all shape data lives in the three primitive lists.
 */
class AssimpShape(meshes:List<AssimpMesh>,domain: Domain): ImportGeom(domain){

    /**
     * 所有图形的点线框及辅助线
     */
    var constPrimitiveData : List<PrimitiveData> = listOf()
    /**
     * 所有图形的线框
     */
    var wirePrimitiveData : List<PrimitiveData> = listOf()
    /**
     * 所有图形的面图形数据
     */
    var facePrimitiveData : List<PrimitiveData> = listOf()

    override val defaultColor: ColorRGBA get() {
        return ColorRGBA.white;
    }

    /**
     * AssimpShape中的图形数组
     */
    var meshes: List<AssimpMesh> = listOf();

    /**
     * 转换后的数据
     */
    private var exchangeMeshes: List<ExchangeMesh> = listOf()

    /**
     * meshes must be assigned before createBody, which reads it. The drawables are then
     * regenerated from the freshly computed primitive lists.
     */
    init {
        this.meshes = meshes;
        body = createBody()
        regenerateDrawable()
        updateGeomComponent()
    }

    /**
     * Same rebuild as in init, followed by notifyUpdate so listeners see the new drawables.
     */
    override fun updateBody() {
        this.body = createBody();
        regenerateDrawable()
        notifyUpdate()
    }

    /**
     * Each mesh becomes one ExchangeMesh, which yields at most one entry in each list. Meshes with
     * no matching primitives are dropped by mapNotNull, so list positions need not line up across
     * the three lists. The exchange data is cleared afterwards because only the derived buffers
     * are kept.
     */
    override fun createBody(): Body {
        exchangeMeshes = meshes.map{calExchangeMesh(it)}
        constPrimitiveData = exchangeMeshes.mapNotNull { calLineSegmentData(it) }
        wirePrimitiveData = exchangeMeshes.mapNotNull { calculateWireFrameData(it) }
        facePrimitiveData = exchangeMeshes.mapNotNull { calTriangleData(it) }
        exchangeMeshes = listOf()
        return Body()
    }

    override fun getEditItems(): List<EditItem> {
        return listOf()
    }

    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
        return
    }

    override fun changeFace(face: Face, vec: Vector3f) {
        return
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter);
        writer.writeList("meshes",meshes);
        return writer;
    }

    /**
     * Only meshes is restored from the reader. All buffers and drawables are recomputed by
     * updateBody rather than read back.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        meshes = reader.readSerializerList("meshes") { AssimpMesh() }
        updateBody()
    }


    /**
     * Solid mode draws faces plus segment lines. Wireframe mode draws only the segment lines,
     * since wireframeList is empty. Solid-wireframe draws both.
     */
    override fun generateDrawable() {
        val constDrawableList = calConstDrawable();
        val faceDrawableList = calFaceDrawable();
        val wireframeList = listOf<Drawable>()
        clearAndAddAll(solidDrawableList,faceDrawableList + constDrawableList)
        clearAndAddAll(wireframeDrawableList,wireframeList + constDrawableList)
        clearAndAddAll(solidWireframeDrawableList,faceDrawableList + wireframeList + constDrawableList)
    }

    /**
     * Every primitive kind, including the black outlines, is redrawn with a single yellow
     * highlight material, with face culling off so back faces also highlight.
     */
    override fun generateMultiSelectDrawable() {
        val color = ColorRGBA.fromRGBA255(243,252,52,255);
        val drawables = multiSelectDrawableList;
        val newDraws = calConstDrawable() + calFaceDrawable() + calWireframeDrawable();
        newDraws.forEach {d->
            d.material = HighlightMaterial(color)
            d.material.renderState = RenderState().apply { faceCullMode = RenderState.FaceCullMode.Off }
        }
        clearAndAddAll(drawables,newDraws)
    }

    /**
     * The new shape gets the same meshes list and recomputes all buffers in its own init.
     */
    override fun clone(): BaseEntity {
        return AssimpShape(meshes,domain)
    }


    /**
     * 生成点和线段的数据
     */
    private fun calConstDrawable(): List<Drawable> {
        // One LineDrawable per entry of constPrimitiveData, each drawn in the entity's current
        // colorRGBA.
        val solidDrawableList : MutableList<Drawable> = constPrimitiveData.map {
            LineDrawable(it.vertices, it.indices, false).apply {
                material = ColorMaterial(colorRGBA)
            }
        }.toMutableList()
        return  solidDrawableList
    }

    /**
     * 计算表面的绘制播放
     */
    private fun calFaceDrawable(): List<Drawable> {
        val faceDrawableList = mutableListOf<Drawable>()
        for (it in facePrimitiveData) {
            val vertices = it.vertices
            val indices = it.indices
            val normals = it.normals
          // Face culling is off so both sides of imported faces show. The material is marked alpha
          // only when the colour is translucent. The polygon offset pushes faces slightly back in
          // depth so lines lying on them stay visible.
          val meshDrawable = MeshDrawable(vertices, indices, normals!!).apply {
                material = LightedMaterial(colorRGBA, colorRGBA, colorRGBA, 1.0f)
                material.renderState.faceCullMode = RenderState.FaceCullMode.Off
                material.isAlpha = colorRGBA.a < 1.0f
                material.renderState.setPolyOffset(1.0f,1.0f)
            }
            faceDrawableList.add(meshDrawable)
        }
        return faceDrawableList
    }

    /**
     * 生成黑色线框的绘制数据
     */
    private fun calWireframeDrawable(): List<Drawable> {
        val wireframeDrawableList = mutableListOf<Drawable>()
        val retList = wirePrimitiveData.map {
            LineDrawable(it.vertices,it.indices,false).apply { material = ColorMaterial(ColorRGBA.black) }
        }.toMutableList()
        wireframeDrawableList.addAll(retList)
        return wireframeDrawableList
    }

    /**
     * Reads one xyz point from a tightly packed buffer with absolute gets, so the buffer position
     * is untouched. Index 4 reads floats 12, 13 and 14.
     */
    private fun getVectorFromBuffer(vertices: FloatBuffer, index: Int): Vector3f {
        val vector3f = Vector3f()
        vector3f.x = vertices.get(index * 3)
        vector3f.y = vertices.get(index * 3 + 1)
        vector3f.z = vertices.get(index * 3 + 2)
        return vector3f
    }

    /**
     * 把点列表转换为FloatBuffer
     *
     * @param listOfPoints Vector3f点列表
     * @return FloatBuffer数据
     */
    private fun createFloatBufferFromVerticesList(listOfPoints: List<Vector3f>): FloatBuffer {
        // Three floats per point, written in list order.
        val buffer = BufferUtils.createFloatBuffer(listOfPoints.size * 3)
        for (vector3f in listOfPoints) {
            buffer.put(vector3f.x)
            buffer.put(vector3f.y)
            buffer.put(vector3f.z)
        }
        return buffer
    }

    /**
     * 索引列表转换为IntBuffer类型
     *
     * @param listOfIndices 索引列表
     * @return IntBuffer数据
     */
    private fun createIntBufferFromIndicesList(listOfIndices: List<Int>): IntBuffer {
        val buffer = BufferUtils.createIntBuffer(listOfIndices.size)
        for (index in listOfIndices) {
            buffer.put(index)
        }
        return buffer
    }

    /**
     * 把mesh中的数据转换到meshExchange
     */
    private fun calExchangeMesh(aMesh: AssimpMesh): ExchangeMesh {
        // Each index group from the mesh is routed by its size. Sizes 1 to 4 are flattened into
        // one list per kind, so every consecutive 1, 2, 3 or 4 entries form one primitive. Groups
        // of five or more stay separate lists. Empty groups are skipped.
        val point: MutableList<Int> = mutableListOf()
        val lineSegment: MutableList<Int> = mutableListOf()
        val triangle: MutableList<Int> = mutableListOf()
        val quad: MutableList<Int> = mutableListOf()
        val polygon: MutableList<List<Int>> = mutableListOf()
        var modelPoint = 0
        var modelLine = 0
        var modelTriangle = 0
        var modelQuad = 0
        var modelPolygon = 0
        for (you in aMesh.indices) {
            when (you.size) {
                0 -> continue
                1 -> {
                    point.addAll(you)
                    modelPoint++
                }
                2 -> {
                    lineSegment.addAll(you)
                    modelLine++
                }
                3 -> {
                    triangle.addAll(you)
                    modelTriangle++
                }
                4 -> {
                    quad.addAll(you)
                    modelQuad++
                }
                else -> {
                    polygon.add(you.toList())
                    modelPolygon++
                }
            }
        }
        return ExchangeMesh(
            aMesh.vertices,
            point,lineSegment,triangle,quad,polygon
        )
    }

    /**
     * 计算线段的数据
     * @param exchangeMesh 本体转换MESH类
     */
    private fun calLineSegmentData(exchangeMesh: ExchangeMesh): PrimitiveData? {
        // Compacts the segment indices so the buffer only holds points that segments use. For
        // lineSegment [5,9,9,2], points 5, 9 and 2 are copied and the indices become [0,1,1,2].
        if (exchangeMesh.lineSegment.isEmpty()) return null
        val vertices: MutableList<Vector3f> = mutableListOf()
        val indices: MutableList<Int> = mutableListOf()
        val hashMap: MutableMap<Int, Int> = mutableMapOf()
        for (i in exchangeMesh.lineSegment) {
            if (!hashMap.containsKey(i)) {
                hashMap[i] = hashMap.size
                vertices.add(getVectorFromBuffer(exchangeMesh.vertices,i))
            }
            indices.add(hashMap[i]!!)
        }
        return PrimitiveData(
            createFloatBufferFromVerticesList(vertices),
            createIntBufferFromIndicesList(indices),
        )
    }



    /**
     * 计算2D图形的点和线
     * @param exchangeMesh 需要计算的2D图形
     * @return PrimitiveData 返回点和线的数据
     */
    private fun calculateWireFrameData(exchangeMesh: ExchangeMesh): PrimitiveData? {
        //没有数据则返回null
        if (exchangeMesh.triangle.isEmpty() && exchangeMesh.quad.isEmpty() && exchangeMesh.polygon.isEmpty()) return null
        // Builds a line list, two indices per edge. Triangle outlines, quad sides and polygon
        // sides are gathered into one vertex list, then merged by coordinate and stripped of
        // repeated edges.
        val vertices: MutableList<Vector3f> = mutableListOf()
        val indices: MutableList<Int> = mutableListOf()
        var prevIndex = 0

        if(exchangeMesh.triangle.isNotEmpty()) {
            // findOutline yields loops of points. Each loop of n points gets its own vertices and
            // is closed by wrapping (i+1) modulo n. For n=3 at prevIndex 0 the edges are 0-1, 1-2
            // and 2-0.
            val outline = findOutline(exchangeMesh.vertices, createIntBufferFromIndicesList(exchangeMesh.triangle))
            for (olt in outline) {
                prevIndex = vertices.size
                val n = olt.size
                for (i in 0..n - 1) {
                    indices.add(i + prevIndex)
                    indices.add(((i + 1) % olt.size) + prevIndex)
                }
                for (v in olt) {
                    vertices.add(v)
                }
            }
        }

        // All mesh points are appended after the outline points, so quad and polygon indices are
        // shifted by prevIndex. With 5 outline points, quad index 2 becomes 7.
        prevIndex = vertices.size
        for (i in 0..exchangeMesh.vertices.capacity() / 3 - 1) {
            vertices.add(Vector3f(exchangeMesh.vertices.get(i * 3),
                exchangeMesh.vertices.get(i * 3 + 1),
                exchangeMesh.vertices.get(i * 3 + 2)))
        }
        // Each complete quad adds its four sides as pairs. A trailing group of fewer than 4
        // entries is ignored.
        for (i in exchangeMesh.quad.indices step 4) {
            if (i + 3 >= exchangeMesh.quad.size) {
                break
            }
            indices.add(prevIndex + exchangeMesh.quad[i])
            indices.add(prevIndex + exchangeMesh.quad[i + 1])
            indices.add(prevIndex + exchangeMesh.quad[i + 1])
            indices.add(prevIndex + exchangeMesh.quad[i + 2])
            indices.add(prevIndex + exchangeMesh.quad[i + 2])
            indices.add(prevIndex + exchangeMesh.quad[i + 3])
            indices.add(prevIndex + exchangeMesh.quad[i + 3])
            indices.add(prevIndex + exchangeMesh.quad[i])
        }

        for (list in exchangeMesh.polygon) {
            for (i in list.indices) {
                indices.add(prevIndex + list[i])
                indices.add(prevIndex + list[(i + 1) % list.size])
            }
        }



        //X相同Y相同Z相同的,去掉重复的点
        val datx: MutableList<Vector3f> = java.util.ArrayList()
        val daty: MutableList<Int> = java.util.ArrayList()
        val hashMap: MutableMap<String, Int> = mutableMapOf()

        // Points with equal x, y and z strings collapse to one entry in datx. daty keeps the same
        // pairing as indices, so entries 2k and 2k+1 still form one edge.
        for (i in indices.indices) {
            val vec1 = vertices[indices[i]]

            //加入hashMap
            val s = vertString(vec1)

            //没有找到
            if (!hashMap.containsKey(s)) {
                hashMap[s] = datx.size
                datx.add(vec1)
            }
            daty.add(hashMap[s]!!)
        }

        //去掉相邻相同的线段
        val indices1: MutableSet<String> = mutableSetOf()
        val indices2: MutableSet<String> = mutableSetOf()
        val datydelSameLine: MutableList<Int> = mutableListOf()
        // A pair is kept only the first time it appears in that order. Edges (3,7) followed by
        // (3,7) keep just the first.
        for (i in daty.indices step 2) {
            if (i + 1 >= daty.size) break
            //存储现在值和下一个值
            val v1: Int = daty[i]
            val v2: Int = daty[i + 1]

            //生成hashcode
            val ha1 = v1.toString() + "," + v2.toString()
            val ha2 = v2.toString() + "," + v1.toString()
            if (!indices1.contains(ha1) && !indices2.contains(ha2)) {
                indices1.add(ha1)
                indices2.add(ha2)
                datydelSameLine.add(v1)
                datydelSameLine.add(v2)
            }
        }

        return PrimitiveData(
            createFloatBufferFromVerticesList(datx),
            createIntBufferFromIndicesList(datydelSameLine),
        )
    }

    /**
     * Join of x, y and z with separators, so different coordinates give different keys and distinct
     * points are not merged.
     */
    private fun vertString(vec: Vector3f): String {
        return "" + vec.x + "," + vec.y + "," + vec.z
    }

    /**
     * 计算三角面和四边面的数据返回给FACE类
     *
     * @param meshExchange
     */
    private fun calTriangleData(meshExchange: ExchangeMesh): PrimitiveData? {

        //没有数据则返回null
        if (meshExchange.triangle.isEmpty() && meshExchange.quad.isEmpty() && meshExchange.polygon.isEmpty()) return null


        // Triangles do not share vertices. Every corner is stored with its face normal, which
        // gives flat shading. vertexS, normalDirect and relatedData grow in step.
        val vertexS :MutableList<Vector3f> = mutableListOf()
        val relatedData :MutableList<Int> = mutableListOf()
        val normalDirect : MutableList<Vector3f> = mutableListOf()

        //开始计算三角形
        for (i in meshExchange.triangle.indices step 3) {
            if (i + 2 >= meshExchange.triangle.size) break
            val v0 = getVectorFromBuffer(meshExchange.vertices,meshExchange.triangle[i])
            val v1 = getVectorFromBuffer(meshExchange.vertices,meshExchange.triangle[i+1])
            val v2 = getVectorFromBuffer(meshExchange.vertices,meshExchange.triangle[i+2])

            //生成三角形的法项平面方向
            val n = calculateNormal(v0,v1,v2)
            // Each triangle corner is appended with an index equal to its position, so the indices
            // count up 0, 1, 2 and so on.
            for(v in arrayOf(v0,v1,v2)){
                vertexS.add(v)
                normalDirect.add(n)
                relatedData.add(relatedData.size)
            }
        }

        //四边形.要转换成三角面表示
        for (quadI in meshExchange.quad.indices step 4) {
            if (quadI + 3 >= meshExchange.quad.size) break
            val v0 = getVectorFromBuffer(meshExchange.vertices,meshExchange.quad[quadI])
            val v1 = getVectorFromBuffer(meshExchange.vertices,meshExchange.quad[quadI+1])
            val v2 = getVectorFromBuffer(meshExchange.vertices,meshExchange.quad[quadI+2])
            val v3 = getVectorFromBuffer(meshExchange.vertices,meshExchange.quad[quadI+3])
            // The quad's normal comes from its first three corners. It is then split into
            // triangles (0,1,2) and (2,3,0). With 6 vertices already stored, it adds vertices 6 to
            // 9 and indices 6,7,8,8,9,6.
            val n = calculateNormal(v0,v1,v2)
            for(v in arrayOf(v0,v1,v2,v3)){
                vertexS.add(v)
                normalDirect.add(n)
            }
            relatedData.add(vertexS.size-4)
            relatedData.add(vertexS.size-3)
            relatedData.add(vertexS.size-2)
            relatedData.add(vertexS.size-2)
            relatedData.add(vertexS.size-1)
            relatedData.add(vertexS.size-4)
        }


        //多边形
        for (you in meshExchange.polygon) {
            val convertVex :MutableList<Vector3f> = mutableListOf()
            for(index in you){
                val vec = getVectorFromBuffer(meshExchange.vertices,index)
                convertVex.add(vec)
            }


            // The polygon's points form a closed wire. OCCT triangulates the face built from it,
            // and that triangulation may return vertices different from the input points.
            val vec3dList=VertexList()
            for(vec in convertVex){
                vec3dList.add(Vec3d(vec.x,vec.y,vec.z))
            }


            val triangleVex = OCCTUtils.calculateFaceTriangles(OCCT.Face(Wire(vec3dList)))


            val vexList= triangleVex.vertices()
            // Polygons that OCCT returns with no vertices are skipped.
            if(vexList.isEmpty()) continue
            // The normal is taken from the first three convex hull points, and that one normal is
            // shared by every triangle of the polygon.
            val convexList = calculateConvexHull(convertVex)
            val n = calculateNormal(convexList[0],convexList[1],convexList[2])

            // Indices are offset before the new vertices are appended, so vertexS.size is still
            // the count before this polygon. That is the offset at which its vertices will land.
            for(list in triangleVex.triangleIndices()){
                for(it in list) relatedData.add(it+vertexS.size)
            }
            for(v in triangleVex.vertices()){
                vertexS.add(Vector3f(v.x().toFloat(),v.y().toFloat(),v.z().toFloat()))
                normalDirect.add(Vector3f(n.x,n.y,n.z))
            }

        }

        // The third buffer holds one normal per vertex, parallel to the vertex buffer.
        // calFaceDrawable relies on it being present.
        return PrimitiveData(
            createFloatBufferFromVerticesList(vertexS),
            createIntBufferFromIndicesList(relatedData),
            createFloatBufferFromVerticesList(normalDirect)
        )
    }

}
