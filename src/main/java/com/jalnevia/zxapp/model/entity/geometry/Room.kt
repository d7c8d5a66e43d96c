/*
 * Defines Room, a floor-area entity whose shape lives in a RoomGeomInfo and is copied into derived
 * caches in geomCache: triangles, one JTS 2D polygon per triangle, boundary edges, vertex-id maps
 * and a boundary cut by doors. updateGeomInfo fills those caches, and updateBody then rebuilds the
 * Body, drawables, scope bounds and floor height from them, so updateGeomInfo must run first.
 * Doors held in referenceInfo split boundary edges for line drawing and borders, and become
 * inserted edges and triangles when getTriangles triangulates. Editing operations (subtract,
 * split, transform, post-edit) build Commands and spread changes to overlapping rooms, nearby
 * doors, stairs, ramps and people. The nested Dimension2DCalculator wraps JTS for 2D polygons,
 * unions, points and circles.
 */
package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color
import com.jalnevia.engine.geometry.Body
import com.jalnevia.engine.geometry.Edge
import com.jalnevia.engine.geometry.Face
import com.jalnevia.engine.geometry.Vertex
import com.jalnevia.engine.math.AABB
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.cmd.UnionCommand
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.RoomPolygon
import com.jalnevia.zxapp.model.entity.TriangulateType
import com.jalnevia.zxapp.model.entity.TriangulateType.Area
import com.jalnevia.zxapp.model.entity.TriangulateType.MaxLength
import com.jalnevia.zxapp.model.entity.TriangulateType.None as NoneType
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditEdgeItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import com.jalnevia.zxapp.model.entity.geometry.utils.checkInsideEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toPoint3d
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toVector3f
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.utils.clearAndAddAll
import java.nio.FloatBuffer
import java.nio.IntBuffer
import javax.vecmath.Point3d
import kotlin.math.abs
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.operation.distance.DistanceOp
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.geom.Point
import org.locationtech.jts.geom.impl.PackedCoordinateSequenceFactory
import org.locationtech.jts.geom.util.GeometryFixer
import org.locationtech.jts.operation.overlay.OverlayOp

/**
 * Room is both an editable shape and an IEditStore, so it tracks a vertex drag session
 * (currentModify…) alongside its geometry and caches.
 */
open class Room : ModelShape, IRoom, IEditStore {

    /**
     * When true, the face mesh is drawn as wireframe, and updateGeomInfo triangulates through
     * getTriangles, which also inserts neighbour and door edges.
     */
    private var DEBUG = false

    /**
     * Holds the current shape. subtract, splitByLine and applyTransformCmd change it directly
     * without rebuilding geomCache; the caches only follow after updateGeomInfo.
     */
    override var geometryInfo: RoomGeomInfo = RoomGeomInfo()

    override val needSplit: Boolean
        get() = false

    /**
     * Derived data rebuilt as a whole by updateGeomInfo and read by createBody, the drawables,
     * edit items and every hit test below.
     */
    protected var geomCache = RoomGeomCache()

    /**
     * Its doorSet holds the doors attached to this room; addDoor and removeDoor change it and
     * recompute the door-cut boundary.
     */
    protected val referenceInfo = RoomReferenceInfo()

    /**
     * The setter notifies listeners and swaps the material on existing solid drawables without
     * rebuilding the mesh.
     */
    var color: Color = getRoomRandomColor() // 没有颜色就随机颜色
        set(value) {
            field = value
            notify(::color, value)
            updateColor()
        }

    /**
     * Values at or below 0.999 switch the face and line materials to alpha blending.
     */
    var opacity = 1f
        set(value) {
            field = value
            notify(::opacity, value)
            updateColor()
        }

    /**
     * Each scope setter notifies on its own; updateBody writes all six from the geometry bounds
     * and then notifies them again.
     */
    var xScopeMin = 0f
        set(value) {
            field = value
            notify(::xScopeMin, value)
        }
    var xScopeMax = 0f
        set(value) {
            field = value
            notify(::xScopeMax, value)
        }
    var yScopeMin = 0f
        set(value) {
            field = value
            notify(::yScopeMin, value)
        }
    var yScopeMax = 0f
        set(value) {
            field = value
            notify(::yScopeMax, value)
        }
    var zScopeMin = 0f
        set(value) {
            field = value
            notify(::zScopeMin, value)
        }
    var zScopeMax = 0f
        set(value) {
            field = value
            notify(::zScopeMax, value)
        }

    /**
     * Holds the identity hash of the dragged vertex's vector and a copy of its starting value; a
     * different id starts a new drag session.
     */
    private var currentModify: Pair<Int, Vector3f>? = null

    /**
     * Working copy of geometryInfo that receives vertex moves during a drag; saveGeomInfo prefers
     * it, and updateGeomInfo clears it.
     */
    private var currentModifiedClone: RoomGeomInfo? = null

    /**
     * Current position of the dragged point inside currentModifiedClone, moved after each step so
     * modifyPoint can find the point on the next call.
     */
    private var currentModifyPoint: Point3d? = null

    /**
     * With an empty outer loop nothing is built: geometry stays empty and no body is created. The
     * outer loop becomes ring 0 of a single PolyFace and the holes follow.
     */
    constructor(
        domain: Domain,
        outer: List<Vector3f>,
        inner: List<List<Vector3f>>
    ) : super(domain) {
        if (outer.isNotEmpty()) {
            // Example: an outer loop of 4 points and one hole of 3 gives a 2-element array of
            // Point3d arrays sized 4 and 3.
            val ts = (listOf(outer) + inner).map { it.map { it.toPoint3d() }.toTypedArray() }.toTypedArray()
            geometryInfo.addPolyFace(RoomGeomInfo.PolyFace(ts))
            // false because geometryInfo is owned by this room and needs no copy.
            updateGeomInfo(geometryInfo, false)
            updateBody()
        }
    }

    /**
     * The triangle soup is merged into faces and then edges before caching; an empty list leaves
     * the room with empty geometry and no body.
     */
    constructor(domain: Domain, triangles: List<Triangle>) : super(domain) {
        if (triangles.isNotEmpty()) {
            val roomGeomTriangles = triangles.map {
                RoomGeomInfo.Triangle(
                    it.p0.toPoint3d(), it.p1.toPoint3d(), it.p2.toPoint3d()
                )
            }
            geometryInfo.addTriangles(roomGeomTriangles)
            geometryInfo.mergeFaces()
            geometryInfo.mergeEdges()

            updateGeomInfo(geometryInfo, false)

            updateBody()
        }
    }

    /**
     * Copies only the geometry, cloned so the two rooms do not share it; color gets a fresh random
     * value from its initializer and no doors are copied.
     */
    constructor(room: Room) : super(room.domain) {
        updateGeomInfo(room.geometryInfo, true)
        updateBody()
    }

    /**
     * The given info is cloned, so later changes by the caller do not reach this room.
     */
    constructor(domain: Domain, geomInfo: RoomGeomInfo) : super(domain) {
        updateGeomInfo(geomInfo, true)

        updateBody()
    }

    /**
     * Converts the cached triangles into a shared vertex list plus per-face index lists; it relies
     * on updateGeomInfo having filled geomCache.triangles.
     */
    override fun createBody(): Body {
        return Body().apply {
            val bodyFaces = Dimension3DCalculator.triangles2PointsIndicesExpress(geomCache.triangles)
            addVertices(bodyFaces.first)
            bodyFaces.second.forEach {
                addFace(it)
            }
        }
    }

