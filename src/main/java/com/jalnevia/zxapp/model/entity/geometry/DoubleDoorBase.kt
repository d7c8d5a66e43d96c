/*
 * Models a walkable four-sided patch between two implicit doors, each of which may be attached to
 * an edge of a separate room. The doors are moved through setStart, setEnd, changeVertex or
 * updateGeomInfo, and every move ends in updateBody, which rebuilds the two-triangle floor
 * geometry, refreshes the edit handles and updates the entity's floor height. Each door's link to
 * a room is held in three fields: a related edge, a related room and a valid flag. The width
 * setter, vertex drags and refindRefRoom keep those fields in step with the rooms' own door lists.
 * serializer and deserializer write and read the same keys, and the one-shot deserializer flag
 * must be set before width is assigned so that the width is stored without touching any room.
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
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.util.calculateMinAndMax
import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.TriangulateType
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.geometry.edit.EditEdgeItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditFaceItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditItem
import com.jalnevia.zxapp.model.entity.geometry.edit.EditVertexItem
import com.jalnevia.zxapp.model.entity.geometry.edit.IEditStore
import com.jalnevia.zxapp.model.entity.geometry.utils.calculateQuad
import com.jalnevia.zxapp.model.entity.geometry.utils.checkSameLineEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getFirstAttachableEdgeAndPolygonRoom
import com.jalnevia.zxapp.model.entity.geometry.utils.getNearestPointOnEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.getOverlapEdge
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toPoint3d
import com.jalnevia.zxapp.model.entity.geometry.utils.floorExtract.toVector3f
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.GeometryFactory
import kotlin.math.max
import kotlin.math.min

/**
 * Passage entity built from startDoor and endDoor; its footprint is always derived from the two
 * doors' endpoints, never stored on its own.
 */
abstract class DoubleDoorBase : ModelShape, IRoom, IEditStore {
    override val needSplit: Boolean
        get() = false

    /**
     * Replaced wholesale by updateBody; getTriangles triangulates from this value.
     */
    override var geometryInfo = RoomGeomInfo()
    open var name = ""

    /**
     * Default matches defaultDoubleDoorBaseWidth. After a normal assignment the field may hold
     * less than the assigned value, because only attached doors are resized.
     */
    var width = 1.2f
        set(value) {
            // One-shot bypass: when the deserializer flag is set, the value is stored as is, the
            // flag is cleared, and no door, room or body is updated.
            if (deserializer) {
                deserializer = false
                field = value
            } else {
                // Resizes a door only if it is valid and has both a related room and a related
                // edge. Otherwise that door keeps its old width.
                checkAndSetWidth(
                    value,
                    startDoor,
                    startDoorValid,
                    startDoorRelatedRoom,
                    startDoorRelatedEdge
                )
                checkAndSetWidth(
                    value,
                    endDoor,
                    endDoorValid,
                    endDoorRelatedRoom,
                    endDoorRelatedEdge
                )
                // Example: 1.5 is assigned, the start door is attached and the end door is not, so
                // startDoor becomes 1.5, endDoor stays 1.2 and the field becomes 1.2.
                field = min(startDoor.width, endDoor.width)
                updateBody()
            }
            // The listener receives the requested value, which can differ from the stored field
            // (1.5 vs 1.2 in the example above).
            notify(::width, value)
        }
    /**
     * Copied so that later changes to this entity's colour never share the top-level default
     * instance.
     */
    var color = defaultDoubleDoorBaseColorColor.copy()
        set(value) {
            field = value
            updateBody()
            notify(::color, color)
        }
    var opacity = 1f
        set(value) {
            field = value
            updateBody()
            notify(::opacity, value)
        }
    override var visible: Boolean
        get() = super.visible
        set(value) {
            super.visible = value
            notify(::visible, value)
        }


    /**
     * Set by createBody; getVerticalOffsetByPoint ray-casts against its faces.
     */
    var baseBody = Body()

    val startDoor: DoorEntity
    val endDoor: DoorEntity

    /**
     * Flags that say whether each door currently sits on a room edge. Both constructors start with
     * only the start door marked valid.
     */
    var startDoorValid = false
    var endDoorValid = false
    var startDoorRelatedEdge: Edge? = null
    var endDoorRelatedEdge: Edge? = null

    /**
     * Keeps startDoor.ownerRooms holding exactly the related room, or nothing when the room is
     * null.
     */
    var startDoorRelatedRoom: Room? = null
        set(value) {
            if (value != null) {
                startDoor.ownerRooms.clear()
                startDoor.ownerRooms.add(value)
            } else {
                startDoor.ownerRooms.clear()
            }
            field = value
        }

    /**
     * Same rule as startDoorRelatedRoom, applied to endDoor.
     */
    var endDoorRelatedRoom: Room? = null
        set(value) {
            if (value != null) {
                endDoor.ownerRooms.clear()
                endDoor.ownerRooms.add(value)
            } else {
                endDoor.ownerRooms.clear()
            }
            field = value
        }
    /**
     * Used only to build the JTS polygon and point in isPeopleInSide2D.
     */
    private var factory = GeometryFactory()
    private var deserializer = false

    /**
     * Both doors are non-interactive implicit doors that are not exits, so they are edited only
     * through this entity.
     */
    constructor(domain: Domain) : super(domain) {
        startDoor = DoorEntity(this.domain).apply {
            interactable = false
            isImplicitDoor = true
            isExit = false
        }
        endDoor = DoorEntity(this.domain).apply {
            interactable = false
            isImplicitDoor = true
            isExit = false
        }
        startDoorValid = true
        startDoor.width = width
        endDoor.width = width
    }

    /**
     * Copy constructor: it rebuilds the doors from the source's centres and normalized directions,
     * not from its room links. Related rooms and edges therefore stay null.
     */
    constructor(ddb: DoubleDoorBase) : super(ddb) {
        startDoor = DoorEntity(domain).apply {
            interactable = false
            isImplicitDoor = true
            isExit = false
        }
        endDoor = DoorEntity(domain).apply {
            interactable = false
            isImplicitDoor = true
            isExit = false
        }
        startDoorValid = true

        val p1Start = ddb.startDoor.doorCenter.clone()
        val p1Dir = (ddb.startDoor.doorEnd - ddb.startDoor.doorStart).normalize()
        val p2Start = ddb.endDoor.doorCenter.clone()
        val p2Dir = (ddb.endDoor.doorEnd - ddb.endDoor.doorStart).normalize()

        // Makes the next width assignment a plain store, so copying neither resizes doors nor
        // touches rooms.
        deserializer = true
        width = ddb.width
        startDoor.width = ddb.startDoor.width
        endDoor.width = ddb.endDoor.width

        // Door widths are set before the positions so that setDoorCenterAndDirection places the
        // endpoints at the copied widths.
        startDoor.setDoorCenterAndDirection(p1Start, p1Dir)
        endDoor.setDoorCenterAndDirection(p2Start, p2Dir)
        startDoorValid = ddb.startDoorValid
        endDoorValid = ddb.endDoorValid
    }

    /**
     * Moves the start door, then rebuilds the footprint. It does not relink rooms; refindRefRoom
     * or updateGeomInfo does that.
     */
    fun setStart(center: Vector3f, dir: Vector3f) {
        startDoor.setDoorCenterAndDirection(center, dir)
        updateBody()
    }

    /**
     * Pairs door ends so that the two side edges do not cross. A negative dot product means the
     * doors face opposite ways, so each start end joins the other door's end.
     */
    fun getSideEdges(): List<Edge> {
        val s1Dir = startDoor.originDirection!!
        val s2Dir = endDoor.originDirection!!
        return if (s1Dir.dot(s2Dir) < 0) {
            listOf(
                Edge(Vertex(startDoor.originStart), Vertex(endDoor.originEnd)),
                Edge(Vertex(startDoor.originEnd), Vertex(endDoor.originStart))
            )
        } else {
            listOf(
                Edge(Vertex(startDoor.originStart), Vertex(endDoor.originStart)),
                Edge(Vertex(startDoor.originEnd), Vertex(endDoor.originEnd))
            )
        }
    }

    /**
     * Mirror of setStart for the end door.
     */
    fun setEnd(center: Vector3f, dir: Vector3f) {
        endDoor.setDoorCenterAndDirection(center, dir)
        updateBody()
    }

    /**
     * Order matters: the room setter rewrites ownerRooms first, then the room records the door.
     * The valid flag is left to the caller.
     */
    fun setStartRelatedEdgeAndRoom(edge: Edge, room: Room) {
        startDoorRelatedEdge = edge
        startDoorRelatedRoom = room
        room.addDoor(startDoor)
    }

    fun setEndRelatedEdgeAndRoom(edge: Edge, room: Room) {
        endDoorRelatedEdge = edge
        endDoorRelatedRoom = room
        room.addDoor(endDoor)
    }