    /**
     * The identity hash of vertex.vec is matched against geomCache.vId2pMap, whose keys are the
     * Vector3f instances built in updateGeomInfo; when no entry matches, currentModifyPoint is
     * null and the move is ignored.
     */
    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
        // 开始拖动新的顶点时，记录修改前的几何信息
        val id = System.identityHashCode(vertex.vec)
        // The first call for a vertex, or a call for a different one, snapshots the geometry and
        // the point; repeated calls for the same vertex continue that session.
        if (currentModify?.first != id) {
            currentModify = Pair(id, vertex.vec.clone())
            currentModifiedClone = geometryInfo.clone()
            currentModifyPoint = geomCache.vId2pMap[id]
        }

        val p = currentModifyPoint
        if (p != null) {
            // The move is kept in the XY plane by zeroing the caller's vector. Example: vec
            // (1,2,5) becomes (1,2,0), and a point at (0,0,3) moves to (1,2,3).
            vec.z = 0f
            vertex.addVector(vec)
            // Only the working clone is changed; geometryInfo keeps its pre-drag shape until the
            // clone is taken through saveGeomInfo.
            currentModifiedClone!!.modifyPoint(p, vec.x, vec.y, 0f)
            currentModifyPoint = Point3d(p.x + vec.x, p.y + vec.y, p.z)
        }
    }

    /**
     * Face moves are accepted but have no effect on a room.
     */
    override fun changeFace(face: Face, vec: Vector3f) {
    }

    /**
     * 初始化编辑的元素
     */
    override fun getEditItems(): List<EditItem> {
        val items = mutableListOf<EditItem>()

        // 编辑这个面
        body.faces.forEach { face ->
            if (face.outLineVertices.size > 2) { // 跳过顶点不足的面
                items.add(EditFaceItem(this, face).apply { couldInteract = false })
            }
        }

        geomCache.edges.forEach { edge ->
            items.add(EditEdgeItem(this, edge).apply { couldInteract = false })
        }

        geomCache.id2vMap.values.forEach { v ->
            items.add(EditVertexItem(this, Vertex(v)).apply { couldInteract = true })
        }

        return items
    }

    /**
     * 初始化怎么绘制面
     */
    private fun calculateFaceDrawable(): List<Drawable> {
        val list = mutableListOf<Drawable>()
        // face detail info
        val triangles = geomCache.triangles

        val vertexPos: List<Vector3f> = triangles.flatMap { listOf(it.p0, it.p1, it.p2) }
        val vertexNormal: List<Vector3f> =
            triangles.flatMap {
                val normal = it.normal
                listOf(normal, normal, normal)
            }
        // draw
        val vertexPosFloatBuffer: FloatBuffer = BufferUtils.createFloatBuffer(vertexPos.size * 3)
        val vertexNormalFloatBuffer: FloatBuffer = BufferUtils.createFloatBuffer(vertexPos.size * 3)

        // One index per vertex, written in order inside the loop below.
        val triangleIndicesBuffer: IntBuffer = BufferUtils.createIntBuffer(vertexPos.size)

        for ((index, i) in vertexPos.withIndex()) {
            vertexPosFloatBuffer.put(i.x)
            vertexPosFloatBuffer.put(i.y)
            vertexPosFloatBuffer.put(i.z)
            vertexNormalFloatBuffer.put(vertexNormal[index].x)
            vertexNormalFloatBuffer.put(vertexNormal[index].y)
            vertexNormalFloatBuffer.put(vertexNormal[index].z)

            triangleIndicesBuffer.put(index)
        }

        // color

        val meshTriangleDrawable = MeshDrawable(
            vertexPosFloatBuffer, triangleIndicesBuffer, vertexNormalFloatBuffer
        ).apply {
            val material = ColorMaterial(
                ColorRGBA(
                    color.red,
                    color.green,
                    color.blue,
                    opacity,
                )
            ).apply {
                // Opacity values up to 0.999 still count as opaque, so only visibly transparent
                // rooms use blending.
                isAlpha = opacity <= 0.999
            }
            this.material = material
            // Culling is off so the flat floor shows from above and below whatever its winding.
            this.material.renderState.faceCullMode = RenderState.FaceCullMode.Off
            this.material.renderState.wireframe = DEBUG
        }

        list.add(meshTriangleDrawable)
        return list
    }

    /**
     * 绘制线的内容
     */
    private fun calculateEdgeDrawable(): List<Drawable> {
        val list = mutableListOf<Drawable>()

        val edges = geomCache.boundaryCullDoor

        if (edges.isEmpty()) {
            return listOf()
        }

        val vertex3f = mutableListOf<Vector3f>()
        edges.forEach {
            vertex3f.add(it.p0.vec)
            vertex3f.add(it.p1.vec)
        }

        val boundary = LineDrawable(vertex3f, false, false)

        val material = LineWithWidthMaterial(
            1f, ColorRGBA(1f, 1f, 1f, opacity)
        )

        material.isAlpha = opacity <= 0.999

        boundary.material = material

        // A negative depth offset pulls the lines slightly toward the viewer, so they are not
        // hidden by the coplanar face mesh.
        boundary.material.renderState.setPolyOffset(-1f, -1f)

        list.add(boundary)

        return list
    }

    /**
     * The combined list is the solid drawables followed by the wireframe ones, so it has to be
     * rebuilt whenever either list changes.
     */
    override fun generateDrawable() {
        val faceDrawable = calculateFaceDrawable()
        val edgeDrawable = calculateEdgeDrawable()
        // 面
        solidDrawableList.clearAndAddAll(faceDrawable)

        //边
        wireframeDrawableList.clearAndAddAll(edgeDrawable)

        // all
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)
    }

    /**
     * Opacity is written under the key "transparency"; deserializer reads the same keys.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write("geomInfo", geometryInfo)
        writer.write("serializeColorR", color.red)
        writer.write("serializeColorG", color.green)
        writer.write("serializeColorB", color.blue)
        writer.write("transparency", opacity)
        return writer
    }

    /**
     * If "geomInfo" is absent, the shape is read from a flat layout: zValue, outerLoopCount,
     * interLoopSizeList, a list per outer loop keyed by its index, per hole keyed
     * "index-innerIndex", and an optional "triangles" list.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)

        if (!reader.readSerializer("geomInfo", geometryInfo)) {
            val zValue = reader.read("zValue", 0f).toFloat()
            val polyFaces = mutableListOf<RoomGeomInfo.PolyFace>()
            val outerLoopCount = reader.read("outerLoopCount", 0).toInt()
            val interLoopSizeList = reader.readList("interLoopSizeList", 0)
            // Example: outerLoopCount 2 with interLoopSizeList [1, 0] reads the lists "0", "0-0"
            // and "1".
            for (index in 0 until outerLoopCount) {
                val outerLoop = mutableListOf<Point3d>()
                val outerLoopList = reader.readList(index.toString(), Vector3f())
                outerLoopList.forEach {
                    val p = it.toPoint3d()
                    // Every loop point takes the stored zValue, replacing the z read with it.
                    p.z = zValue.toDouble()
                    outerLoop.add(p)
                }
                val innerLoop = mutableListOf<List<Point3d>>()
                for (innerIndex in 0 until interLoopSizeList[index].toInt()) {
                    val list = mutableListOf<Point3d>()
                    reader.readList("${index}-${innerIndex}", Vector3f()).forEach {
                        val p = it.toPoint3d()
                        p.z = zValue.toDouble()
                        list.add(p)
                    }
                    innerLoop.add(list)
                }
                polyFaces.add(RoomGeomInfo.PolyFace((listOf(outerLoop) + innerLoop).map { it.toTypedArray() }.toTypedArray()))
            }
            val triangles = mutableListOf<RoomGeomInfo.Triangle>()
            reader.readListList("triangles", Vector3f()).forEach {
                triangles.add(RoomGeomInfo.Triangle(it[0].toPoint3d(), it[1].toPoint3d(), it[2].toPoint3d()))
            }
            // Stored triangles take priority; the loops are used only when no triangles were
            // stored.
            if (triangles.isEmpty()) {
                geometryInfo.addPolyFaces(polyFaces)
            } else {
                geometryInfo.addTriangles(triangles)
            }
        }
        val r = reader.read("serializeColorR", 0f)
        val g = reader.read("serializeColorG", 0f)
        val b = reader.read("serializeColorB", 0f)
        // A missing colour falls back to black, and a missing transparency falls back to 1, which
        // makes the room fully opaque.
        val t = reader.read("transparency", 1f)

        // Setting color and opacity here notifies and updates existing solid materials; the
        // geometry is rebuilt afterwards by updateGeomInfo and updateBody.
        color = Color(r, g, b)
        opacity = t

        // false because geometryInfo was filled in place by the reader and belongs to this room.
        updateGeomInfo(geometryInfo, false)
        updateBody()
    }

    /**
     * The clone shares no geometry with this room but, through the copy constructor, gets a new
     * random color and no doors.
     */
    override fun clone(): BaseEntity {
        return Room(this)
    }

    /**
     * Tests the query box only against the geometry's bounding box, not the room's actual outline.
     */
    fun intersectWithAABB(min: Vector3f, max: Vector3f): Boolean {
        val bbox = AABB(min, max)

        return bbox.intersect(
            geometryInfo.min.toVector3f(),
            geometryInfo.max.toVector3f()
        )
    }

    /**
     * Needs geomCache to match geometryInfo, since createBody and the drawables read the cache.
     * The floor manager is then given the lowest z of the geometry.
     */
    fun updateBody() {
        body = createBody()
        regenerateDrawable()
        updateGeomComponent()

        xScopeMin = geometryInfo.min.x.toFloat()
        xScopeMax = geometryInfo.max.x.toFloat()
        yScopeMin = geometryInfo.min.y.toFloat()
        yScopeMax = geometryInfo.max.y.toFloat()
        zScopeMin = geometryInfo.min.z.toFloat()
        zScopeMax = geometryInfo.max.z.toFloat()

        // Notified a second time; the setters above already notified once with the same values.
        notify(::xScopeMin, xScopeMin)
        notify(::xScopeMax, xScopeMax)
        notify(::yScopeMin, yScopeMin)
        notify(::yScopeMax, yScopeMax)
        notify(::zScopeMin, zScopeMin)
        notify(::zScopeMax, zScopeMax)

        domain.floorManager.updateEntityZ(this, geometryInfo.min.z.toFloat())
    }

    /**
     * Rebuilds the edit items from the current body and caches, so it must run after updateBody.
     */
    fun updateEditItem() {
        listOfEditItems = getEditItems()

        updateEditItemDrawable()
    }

    /**
     * 使用门计算边界
     */
    private fun calculateBoundary(): List<Edge> {
        // 基础逻辑
        val lineEdges = geometryInfo.boundary().map { Edge(Vertex(it.p0.toVector3f()), Vertex(it.p1.toVector3f())) }
        val wallEdges = lineEdges.toMutableList()
        val processed = mutableSetOf<Edge>() // 表示已经处理过的墙体
        val unprocessed = mutableListOf<Door>() // 表示没有处理过的门
        referenceInfo.doorSet.forEach { door ->
            var isProcessed = false
            var n = 0
            // 新切出的边会追加到列表末尾，同样参与遍历
            while (n < wallEdges.size) {
                // The loop bound is re-read each pass, so pieces appended for this door are
                // checked against it as well.
                val wall = wallEdges[n++]
                if (wall in processed) continue
                val (isInside, newWallList) = getDoorAttachResult(door, wall)
                /**
                 * 门落在这条边上时：
                 * 1. 标记原边已处理
                 * 2. 追加切分后的新边
                 */
                if (isInside) {
                    isProcessed = true
                    processed.add(wall)
                    wallEdges.addAll(newWallList)
                }
            }
            if (!isProcessed) {
                unprocessed.add(door) // 这个门没有斩断这个边
            }
        }

        val otherEdge = mutableListOf<Edge>()
        // 剩下的处理
        for (edge in wallEdges) {
            if (edge in processed) continue
            otherEdge.add(edge)
        }

        // Side effect: doors that split no edge drop their reference to this room, so calling this
        // can change the doors themselves.
        unprocessed.forEach { door ->
            // 删除引用
            door.removeRoomRef(this)
        }

        return otherEdge
    }

    /**
     * Refreshes only the door-cut boundary and its line drawables; triangles, JTS polygons and the
     * face mesh stay as they were.
     */
    fun updateBoundary() {
        geomCache.boundaryCullDoor.clearAndAddAll(calculateBoundary())

        wireframeDrawableList.clearAndAddAll(calculateEdgeDrawable())

        // all
        solidWireframeDrawableList.clearAndAddAll(solidDrawableList + wireframeDrawableList)

        updateGeomComponent()
    }

    /**
     * Each solid drawable gets a fresh ColorMaterial, so any earlier render state on it is
     * replaced and culling is set off again; line drawables keep their material.
     */
    fun updateColor() {
        solidDrawableList.forEach {
            val material = ColorMaterial(
                ColorRGBA(
                    color.red,
                    color.green,
                    color.blue,
                    opacity,
                )
            )

            material.isAlpha = opacity <= 0.999

            it.material = material

            it.material.renderState.faceCullMode = RenderState.FaceCullMode.Off
        }

        updateGeomComponent()
    }

    /**
     * doorSet is a set, so adding the same door twice keeps one entry, but the boundary is
     * recomputed each time.
     */
    fun addDoor(door: Door) {
        // add door
        referenceInfo.doorSet.add(door)

        updateBoundary()
    }

    fun removeDoor(door: Door) {
        referenceInfo.doorSet.remove(door)

        updateBoundary()
    }

    /**
     * Returns the triangulation cached by updateGeomInfo, which excludes door and neighbour
     * insertions unless DEBUG is set.
     */
    fun getWithoutDoorTriangles(): List<Triangle> {
        return geomCache.triangles
    }

    // 结合门结算内容
    override fun getTriangles(triangulateType: TriangulateType): List<Triangle> {
        refreshInsertedInfo()

        val triangles = when (triangulateType) {
            is Area -> {
                geometryInfo.triangulate(triangulateType.area)
            }

            is MaxLength -> {
                geometryInfo.triangulate(triangulateType.maxEdgeLength, triangulateType.minAngleDeg)
            }

            is NoneType -> {
                geometryInfo.triangulate()
            }
        }
        return triangles.map {
            Triangle(
                it.p0.toVector3f(), it.p1.toVector3f(), it.p2.toVector3f()
            )
        }
    }

    /**
     * Returns the cache list itself, so it reflects the latest updateBoundary or updateGeomInfo.
     */
    val borderInfo: List<Edge> get() {
        return geomCache.boundaryCullDoor
    }

    /**
     * Returns the same lines as getBorderInfoWithDoor: door-cut edges plus door quad sides.
     */
    override fun getBorderInfoCullDoor(): List<Line> {
        return getBorderInfoWithDoor()
    }

    /**
     * 去掉门的边界，再加上门洞四边形的两条侧边
     */
    fun getBorderInfoWithDoor(): List<Line> {
        val doorQuads = mutableListOf<Line>()
        referenceInfo.doorSet.forEach { door ->
            if (door.originCenter == null || door.oppositeCenter == null) return@forEach
            val isOriginRoom = door.ownerRooms.contains(this)
            if (isOriginRoom) {
                val quad = door.let {
                    calculateQuad(
                        it.originStart,
                        it.originEnd,
                        it.doorStart,
                        it.doorEnd
                    )
                }
                doorQuads.add(Line(quad[1], quad[2]))
                doorQuads.add(Line(quad[0], quad[3]))
            } else {
                val isOppRoom = door.ownerOppositeRooms.contains(this)
                if (isOppRoom) {
                    val quad = door.let {
                        calculateQuad(
                            it.oppositeStart,
                            it.oppositeEnd,
                            it.doorStart,
                            it.doorEnd
                        )
                    }
                    doorQuads.add(Line(quad[1], quad[2]))
                    doorQuads.add(Line(quad[0], quad[3]))
                } else {
                    // error
                    throw Exception("Invalid Door")
                }
            }
        }

        // 添加上Cull的边
        val borderInfo = this.borderInfo.map { Line(it.p0.vec, it.p1.vec) }
        return borderInfo + doorQuads
    }

    /**
     * The full boundary from geometryInfo, ignoring doors.
     */
    fun getBorderInfoWithoutDoor(): List<Line> {
        return geometryInfo.boundary().map { Line(it.p0.toVector3f(), it.p1.toVector3f()) }
    }

    /**
     * Unions the per-triangle polygons and returns the exterior ring of the first component only;
     * any further disjoint pieces are ignored.
     */
    fun getOuterRing(): Array<Coordinate> {
        return Dimension2DCalculator.createJTSPolygonsUnion(geomCache.jtsPolygons).getGeometryN(0)
            .let {
                it as Polygon
            }.exteriorRing.coordinates
    }

    val boundingBox: Pair<Vector3f, Vector3f> get() {
        return Pair(geometryInfo.min.toVector3f(), geometryInfo.max.toVector3f())
    }

    /**
     * Returns the projection from the first cached triangle that yields one, in cache order, or
     * null when none does.
     */
    override fun getProjectPoint(loc: Vector3f): Vector3f? {
        geomCache.triangles.forEach { t ->
            val v = Dimension3DCalculator.getPointZProjectionOnTriangle(
                loc, t
            )
            if (v != null) {
                return v
            }
        }
        return null
    }

    // 把点坐标投影到一个z平面上，不受房间底高度影响！
    fun isPosInRoom2D(loc: Vector3f): Boolean {
        val point = Dimension2DCalculator.createJTSPoint(loc)
        geomCache.jtsPolygons.forEach { p ->
            if (p.contains(point)) {
                return true
            }
        }
        return false
    }

    // 判断圆是否和房间相交
    fun isCircleIntersectWithRoom(loc: Vector3f, radius: Float): Boolean {
        val circle = Dimension2DCalculator.createJTSCircle(loc, radius)
        geomCache.jtsPolygons.forEach { p ->
            if (p.intersects(circle)) {
                return true
            }
        }
        return false
    }

    /**
     * Tests against the cached 3D triangles, so height matters here, unlike isPosInRoom2D.
     */
    fun isPosInRoom3D(loc: Vector3f, tolerance: Float = 0.0001f): Boolean {
        val triangles = geomCache.triangles
        return Dimension3DCalculator.checkPointInsideTriangles(loc, triangles, tolerance)
    }

    // 判断点是否在房间边界或门洞四边形的边上
    fun isPosOnEdge(loc: Vector3f, tolerance: Float = 0.0001f): Boolean {
        val mixLines = mutableListOf<Line>()
        referenceInfo.doorSet.forEach { door ->
            if (door.originCenter == null || door.oppositeCenter == null) return@forEach
            val isOriginRoom = door.ownerRooms.contains(this)
            if (isOriginRoom) {
                val quad = door.let {
                    calculateQuad(
                        it.originStart,
                        it.originEnd,
                        it.doorStart,
                        it.doorEnd
                    )
                }
                mixLines.add(Line(quad[0], quad[1]))
                mixLines.add(Line(quad[1], quad[2]))
                mixLines.add(Line(quad[2], quad[3]))
                mixLines.add(Line(quad[3], quad[0]))
            } else {
                val isOppRoom = door.ownerOppositeRooms.contains(this)
                if (isOppRoom) {
                    val quad = door.let {
                        calculateQuad(
                            it.oppositeStart,
                            it.oppositeEnd,
                            it.doorStart,
                            it.doorEnd
                        )
                    }
                    mixLines.add(Line(quad[0], quad[1]))
                    mixLines.add(Line(quad[1], quad[2]))
                    mixLines.add(Line(quad[2], quad[3]))
                    mixLines.add(Line(quad[3], quad[0]))
                } else {
                    // error
                    throw Exception("Invalid Door")
                }
            }
        }

        mixLines.addAll(geometryInfo.boundary().map { Line(it.p0.toVector3f(), it.p1.toVector3f()) })

        mixLines.forEach { line ->
            if (loc == line.p0 || loc == line.p1) {
                return true
            }
            if (abs(loc.distance(line.p0) + loc.distance(line.p1) - line.p0.distance(line.p1)) < tolerance) {
                return true
            }
        }

        return false
    }

    // 判断圆是否在房间内，判断的2D
    fun isCircleInRoom2D(loc: Vector3f, radius: Float = 0.01f): Boolean {
        val c = Dimension2DCalculator.createJTSCircle(loc, radius)
        val mergedPolygons = Dimension2DCalculator.createJTSPolygonsUnion(geomCache.jtsPolygons)

        return mergedPolygons.contains(c)
    }

    // 判断圆是否和房间相交
    fun isCircleInRoom3D(loc: Vector3f, radius: Float = 0.01f, tolerance: Float = 0.0001f): Boolean {
        val isInPlane = Dimension3DCalculator.checkPointInsideTriangles(
            loc,
            geomCache.triangles,
            tolerance
        )

        if (!isInPlane) {
            return false
        }

        val c = Dimension2DCalculator.createJTSCircle(loc, radius)
        return Dimension2DCalculator.checkIntersectWithEdges(c, geomCache.edges)
    }

    /**
     * Requires the point on the mesh within tolerance, then within tolerance of some triangle
     * polygon; DistanceOp gives 0 for a point inside a polygon.
     */
    fun isRoomCoversPoint(loc: Vector3f, tolerance: Float = 0.01f): Boolean {
        val isInPlane = Dimension3DCalculator.checkPointInsideTriangles(
            loc,
            geomCache.triangles,
            tolerance
        )

        if (!isInPlane) {
            return false
        }

        val point = Dimension2DCalculator.createJTSPoint(loc)
        geomCache.jtsPolygons.forEach { p ->
            val distance = DistanceOp(point, p).distance()
            if (distance < tolerance) {
                return true
            }
        }
        return false
    }

    fun checkContainsDoor(door: Door): Boolean {
        return referenceInfo.doorSet.contains(door)
    }

    /**
     * Compares against the other room's geometry with per-axis tolerances through isOverlap.
     */
    fun isOverlapWith(
        room: Room,
        xTolerance: Float = 0.00005f,
        yTolerance: Float = 0.00005f,
        zTolerance: Float = 0.00005f
    ): Boolean {
        return isOverlap(
            room.geometryInfo,
            xTolerance,
            yTolerance,
            zTolerance
        )
    }

    fun getAllJTSPolygons(): List<Polygon> {
        return geomCache.jtsPolygons
    }

    /**
     * Sums the XY areas of the per-triangle polygons. Example: two triangles forming a 2 by 3
     * rectangle give 3 + 3 = 6.
     */
    val roomProjectArea: Float get() {
        var area = 0f
        for (p in geomCache.jtsPolygons) {
            area += p.area.toFloat()
        }
        return area
    }

    fun subtractCmd(room: Room): List<Command> {
        return subtract(room.geometryInfo)
    }

    /**
     * A null result from geometryInfo.subtract means nothing changed and yields no commands. An
     * empty list deletes this room, which requires it to be a RoomEntity for the cast. Otherwise
     * the first piece becomes this room, recorded as an old/new pair, and each further piece
     * becomes a new room with a random color.
     */
    fun subtract(geomInfo: RoomGeomInfo): List<Command> {
        val res = mutableListOf<Command>()

        val oldGeomInfo = geometryInfo.clone()

        val subtractRes = geometryInfo.subtract(geomInfo) ?: return listOf()

        if (subtractRes.isEmpty()) {
            // 是空的就是被全挖了
            domain.roomManager.deleteRoom(this as RoomEntity).forEach {
                res.add(it)
            }
        } else {
            // 第一个是本体
            geometryInfo = subtractRes[0]
            val newGeomInfo = geometryInfo.clone()
            res.add(RoomShapeUpdateCommand(this).apply {
                geometryInfo = Pair(oldGeomInfo, newGeomInfo)
            })
            // 剩下的是新增的
            if (subtractRes.size > 1) {
                for (i in 1 until subtractRes.size) {
                    res.add(domain.roomManager.createRoomByGeomInfo(subtractRes[i], getRoomRandomColor()))
                }
            }
        }

        return res
    }

    /**
     * Only the first remaining piece is kept, with no commands. An empty result means the room was
     * fully removed, so its geometry is left empty.
     */
    fun subtractOnly(room: Room) {
        // A null result leaves the room unchanged; extra pieces are dropped, and no rooms are
        // created for them.
        val subtractRes = geometryInfo.subtract(room.geometryInfo) ?: return

        // 第一个是本体
        updateGeomInfo(subtractRes.firstOrNull() ?: RoomGeomInfo(), true)
        updateBody()
    }

    /**
     * Same outcome handling as subtract, except split has no null result: empty deletes the room,
     * piece 0 stays here, the others become new rooms.
     */
    fun splitByLine(start: Vector3f, end: Vector3f): List<Command> {
        val res = mutableListOf<Command>()

        val oldGeomInfo = geometryInfo.clone()

        val splitRes = geometryInfo.split(start.toPoint3d(), end.toPoint3d())

        if (splitRes.isEmpty()) {
            domain.roomManager.deleteRoom(this as RoomEntity).forEach {
                res.add(it)
            }
        } else {
            geometryInfo = splitRes[0]
            val newGeomInfo = geometryInfo.clone()

            res.add(RoomShapeUpdateCommand(this).apply {
                geometryInfo = Pair(oldGeomInfo, newGeomInfo)
            })

            // 剩下的是新增的
            if (splitRes.size > 1) {
                for (i in 1 until splitRes.size) {
                    res.add(domain.roomManager.createRoomByGeomInfo(splitRes[i], getRoomRandomColor()))
                }
            }
        }

        return res
    }

    /**
     * Central rebuild: assigns the geometry, drops any drag session, updates it, computes the
     * door-cut boundary, triangulates, builds one JTS polygon per triangle and the vertex maps,
     * writes them all into geomCache, then refreshes nearby stairs and ramps. It does not rebuild
     * the body; callers follow it with updateBody.
     */
    fun updateGeomInfo(geomInfo: RoomGeomInfo, clone: Boolean) {
        // clone 解决当前调用从外部数据的情况
        geometryInfo = if (clone) {
            geomInfo.clone()
        } else {
            geomInfo
        }

        // 更新 geomInfo 后需要清空一下 currentModifiedClone
        if (currentModifiedClone != null) {
            currentModifiedClone = null
            currentModifyPoint = null
            currentModify = null
        }

        geometryInfo.update()
        // Computed from the new geometryInfo before the caches are written; it may detach doors
        // that no longer split any edge.
        val boundary = calculateBoundary()

        val triangles = if (DEBUG) getTriangles(NoneType) else geometryInfo.triangulate()
            .map {
                Triangle(
                    it.p0.toVector3f(), it.p1.toVector3f(), it.p2.toVector3f()
                )
            }

        // 更新 jtsPolygon
        val gt = triangles.map {
            RoomPolygon(listOf(it.p0, it.p1, it.p2), emptyList())
        }
        val new2DPolygons = Dimension2DCalculator.createJTSPolygons(gt, false)

        val edges = mutableListOf<Edge>()

        geomCache.vId2pMap.clear()
        geomCache.id2vMap.clear()

        // The set removes endpoints shared by adjacent edges, using Point3d value equality.
        // Example: a square's 4 edges give 8 endpoints but 4 entries.
        val vecSet: MutableSet<Point3d> =
            mutableSetOf()
        geometryInfo.boundary().forEach {
            vecSet.add(it.p0)
            vecSet.add(it.p1)
        }

        val map = mutableMapOf<Point3d, Vector3f>()

        vecSet.forEach {
            val v0 = it.toVector3f()
            map[it] = v0

            // Keyed by identity hash of the new Vector3f; vId2pMap maps the same ids back to
            // Point3d so changeVertex can find the dragged point.
            geomCache.id2vMap[System.identityHashCode(v0)] = v0
        }

        geometryInfo.boundary().forEach { edge ->
            val v0 = map[edge.p0]!!
            val v1 = map[edge.p1]!!

            geomCache.vId2pMap[System.identityHashCode(v0)] = edge.p0
            geomCache.vId2pMap[System.identityHashCode(v1)] = edge.p1

            // Edges reuse the per-point Vector3f from the map, so adjacent edges share endpoint
            // instances.
            edges.add(Edge(Vertex(v0), Vertex(v1)))
        }

        geomCache.apply {
            jtsPolygons.clearAndAddAll(new2DPolygons)

            this.triangles.clearAndAddAll(triangles)

            this.edges.clearAndAddAll(edges)

            boundaryCullDoor.clearAndAddAll(boundary)
        }

        // Stairs and ramps near the new bounds re-find the rooms they reference.
        affectNeighbourhoodRampStairs()
    }

    fun getGeomInfo(): RoomGeomInfo {
        return geometryInfo
    }

    /**
     * During a drag it returns the working clone itself; otherwise a copy of the current geometry.
     */
    override fun saveGeomInfo(): Map<String, Any> {
        val data = mutableMapOf<String, Any>()
        data["geometryInfo"] = currentModifiedClone ?: geometryInfo.clone()

        return data
    }

    /**
     * The entry must hold a RoomGeomInfo under "geometryInfo", or the cast fails. Doors are
     * re-attached last, once the new caches and body exist.
     */
    override fun restoreGeomInfo(info: Map<String, Any>) {
        updateGeomInfo(info["geometryInfo"]!! as RoomGeomInfo, true)

        updateBody()

        updateEditItem()

        affectNeighbourhoodDoors()
    }

    protected fun getAllDoors(): List<Door> {
        return referenceInfo.doorSet.toList()
    }

    // 通知周围房间更新，如果需要
    fun postEditApply(preInfo: RoomGeomInfo, postInfo: RoomGeomInfo) {
        val cmds = UnionCommand()

        cmds.addCommand(RoomShapeUpdateCommand(this).apply {
            geometryInfo = Pair(preInfo, postInfo)
        })

        affectNeighbourhoodRoomsCmd(postInfo).forEach {
            cmds.addCommand(it)
        }

        affectNeighbourhoodDoorsCmd(postInfo).forEach {
            cmds.addCommand(it)
        }

        deleteInvalidPeople(preInfo, postInfo).forEach {
            cmds.addCommand(it)
        }

        if (cmds.unionSize > 0) {
            domain.historyCommandManager.executeCommand(cmds)
        }
    }

    /**
     * Transforms geometryInfo in place without rebuilding geomCache and returns the commands
     * rather than executing them.
     */
    fun applyTransformCmd(
        transform: Transform
    ): List<Command> {
        val oldGeomInfo = geometryInfo.clone()

        val m = transform.toTransformMatrix()

        geometryInfo.applyTransform(m)

        val newGeomInfo = geometryInfo.clone()

        val res = mutableListOf<Command>()

        res.add(RoomShapeUpdateCommand(this).apply {
            geometryInfo = Pair(oldGeomInfo, newGeomInfo)
        })

        res.addAll(affectNeighbourhoodRoomsCmd(newGeomInfo))
        res.addAll(affectNeighbourhoodDoorsCmd(newGeomInfo))
        res.addAll(deleteInvalidPeople(oldGeomInfo, newGeomInfo))

        return res
    }

    fun affectNeighbourhoodRoomsCmd(newGeomInfo: RoomGeomInfo): List<Command> {
        // Every room except this one, taken from the manager's collection cast to Room.
        val others = ArrayList<Room>(domain.roomManager.allRoomEntity as Collection<Room>)
            .filter { !(it == this) }

        // 重叠的房间取消
        val needSubtract: ArrayList<Command> = arrayListOf()

        // Each overlapping room has the new shape cut out of it at once, so this room's new shape
        // takes precedence over its neighbours.
        for (other in others) {
            if (other.isOverlap(newGeomInfo)) {
                needSubtract.addAll(other.subtract(newGeomInfo))
            }
        }

        return needSubtract
    }

    /**
     * Expands the room bounds by 0.1 on each axis; stairs and ramps whose base bounds meet that
     * box re-find their rooms for both true and false. Example: bounds (0,0,0)-(5,4,0) become
     * (-0.1,-0.1,-0.1)-(5.1,4.1,0.1).
     */
    fun affectNeighbourhoodRampStairs() {
        // 找到所有需要影响的坡道和楼梯(pos)
        val beforePickBb = BoundingBox(
            geometryInfo.min.toVector3f().minus(Vector3f(0.1f, 0.1f, 0.1f)),
            geometryInfo.max.toVector3f().plus(Vector3f(0.1f, 0.1f, 0.1f))
        )

        val childStairs = domain.stairManager.allStairEntity

        childStairs.forEach { entity ->
            var min = Vector3f.MIN_INIT.clone()
            var max = Vector3f.MAX_INIT.clone()
            entity.baseBody.vertices.forEach { v ->
                // 计算 entity 的 minAndMax
                calculateMinAndMax(min, max, v.vec)
            }

            if (beforePickBb.intersect(min, max)) {
                entity.refindRefRoom(true)
                entity.refindRefRoom(false)
            }
        }

        val childRamps = domain.rampManager.allRampEntity

        childRamps.forEach { entity ->
            var min = Vector3f.MIN_INIT.clone()
            var max = Vector3f.MAX_INIT.clone()
            entity.baseBody.vertices.forEach { v ->
                // 计算 entity 的 minAndMax
                calculateMinAndMax(min, max, v.vec)
            }

            if (beforePickBb.intersect(min, max)) {
                entity.refindRefRoom(true)
                entity.refindRefRoom(false)
            }
        }
    }

    /**
     * For each door near the room bounds, detaches it from all rooms, recomputes each side's
     * endpoints from its center and direction, re-attaches it to rooms whose edges overlap the new
     * span, and then decides whether it is an exit.
     */
    fun affectNeighbourhoodDoors() {
        // 找到所有需要影响的门(pos)
        val beforePickBb = BoundingBox(
            geometryInfo.min.toVector3f().minus(Vector3f(0.1f, 0.1f, 0.1f)),
            geometryInfo.max.toVector3f().plus(Vector3f(0.1f, 0.1f, 0.1f))
        )

        val childDoors = domain.doorManager.allDoors

        childDoors.forEach { door ->
            var min = Vector3f.MIN_INIT.clone()
            var max = Vector3f.MAX_INIT.clone()
            door.body.vertices.forEach { v ->
                // 计算 entity 的 minAndMax
                calculateMinAndMax(min, max, v.vec)
            }

            if (beforePickBb.intersect(min, max)) {
                // removeDoor recomputes each owner room's door-cut boundary.
                door.ownerRooms.forEach { it.removeDoor(door) }
                door.ownerOppositeRooms.forEach { it.removeDoor(door) }
                door.ownerRooms.clear()
                door.ownerOppositeRooms.clear()

                // Endpoints sit half the door width each way from the center. Example: center
                // (2,0,0), direction (1,0,0), width 1 give start (2.5,0,0) and end (1.5,0,0).
                door.originCenter?.let {
                    // 更新门的端点
                    door.originStart.set(door.originCenter!!.plus(door.originDirection!!.mult(door.width * 0.5f)))
                    door.originEnd.set(door.originCenter!!.minus(door.originDirection!!.mult(door.width * 0.5f)))

                    val offsetSampler = domain.roomManager.getNearestPolygonRooms(it)

                    // 求交边
                    val overlapEdgeMap = getOverlapEdge(offsetSampler, door.originStart, door.originEnd)

                    // Each value of the overlap map receives the door and is added to the door's
                    // ownerRooms.
                    overlapEdgeMap.forEach { (_, edge) ->
                        edge.addDoor(door)

                        door.ownerRooms.add(edge)
                    }
                }

                door.oppositeCenter?.let {
                    // 更新门的端点
                    door.oppositeStart.set(door.oppositeCenter!!.plus(door.oppositeDirection!!.mult(door.width * 0.5f)))
                    door.oppositeEnd.set(door.oppositeCenter!!.minus(door.oppositeDirection!!.mult(door.width * 0.5f)))

                    val offsetSampler = domain.roomManager.getNearestPolygonRooms(it)

                    // 求交边
                    val overlapEdgeMap = getOverlapEdge(offsetSampler, door.oppositeStart, door.oppositeEnd)

                    overlapEdgeMap.forEach { (_, edge) ->
                        edge.addDoor(door)
                        door.ownerOppositeRooms.add(edge)
                    }
                }

                door.refindRoomRefWithoutCheckOppositeValidation()

                // 判断门是否是对外的
                door.isExit = setOf<IRoom>().plus(door.ownerRooms).plus(door.ownerOppositeRooms).size < 2
            }
        }
    }

    /**
     * Skips implicit doors and LevelDoorEntity. Each nearby door has its centers and directions
     * copied before and after refindRoomRef; the door is already changed when the returned command
     * is built.
     */
    private fun affectNeighbourhoodDoorsCmd(geomInfo: RoomGeomInfo): List<Command> {
        // 找到所有需要影响的门(pos)
        val beforePickBb = BoundingBox(
            geomInfo.min.toVector3f().minus(Vector3f(0.1f, 0.1f, 0.1f)),
            geomInfo.max.toVector3f().plus(Vector3f(0.1f, 0.1f, 0.1f))
        )

        // 还得返回一些命令
        val childDoors = domain.doorManager.allDoors.filterNot { it.isImplicitDoor }
            .filterNot { it is LevelDoorEntity }

        val res = mutableListOf<Command>()

        childDoors.forEach { door ->
            var min = Vector3f.MIN_INIT.clone()
            var max = Vector3f.MAX_INIT.clone()
            door.body.vertices.forEach { v ->
                // 计算 entity 的 minAndMax
                calculateMinAndMax(min, max, v.vec)
            }

            if (beforePickBb.intersect(min, max)) {
                val updateCmd = DoorShapeUpdateCommand(door)
                val oldGeomInfo = DoorGeomInfo(
                    door.originCenter?.clone(),
                    door.originDirection?.clone(),
                    door.oppositeCenter?.clone(),
                    door.oppositeDirection?.clone()
                )
                door.refindRoomRef()

                val newGeomInfo = DoorGeomInfo(
                    door.originCenter?.clone(),
                    door.originDirection?.clone(),
                    door.oppositeCenter?.clone(),
                    door.oppositeDirection?.clone()
                )

                updateCmd.geomInfo = Pair(oldGeomInfo, newGeomInfo)

                res.add(updateCmd)
            }
        }

        return res
    }

    /**
     * 计算边和门的位置关系
     * 返回新的边
     */
    private fun getDoorAttachResult(door: Door, edge: Edge, tolerance: Float = 0.01f): Pair<Boolean, List<Edge>> {
        if (door.originCenter == null && door.oppositeCenter == null) {
            return figureDoorAttachEdges(edge, door.doorStart, door.doorEnd, tolerance)
        } else if (door.originCenter != null && door.oppositeCenter != null) {
            val originResult = figureDoorAttachEdges(edge, door.originStart, door.originEnd, tolerance)
            val oppositeResult = figureDoorAttachEdges(edge, door.oppositeStart, door.oppositeEnd, tolerance)
            if (originResult.first) {
                return originResult
            }
            if (oppositeResult.first) {
                return oppositeResult
            }
        }

        if (door.originCenter != null) {
            return figureDoorAttachEdges(edge, door.originStart, door.originEnd, tolerance)
        }
        if (door.oppositeCenter != null) {
            return figureDoorAttachEdges(edge, door.oppositeStart, door.oppositeEnd, tolerance)
        }

        return Pair(false, listOf())
    }

    /**
     * If the door span is not inside the edge, the edge comes back alone with false. Otherwise the
     * edge is split around the span, and zero-length pieces are dropped. Example: edge
     * (0,0)-(10,0) with ds (6,0) and de (4,0) gives opposite directions, so pieces (0,0)-(4,0) and
     * (6,0)-(10,0).
     */
    private fun figureDoorAttachEdges(
        edge: Edge,
        ds: Vector3f,
        de: Vector3f,
        tolerance: Float
    ): Pair<Boolean, List<Edge>> {
        val isInside = checkInsideEdge(ds, de, edge)

        val res = mutableListOf<Edge>()

        if (!isInside) {
            res.add(edge)
        } else {
            val doorDir = de.minus(ds).normalize()
            val denseDir = edge.direction().isSimilar(doorDir, tolerance)

            // Orders the door points along the edge so the left piece always starts at edge.p0 and
            // ends at the nearer door point.
            val mds = if (denseDir) ds else de
            val mde = if (denseDir) de else ds

            // The edge's own end vectors are reused while door points are cloned, so later changes
            // to the door do not move the pieces.
            val left = Edge(Vertex(edge.p0.vec), Vertex(mds.clone()))
            val right = Edge(Vertex(mde.clone()), Vertex(edge.p1.vec))

            val ll = left.p1.vec.distance(left.p0.vec)
            val rl = right.p1.vec.distance(right.p0.vec)

            if (ll != 0f) {
                res.add(left)
            }
            if (rl != 0f) {
                res.add(right)
            }
        }

        return Pair(isInside, res)
    }

    /**
     * Only people inside the old triangulation and outside the new one get delete commands; people
     * outside both are untouched.
     */
    private fun deleteInvalidPeople(preInfo: RoomGeomInfo, postInfo: RoomGeomInfo): List<Command> {
        val res = mutableListOf<Command>()

        val preTriangles = preInfo.triangulate().map {
            Triangle(
                it.p0.toVector3f(), it.p1.toVector3f(), it.p2.toVector3f()
            )
        }

        val postTriangles = postInfo.triangulate()
            .map {
                Triangle(
                    it.p0.toVector3f(), it.p1.toVector3f(), it.p2.toVector3f()
                )
            }

        val invalidPeopleList = domain.peopleManager.peopleList.filter { p ->
            val oldInArea = Dimension3DCalculator.checkPointInsideTriangles(
                p.location,
                preTriangles,
                0.0001f
            )

            val newInArea = Dimension3DCalculator.checkPointInsideTriangles(
                p.location,
                postTriangles,
                0.0001f
            )

            oldInArea && !newInArea
        }

        invalidPeopleList.forEach { p ->
            res.add(domain.peopleManager.deletePeople(p))
        }

        return res
    }

    /**
     * Clears inserted edges and triangles, then re-inserts border edges of overlapping rooms whose
     * bounds meet this room's bounds widened by 0.01. For each door it adds the door span edge
     * and, for doors with both centers, two triangles covering the door quad.
     */
    private fun refreshInsertedInfo() {
        geometryInfo.clearInsertedEdges()
        geometryInfo.clearTriangles()

        // query box
        val min = geometryInfo.min.toVector3f()
        val max = geometryInfo.max.toVector3f()
        val tolerance = 0.01f
        val offset = Vector3f(tolerance, tolerance, tolerance)
        val queryBox = AABB(min.minus(offset), max.plus(offset))

        // query
        val others = ArrayList<Room>(domain.roomManager.allRoomEntity)
            .filter { !(it == this) }

        for (other in others) {
            if (other.isOverlap(geometryInfo, tolerance, tolerance, tolerance)) {
                other.borderInfo.forEach { borderInfo ->
                    if (queryBox.intersect(borderInfo.getAABB())) {
                        geometryInfo.insertEdges(borderInfo.p0.vec.toPoint3d(), borderInfo.p1.vec.toPoint3d())
                    }
                }
            }
        }

        // insert edges
        val doors = referenceInfo.doorSet

        doors.forEach { d ->
            val doorVecMap: MutableMap<Vector3f, Point3d> = mutableMapOf()
            doorVecMap[d.doorStart] = d.doorStart.toPoint3d()
            doorVecMap[d.doorEnd] = d.doorEnd.toPoint3d()
            if (d.originCenter != null && d.oppositeCenter != null) {
                val isOriginRoom = d.ownerRooms.contains(this)
                val quad = if (isOriginRoom) {
                    val geomLine = geometryInfo.findClampedLine(d.originStart.toPoint3d(), d.originEnd.toPoint3d())
                    if (geomLine != null) {
                        doorVecMap[d.originStart] = geomLine.p0
                        doorVecMap[d.originEnd] = geomLine.p1
                    }
                    calculateQuad(d.originStart, d.originEnd, d.doorStart, d.doorEnd)
                } else {
                    if (d.ownerOppositeRooms.contains(this)) {
                        val geomLine =
                            geometryInfo.findClampedLine(d.oppositeStart.toPoint3d(), d.oppositeEnd.toPoint3d())
                        if (geomLine != null) {
                            doorVecMap[d.oppositeStart] = geomLine.p0
                            doorVecMap[d.oppositeEnd] = geomLine.p1
                        }
                        calculateQuad(d.oppositeStart, d.oppositeEnd, d.doorStart, d.doorEnd)
                    } else {
                        throw Exception("Invalid Door")
                    }
                }

                // 保证四边形按 +Z 法向的顺序排列
                val reversedDoor = if ((quad[1].minus(quad[0])).cross(quad[2].minus(quad[1])).normalize()
                        .isSimilar(Vector3f.UNIT_Z, 0.01f)
                ) {
                    quad
                } else {
                    quad.reversed()
                }

                // The quad is split along its 0-2 diagonal into (0,1,2) and (2,3,0); each corner
                // must be a key of doorVecMap for the lookups to succeed.
                geometryInfo.addAdditionalTriangle(
                    doorVecMap[reversedDoor[0]]!!, doorVecMap[reversedDoor[1]]!!, doorVecMap[reversedDoor[2]]!!
                )

                geometryInfo.addAdditionalTriangle(
                    doorVecMap[reversedDoor[2]]!!, doorVecMap[reversedDoor[3]]!!, doorVecMap[reversedDoor[0]]!!
                )
            }

            // The door span edge is inserted for every door, including those without centers.
            geometryInfo.insertEdges(
                doorVecMap[d.doorStart]!!,
                doorVecMap[d.doorEnd]!!
            )
        }
    }

    /**
     * Works in XY only, dropping z; all geometry comes from one shared factory.
     */
    object Dimension2DCalculator {

        /**
         * Packed float coordinate sequences store coordinates in single precision.
         */
        private val factory =GeometryFactory(PackedCoordinateSequenceFactory.FLOAT_FACTORY)

        /**
         * Empty outer gives an empty list. An invalid outer polygon is repaired by GeometryFixer
         * and its polygon parts returned with the holes unused. A valid outer with holes has the
         * union of the holes subtracted, keeping valid polygon parts. Otherwise the outer polygon
         * is returned alone.
         */
        fun createJTSPolygons(outer:List<Vector3f>,inner:List<List<Vector3f>>):List<Polygon>{
            if (outer.isEmpty())
                return emptyList()

            // 闭合
            val jtsOuter = (outer.map { it.toJTSCoordinates2D() } +outer[0].toJTSCoordinates2D()).toTypedArray()

            val jtsInner = inner.map { loop ->
                // 闭合
                (loop.map { it.toJTSCoordinates2D() } + loop[0].toJTSCoordinates2D())
            }


            val result = mutableListOf<Polygon>()

            // 只用外环创建多边形，内环之后单独扣除
            val polygon = factory.createPolygon(
                factory.createLinearRing(jtsOuter),
                null
            )

            // 预处理多边形（确保有效性）
            if (!polygon.isValid){
                val fixer = GeometryFixer(polygon)
                val merged = fixer.result
                for (i in 0..<merged.numGeometries){
                    val geom = merged.getGeometryN(i)
                    if (geom is Polygon){
                        result.add(geom)
                    }
                }
            }else if (jtsInner.isNotEmpty()){
                val jtsHoles = unionInternalLoops(jtsInner.map { factory.createLinearRing(it.toTypedArray()) })

                // 内环几何再建立一个几何多边形，只有外环，没有内环
                val polygonHoles = jtsHoles.map { factory.createPolygon(it) }

                // 内环多边形再集合成为几何对象
                val unionAllHoles = factory.createGeometryCollection(polygonHoles.toTypedArray())

                // 内环求并集
                val resultInner = unionAllHoles.union()
                // 外环+内环 求去除内环部分
                val out = OverlayOp.overlayOp(
                    polygon,
                    resultInner,
                    OverlayOp.DIFFERENCE,
                )

                for (i in 0..<out.numGeometries){
                    when (val geom = out.getGeometryN(i)){
                        is Polygon -> {
                            if (geom.isValid){
                                result.add(geom)
                            }
                        }
                        is MultiPolygon -> {
                            for (j in 0..<geom.numGeometries) {
                                val geomN = geom.getGeometryN(j)
                                if (geomN is Polygon && geomN.isValid){
                                    result.add(geomN)
                                }
                            }
                        }
                    }
                }
            }else{
                // 只有外环
                result.add(polygon)
            }

            return result
        }

        /**
         * Without union, returns the polygons of every input in order. With union, merges the
         * valid ones and flattens the result into valid polygons, dropping any other geometry
         * types.
         */
        fun createJTSPolygons(roomPolygons:List<RoomPolygon>, union:Boolean = false):List<Polygon>{
            val result = mutableListOf<Polygon>()
            roomPolygons.forEach {
                result.addAll(createJTSPolygons(it.outLoop,it.innerLoops))
            }
            if (!union){
                return result
            }
            val totalGeometry = createJTSPolygonsUnion(result.filter { it.isValid })

            return buildList{
                for (i in 0..<totalGeometry.numGeometries) {
                    when(val geom = totalGeometry.getGeometryN(i)){
                        is MultiPolygon -> {
                            for (j in 0..<geom.numGeometries) {
                                val geomN = geom.getGeometryN(j)
                                if (geomN is Polygon && geomN.isValid){
                                    add(geomN)
                                }
                            }
                        }
                        is Polygon ->{
                            if (geom.isValid){
                                add(geom)
                            }
                        }
                        else ->{

                        }
                    }
                }
            }
        }

        /**
         * Tries one collection union first; if that throws, unions the valid polygons one by one,
         * keeping the previous result whenever a step throws. No valid polygons gives an empty 2D
         * geometry.
         */
        fun createJTSPolygonsUnion(jtsPolygons: List<Polygon>):Geometry{
            try {
                val totalGeometry = factory.createGeometryCollection(jtsPolygons.toTypedArray()).union()
                return totalGeometry
            }catch (_:Exception){

            }
            // 整体求并失败时逐个合并
            val jtsP = jtsPolygons.filter { it.isValid }
            if (jtsP.isNotEmpty()){
                var geom:Geometry = jtsP[0]
                if (jtsP.size == 1){
                    return geom
                }
                for (i in 1..<jtsP.size) {
                    val temp = geom.copy()
                    try {
                        geom = geom.union(jtsP[i])
                    } catch (_: Exception) {
                        geom = temp
                    }
                }
                return geom
            }
            return factory.createEmpty(2)!!
        }

        /**
         * Returns false as soon as any edge segment meets the geometry and true when none does.
         */
        fun checkIntersectWithEdges(geometry:Geometry,edges:List<Edge>):Boolean{
            // 如果edge的点与2D的相交 不可行

            val edgeLines2D = edges.map {
                factory.createLineString(arrayOf(
                    it.p0.vec.toJTSCoordinates2D(),
                    it.p1.vec.toJTSCoordinates2D()
                ))
            }

            for (line in edgeLines2D) {
                if (geometry.intersects(line)){
                    return false
                }
            }
            return true
        }

        fun checkJTSPolygonsContainsPoint(jtsPolygons: List<Polygon>,point: Vector3f):Boolean{
            val jtsPoint =createJTSPoint(point)

            jtsPolygons.forEach {
                if (it.contains(jtsPoint)){
                    return true
                }
            }
            return false
        }

        /**
         * The point takes only x and y.
         */
        fun createJTSPoint(point: Vector3f):Point{
            return factory.createPoint(Coordinate(point.x.toDouble(),point.y.toDouble()))
        }

        /**
         * Buffering the point yields a polygon approximating a circle of the given radius.
         */
        fun createJTSCircle(point: Vector3f, radius:Float = 0.0001f):Geometry{
            return createJTSPoint(point).buffer(radius.toDouble())
        }

        // 合并所有内环
        private fun unionInternalLoops(holes:List<LinearRing>):List<LinearRing>{
            if (holes.isEmpty())
                return emptyList()
            val geom = factory.createGeometryCollection(
                holes.map {
                    factory.createPolygon(it,null)
                }.toTypedArray()
            )
            val result = geom.union()
            val result2 = geom.union()
            return if (result2 is MultiPolygon){
                buildList {
                    for (i in 0..<result2.numGeometries) {
                        val polygonN = result2.getGeometryN(i) as org.locationtech.jts.geom.Polygon
                        val temp = factory.createPolygon(polygonN.exteriorRing)
                        if (temp.isValid)
                            add(temp.exteriorRing)
                    }
                }
            }else{
                val polygon = result as org.locationtech.jts.geom.Polygon
                val temp = factory.createPolygon(polygon.exteriorRing)
                if (temp.isValid)
                    listOf(temp.exteriorRing)
                else
                    emptyList()
            }
        }
    }
}