    /**
     * Unlinks whichever side refers to room; both sides are cleared if both refer to the same
     * room.
     */
    fun removeRoomRef(room: Room) {
        if (room == startDoorRelatedRoom) {
            startDoorValid = false
            startDoorRelatedEdge = null
            startDoorRelatedRoom = null
        }

        if (room == endDoorRelatedRoom) {
            endDoorValid = false
            endDoorRelatedEdge = null
            endDoorRelatedRoom = null
        }
    }

    /**
     * true re-searches for the start door and false for the end door. The door leaves its old
     * room, then the first overlapping edge/room pair among the nearest polygon rooms becomes its
     * new link. When nothing overlaps, the related fields and the valid flag keep their previous
     * values.
     */
    fun refindRefRoom(startOrEnd: Boolean) {
        if (startOrEnd) {
            startDoorRelatedRoom?.removeDoor(startDoor)
            getOverlapEdge(
                domain.roomManager.getNearestPolygonRooms(startDoor.doorCenter),
                startDoor.doorStart,
                startDoor.doorEnd
            ).also {
                if (it.isNotEmpty()) {
                    val p = it.toList()[0]
                    setStartRelatedEdgeAndRoom(p.first, p.second)
                    startDoorValid = true
                }
            }
        } else {
            endDoorRelatedRoom?.removeDoor(endDoor)
            getOverlapEdge(
                domain.roomManager.getNearestPolygonRooms(endDoor.doorCenter),
                endDoor.doorStart,
                endDoor.doorEnd
            ).also {
                if (it.isNotEmpty()) {
                    val p = it.toList()[0]
                    setEndRelatedEdgeAndRoom(p.first, p.second)
                    endDoorValid = true
                }
            }
        }
    }

    /**
     * Takes both doors out of their rooms' door lists; the related fields are left as they are.
     */
    fun onDelete() {
        startDoorRelatedRoom?.removeDoor(startDoor)
        endDoorRelatedRoom?.removeDoor(endDoor)
    }

    /**
     * XY-only containment test against the passage quad; z is ignored.
     */
    fun isPeopleInSide2D(loc: Vector3f): Boolean {
        val polyVec =
            calculateQuad(startDoor.doorStart, startDoor.doorEnd, endDoor.doorStart, endDoor.doorEnd)
        // The first point is appended because a JTS polygon ring must be closed. JTS contains is
        // false for points lying exactly on the boundary.
        val newVec = polyVec.toMutableList().also { it.add(polyVec[0]) }
            .map { Coordinate(it.x.toDouble(), it.y.toDouble()) }
        val region = factory.createPolygon(newVec.toTypedArray())
        return region.contains(factory.createPoint(Coordinate(loc.x.toDouble(), loc.y.toDouble())))
    }

    /**
     * Casts up and down from loc in model space and returns the world distance from loc to the
     * nearest face hit of baseBody, or null when neither ray hits. It needs a TransformComponent
     * on the node, or the cast fails.
     */
    fun getVerticalOffsetByPoint(loc: Vector3f): Float? {
        val trans = this.node.components.find { it is TransformComponent } as TransformComponent
        val modelPoint = Vector3f()
        trans.toModelSpace(loc, modelPoint)
        val ray = Ray(modelPoint, Vector3f.UNIT_Z.negate())
        val secondRay = Ray(modelPoint, Vector3f.UNIT_Z.clone())
        val intersectionPoints = mutableListOf<Vector3f>()
        baseBody.faces.forEach {
            Vector3f().also { newPoint ->
                if (it.intersect(ray, newPoint)) {
                    intersectionPoints += newPoint.clone()
                }
                if (it.intersect(secondRay, newPoint)) {
                    intersectionPoints += newPoint.clone()
                }
            }
        }
        val nearestPoint = intersectionPoints.minByOrNull { it.distanceSquared(modelPoint) }
        return nearestPoint?.let {
            loc.distance(trans.toWorldSpace(it, it))
        }
    }

    /**
     * Axis-aligned bounds of the four door endpoints; the door centres are left out because they
     * add no extent.
     */
    fun getBoundingBox(): Pair<Vector3f, Vector3f> {
        var min = Vector3f.MIN_INIT.clone()
        var max = Vector3f.MAX_INIT.clone()
        listOf(
            startDoor.doorStart,
            startDoor.doorEnd,
            endDoor.doorStart,
            endDoor.doorEnd
        ).forEach {
            calculateMinAndMax(min, max, it)
        }
        return min to max
    }

    /**
     * Returns false when the two doors' XY boxes overlap. Otherwise both doors must reach a floor
     * triangle just outside the passage.
     */
    fun isConnectionValid(): Boolean {
        // invalid when start door overlap with end door
        val aabb1 = AABB(
            Vector3f(
                min(startDoor.doorStart.x, startDoor.doorEnd.x),
                min(startDoor.doorStart.y, startDoor.doorEnd.y),
                0f
            ),
            Vector3f(
                max(startDoor.doorStart.x, startDoor.doorEnd.x),
                max(startDoor.doorStart.y, startDoor.doorEnd.y),
                0f
            )
        )
        val aabb2 = AABB(
            Vector3f(
                min(endDoor.doorStart.x, endDoor.doorEnd.x),
                min(endDoor.doorStart.y, endDoor.doorEnd.y),
                0f
            ),
            Vector3f(
                max(endDoor.doorStart.x, endDoor.doorEnd.x),
                max(endDoor.doorStart.y, endDoor.doorEnd.y),
                0f
            )
        )
        if (aabb1.intersect(aabb2)) return false
        // each door must touch a floor triangle of a neighbouring room just outside the passage
        val expandValue = 0.01f
        // The direction from the start centre to the end centre, flattened to XY. Each check point
        // is stepped 0.01 away from the passage along it. Example: centres (0,0,0) and (2,0,0)
        // give check points (-0.01,0,0) and (2.01,0,0).
        val dir =
            endDoor.doorCenter.minus(startDoor.doorCenter)
                .apply { z = 0f }.normalize()
        val startCheckPoint = startDoor.doorCenter.minus(dir.mult(expandValue))
        val endCheckPoint = endDoor.doorCenter.plus(dir.mult(expandValue))
        // Other passages are excluded, so only real rooms or other non-passage owners can validate
        // a door.
        val startDoorRefRooms = startDoor.allOwnerRooms.filter {
            it !is DoubleDoorBase
        }
        val endDoorRefRooms = endDoor.allOwnerRooms.filter {
            it !is DoubleDoorBase
        }
        // Half-size 0.005, so each probe is a cube 0.01 wide centred on its check point.
        val aabbStartPoint = expandValue * 0.5f
        val startAABB = AABB(
            startCheckPoint.minus(Vector3f(aabbStartPoint, aabbStartPoint, aabbStartPoint)),
            startCheckPoint.plus(Vector3f(aabbStartPoint, aabbStartPoint, aabbStartPoint))
        )
        val endAABB = AABB(
            endCheckPoint.minus(Vector3f(aabbStartPoint, aabbStartPoint, aabbStartPoint)),
            endCheckPoint.plus(Vector3f(aabbStartPoint, aabbStartPoint, aabbStartPoint))
        )

        var isStartDoorValid = false
        var isEndDoorValid = false

        startDoorRefRooms.forEach {
            // Rooms supply triangles with their door openings removed, so a door cannot validate
            // itself against its own gap.
            val triangles = if (it is Room) {
                it.getWithoutDoorTriangles()
            } else {
                it.getTriangles(TriangulateType.None)
            }
            triangles.forEach { tri ->
                val intersectTriangleAABB = tri.getAABB()
                // Once set, the flag stays true for the rest of the loop.
                if (startAABB.intersect(intersectTriangleAABB)) {
                    isStartDoorValid = true
                    return@forEach
                }
            }
        }
        endDoorRefRooms.forEach {
            val triangles = if (it is Room) {
                it.getWithoutDoorTriangles()
            } else {
                it.getTriangles(TriangulateType.None)
            }
            triangles.forEach { tri ->
                val intersectTriangleAABB = tri.getAABB()
                if (endAABB.intersect(intersectTriangleAABB)) {
                    isEndDoorValid = true
                    return@forEach
                }
            }
        }
        return isStartDoorValid && isEndDoorValid
    }

    /**
     * Maps each triangulation option onto the matching RoomGeomInfo.triangulate overload and
     * converts the resulting points to Vector3f.
     */
    override fun getTriangles(triangulateType: TriangulateType): List<Triangle> {
        return when (triangulateType) {
            is TriangulateType.MaxLength -> geometryInfo.triangulate(
                triangulateType.maxEdgeLength,
                triangulateType.minAngleDeg
            )

            is TriangulateType.Area -> geometryInfo.triangulate(triangulateType.area)
            is TriangulateType.None -> geometryInfo.triangulate()
        }.map { Triangle(it.p0.toVector3f(), it.p1.toVector3f(), it.p2.toVector3f()) }
    }

    /**
     * Returns only the quad sides polyVec[0]–[3] and polyVec[1]–[2]; the other two sides are left
     * out.
     */
    override fun getBorderInfoCullDoor(): List<Line> {
        val polyVec =
            calculateQuad(startDoor.doorStart, startDoor.doorEnd, endDoor.doorStart, endDoor.doorEnd)
        return listOf(
            Line(polyVec[0].clone(), polyVec[3].clone()),
            Line(polyVec[1].clone(), polyVec[2].clone())
        )
    }

    /**
     * Uses the first triangle that yields a projection; returns null when loc projects onto none.
     */
    override fun getProjectPoint(loc: Vector3f): Vector3f? {
        return getTriangles(TriangulateType.None).firstNotNullOfOrNull {
            Dimension3DCalculator.getPointZProjectionOnTriangle(loc, it)
        }
    }

    /**
     * Does not move anything itself. It packages the current state and the transformed state into
     * a command, with centres transformed as points and directions as normals.
     */
    fun applyTransform(transform: Transform): DoubleDoorShapeUpdateCommand {
        val oldV = geomInfoForUpdate
        val matrix = transform.toTransformMatrix()
        val p1Start = matrix.mult(startDoor.doorCenter.clone())
        val p1Dir = matrix.multNormal(
            (startDoor.doorEnd - startDoor.doorStart).normalize()
        )
        val p2Start = matrix.mult(endDoor.doorCenter.clone())
        val p2Dir = matrix.multNormal(
            (endDoor.doorEnd - endDoor.doorStart).normalize()
        )
        val newV = DoubleDoorBaseGeomInfo(
            startCenter = p1Start.clone(),
            startDirection = p1Dir.clone(),
            endCenter = p2Start.clone(),
            endDirection = p2Dir.clone()
        )
        return DoubleDoorShapeUpdateCommand(this).apply {
            geomInfo = oldV to newV
        }
    }

    /**
     * Splits the quad into triangles 0-1-2 and 2-3-0, merges them into faces, and refreshes the
     * edit items. The floor height is taken from the lower of the two door centres.
     */
    open fun updateBody() {
        val polyVec =
            calculateQuad(startDoor.doorStart, startDoor.doorEnd, endDoor.doorStart, endDoor.doorEnd)
        val newInfo = RoomGeomInfo()
        val t1 = RoomGeomInfo.Triangle(
            p0 = polyVec[0].toPoint3d(),
            p1 = polyVec[1].toPoint3d(),
            p2 = polyVec[2].toPoint3d()
        )
        val t2 = RoomGeomInfo.Triangle(
            p0 = polyVec[2].toPoint3d(),
            p1 = polyVec[3].toPoint3d(),
            p2 = polyVec[0].toPoint3d()
        )
        newInfo.addTriangle(t1)
        newInfo.addTriangle(t2)
        newInfo.mergeFaces()
        geometryInfo = newInfo
        listOfEditItems = getEditItems()
        val min = min(startDoor.doorCenter.z, endDoor.doorCenter.z)
        domain.floorManager.updateEntityZ(this, min)
    }

    /**
     * Vertex indices 0–2 are start door start/centre/end and 3–5 are the same for the end door.
     * The centres (1 and 4) are not used by any face; they exist as drag handles.
     */
    override fun createBody(): Body {
        val body = Body()
        val newVertices = mutableListOf(
            startDoor.doorStart,
            startDoor.doorCenter,
            startDoor.doorEnd,
            endDoor.doorStart,
            endDoor.doorCenter,
            endDoor.doorEnd
        )
        body.addVertices(newVertices)
        val dir1 =
            (startDoor.doorStart.minus(startDoor.doorEnd)).normalize()
        val dir2 =
            (endDoor.doorStart.minus(endDoor.doorEnd)).normalize()
        val dir3 = dir1.dot(dir2)
        // With both doors pointing the same way, corners run 0,2,5,3 so that the quad does not
        // cross itself. The second face repeats the loop in reverse, giving one face per side.
        if (dir3 > 0) {
            body.addFace(*intArrayOf(0, 2, 5, 3))
            body.addFace(*intArrayOf(3, 5, 2, 0))
        } else {
            body.addFace(*intArrayOf(0, 2, 3, 5))
            body.addFace(*intArrayOf(5, 3, 2, 0))
        }
        baseBody = body
        return baseBody
    }

    /**
     * Matches the dragged vertex by position: a centre drag re-snaps that door to a nearby room
     * edge, while an end drag slides the door along its current edge. The body is rebuilt in every
     * case.
     */
    override fun changeVertex(vertex: Vertex, vec: Vector3f) {
        if (vertex.vec == startDoor.doorCenter) {
            // change p1 center
            onChangeCenterVertex(
                vertex,
                vec,
                startDoor,
                endDoorRelatedEdge,
                endDoorRelatedRoom
            )
        } else if (vertex.vec == endDoor.doorCenter) {
            onChangeCenterVertex(
                vertex,
                vec,
                endDoor,
                startDoorRelatedEdge,
                startDoorRelatedRoom
            )
        } else if (vertex.vec == startDoor.doorStart || vertex.vec == startDoor.doorEnd) {
            // change p1 side
            onChangeSideVertex(
                vec,
                startDoor,
                startDoorRelatedEdge,
                startDoorRelatedRoom,
                startDoorValid
            )
        } else if (vertex.vec == endDoor.doorStart || vertex.vec == endDoor.doorEnd) {
            // change p2 side
            onChangeSideVertex(
                vec,
                endDoor,
                endDoorRelatedEdge,
                endDoorRelatedRoom,
                endDoorValid
            )
        }
        updateBody()
    }

    /**
     * Face drags are accepted and ignored.
     */
    override fun changeFace(face: Face, vec: Vector3f) {
        //  nothing
    }

    /**
     * Only vertices can be dragged; faces and edges are added as non-interactive items.
     */
    override fun getEditItems(): List<EditItem> {
        val nItems = arrayListOf<EditItem>()
        for (v in body.vertices) {
            EditVertexItem(this, v).apply {
                couldInteract = true
                nItems += this
            }
        }
        for (f in body.faces) {
            EditFaceItem(this, f).apply {
                couldInteract = false
                nItems += this
            }
        }

        for (f in body.faces) {
            for (e in f.outLineEdges) {
                EditEdgeItem(this, e).apply {
                    couldInteract = false
                    nItems += this
                }
            }
        }
        return nItems
    }

    /**
     * Overrides the base materials with this entity's colour and opacity; wireframes are always
     * black.
     */
    override fun generateDrawable() {
        super.generateDrawable()
        solidDrawableList.forEach {
            ColorMaterial(
                ColorRGBA(color.red, color.green, color.blue, opacity)
            ).apply {
                // Anything below 0.999 opacity is treated as translucent, so 1.0 stays opaque.
                this.isAlpha = opacity <= 0.999
                it.material = this
            }
        }
        wireframeDrawableList.forEach {
            ColorMaterial(
                ColorRGBA(0f, 0f, 0f, opacity)
            ).apply {
                this.isAlpha = opacity <= 0.999
                it.material = this
            }
        }
    }


    /**
     * Each door is stored as its centre plus normalized end-minus-start direction. These keys must
     * stay identical to the ones read in deserializer.
     */
    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)

        writer.write("width", width)

        writer.write("startDoorValid", startDoorValid)
        writer.write("endDoorValid", endDoorValid)
        writer.writeList("startDoorCenterDirection", listOf(
            startDoor.doorCenter,
            (startDoor.doorEnd - startDoor.doorStart).normalize()
        ))
        writer.writeList("endDoorCenterDirection", listOf(
            endDoor.doorCenter,
            (endDoor.doorEnd - endDoor.doorStart).normalize())
        )
        writer.write("startDoorWidth", startDoor.width)
        writer.write("endDDoorWidth", endDoor.width)
        writer.write("colorR", color.red)
        writer.write("colorG", color.green)
        writer.write("colorB", color.blue)
        writer.write("colorA", opacity)
        return writer
    }

    /**
     * Order matters: the flag makes the width assignment a plain store, and the door widths are
     * set before setStart and setEnd place the endpoints.
     */
    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        deserializer = true

        width = (reader.read("width", 1.2f) as Number).toFloat()

        val width1 = (reader.read("startDoorWidth", 1.2f) as Number).toFloat()
        val width2 = (reader.read("endDDoorWidth", 1.2f) as Number).toFloat()
        startDoor.width = width1
        endDoor.width = width2

        // Each list is expected to hold the centre first and the direction second.
        val list = reader.readList("startDoorCenterDirection", Vector3f())
        setStart(list[0], list[1])
        val list2 = reader.readList("endDoorCenterDirection", Vector3f())
        setEnd(list2[0], list2[1])

        // When the keys are missing, the start door is assumed attached and the end door is not,
        // matching the constructors.
        startDoorValid = reader.read("startDoorValid", true)
        endDoorValid = reader.read("endDoorValid", false)
        val colorR = (reader.read("colorR", color.red) as Number).toFloat()
        val colorG = (reader.read("colorG", color.green) as Number).toFloat()
        val colorB = (reader.read("colorB", color.blue) as Number).toFloat()
        val colorA = (reader.read("colorA", opacity) as Number).toFloat()
        // The colour setter and the opacity setter each rebuild the body and notify listeners.
        color = Color(colorR, colorG, colorB)
        opacity = colorA
    }

    /**
     * Snapshot under the key "geomInfo", which restoreGeomInfo reads back and casts.
     */
    override fun saveGeomInfo(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("geomInfo", geomInfoForUpdate)
        }
    }

    override fun restoreGeomInfo(info: Map<String, Any>) {
        updateGeomInfo(info["geomInfo"] as DoubleDoorBaseGeomInfo)
    }

    /**
     * Moves both doors, detaches them from their previous rooms and marks them invalid. It then
     * searches for fresh edges, so a door becomes valid again only where its new segment overlaps
     * a room edge.
     */
    fun updateGeomInfo(geomInfo: DoubleDoorBaseGeomInfo) {
        setStart(geomInfo.startCenter, geomInfo.startDirection)
        setEnd(geomInfo.endCenter, geomInfo.endDirection)
        startDoorRelatedRoom?.apply {
            this.removeDoor(startDoor)
            startDoorValid = false
        }
        endDoorRelatedRoom?.apply {
            this.removeDoor(endDoor)
            endDoorValid = false
        }
        refindRefRoom(true)
        refindRefRoom(false)
    }

    // ------------------------------ private fun region  ------------------------------
    private val geomInfoForUpdate: DoubleDoorBaseGeomInfo
        get() = DoubleDoorBaseGeomInfo(
            startDoor.doorCenter.clone(),
            (startDoor.doorEnd - startDoor.doorStart).normalize().clone(),
            endDoor.doorCenter.clone(),
            (endDoor.doorEnd - endDoor.doorStart).normalize().clone()
        )

    /**
     * The door is resized and the room boundary recomputed only when the side is valid and both
     * room and edge are present.
     */
    private fun checkAndSetWidth(
        newValue: Float,
        door: Door,
        relateEdgeValid: Boolean,
        relatedRooms: Room?,
        relateEdge: Edge?
    ) {
        if (relateEdgeValid && relatedRooms != null) {
            relateEdge?.apply {
                door.width = newValue
                relatedRooms.updateBoundary()
            }
        }
    }

    /**
     * Builds a segment of the given width centred on p along the edge (±0.6 for width 1.2). It is
     * valid only if exactly one room edge overlaps that segment.
     */
    private fun checkValidEdge(
        rooms: List<Room>,
        p: Vector3f,
        edge: Edge,
        width: Float
    ): Boolean {
        val p0 = p + edge.direction() * width * 0.5f
        val p1 = p - edge.direction() * width * 0.5f
        return getOverlapEdge(rooms, p0, p1).size == 1
    }

    /**
     * Returns the first overlapping edge for a width-sized segment centred on p along dir, or
     * null.
     */
    private fun getAttachableEdge(rooms: List<Room>, p: Vector3f, dir: Vector3f, width: Float): Edge? {
        getOverlapEdge(rooms, p + dir * width * 0.5f, p - dir * width * 0.5f).also {
            return it.keys.firstOrNull()
        }
    }


    /**
     * The door is first removed from its current room. The door is moved only when a suitable edge
     * is found near the drop point and the width-sized segment there overlaps exactly one edge.
     * Whatever room is linked afterwards gets the door back.
     */
    private fun onChangeCenterVertex(
        vertex: Vertex,
        vec: Vector3f,
        door: Door,
        oppositeRelatedEdge: Edge?,
        oppositeRelatedRoom: Room?
    ) {
        if (door == startDoor) {
            startDoorRelatedRoom?.removeDoor(startDoor)
        } else {
            endDoorRelatedRoom?.removeDoor(endDoor)
        }

        // vec is a displacement, so the target is the handle's position plus vec.
        val offsetPoint = vertex.vec + vec
        getFirstAttachableEdgeAndPolygonRoom(
            domain.roomManager.getNearestPolygonRooms(offsetPoint),
            offsetPoint,
            door.width
        )?.also { edgeRoomPair: Pair<Edge, Room> ->
            var shouldImplicitWall = false
            // While the opposite door is attached, the new edge must not lie on the opposite
            // door's line. Edges whose directions have |dot| below 0.5 (between 60° and 120°
            // apart) are also rejected.
            if (oppositeRelatedEdge != null && oppositeRelatedRoom != null) {
                // check it isn't on the same line as the opposite edge
                if (!checkSameLineEdge(
                        edgeRoomPair.first.p0.vec,
                        edgeRoomPair.first.p1.vec,
                        oppositeRelatedEdge.p0.vec,
                        oppositeRelatedEdge.p1.vec
                    )
                ) {
                    shouldImplicitWall = true
                }
                // edges close to perpendicular (|dot| < 0.5) are rejected
                if (edgeRoomPair.first.direction().dot(oppositeRelatedEdge.direction()) < 0.5f &&
                    edgeRoomPair.first.direction().dot(oppositeRelatedEdge.direction()) > -0.5f) {
                    shouldImplicitWall = false
                }
            } else {
                // With no attached opposite door, any found edge is accepted.
                shouldImplicitWall = true
            }
            if (shouldImplicitWall) {
                getNearestPointOnEdge(
                    edgeRoomPair.first,
                    door.width,
                    offsetPoint
                )?.also { point ->
                    if (checkValidEdge(
                            domain.roomManager.getNearestPolygonRooms(
                                point
                            ), point, edgeRoomPair.first, door.width
                        )
                    ) {
                        door.setDoorCenterAndDirection(point, edgeRoomPair.first.direction())
                        if (door == startDoor) {
                            startDoorRelatedRoom = edgeRoomPair.second
                            startDoorValid = true
                        } else {
                            endDoorRelatedRoom = edgeRoomPair.second
                            endDoorValid = true
                        }
                    }
                }
            }
            // The related edge follows the found edge even when the door was not moved.
            if (door == startDoor) {
                startDoorRelatedEdge = edgeRoomPair.first
            } else {
                endDoorRelatedEdge = edgeRoomPair.first
            }
        }

        if (door == startDoor) {
            startDoorRelatedRoom?.addDoor(startDoor)
        } else {
            endDoorRelatedRoom?.addDoor(endDoor)
        }
    }


    /**
     * Slides an attached door along its owner edge by the part of the drag that lies along that
     * edge. Both ends shift by the same offset, so width and orientation are kept; an invalid door
     * is left untouched.
     */
    private fun onChangeSideVertex(
        vec: Vector3f,
        door: Door,
        ownerEdge: Edge?,
        ownerRoom: Room?,
        validation: Boolean
    ) {
        if (!validation) return
        // When validation is true, ownerEdge and ownerRoom must both be non-null, or these
        // assertions throw.
        ownerEdge!!
        ownerRoom!!
        val vecDir = vec.normalize()
        val dot = vecDir.dot(ownerEdge.direction())
        val offset = ownerEdge.direction().mult(
            dot * vec.length()
        )
        val newStart = door.doorStart + offset
        val newEnd = door.doorEnd + offset
        val newCenter = (newStart + newEnd) * 0.5f
        ownerRoom.removeDoor(door)
        // The move is applied only if a width-sized segment at the new centre still overlaps an
        // edge of the owner room.
        getAttachableEdge(listOf(ownerRoom), newCenter, ownerEdge.direction(), door.width).also {
            if (it != null) {
                door.setDoorCenterAndDirection((newStart + newEnd) * 0.5f, ownerEdge.direction())
            }
        }
        // The door is re-added whether or not it moved, undoing the removal above.
        ownerRoom.addDoor(door)
    }
}

/**
 * Same value as the initial width and the deserializer defaults.
 */
const val defaultDoubleDoorBaseWidth = 1.2f
private val defaultDoubleDoorBaseColorColor = Color(1.0f, 0.8f, 0.4f)
/**
 * Returns the shared instance, not a copy.
 */
fun getDefaultDoubleDoorBaseColorColor() = defaultDoubleDoorBaseColorColor

/**
 * Axis-aligned box around the triangle's three corners, used by isConnectionValid for the probe
 * overlap test.
 */
internal fun Triangle.getAABB(): AABB{
    val min = Vector3f.MIN_INIT.clone()
    val max = Vector3f.MAX_INIT.clone()
    calculateMinAndMax(min, max, p0)
    calculateMinAndMax(min, max, p1)
    calculateMinAndMax(min, max, p2)
    return AABB(min, max)
}

/**
 * Returns the colour property reference; the next three functions do the same for opacity,
 * visibility and width.
 */
fun DoubleDoorBase.doubleDoorBaseColor1() = this::color

fun DoubleDoorBase.doubleDoorBaseOpacity1() = this::opacity

fun DoubleDoorBase.doubleDoorBaseVisible1() = this::visible

fun DoubleDoorBase.doubleDoorBaseWidth1() = this::width
